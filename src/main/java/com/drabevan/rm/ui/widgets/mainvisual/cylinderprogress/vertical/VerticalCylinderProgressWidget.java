/*
 * Binds a 0..100 percentage to a cylinder bar that works in fractions from 0 to 1, with a text
 * line above the bar showing the whole-number value and its unit. refreshUI scales the bean's
 * value down for the bar, sets whether the bar is enabled and writes the label. The listener set
 * in onWidgetInit scales the bar's fraction back up. While the user drags, only the label changes;
 * on release, the label is written and the rounded value is sent on the channel under the bind
 * key.
 */
package com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.vertical;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.view.RMVerticalCylinderProgressView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 垂直控制条: the value ("progress" 0..100, with "unit") over a cylinder bar; letting go of the bar
 * sends {"progress": n}.
 */
public final class VerticalCylinderProgressWidget extends RMWidget<VerticalCylinderProgressWidget.Bean> {

    private TextView tvValue;
    private RMVerticalCylinderProgressView progressView;

    public VerticalCylinderProgressWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        tvValue = new TextView(getContext());
        tvValue.setTextColor(Color.BLACK);
        root.addView(tvValue);
        progressView = new RMVerticalCylinderProgressView(getContext());
        // The bar gets a fixed 100dp by 240dp area, centred by the column's horizontal gravity.
        root.addView(progressView, new LinearLayout.LayoutParams(RMUIPixelUtil.dp2px(100), RMUIPixelUtil.dp2px(240)));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        progressView.setOnProgressChangedListener(new RMVerticalCylinderProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float progress) {
                // A fraction of 0.456 rounds to 46, so the label shows 46 while the finger moves;
                // no event is sent until release.
                showValue(Math.round(progress * 100));
            }

            @Override
            public void onProgressTouchUp(float progress) {
                // The rounding is the same as during the drag, so the event carries exactly the
                // number the label shows.
                int value = Math.round(progress * 100);
                showValue(value);
                JSONObject event = new JSONObject();
                event.put("progress", value);
                channel.transferClickEvent(getBindKey(), event.toJSONString());
            }
        });
    }

    @Override
    public void refreshUI(Bean data) {
        // Dividing by 100f keeps the fraction: 37 gives 0.37, where integer division would give 0.
        progressView.setProgress(data.getProgress() / 100f);
        progressView.setEnabled(data.isEnable());
        showValue(data.getProgress());
    }

    private void showValue(int value) {
        Bean data = getLastObjectData();
        // The unit comes from getLastObjectData, not from the argument; with no data or no unit,
        // 46 shows as a plain "46".
        tvValue.setText(value + (data == null || data.getUnit() == null ? "" : data.getUnit()));
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private int progress;
        private String unit;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
