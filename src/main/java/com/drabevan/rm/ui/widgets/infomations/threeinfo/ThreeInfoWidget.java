/*
 * Shows up to three title and subtitle pairs from a ThreeInfoWidgetBean in three fixed rows and
 * reports which row was tapped. refreshUI maps list positions 0, 1 and 2 onto rows 1, 2 and 3.
 * onWidgetInit sends the same zero-based position in a JSON payload, so the receiver can look the
 * tap up in that same list. initView must run first to fill the row fields.
 */
package com.drabevan.rm.ui.widgets.infomations.threeinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.List;

/**
 * 三个item的
 */
public final class ThreeInfoWidget extends RMWidget<ThreeInfoWidgetBean> {

    private LinearLayout layItem1;
    private LinearLayout layItem2;
    private LinearLayout layItem3;

    private TextView tvMain1;
    private TextView tvMain2;
    private TextView tvMain3;

    private TextView tvSub1;
    private TextView tvSub2;
    private TextView tvSub3;

    public ThreeInfoWidget(Context context) {
        super(context);
    }

    public ThreeInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(ThreeInfoWidgetBean bean) {
        List<ThreeInfoWidgetBean.Item> items = bean.getItems();
        // Only a non-null list changes row contents.
        if (items != null) {
            // For example, with two items, rows 1 and 2 are made visible and filled from items 0
            // and 1. A fourth or later item matches no branch and is ignored.
            for (int i = 0; i < items.size(); i++) {
                ThreeInfoWidgetBean.Item item = items.get(i);
                if (i == 0) {
                    layItem1.setVisibility(View.VISIBLE);
                    tvMain1.setText(item.getTitle());
                    tvSub1.setText(item.getSubTitle());
                } else if (i == 1) {
                    layItem2.setVisibility(View.VISIBLE);
                    tvMain2.setText(item.getTitle());
                    tvSub2.setText(item.getSubTitle());
                } else if (i == 2) {
                    layItem3.setVisibility(View.VISIBLE);
                    tvMain3.setText(item.getTitle());
                    tvSub3.setText(item.getSubTitle());
                }
            }
        }else {
            // With a null list, every row is hidden, whatever a previous refresh showed.
            layItem1.setVisibility(View.GONE);
            layItem2.setVisibility(View.GONE);
            layItem3.setVisibility(View.GONE);
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_three_info, this, true);
    }

    @Override
    public void initView(View rootView) {
        // These lookups search the views inflateView attached to this widget, so the ids must
        // exist in that layout.
        layItem1 = findViewById(R.id.lay_item1);
        layItem2 = findViewById(R.id.lay_item2);
        layItem3 = findViewById(R.id.lay_item3);

        tvMain1 = findViewById(R.id.tv_main1);
        tvMain2 = findViewById(R.id.tv_main2);
        tvMain3 = findViewById(R.id.tv_main3);

        tvSub1 = findViewById(R.id.tv_sub1);
        tvSub2 = findViewById(R.id.tv_sub2);
        tvSub3 = findViewById(R.id.tv_sub3);
    }

    @Override
    public void onWidgetInit(String sid, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetFactory) {
        // All three listeners share one JSONObject. Each tap overwrites its index key before
        // serializing, so a tap on row 2 sends {"index":1}.
        final JSONObject jsonObject = new JSONObject();
        // Listeners sit on the row containers, so a tap anywhere in a row counts for that row.
        layItem1.setOnClickListener(v -> {
            jsonObject.put("index", 0);
            widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
        });
        layItem2.setOnClickListener(v -> {
            jsonObject.put("index", 1);
            widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
        });
        layItem3.setOnClickListener(v -> {
            jsonObject.put("index", 2);
            widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
        });
    }
}
