/*
 * Binds each icon name in a grid list to a cell, marks the currently selected name with a
 * background and a dot, and loads the picture in one of three ways chosen by two flags. The flags
 * and the selected name are plain fields read on every bind, so a change shows only in cells bound
 * afterward. One click listener is attached to every cell, and each cell's view carries its icon
 * name as a tag for that listener.
 */
package com.evririo.melnovik.device.devicepage.choose.icon.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Description 图标界面的GridItem
 */
public class GridIconBinder extends ItemViewBinder<String, GridIconBinder.IconHolder> {

    /**
     * Name of the selected icon, compared with each item on bind; item is non-null, so a null
     * value here simply matches no cell.
     */
    public String iconName;
    public View.OnClickListener clickListener;
    //场景、设备
    public boolean scene;
    public boolean changeLocalIcon;

    public GridIconBinder(String curIconName, View.OnClickListener clickListener) {
        this.iconName = curIconName;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder gridHolder, @NonNull String item) {
        if (item.equals(iconName)) {
            gridHolder.backgroundView.setVisibility(View.VISIBLE);
            gridHolder.dotView.setVisibility(View.VISIBLE);
        } else {
            gridHolder.dotView.setVisibility(View.GONE);
            gridHolder.backgroundView.setVisibility(View.GONE);
        }
        // scene is checked first, so when both flags are set the scene path wins and
        // changeLocalIcon has no effect.
        if (scene) {
            DeviceIconHelper.loadIconIntoImageView(gridHolder.iconView, item, 0, 2);
        } else if (changeLocalIcon) {
            Glide.with(gridHolder.itemView)
                    .load(ScenarioIconUtils.getScenarioIconRes(item))
                    .into(gridHolder.iconView);
            gridHolder.iconView.setTag(null);
        } else {
            DeviceIconHelper.loadIconIntoImageView(gridHolder.iconView, "", 0, 2);
        }
        // Set on every bind because holders are recycled; the shared listener attached in
        // onCreateViewHolder receives this view and can read the current name from it.
        gridHolder.itemView.setTag(item);
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.grid_icon_item, viewGroup, false);
        IconHolder holder = new IconHolder(view);
        view.setOnClickListener(clickListener);
        return holder;
    }

    /**
     * 设置是不是场景icon
     */
    public void setScene(boolean scene) {
        this.scene = scene;
    }

    /**
     * 设置是否修改本地icon
     */

    public void setChangeLocalIcon(boolean changeLocalIcon) {
        this.changeLocalIcon = changeLocalIcon;
    }

    public class IconHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView dotView;
        public ImageView backgroundView;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            dotView = itemView.findViewById(R.id.iv_dot);
            backgroundView = itemView.findViewById(R.id.iv_background);
        }

    }

    /**
     * Only updates the field; cells already bound keep their old marking until they are bound
     * again.
     */
    public void setSelectIconName(String selectIconName) {
        iconName = selectIconName;
    }
}
