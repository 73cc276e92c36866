/*
 * Custom remote whose keys all come from the server. It binds no key views, so every returned key
 * is unmatched and shown as a button in a three-column grid, and clicking one sends it. With no
 * keys, the grid is hidden and an empty view shows instead. Its add button opens the edit screen
 * with the parent device, parent model, device id and position.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.controllers.edit.custom.LMIRCustomControllerEditFragment;

import irkey.IrKey;
import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LMIRControllerCustomFragment extends LMIRControllerBaseFragment {

    public LumiIrTitleBar titleBar;

    public RecyclerView keyRecyclerView;
    public KeyAdapter keyAdapter;
    public LinearLayout emptyView;

    public LMIRControllerCustomFragment() {
    }

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return com.drabevan.ir.R.layout.lumi_ir_fragment_controller_custom;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(com.drabevan.ir.R.id.lm_ir_titlebar);
        keyRecyclerView = view.findViewById(com.drabevan.ir.R.id.lm_ir_rv_key_list);
        titleBar.setTextCenter(getString(com.drabevan.ir.R.string.device_custom_controller));

        emptyView = view.findViewById(com.drabevan.ir.R.id.lm_ir_lay_empty);
        TextView addKeyButton = view.findViewById(com.drabevan.ir.R.id.lm_ir_tv_add_key);

        keyAdapter = new KeyAdapter();
        keyAdapter.setItemClickListener(this::onKeyItemClick);
        addKeyButton.setOnClickListener(v -> {
            // The values are read at click time, and the parent and position values are empty
            // strings before the device detail arrives.
            start(LMIRCustomControllerEditFragment.newInstance(getParentDeviceId(), getParentModel(), getDeviceId(), getPositionId()));
        });

        keyRecyclerView.setAdapter(keyAdapter);
        keyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }


    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // The base class never passes null here, and an empty list shows the empty view.
        updateKeyListVisibility(keys);
    }

    public final void onKeyItemClick(View view, IrKey key) {
        sendKey(key.getKeyId());
    }

    public final void updateKeyListVisibility(List<IrKey> keysAdded) {
        if (keysAdded == null || keysAdded.isEmpty()) {
            keyRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            keyRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The adapter gets the same list object that the base class then stores in keys. On
            // the empty branch the adapter keeps its previous list but stays hidden.
            keyAdapter.setKeys(keysAdded);
        }
    }

    /**
     * Nothing to refresh, because this screen binds no key views.
     */
    @Override
    public void updateKeyStates(Map<View, Object> viewKeys) {

    }

    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        public final Button button;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(com.drabevan.ir.R.id.lm_ir_btn_ir_key);
        }
    }

    /**
     * Starts with an empty list, so getItemCount is 0 before the first load.
     */
    public static final class KeyAdapter extends RecyclerView.Adapter<KeyViewHolder> {

        public ItemClickListener<IrKey> itemClickListener;

        public List<IrKey> keys = new ArrayList<>();

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new KeyViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.drabevan.ir.R.layout.lumi_ir_item_custom_controller_ir_key_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull KeyViewHolder holder, int position) {
            IrKey key = keys.get(position);
            holder.button.setText(key.getKeyName());
            // The listener is set on every bind, so a recycled button sends the key of its current
            // position.
            holder.button.setOnClickListener((v) -> notifyItemClick(key, v));
        }

        public void setKeys(List<IrKey> keys) {
            this.keys = keys;
            // Refreshes the whole list without comparing old and new items.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        /**
         * Clicks are ignored until a listener is set; the fragment sets one in initView.
         */
        private void notifyItemClick(IrKey key, View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, key);
            }

        }

        public void setItemClickListener(ItemClickListener<IrKey> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
