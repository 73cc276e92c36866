/*
 * Adapts a flat list of items with a title, subtitle and description into RecyclerView rows, and
 * hides each text view whose value is empty. The adapter owns its row list, which setItems
 * replaces completely. Row taps go, with their adapter position and item, to the listener given
 * through setOnItemClickListener.
 */
package com.drabevan.rm.ui.widgets.list.verticalgeneral.v1;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class ItemAdapterV1 extends RecyclerView.Adapter<ItemAdapterV1.ViewHolder> {

    /**
     * The adapter's own copy of the row references, so later changes to the caller's list are not
     * seen until setItems is called again.
     */
    private final List<VerticalGeneralListWidgetBeanV1.Item> items = new ArrayList<>();
    private OnItemClickListener<VerticalGeneralListWidgetBeanV1.Item> onItemClickListener;

    public ItemAdapterV1() {
    }

    public void setItems(List<VerticalGeneralListWidgetBeanV1.Item> source) {
        // A null source leaves the list cleared, so the adapter then reports zero rows.
        items.clear();
        if (source != null) {
            items.addAll(source);
        }
        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<VerticalGeneralListWidgetBeanV1.Item> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VerticalGeneralListWidgetBeanV1.Item item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubTitle());
        holder.tvDesc.setText(item.getDesc());
        // TextUtils.isEmpty counts both null and "" as empty, so such a field collapses with GONE
        // instead of leaving a blank line.
        holder.tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.tvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tvDesc.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
        // The handler captures the position and item of this bind and expects the listener to have
        // been set before any tap.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, item);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lumi_rm_widget_vertical_general_list_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_main);
            tvSubTitle = itemView.findViewById(R.id.tv_sub);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
