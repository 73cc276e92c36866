/*
 * Draws one SceneRelatedBean as an item_related_scene tile: the name text, an optional icon and a
 * delete button. Click, long-click and remove listeners are passed in at construction and attached
 * to each holder when it is created, not on every bind. bind stores the bean as the tag of both
 * the tile and the delete button. Any listener can then get the bean back from the view it
 * receives.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import me.drakeet.multitype.ItemViewBinder;

public class BlockRelatedSceneEntityViewBinder extends ItemViewBinder<SceneRelatedBean, BlockRelatedSceneEntityViewBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates; replacing a field later does not reach holders
     * that were already made.
     */
    public View.OnClickListener clickListener;
    public View.OnClickListener removeClickListener;
    public View.OnLongClickListener longClickListener;

    public BlockRelatedSceneEntityViewBinder(View.OnClickListener clickListener, View.OnLongClickListener longClickListener, View.OnClickListener removeClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.removeClickListener = removeClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BlockRelatedSceneEntityViewBinder.ViewHolder holder, @NonNull SceneRelatedBean entity) {
        holder.bind(entity);
    }

    @NonNull
    @Override
    public BlockRelatedSceneEntityViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.item_related_scene, parent, false);
        BlockRelatedSceneEntityViewBinder.ViewHolder holder = new BlockRelatedSceneEntityViewBinder.ViewHolder(view);
        // Listeners are set once here, so a recycled holder keeps them, and each bind only swaps
        // the tags they read.
        holder.setListeners(clickListener, longClickListener, removeClickListener);
        return holder;
    }

    /**
     * Only defers to the base class; no per-holder cleanup happens on detach or recycle.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Paint paint;
        public TextView mainInfoText;
        public ImageView infoIcon;
        public ImageView background;
        public ImageView deleteButton;
        public Group infoGroup;
        public View.OnClickListener itemClickListener;
        public View.OnClickListener removeListener;
        public View.OnLongClickListener itemLongClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            this.paint = new Paint();
            // The sp15 dimension comes back as whole pixels and is widened to float for the
            // paint's text size.
            float fontSize = itemView.getResources().getDimensionPixelSize(R.dimen.sp15);
            paint.setTextSize(fontSize);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            mainInfoText = itemView.findViewById(R.id.tv_main_info);
            infoIcon = itemView.findViewById(R.id.iv_info_icon);
            background = itemView.findViewById(R.id.iv_bg);
            infoGroup = itemView.findViewById(R.id.info_group);
        }


        /**
         * Runs for each adapter position, so every field it sets must be set again for a reused
         * holder.
         */
        public void bind(SceneRelatedBean entity) {
            mainInfoText.setText(entity.getName());
            // For a null or empty icon id no load is started and the image view is left unchanged.
            if (!TextUtils.isEmpty(entity.getIconId())) {
                DeviceIconHelper.loadIconIntoImageView(infoIcon, entity.getIconId(), 0, 4);
            }
            // Both views carry the same bean, so the item listeners and the delete listener can
            // each find the bean without a position lookup.
            itemView.setTag(entity);
            deleteButton.setTag(entity);
        }

        /**
         * The long-click listener goes on the tile view, which is the view a drag helper's
         * getChildViewHolder expects.
         */
        public void setListeners(View.OnClickListener itemClickListener, View.OnLongClickListener itemLongClickListener, View.OnClickListener removeClickListener) {
            this.itemClickListener = itemClickListener;
            this.itemLongClickListener = itemLongClickListener;
            this.removeListener = removeClickListener;

            deleteButton.setOnClickListener(removeListener);
            itemView.setOnClickListener(this.itemClickListener);
            itemView.setOnLongClickListener(this.itemLongClickListener);
        }
    }
}
