/*
 * Renders a vertical list of entries, each with a title, subtitle, description and optional icon,
 * and reports which entry was tapped. initView creates the nested ItemAdapter and gives the
 * RecyclerView a linear layout and an item decoration, onWidgetInit sets the adapter's click
 * listener, and refreshUI hands each bean's item list to the adapter. refreshUI relies on the
 * adapter that initView creates. Taps go out over the widget channel as JSON holding the row
 * position, keyed by the bind key.
 */
package com.drabevan.rm.ui.widgets.functions.select;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListener;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.views.RMBaseItemDecoration;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.ArrayList;
import java.util.List;

public class SelectListWidget extends RMWidget<SelectListWidgetBean> {

    private ItemAdapter itemAdapter;
    private RecyclerView recyclerView;

    public SelectListWidget(Context context) {
        super(context);
    }

    public SelectListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(SelectListWidgetBean objectData) {
        itemAdapter.setItems(objectData.getItems());
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_multi_select_list, this, true);
    }

    @Override
    public void initView(View view) {
        itemAdapter = new ItemAdapter();
        recyclerView = findViewById(R.id.rv_selected_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);
        recyclerView.addItemDecoration(new RMBaseItemDecoration());
    }

    @Override
    public void onWidgetInit(String deployId, IRMWidgetChannel rmWidgetChannel, IRMWidgetCreator widgetCreator) {
        // fastjson's put throws no checked exception, so no try block is needed here; tapping the
        // first row sends {"index":0}.
        itemAdapter.setOnItemClickListener((position, item) -> {
            JSONObject data = new JSONObject();
            data.put("index", position);
            rmWidgetChannel.transferClickEvent(getBindKey(), data.toJSONString());
        });
    }

    public final static class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<SelectListWidgetBean.Item> items = new ArrayList<>();
        private OnItemClickListener<SelectListWidgetBean.Item> onItemClickListener;

        /**
         * Private, so only the enclosing widget can create these adapters.
         */
        private ItemAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Every text is rewritten and every visibility reset on each bind, because a recycled
            // holder still carries the previous row's text and visibility.
            final SelectListWidgetBean.Item item = items.get(position);
            holder.tvTitle.setText(item.getTitle());
            holder.tvSubTitle.setText(item.getSubTitle());
            holder.tvDesc.setText(item.getDesc());
            setImageSrcByUrl(holder.ivIcon, item.getIcon());
            holder.tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
            holder.tvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
            holder.tvDesc.setVisibility(TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
            // The position is captured at bind time, while the listener is read at click time, so
            // taps before setOnItemClickListener do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_widget_multi_select_list_item, parent, false));
        }

        /**
         * A null or empty URL hides the icon without loading anything; otherwise the icon is made
         * visible again before loading, since a recycled holder may have hidden it.
         */
        private void setImageSrcByUrl(RMImageView imageView, String imgUrl) {
            if (TextUtils.isEmpty(imgUrl)) {
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            RMUIImageLoader.loadUrl(imageView.getContext(), imgUrl, imageView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A non-null list is kept by reference rather than copied, so later changes to it are what
         * the adapter reads; null empties the held list in place. Either way the whole list is
         * redrawn.
         */
        public void setItems(List<SelectListWidgetBean.Item> items) {
            if (items == null) {
                this.items.clear();
            } else {
                this.items = items;
            }
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener<SelectListWidgetBean.Item> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Looks up each row's views once; ItemAdapter reads the private fields directly, which Java
     * allows between classes nested in the same outer class.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubTitle;
        private TextView tvDesc;
        private RMImageView ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_main);
            tvSubTitle = itemView.findViewById(R.id.tv_sub);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
