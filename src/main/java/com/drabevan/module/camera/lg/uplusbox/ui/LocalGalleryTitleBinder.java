/*
 * Binds LocalGalleryItem rows to a title layout in a multitype RecyclerView list. Each bind shows
 * the title, stores the item as the row's tag, and shows or hides the check mark according to the
 * shared editMode flag. A row click toggles selection only in edit mode, then forwards the clicked
 * view to one shared listener, which can read the item back from the tag.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class LocalGalleryTitleBinder extends ItemViewBinder<LocalGalleryItem, LocalGalleryTitleBinder.ViewHolder> {

    public View.OnClickListener clickListener;
    /**
     * Read at bind time and click time; rows already bound keep their check mark visibility until
     * they are bound again after setEditMode.
     */
    public boolean editMode;

    public LocalGalleryTitleBinder(View.OnClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.lm_camera_item_lg_local_gallery_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LocalGalleryItem item) {
        holder.titleView.setText(item.getTitle());

        // The tag is how the shared click listener finds the item, since it receives only the
        // view.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(item, holder, v);
            }
        });

        // The selection state is applied even outside edit mode, but the check view is hidden
        // there.
        holder.checkView.setSelected(item.getSelected());
        if (editMode) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the item and its check view together, so the model and the row agree without a
     * rebind; outside edit mode the click is only forwarded.
     */
    public final void handleItemClick(LocalGalleryItem item, ViewHolder holder, View v) {
        if (editMode) {
            item.setSelected(!item.getSelected());
            holder.checkView.setSelected(item.getSelected());
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View checkView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.iv_check);
        }
    }
}
