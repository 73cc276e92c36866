/*
 * Has the same layout and flow as SingleSliderWidget, with a title-and-value row above a slider
 * bar, but uses a DoubleSliderProgressBar. Its data is parsed as SingleSliderWidget.Bean, the type
 * argument that RMWidget reads, so progress is a whole percent and unit is a suffix. The bar
 * reports fractions from 0 to 1. While the user is touching it, only the value text follows; on
 * release, the rounded percent is also sent as {"progress": n}.
 */
package com.drabevan.rm.ui.widgets.sliders.doubleslider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.widgets.sliders.singleslider.SingleSliderWidget;
import com.drabevan.rm.ui.widgets.sliders.views.DoubleSliderProgressBar;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * 双滑块: two thumbs opening from the middle (a curtain's opening), with the same data and event as
 * the single slider.
 */
public final class DoubleSliderWidget extends RMWidget<SingleSliderWidget.Bean> {

    private TextView tvMain;
    private TextView tvSub;
    private DoubleSliderProgressBar progressBar;

    public DoubleSliderWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        int padding = RMUIPixelUtil.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(getContext());
        tvMain = new TextView(getContext());
        tvMain.setTextColor(Color.BLACK);
        tvSub = new TextView(getContext());
        tvSub.setTextColor(0xFF8C8C8C);
        // Width 0 with weight 1 lets the title take all the width the value text leaves over,
        // which pushes the value to the right end.
        texts.addView(tvMain, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        texts.addView(tvSub);
        root.addView(texts);
        progressBar = new DoubleSliderProgressBar(getContext());
        root.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(40)));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        progressBar.addOnProgressChangedCallback(new DoubleSliderProgressBar.OnProgressChangedCallback() {
            @Override
            public void onProgressTouch(float progress) {
                // A fraction of 0.456 shows as 46.
                showValue(Math.round(progress * 100));
            }

            @Override
            public void onProgressUp(float progress) {
                int value = Math.round(progress * 100);
                showValue(value);
                JSONObject event = new JSONObject();
                event.put("progress", value);
                // Uses the channel given to onWidgetInit and the bind key that initWidget set
                // before calling it.
                channel.transferClickEvent(getBindKey(), event.toJSONString());
            }
        });
    }

    @Override
    public void refreshUI(SingleSliderWidget.Bean data) {
        tvMain.setText(data.getTitle());
        // Converts the percent to a fraction: 40 becomes 0.4.
        progressBar.setProgress(data.getProgress() / 100f);
        progressBar.setEnabled(data.isEnable());
        // Shows the stored percent rather than reading it back from the bar, so the text matches
        // the data exactly.
        showValue(data.getProgress());
    }

    private void showValue(int value) {
        // RMWidget stores the bean before calling refreshUI, so the unit here belongs to the
        // update being shown; before any update there is no unit and the number shows bare.
        SingleSliderWidget.Bean data = getLastObjectData();
        tvSub.setText(value + (data == null || data.getUnit() == null ? "" : data.getUnit()));
    }
}
