/*
 * Renders an EmptyStateInfo row as one of four sub-layouts in a shared page layout: a plain empty
 * view, a network-retry view, a device view or a no-result view. onBindViewHolder picks the layout
 * from the item's type and from whether a listener is set, and wires each button to a click method
 * that reports the item's type to the listener. The listener is set from outside, in
 * BaseMultiTypeAdapter, before the row is bound.
 */
package com.drabevan.module.camera.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class NoDataBinder extends ItemViewBinder<EmptyStateInfo, NoDataBinder.NoDataHolder> {
    /**
     * Read at bind time and at click time, so replacing it also changes where clicks from rows
     * that are already bound go.
     */
    public BaseMultiTypeAdapter.OnTypeClickListener listener;

    public void setListener(BaseMultiTypeAdapter.OnTypeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NoDataHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.lm_camera_list_on_data_page, parent, false);
        return new NoDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoDataHolder holder, @NonNull EmptyStateInfo item) {
        // Checked first, so a null listener shows the plain empty layout with no button whatever
        // the type is; for example, type 1 with no listener never reaches the retry branch.
        if (item.getType() == 5 || listener == null) {
            holder.noNetLayout.setVisibility(View.INVISIBLE);
            holder.noDeviceLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.emptyButton.setVisibility(View.INVISIBLE);
            holder.emptyTitle.setText(item.getDescription());
        } else if (item.getType() == 1 || item.getType() == 9) {
            holder.noNetLoading.setVisibility(View.INVISIBLE);
            holder.noDeviceLayout.setVisibility(View.INVISIBLE);
            holder.noNetButton.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.INVISIBLE);
            holder.noNetLayout.setVisibility(View.VISIBLE);
            holder.noNetButton.setText(item.getBtnDescription());
            holder.noNetButton.setOnClickListener(view -> onNetRetryClick(item, holder, view));
            holder.noNetTitle.setText(item.getDescription());
        } else if (item.getType() == 8) {
            holder.noNetLayout.setVisibility(View.GONE);
            holder.noDeviceLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.GONE);
            holder.noResultLayout.setVisibility(View.VISIBLE);

        } else if (item.getType() == 4) {
            holder.noNetLoading.setVisibility(View.INVISIBLE);
            holder.emptyLayout.setVisibility(View.INVISIBLE);
            holder.noDeviceLayout.setVisibility(View.VISIBLE);
            // This branch does not touch the device title or image text, so they keep their values
            // from the layout.
            holder.noDeviceButton.setOnClickListener(view -> onEmptyClick(item , view));
        } else {
            holder.noNetLayout.setVisibility(View.INVISIBLE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.emptyButton.setVisibility(View.VISIBLE);
            holder.emptyButton.setText(item.getBtnDescription());
            holder.emptyButton.setOnClickListener(view -> onTipsClick(item, view));
            holder.emptyTitle.setText(item.getDescription());
            // An icon id of 0 means no icon was set, so the bundled empty-data drawable is loaded
            // instead.
            if (item.getIconId() != 0) {
                Glide.with(holder.itemView).load(item.getIconId()).into(holder.emptyImage);
            } else {
                Glide.with(holder.itemView).load(R.drawable.lm_camera_empty_data).into(holder.emptyImage);
            }
        }
    }

    /**
     * The listener is told first, and then the button is swapped for the spinner. The spinner
     * stays until the row is bound again.
     */
    public final void onNetRetryClick(EmptyStateInfo item, NoDataHolder holder, View view) {
        if (listener != null) {
            listener.onTypeClick(item.getType());
        }
        holder.noNetLoading.setVisibility(View.VISIBLE);
        holder.noNetButton.setVisibility(View.INVISIBLE);
    }

    public final void onEmptyClick(EmptyStateInfo item, View view) {
        if (listener != null) {
            listener.onTypeClick(item.getType());
        }
    }

    public final void onTipsClick(EmptyStateInfo item, View view) {
        if (listener != null) {
            listener.onTypeClick(item.getType());
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its binder. The view lookups
     * assume the layout contains every id listed, and each child is searched within its own
     * sub-layout.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {
        //空页面
        public View emptyLayout;
        public ImageView emptyImage;
        public TextView emptyTitle;
        public Button emptyButton;

        //网络异常页面
        public View noNetLayout;
        public TextView noNetTitle;
        public Button noNetButton;
        public com.drabevan.commonui.loading.SpinView noNetLoading;

        //设备无数据H5
        public View noDeviceLayout;
        public ImageView noDeviceImage;
        public TextView noDeviceTitle;
        public Button noDeviceButton;

        public View noResultLayout;

        public NoDataHolder(@NonNull View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.layout_empty_data);
            emptyImage = (ImageView) emptyLayout.findViewById(R.id.iv_empty_data);
            emptyTitle = (TextView) emptyLayout.findViewById(R.id.tv_tips);
            emptyButton = (Button) emptyLayout.findViewById(R.id.btn_click);

            noNetLayout = itemView.findViewById(R.id.layout_no_net);
            noNetTitle = (TextView) noNetLayout.findViewById(R.id.tv_tips);
            noNetButton = (Button) noNetLayout.findViewById(R.id.btn_click);
            noNetLoading = (com.drabevan.commonui.loading.SpinView) noNetLayout.findViewById(R.id.loading);

            noDeviceLayout = itemView.findViewById(R.id.layout_no_device);
            noDeviceImage = (ImageView) noDeviceLayout.findViewById(R.id.iv_no_device);
            noDeviceTitle = (TextView) noDeviceLayout.findViewById(R.id.tv_no_device_h5);
            noDeviceButton = (Button) noDeviceLayout.findViewById(R.id.btn_no_device);

            noResultLayout = itemView.findViewById(R.id.layout_no_result);

        }
    }
}
