/*
 * Binds storage usage items into rows of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout, attaches the shared click listener and records the parent's Context,
 * which bind later needs for its resource strings, so a holder must be created before any bind.
 * bind fills four formatted size labels, hands the raw sizes to the MemoryPercentView bar and sets
 * the title only when one is present.
 */
package com.evririo.melnovik.common.ui.memoryspacecell;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import app.storage.usage.StorageUsageItem;

import me.drakeet.multitype.ItemViewBinder;

public class MemorySpaceItemViewBinder extends ItemViewBinder<StorageUsageItem, MemorySpaceItemViewBinder.MemorySpaceViewHolder> {

    /**
     * Set in onCreateViewHolder from the parent; null until the first row is created, and bind
     * reads it.
     */
    public Context context;

    /**
     * One listener shared by every row; rows are told apart by the position that bind stores as
     * the view tag.
     */
    public View.OnClickListener itemClickListener;

    public MemorySpaceItemViewBinder(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Non-static inner class so bind can reach the binder's context field.
     */
    public class MemorySpaceViewHolder extends RecyclerView.ViewHolder {

        public TextView totalSpaceText;
        public TextView usedSpaceText;
        public TextView otherSpaceText;
        public TextView freeSpaceText;
        public TextView titleText;

        public MemoryPercentView memoryPercentView;

        /**
         * Looks up each child once here so bind does not search the view tree again.
         */
        public MemorySpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            totalSpaceText = itemView.findViewById(R.id.tv_total_space);
            usedSpaceText =  itemView.findViewById(R.id.tv_used_space);
            otherSpaceText =  itemView.findViewById(R.id.tv_other_space);
            freeSpaceText =  itemView.findViewById(R.id.tv_free_space);
            titleText =  itemView.findViewById(R.id.tv_title);
            memoryPercentView =  itemView.findViewById(R.id.memory_percent_view);
        }

        public void bind(MemorySpaceViewHolder holder,StorageUsageItem memorySpaceCellBean){
            // Refreshed on every bind because a recycled row may now show a different position; a
            // click handler can read it back through getTag.
            itemView.setTag(holder.getAdapterPosition());
            // Each label is a format resource filled with the item's ready-made size text.
            totalSpaceText.setText(String.format(context.getResources().getString(R.string.camera_title_memory_total),memorySpaceCellBean.getTotalSpaceText()));
            usedSpaceText.setText(String.format(context.getResources().getString(R.string.camera_title_memory_used),memorySpaceCellBean.getUsedSpaceText()));
            otherSpaceText.setText(String.format(context.getResources().getString(R.string.camera_title_memory_other),memorySpaceCellBean.getOtherSpaceText()));
            freeSpaceText.setText(String.format(context.getResources().getString(R.string.camera_title_memory_free),memorySpaceCellBean.getFreeSpaceText()));
            // Raw numbers go to the bar, which invalidates itself.
            memoryPercentView.setSpaces(memorySpaceCellBean.getTotalSpace(),memorySpaceCellBean.getUsedSpace(),memorySpaceCellBean.getOtherSpace());
            // With a null or empty title the view keeps whatever text it already shows.
            if (!TextUtils.isEmpty(memorySpaceCellBean.getTitle())){
                titleText.setText(memorySpaceCellBean.getTitle());
            }
        }
    }


    @NonNull
    @Override
    public MemorySpaceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.context = parent.getContext();
        View view = inflater.inflate(R.layout.item_layout_memory_manage,parent,false);
        // Attached to the row root, so a tap anywhere in the row reaches the listener.
        view.setOnClickListener(this.itemClickListener);
        return new MemorySpaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemorySpaceViewHolder holder, @NonNull StorageUsageItem memorySpaceCellBean) {
        // Passes the holder itself so bind can read its adapter position.
        holder.bind(holder,memorySpaceCellBean);
    }
}
