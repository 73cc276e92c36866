/*
 * A RecyclerView adapter for picking a single ReplaceDeviceEntity from a list. setData copies the
 * entities into dataList and redraws everything. onBindViewHolder shows a check mark only on the
 * row at clickPos, loads the device icon from the model and xcode, and hides the divider under the
 * last row. A click stores the row's adapter position as clickPos, rebinds the old and new rows so
 * only one check mark shows, and then notifies the listener. setData does not reset clickPos.
 */
package com.drabevan.rm.ui.prefabs.devicereplace.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListener;
import com.drabevan.rm.ui.common.utils.RMUIImageAdapter;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.prefabs.devicereplace.bean.ReplaceDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceReplaceAdapter  extends RecyclerView.Adapter<DeviceReplaceAdapter.DeviceReplaceViewHolder> {
    private final List<ReplaceDeviceEntity> dataList = new ArrayList<>();
    /**
     * -1 means no row is selected. Callers read the selection through getClickPos.
     */
    int clickPos = -1;

    private OnItemClickListener<ReplaceDeviceEntity> onItemClickListener;


    @NonNull
    @Override
    public DeviceReplaceAdapter.DeviceReplaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_layout_common_cell, parent, false);
        return new DeviceReplaceAdapter.DeviceReplaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceReplaceAdapter.DeviceReplaceViewHolder holder, int position) {
        final ReplaceDeviceEntity entity = dataList.get(position);
        // A null entry returns early, so the holder keeps whatever the previous bind put in it.
        if (entity == null) {
            return;
        }

        if (clickPos == holder.getAdapterPosition()) {
            holder.ivRight.setImageResource(R.drawable.lumi_rm_check);
            holder.ivRight.setVisibility(View.VISIBLE);
        } else {
            holder.ivRight.setVisibility(View.GONE);
        }
        holder.tvMain.setText(entity.getDeviceName());

        final String tgtDeviceIcon = RMUIImageAdapter.getDeviceIconByModelAndXcode(entity.getModel(), entity.getXcode());
        RMUIImageLoader.loadUrl(holder.itemView.getContext(), tgtDeviceIcon, holder.ivLeft);

        // With 3 items, rows 0 and 1 show the divider and row 2 hides it.
        holder.shadowBottomLine.setVisibility(holder.getAdapterPosition() < getItemCount() - 1 ? View.VISIBLE : View.GONE);

        holder.itemView.setTag(entity);
        holder.itemView.setOnClickListener(v -> {
            int previousClickPos = clickPos;
            clickPos = holder.getAdapterPosition();
            // The bounds check skips -1 and any position that no longer exists after setData
            // shrinks the list.
            if (previousClickPos >= 0 && previousClickPos < getItemCount()) {
                notifyItemChanged(previousClickPos);
            }
            notifyItemChanged(clickPos);
            if (onItemClickListener != null) {
                // The listener receives the position captured when the row was bound, while
                // clickPos uses the holder's current adapter position.
                onItemClickListener.onItemClick(position, entity);
            }
        });
    }

    public int getClickPos() {
        return clickPos;
    }

    /**
     * Returns the adapter's own list. Changing it directly does not notify the RecyclerView.
     */
    public List<ReplaceDeviceEntity> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(@NonNull final List<ReplaceDeviceEntity> entityList) {
        dataList.clear();
        dataList.addAll(entityList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener<ReplaceDeviceEntity> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class DeviceReplaceViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLeft;
        TextView tvMain;
        ImageView ivRight;
        View shadowBottomLine;

        public DeviceReplaceViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLeft = itemView.findViewById(R.id.iv_left);
            tvMain = itemView.findViewById(R.id.tv_main);
            ivRight = itemView.findViewById(R.id.iv_right);
            shadowBottomLine = itemView.findViewById(R.id.view_shadow_bottom);

            // The icon is sized to a fixed 29dp square, converted to pixels, whatever size the
            // shared cell layout gives it.
            ivLeft.getLayoutParams().width = RMUIPixelUtil.dp2px(29.0f);
            ivLeft.getLayoutParams().height = RMUIPixelUtil.dp2px(29.0f);
            ivLeft.setVisibility(View.VISIBLE);
        }
    }
}
