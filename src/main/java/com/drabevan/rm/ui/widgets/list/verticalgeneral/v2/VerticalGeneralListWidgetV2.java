/*
 * Shows grouped rows in a vertical RecyclerView through an ItemAdapterV2 that the widget creates
 * once and keeps. onWidgetInit gives the adapter a listener that turns row and slide-action taps
 * into events on the channel passed in, and refreshUI hands the bean's group list to the adapter.
 * Both kinds of event carry the tapped item's group and child positions, built by indexes.
 */
package com.drabevan.rm.ui.widgets.list.verticalgeneral.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.click.OnSlideItemClickListener;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * 主动控常用列表 2.0: groups of rows under their headers. A tap on a row sends
 * {"groupIndex", "childIndex"}, a tap on one of its slide actions the same with "action"
 * ("leftAction" or "rightAction").
 */
public final class VerticalGeneralListWidgetV2 extends RMWidget<VerticalGeneralListWidgetBeanV2> {

    /**
     * The adapter is created with the widget, so the listener and the item list can reach it
     * whether they are set before or after inflateView runs.
     */
    private final ItemAdapterV2 adapter = new ItemAdapterV2();

    public VerticalGeneralListWidgetV2(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        RecyclerView rvItems = new RecyclerView(getContext());
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItems.setAdapter(adapter);
        addView(rvItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        adapter.setOnItemClickListener(new OnSlideItemClickListener<ItemAdapterV2.ViewItem>() {
            @Override
            public void onItemClick(int position, ItemAdapterV2.ViewItem item) {
                // The listener sends through the channel given to onWidgetInit, captured here, and
                // not through getWidgetChannel.
                channel.transferClickEvent(getBindKey(), indexes(item).toJSONString());
            }

            @Override
            public void onSlideMenuClick(int position, String action, ItemAdapterV2.ViewItem item) {
                // indexes returns a new object on each call, so adding action here changes only
                // this event.
                JSONObject event = indexes(item);
                event.put("action", action);
                channel.transferClickEvent(getBindKey(), event.toJSONString());
            }
        });
    }

    @Override
    public void refreshUI(VerticalGeneralListWidgetBeanV2 data) {
        // A null group list leaves the adapter showing its previous items.
        if (data.getGroupItems() != null) {
            adapter.setItems(data.getGroupItems());
        }
    }

    /**
     * An item with groupArrIndex 1 and childArrIndex 3 gives an event with groupIndex 1 and
     * childIndex 3.
     */
    private static JSONObject indexes(ItemAdapterV2.ViewItem item) {
        JSONObject event = new JSONObject();
        event.put("groupIndex", item.groupArrIndex);
        event.put("childIndex", item.childArrIndex);
        return event;
    }
}
