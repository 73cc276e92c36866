/*
 * Binds a list of EnumItem entries into RecyclerView rows, each showing an image and a name. A row
 * shows the item's icon string when there is one; otherwise it shows a shared shape drawable
 * tinted with the item's color. Each bind also applies the loading and enabled state. Clicks and
 * long clicks pass the bound position and item to the one listener set through
 * setOnItemClickListener, and setEnumItems replaces the whole list and redraws every row.
 */
package com.drabevan.rm.ui.widgets.enums;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListenerAdapter;
import com.drabevan.rm.ui.common.utils.RMUIAnimUtils;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;
import com.drabevan.rm.ui.common.views.RMImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用（枚举）内容Adapter
 */
public class EnumItemAdapter extends RecyclerView.Adapter<EnumItemAdapter.ViewHolder> {
    private static final String TAG = "EnumContentAdapter";

    /**
     * Starts empty so getItemCount returns 0 before setEnumItems is called.
     */
    private List<EnumItem> enumItems = new ArrayList<>();

    private OnItemClickListenerAdapter<EnumItem> onItemClickListener;


    public static class ViewHolder extends RecyclerView.ViewHolder {

        RMImageView ivImg;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_item_img);
            tvName = itemView.findViewById(R.id.tv_item_name);
        }
    }

    @Override
    public void onBindViewHolder(EnumItemAdapter.ViewHolder holder, int position) {
        RMUIAnimUtils.bindClickAnim(holder.itemView);
        final EnumItem enumItem = enumItems.get(position);
        if (!TextUtils.isEmpty(enumItem.getIcon())) {
            holder.ivImg.setImageUrl(enumItem.getIcon());
        } else {
            // Without an icon, the shape is tinted with SRC_ATOP so only its painted pixels take
            // the item color; a color of -1 leaves the shape as drawn.
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.lumi_rm_widget_color_enum_item_bg_shape);
            if (drawable != null && enumItem.getColor() != -1) {
                drawable.setColorFilter(enumItem.getColor(), PorterDuff.Mode.SRC_ATOP);
            }
            holder.ivImg.setImageDrawable(drawable);
        }
        // The state is set in both branches because rows are recycled, and leaving it unset would
        // keep the previous item's state.
        if (enumItem.isLoading()) {
            holder.ivImg.setState(RMImageView.State.LOADING);
        } else {
            holder.ivImg.setState(RMImageView.State.NORMAL);
        }
        holder.tvName.setText(enumItem.getName());
        holder.tvName.setVisibility(TextUtils.isEmpty(enumItem.getName()) ? View.GONE : View.VISIBLE);
        // This is the position at bind time, and it is what the listener receives.
        final int position2 = position;
        // Each branch fully resets the row for the same recycling reason. Android does not fire
        // click listeners on a disabled view, so disabled rows also ignore taps and show a
        // translucent light overlay and translucent text.
        if (enumItem.isEnable()) {
            holder.itemView.setEnabled(true);
            holder.ivImg.clearColorFilter();
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.itemView.setEnabled(false);
            holder.ivImg.setColorFilter(Color.parseColor("#90f8f8f8"));
            holder.tvName.setTextColor(Color.parseColor("#90333333"));
        }
        // The tap vibrates first, even when no listener is set.
        holder.itemView.setOnClickListener(v -> {
            RMUIVibratorUtils.vibrator();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position2, enumItem);
            }
        });
        holder.itemView.setOnLongClickListener(v1 -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(position2, enumItem);
            }
            // Returning true consumes the long press, so a normal click does not also fire after
            // it.
            return true;
        });
    }

    @Override
    public EnumItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_widget_enum_item, parent, false);
        return new EnumItemAdapter.ViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return enumItems.size();
    }

    /**
     * Stores the caller's list reference and redraws all rows. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setEnumItems(List<EnumItem> enumItems) {
        this.enumItems = enumItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListenerAdapter<EnumItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
