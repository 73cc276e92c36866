/*
 * Shows a bottom sheet that lists IR keys as a three-column grid of buttons and passes a tapped
 * key to the caller's listener. The constructor only stores the key list and the listener.
 * onCreate inflates the layout, and initView builds the adapter from those stored values, so both
 * must be set before the dialog is first shown. onStart then makes the sheet container transparent
 * and bounds its height between two pixel limits.
 */
package com.drabevan.ir.common.dialog;

import app.util.DisplayUtils2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.ir.R;

import irkey.IrKey;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class LMIRBottomExtendKeyMenuDialog extends BottomSheetDialog {
    /**
     * Holds the single key button from the inflated item layout, so binding does not repeat the
     * view lookup.
     */
    public static final class KeyViewHolder extends RecyclerView.ViewHolder {

        public final Button keyButton;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);

            keyButton = itemView.findViewById(R.id.lm_ir_btn_ir_key);
        }

        public Button getKeyButton() {
            return keyButton;
        }
    }

    /**
     * Adapts a list of keys to grid cells, each showing the key name as the label of its button.
     */
    public final static class KeyMenuAdapter extends RecyclerView.Adapter<KeyViewHolder> {

        public List<IrKey> items = new ArrayList<>();

        public ItemClickListener<IrKey> clickListener;

        /**
         * A null list keeps the empty default, so getItemCount returns zero instead of throwing. A
         * non-null list is stored by reference, so later changes to it show up on the next bind.
         */
        public KeyMenuAdapter(List<IrKey> items) {
            if (items != null) {
                this.items = items;
            }
        }

        public void setClickListener(ItemClickListener<IrKey> clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater mInflater = LayoutInflater.from(context);
            return new KeyViewHolder(mInflater.inflate(R.layout.lumi_ir_item_custom_controller_ir_key_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final KeyViewHolder holder, int position) {
            IrKey keyItem = items.get(position);
            holder.getKeyButton().setText(keyItem.getName());
            // The lambda captures the key bound at this moment, so a recycled holder always
            // reports the key from its latest bind.
            holder.getKeyButton().setOnClickListener(view ->onItemClick(keyItem, view));
        }

        public final void onItemClick(IrKey keyItem, View view) {
            // With no listener set, a tap does nothing.
            if (clickListener != null) {
                clickListener.onItemClick(view, keyItem);
            }
        }
    }

    public KeyMenuAdapter adapter;

    /**
     * The limits are converted from dp once, when the class loads, and onStart uses them as the
     * floor and ceiling of the sheet height.
     */
    public static final int MIN_HEIGHT = DisplayUtils2.dpToPx(320.0F);
    public static final int MAX_HEIGHT = DisplayUtils2.dpToPx(560.0F);

    public List<IrKey> items;

    public ItemClickListener<IrKey> itemClickListener;

    public LMIRBottomExtendKeyMenuDialog(@NonNull Context context, List<IrKey> items, ItemClickListener<IrKey> clickListener) {
        super(context);
        this.items = items;
        this.itemClickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_dialog_bottom_extend_key_menu);
        initView();

    }

    private void initView() {
        Window window = getWindow();
        // A dim amount of zero leaves the content behind the sheet undimmed.
        window.setDimAmount(0f);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView mRecyclerView = findViewById(R.id.lm_ir_rv_extend_menu_key_list);

        adapter = new KeyMenuAdapter(items);
        adapter.setClickListener(itemClickListener);

        mRecyclerView.setAdapter(adapter);
        // The span count of 3 lays the keys out in rows of three, so seven keys fill three rows
        // and the last row holds one key.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void onStart() {
        super.onStart();

        // design_bottom_sheet is the Material bottom sheet container. The null check skips both
        // styling and sizing if the container is not found.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent);

            int height = DisplayUtils2.getViewHeight(bottomSheet);
            // Clamps the measured height. For example, with limits of 960 and 1680 px, a measured
            // 500 becomes 960, 1200 stays 1200, and 2000 becomes 1680.
            int realHeight = Math.min(Math.max(height, MIN_HEIGHT), MAX_HEIGHT);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Writes the new height into the sheet's existing layout params object in place.
            layoutParams.height = realHeight;

        }
    }
}
