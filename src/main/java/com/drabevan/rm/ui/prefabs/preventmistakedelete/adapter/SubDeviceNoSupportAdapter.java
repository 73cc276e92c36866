/*
 * Shows a read-only list of RMUIDeviceDetailBean rows in the device text layout, with no click
 * handling. Each row shows an icon, a name coloured by the bean's state, and a divider between
 * rows. setData copies the given list into the adapter and redraws all rows. Unlike the
 * DeviceItemBean adapters, this one does not read the icon address from the bean; it derives it
 * from the bean's model and xcode.
 */
package com.drabevan.rm.ui.prefabs.preventmistakedelete.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.beans.RMUIDeviceDetailBean;
import com.drabevan.rm.ui.common.utils.RMUIImageAdapter;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceNoSupportAdapter extends RecyclerView.Adapter<SubDeviceNoSupportAdapter.SubDeviceNoSupportViewHolder> {

    /**
     * Adapter-owned copy, replaced wholesale by setData.
     */
    private final List<RMUIDeviceDetailBean> dataList = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SubDeviceNoSupportViewHolder holder, int position) {
        RMUIDeviceDetailBean item = dataList.get(position);
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }
        // State 1 selects lumi_rm_color_333333; any other value selects lumi_rm_enable_text_color.
        holder.tvMain.setTextColor(holder.itemView.getResources().getColor(
                item.getState() == 1 ? R.color.lumi_rm_color_333333 : R.color.lumi_rm_enable_text_color));
        holder.tvMain.setText(item.getDeviceName());
        // RMUIImageAdapter looks up the icon address from model plus xcode, and the result is then
        // loaded into the left icon.
        String uri = RMUIImageAdapter.getDeviceIconByModelAndXcode(item.getModel(), item.getXcode());
        RMUIImageLoader.loadUrl(holder.itemView.getContext(), uri, holder.ivLeft);
        // The last row hides its divider: for 2 items, position 0 shows it and position 1 hides
        // it.
        holder.shadowBottomLine.setVisibility(holder.getAdapterPosition() < getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public SubDeviceNoSupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubDeviceNoSupportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lumi_rm_layout_item_device_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(@NonNull List<RMUIDeviceDetailBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public static class SubDeviceNoSupportViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLeft;

        TextView tvMain;

        View shadowBottomLine;

        public SubDeviceNoSupportViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivLeft = itemView.findViewById(R.id.iv_left);
            this.tvMain = itemView.findViewById(R.id.tv_main);
            this.shadowBottomLine = itemView.findViewById(R.id.view_shadow_bottom);
            // Sizes the icon to 29dp square in code and makes it visible, whatever the inflated
            // layout declared.
            this.ivLeft.getLayoutParams().width = RMUIPixelUtil.dp2px(29f);
            this.ivLeft.getLayoutParams().height = RMUIPixelUtil.dp2px(29f);
            this.ivLeft.setVisibility(View.VISIBLE);
        }
    }
}
