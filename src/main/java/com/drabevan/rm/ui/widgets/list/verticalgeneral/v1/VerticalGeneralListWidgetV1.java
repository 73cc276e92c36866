/*
 * Renders an optional header above a vertically scrolling list of rows backed by ItemAdapterV1.
 * initView sets up the RecyclerView with a linear layout manager, the adapter and an item
 * decoration. onWidgetInit sends row taps to the channel as a JSON index. refreshUI updates the
 * header and the rows from each new bean.
 */
package com.drabevan.rm.ui.widgets.list.verticalgeneral.v1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.views.RMBaseItemDecoration;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public final class VerticalGeneralListWidgetV1 extends RMWidget<VerticalGeneralListWidgetBeanV1> {

    private TextView tvHeader;

    /**
     * One adapter instance serves the whole widget: it is attached in initView, given its listener
     * in onWidgetInit and fed rows in refreshUI.
     */
    private ItemAdapterV1 adapter = new ItemAdapterV1();

    public VerticalGeneralListWidgetV1(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_vertical_general_list, this, true);
    }

    @Override
    public void initView(View rootView) {
        tvHeader = findViewById(R.id.tv_header);
        RecyclerView rvItems = findViewById(R.id.rv_items);
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItems.setAdapter(adapter);
        rvItems.addItemDecoration(new RMBaseItemDecoration());
    }

    @Override
    public void onWidgetInit(String pageId, IRMWidgetChannel channel, IRMWidgetCreator widgetCreator) {
        adapter.setOnItemClickListener((index, item) -> {
            JSONObject object = new JSONObject();
            // The index is the adapter position of the tapped row; for example, tapping the third
            // row sends {"index":2}.
            object.put("index", index);
            channel.transferClickEvent(getBindKey(), object.toJSONString());
        });
    }

    @Override
    public void refreshUI(VerticalGeneralListWidgetBeanV1 object) {
        // A missing header or empty header text hides the header view entirely, so it takes no
        // space.
        if (object.getHeader() != null && !TextUtils.isEmpty(object.getHeader().getText())) {
            tvHeader.setVisibility(VISIBLE);
            tvHeader.setText(object.getHeader().getText());
        } else {
            tvHeader.setVisibility(GONE);
        }
        // A null list leaves the rows already shown unchanged, while an empty list clears them
        // through the adapter.
        if (object.getItems() != null) {
            adapter.setItems(object.getItems());
        }
    }
}
