/*
 * Binds SceneRelatedItem rows in a multitype list to a card that shows a loading spinner, a linked
 * device's status or an add prompt. onBindViewHolder picks the state from the item's loading flag
 * and its bean. Each view holder looks up the card's child views once. A click on a card that is
 * not loading goes to the listener given at construction, with the item left in the view's tag for
 * it to read.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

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
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean;

import me.drakeet.multitype.ItemViewBinder;

public class SceneRelateAddBinder extends ItemViewBinder<SceneRelatedItem, SceneRelateAddBinder.ViewHolder> {

    /**
     * Called directly for every click on a card that is not loading, so it must be non-null.
     */
    public View.OnClickListener clickListener;

    public SceneRelateAddBinder(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void onAddClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                         @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.scene_relate_add_layout_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 @NonNull SceneRelatedItem item) {
        // While loading, both icons are hidden, the spinner is set up and shown, the texts are
        // dimmed to 30%, and the card ignores clicks.
        if (item.loading) {
            holder.editIcon.setVisibility(View.INVISIBLE);
            holder.addIcon.setVisibility(View.INVISIBLE);
            holder.loadingView.setmCusotomFrameTime(1);
            holder.loadingView.setmFrameCount(100);
            holder.loadingView.setVisibility(View.VISIBLE);
            // Clearing the listener drops any handler set by an earlier bind of this recycled
            // holder.
            holder.itemView.setOnClickListener(null);
            holder.titleText.setAlpha(0.3f);
            holder.subTitleText.setAlpha(0.3f);
            holder.addText.setAlpha(0.3f);
        } else {
            // Full alpha is restored because a recycled holder may still carry dimmed values from
            // a loading bind.
            holder.titleText.setAlpha(1f);
            holder.subTitleText.setAlpha(1f);
            holder.addText.setAlpha(1f);
            holder.itemView.setOnClickListener(v -> SceneRelateAddBinder.this.onAddClick(v));
            holder.loadingView.setVisibility(View.GONE);
            SceneRelatedBean bean = item.bean;
            // A linked device is shown only when the bean exists, has a type and a subject id, has
            // a config value of 1 and has a state of 2; any other bean shows the add prompt.
            if (bean != null && !TextUtils.isEmpty(bean.getType())
                    && !TextUtils.isEmpty(item.bean.getSubjectId())
                    && item.bean.getConfigValue().intValue() == 1
                    && item.bean.getState().intValue() == 2) {
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.addIcon.setVisibility(View.INVISIBLE);
                holder.statusGroup.setVisibility(View.VISIBLE);
                holder.addGroup.setVisibility(View.GONE);

                String deviceName = item.bean.getName();
                // A custom name is appended after a dash, so Lamp with Desk gives "Lamp-Desk".
                if (!TextUtils.isEmpty(item.bean.getCustomName())) {
                    deviceName = deviceName + "-" + item.bean.getCustomName();
                }

                holder.titleText.setText(deviceName);
                // The subtitle is hidden when there is no position name.
                if (TextUtils.isEmpty(item.bean.getPositionName())) {
                    holder.subTitleText.setVisibility(View.GONE);
                } else {
                    holder.subTitleText.setVisibility(View.VISIBLE);
                    holder.subTitleText.setText(item.bean.getPositionName());
                }
                int deviceState = item.bean.getDeviceState();
                // State 0 adds the offline badge at the end of the title and 2 the deleted badge;
                // any other state clears the badge, so a recycled view keeps no stale one.
                switch (deviceState) {
                    case 0:
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.full_screen_device_offline, 0);
                        break;
                    case 2:
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.full_screen_device_delete, 0);
                        break;
                    default:
                        holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            } else {
                holder.editIcon.setVisibility(View.INVISIBLE);
                holder.addIcon.setVisibility(View.VISIBLE);
                holder.statusGroup.setVisibility(View.GONE);
                holder.addGroup.setVisibility(View.VISIBLE);
            }
        }
        // The tag is set in every branch, so a click handler can read the bound item from the
        // view.
        holder.itemView.setTag(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView addText;
        public Group statusGroup;
        public Group addGroup;
        public TextView titleText;
        public TextView subTitleText;
        public SpinView loadingView;
        public ImageView editIcon, addIcon;

        /**
         * Looks up each child once when the holder is created, so binds avoid repeated
         * findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            addText = itemView.findViewById(R.id.tv_add);
            statusGroup = itemView.findViewById(R.id.status_group);
            addGroup = itemView.findViewById(R.id.add_group);
            titleText = itemView.findViewById(R.id.device_title);
            subTitleText = itemView.findViewById(R.id.device_sub_title);
            loadingView = itemView.findViewById(R.id.spin_view_loading);
            editIcon = itemView.findViewById(R.id.iv_edit);
            addIcon = itemView.findViewById(R.id.iv_add_icon);
        }
    }
}
