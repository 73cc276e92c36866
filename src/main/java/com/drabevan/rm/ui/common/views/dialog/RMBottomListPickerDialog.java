/*
 * Shows a list of named entries in a full-screen bottom sheet and reports which entry is tapped.
 * Entries and the listener are stored by setters. onCreate builds the RecyclerView and copies the
 * entries into an ItemAdapter, so entries must be set before the dialog is first shown. The
 * adapter reaches back to the dialog through a weak reference and reads its listener on each
 * click, so the listener can be set or changed after showing. onStart expands the sheet and makes
 * its frame transparent.
 */
package com.drabevan.rm.ui.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.rm.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class RMBottomListPickerDialog extends BottomSheetDialog {

    private List<Item> items;
    private OnItemClickListener onItemClickListener;

    private RecyclerView rvItems;

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RMBottomListPickerDialog(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        getWindow().setLayout(-1, -1);
        rvItems = findViewById(R.id.rv_items);
        ItemAdapter adapter = new ItemAdapter(this);
        // Copies the list as it is now; a null list gives an empty adapter, and later changes to
        // the caller's list are not shown.
        adapter.addItems(this.items);
        rvItems.setAdapter(adapter);
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_dialog_bottom_list_picker);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //下面这两个，第一个是设置让BottomSheetDialog默认弹出的时候就是全屏，
            // 第二个是将弹出层的背景设置为透明，否则会有默认的背景
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    public static final class Item {
        /**
         * Package-private, so code outside this package can set it only through the constructor.
         */
        String name;
        public String textColor;
        /**
         * Not read by this class; it travels with the entry to the click listener.
         */
        public Object extraData;

        public Item(String name) {
            this.name = name;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Item item, DialogInterface dialog);
    }

    public static final class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<Item> items;
        /**
         * Weak, so the adapter does not keep the dialog alive; once the dialog is collected,
         * clicks are ignored.
         */
        private WeakReference<RMBottomListPickerDialog> dialogWeakReference;

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Item item = items.get(position);
            holder.tvName.setText(item.name);
            if (!TextUtils.isEmpty(item.textColor)) {
                // A string that parseColor rejects is logged, and the text keeps its current
                // colour, so one bad entry does not stop binding.
                try {
                    holder.tvName.setTextColor(Color.parseColor(item.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // position and item are captured at bind time. The listener also gets the dialog so it
            // can dismiss it, because a tap does not close the dialog.
            holder.itemView.setOnClickListener(v -> {
                if (dialogWeakReference.get() != null) {
                    if (dialogWeakReference.get().onItemClickListener != null) {
                        dialogWeakReference.get().onItemClickListener.onItemClick(position, item, dialogWeakReference.get());
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_dialog_bottom_list_picker_item, parent, false));
        }

        public ItemAdapter(RMBottomListPickerDialog dialog) {
            this.items = new ArrayList<>();
            this.dialogWeakReference = new WeakReference<>(dialog);
        }

        public void addItems(List<Item> items) {
            // Replaces rather than appends: old entries are cleared first, then a full refresh is
            // requested.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
