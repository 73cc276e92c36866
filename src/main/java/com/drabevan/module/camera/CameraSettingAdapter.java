/*
 * Binds CameraSettingEntity items into setting rows for a multitype RecyclerView list. Each row
 * shows the item's title and is enabled or disabled from isEnable, with white or gray text to
 * match. A click on an enabled row calls the entity's startJump.
 */
package com.drabevan.module.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.player.CameraPlayer2;

import me.drakeet.multitype.ItemViewBinder;

public class CameraSettingAdapter extends ItemViewBinder<CameraSettingEntity, CameraSettingAdapter.SettingViewHolder> {
    public View.OnClickListener clickListener = null;
    public CameraPlayer2 player;

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, @NonNull CameraSettingEntity item) {
        holder.titleView.setText(item.getTitle());

        // A disabled view performs no click, so disabled rows never reach onItemClick.
        holder.itemView.setEnabled(item.isEnable());
        if (item.isEnable()) {
            // Color is set in both branches because a recycled holder keeps the color of its
            // previous item.
            holder.titleView.setTextColor(AppManagerKt.getApp().getResources().getColor(R.color.lm_camera_white));
        } else {
            holder.titleView.setTextColor(AppManagerKt.getApp().getResources().getColor(R.color.lm_camera_gray_888888));
        }

        // Reattached on every bind so the lambda captures the current item, not the first one this
        // holder showed.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));

    }

    /**
     * Ignores the view and leaves all navigation to the entity.
     */
    public static void onItemClick(CameraSettingEntity entity, View v) {
        entity.startJump();
    }

    @Override
    @NonNull
    public SettingViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.lm_camera_setting_item_layout, parent, false);
        return new SettingViewHolder(view);
    }

    public void setListeners(View.OnClickListener clickListener, CameraPlayer2 player) {
        this.clickListener = clickListener;
        this.player = player;
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView;
        public View dividerView;
        public ImageView arrowView;

        /**
         * Views are looked up once per holder, so binding never searches the hierarchy again.
         */
        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            dividerView = itemView.findViewById(R.id.divider_line);
            arrowView = itemView.findViewById(R.id.right_arrow);
        }

    }
}
