/*
 * Binds key entries into a MultiType list as setting cells that offer rename and delete slide
 * actions, and in selection mode lets the user tick keys. The binder owns the selection state.
 * selectedKeys maps a key id to its KeyInfo, and selectionMode decides whether bind shows a
 * checkbox and whether a cell click toggles membership. The view holder reads this state through
 * the static accessors at the end of the class. Every cell click is passed on to the constructor's
 * click listener after any toggle, so that listener sees the updated selection.
 */
package com.drabevan.ir.meldador.learn.p3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.ir.R;

import java.util.HashMap;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class KeySelectBinder extends ItemViewBinder<KeyInfo, KeySelectBinder.KeyViewHolder> {
    /**
     * 重命名键位
     * 删除键位
     */
    public interface OnKeyActionListener{
        void onKeyRename(KeyInfo keyInfo);
        void onKeyDelete(KeyInfo keyInfo);
    }


    public View.OnClickListener clickListener;
    public OnKeyActionListener actionListener;
    public boolean selectionMode;

    /**
     * Keyed by KeyInfo.getKeyId(), so a key is held at most once; clicking it again removes it.
     * The map is cleared whenever selection mode is set.
     */
    public HashMap<String, KeyInfo> selectedKeys = new HashMap<>();


    public KeySelectBinder(View.OnClickListener clickListener, OnKeyActionListener actionListener) {
        this.clickListener = clickListener;
        this.actionListener = actionListener;
        selectionMode = false;
    }

    public void clearSelection() {
        selectedKeys.clear();
    }

    /**
     * This is the HashMap's live key view, so it reflects later toggles, and removing an id from
     * it also drops that selection.
     */
    public Set<String> getSelectedIds() {
        return selectedKeys.keySet();
    }

    public KeyInfo getSelectedKey(String id) {
        return selectedKeys.get(id);
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public boolean hasNoSelection() {
        return selectedKeys.isEmpty();
    }

    /**
     * 是否处于选择模式
     */
    public boolean isSelectionMode(){
        return selectionMode;
    }

    /**
     * 切换选择模式，并清空已选中的键位
     */
    public void setSelectionMode(boolean selectionMode){
        this.selectionMode = selectionMode;
        // Clearing here means that entering or leaving selection mode always starts with no ticked
        // keys.
        selectedKeys.clear();
        // A full rebind is needed because every row must show or hide its checkbox; it is only
        // requested when getAdapter returns an adapter.
        if (getAdapter() != null){
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull KeyViewHolder holder, @NonNull KeyInfo item) {
        holder.bind(item, actionListener);
        // A divider is drawn only when the next position exists and has the same view type. For
        // example, with key rows at 0 to 2 and another type at 3, rows 0 and 1 get the line and
        // row 2 does not; the last row of the list never does.
        boolean lineBottomVisible = false;
        if (holder.getAdapterPosition() < getAdapter().getItemCount() - 1){
            if (getAdapter().getItemViewType(holder.getAdapterPosition())
                    == getAdapter().getItemViewType(holder.getAdapterPosition() + 1)){
                lineBottomVisible = true;
            }
        }
        holder.cellView.setLineBottomVisible(lineBottomVisible);
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.lumi_ir_automation_single_cell_item_layout, parent, false);
        return new KeyViewHolder(view);
    }

    public class KeyViewHolder extends RecyclerView.ViewHolder {
        public CommonCell cellView;
        public LinearLayout layoutContainer;
        public TextView renameView;
        public TextView deleteView;
        public View rootView;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            cellView = itemView.findViewById(R.id.cell_setting_page_item);
            renameView = itemView.findViewById(R.id.rename_slide_item);
            // The shared layout also has a copy action, and it is hidden here, so only rename and
            // delete stay in the slide area.
            View copy = itemView.findViewById(R.id.copy_slide_item);
            copy.setVisibility(View.GONE);
            layoutContainer = itemView.findViewById(R.id.ll_slide_item_layout);
            // Each button is px78 wide and the container is px156, which gives room for exactly
            // the two visible buttons side by side.
            renameView.getLayoutParams().width = renameView.getResources().getDimensionPixelSize(R.dimen
                    .px78);
            renameView.setBackgroundColor(Color.parseColor("#D8D8D8"));
            deleteView = itemView.findViewById(R.id.delete_slide_item);
            deleteView.getLayoutParams().width = deleteView.getResources().getDimensionPixelSize(R.dimen
                    .px78);

            layoutContainer.getLayoutParams().width =
                    renameView.getResources().getDimensionPixelSize(R.dimen.px156);

            cellView.getIvCellLeft().setVisibility(View.VISIBLE);
            cellView.setTvCellLeftMaxSize(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.px250));
        }

        public void bind(KeyInfo item, OnKeyActionListener actionListener) {
            cellView.setTvRightClickable(false);
            // Tagging the root with its item lets code that only holds the view recover the bound
            // KeyInfo.
            rootView.setTag(item);
            // The click listener is set again on every bind because holders are recycled and must
            // act on the item they currently show.
            cellView.setOnClickListener((v)->{
                onSelectClick(item, v);
            });
            // In selection mode the checkbox image follows membership of the item's key id in the
            // shared map. Otherwise the right icon is set with -1 instead.
            if (selectionModeOf(KeySelectBinder.this)){
                cellView.getIvCellRight().setVisibility(View.VISIBLE);
                cellView.getIvCellRight().setImageResource(selectedKeysOf(KeySelectBinder.this).containsKey(item.getKeyId()) ? R.mipmap.lumi_ir_checkbox_selected : R.mipmap.lumi_ir_checkbox_unselected);
            }else {
                cellView.setIvCellRight(-1);
            }

            cellView.setTvCellLeft(item.getKeyName());
            Glide.with(itemView).load(R.drawable.lumi_ir_ac_icon_mode).into(cellView.getIvCellLeft());

            // These listeners are rebound on every bind so that they capture the current item and
            // the action listener passed to bind.
            renameView.setOnClickListener((v)-> {
                actionListener.onKeyRename(item);
            });
            deleteView.setOnClickListener((v) -> {
                actionListener.onKeyDelete(item);
            });
        }

        public final void onSelectClick(KeyInfo item,View v) {
            if (selectionModeOf(KeySelectBinder.this)) {
                // A missing id is added and a present id is removed. The image is updated at once,
                // and notifyItemChanged rebinds the row, which draws the same state through bind.
                if (selectedKeysOf(KeySelectBinder.this).get(item.getKeyId()) == null) {
                    selectedKeysOf(KeySelectBinder.this).put(item.getKeyId(), item);
                } else {
                    selectedKeysOf(KeySelectBinder.this).remove(item.getKeyId());
                }
                cellView.getIvCellRight().setImageResource(selectedKeysOf(KeySelectBinder.this).containsKey(item.getKeyId()) ? R.mipmap.lumi_ir_checkbox_selected : R.mipmap.lumi_ir_checkbox_unselected);
                adapterOf(KeySelectBinder.this).notifyItemChanged(getAdapterPosition());
            }
            // This runs in both modes, after any toggle, so the outer listener can read the new
            // count or selected ids.
            clickListenerOf(KeySelectBinder.this).onClick(v);
        }
    }

    public static HashMap selectedKeysOf(KeySelectBinder keySelectBinder) {
        return keySelectBinder.selectedKeys;
    }

    public static MultiTypeAdapter adapterOf(KeySelectBinder keySelectBinder) {
        return keySelectBinder.getAdapter();
    }

    public static View.OnClickListener clickListenerOf(KeySelectBinder keySelectBinder) {
        return keySelectBinder.clickListener;
    }

    public static boolean selectionModeOf(KeySelectBinder keySelectBinder) {
        return keySelectBinder.selectionMode;
    }
}
