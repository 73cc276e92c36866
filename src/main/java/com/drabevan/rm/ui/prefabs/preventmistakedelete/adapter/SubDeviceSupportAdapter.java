/*
 * Lists DeviceItemBean rows in the device text layout and attaches no listener, so rows are
 * display only. Each row shows an icon, a name coloured by offline state, and a label reading on
 * or off from the prevent-delete flag. setData replaces the adapter's copy of the list and
 * refreshes all rows. Each holder sizes its icon to 29dp square when it is created.
 */
package com.drabevan.rm.ui.prefabs.preventmistakedelete.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.prefabs.preventmistakedelete.bean.DeviceItemBean;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceSupportAdapter extends RecyclerView.Adapter<SubDeviceSupportAdapter.SubDeviceSupportViewHolder> {

    /**
     * Rows owned by the adapter; only setData changes them.
     */
    private final List<DeviceItemBean> dataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SubDeviceSupportViewHolder holder, int position) {
        DeviceItemBean item = dataList.get(position);
        if (item == null) {
            return;
        }
        // Offline state 1 picks lumi_rm_color_333333; anything else picks
        // lumi_rm_enable_text_color.
        holder.tvMain.setTextColor(holder.itemView.getResources().getColor(
                item.getOfflineState() == 1 ? R.color.lumi_rm_color_333333 : R.color.lumi_rm_enable_text_color));
        holder.tvMain.setText(item.getDeviceName());
        RMUIImageLoader.loadUrl(holder.itemView.getContext(), item.getDeviceIcon(), holder.ivLeft);
        // The label is common_status_on only for the exact string "1"; null or any other value
        // shows common_status_off.
        holder.tvDesc.setText(TextUtils.equals(item.getPreventDeleteState(), "1") ? R.string.common_status_on : R.string.common_status_off);
        // The divider appears on every row except the last; for example, 4 items show it at
        // positions 0 to 2.
        holder.shadowBottomLine.setVisibility(holder.getAdapterPosition() < getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public SubDeviceSupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubDeviceSupportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lumi_rm_layout_item_device_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(@NonNull List<DeviceItemBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public static class SubDeviceSupportViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLeft;

        TextView tvMain;

        TextView tvDesc;

        View shadowBottomLine;

        public SubDeviceSupportViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivLeft = itemView.findViewById(R.id.iv_left);
            this.tvMain = itemView.findViewById(R.id.tv_main);
            this.tvDesc = itemView.findViewById(R.id.tv_desc);
            this.shadowBottomLine = itemView.findViewById(R.id.view_shadow_bottom);
            // Fixes the icon at 29dp square and makes it visible, whatever the inflated layout
            // declared.
            this.ivLeft.getLayoutParams().width = RMUIPixelUtil.dp2px(29f);
            this.ivLeft.getLayoutParams().height = RMUIPixelUtil.dp2px(29f);
            this.ivLeft.setVisibility(View.VISIBLE);
        }
    }
}
