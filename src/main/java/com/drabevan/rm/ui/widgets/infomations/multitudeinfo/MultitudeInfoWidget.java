/*
 * Shows an optional title, an optional subtitle and a two-column grid of icon-and-name items taken
 * from a MultitudeInfoWidgetBean, and reports which grid item was tapped. initView is the only
 * place that finds the views and creates the adapter, so refreshUI and onWidgetInit both depend on
 * it having run first. refreshUI passes the bean's item list to ItemAdapter. onWidgetInit gives
 * the adapter a listener that turns a tap into a click event sent through the channel under the
 * widget's bind key.
 */
package com.drabevan.rm.ui.widgets.infomations.multitudeinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListener;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息--多项图文信息
 */
public class MultitudeInfoWidget extends RMWidget<MultitudeInfoWidgetBean> {

    // 主文本
    private TextView tvMain;
    // 次文本
    private TextView tvSub;
    // 内容
    private RecyclerView rvContent;
    // 适配器
    private ItemAdapter itemAdapter;

    public MultitudeInfoWidget(Context context) {
        super(context);
    }

    public MultitudeInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(MultitudeInfoWidgetBean bean) {
        // setItems ignores a null list, so a bean without items leaves the grid showing the
        // previous items.
        itemAdapter.setItems(bean.getItems());
        tvMain.setText(bean.getTitle());
        tvSub.setText(bean.getSubTitle());
        // TextUtils.isEmpty is true for both null and "", and GONE removes the view from layout,
        // so an absent title takes up no space.
        tvMain.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? GONE : VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? GONE : VISIBLE);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_multitude_info, this, true);
    }

    @Override
    public void initView(View view) {
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        rvContent = findViewById(R.id.rv_content);
        itemAdapter = new ItemAdapter();
        rvContent.setAdapter(itemAdapter);
        // Two spans per row, so five items fill three rows with the last row half empty. Vertical
        // scrolling is turned off, so the grid does not scroll inside itself.
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator widgetCreator) {
        // The payload carries only the tapped position, for example {"index":2} for the third
        // item. If building the JSON throws, the error is printed and no event is sent.
        itemAdapter.setOnItemClickListener((position, data) -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("index", position);
                channel.transferClickEvent(getBindKey(), jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public static final class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Starts empty, so getItemCount returns 0 until setItems is called. setItems stores the
         * caller's list as given.
         */
        private List<MultitudeInfoWidgetBean.Item> items = new ArrayList<>();

        private OnItemClickListener<MultitudeInfoWidgetBean.Item> onItemClickListener;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_rm_widget_multitude_item_info, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MultitudeInfoWidgetBean.Item item = items.get(position);
            // When the icon string is null or empty, the holder's image is left as it was.
            if (!TextUtils.isEmpty(item.getIcon())) {
                holder.icon.setImageUrl(item.getIcon());
            }
            holder.name.setText(item.getName());
            // The lambda captures the position at bind time. The null check lets taps that happen
            // before a listener is registered be ignored.
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<MultitudeInfoWidgetBean.Item> items) {
            // A null list keeps the current items, while any non-null list, including an empty
            // one, replaces them and rebinds every row.
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        public void setOnItemClickListener(OnItemClickListener<MultitudeInfoWidgetBean.Item> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private RMImageView icon;

        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_main);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
