/*
 * Binds CheckableItem rows in a MultiTypeAdapter list. Each row shows the item's text and a
 * selected or unselected check-box image. A tap on the row reports its position to the
 * ItemClickListener that CheckableDialog sets. Flipping the checked flag and redrawing are left to
 * that listener.
 */
package ui.picker2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;

import com.evririo.melnovik.application.utils.DebounceUtils;
import me.drakeet.multitype.ItemViewBinder;

public class CheckableItemBinder extends ItemViewBinder<CheckableItem,CheckableItemBinder.ItemViewHolder> {

    public ItemClickListener listener;

    /**
     * Finds the row's views once, when the holder is created, so each bind can reuse them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public ImageView checkBox;
        public TextView contentText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_checkable_item);
            checkBox = itemView.findViewById(R.id.iv_check_box);
            contentText = itemView.findViewById(R.id.tv_item_content);
        }
    }

    /**
     * Runs again after notifyItemChanged, so the image follows the current checked flag. Each bind
     * sets a fresh click listener on the row.
     */
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, @NonNull CheckableItem item) {

        //是否选中
        if (item.isChecked()) {
            holder.checkBox.setImageResource(R.mipmap.lumi_ir_checkbox_selected);
        } else {
            holder.checkBox.setImageResource(R.mipmap.lumi_ir_checkbox_unselected);
        }
        holder.contentText.setText(item.getContent());

        //单击选中
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DebounceUtils.isDuplicateClick reports for this binder are dropped.
                if (DebounceUtils.isDuplicateClick(CheckableItemBinder.this)) return;
                if (null != listener) {
                    // The position is looked up when the tap happens rather than captured at bind
                    // time, so it stays right if rows have moved since binding.
                    listener.onItemClick(getPosition(holder));
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout's size attributes apply.
        View rootView = inflater.inflate(R.layout.lumi_ir_item_checkable_dialog, parent, false);
        return new ItemViewHolder(rootView);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
