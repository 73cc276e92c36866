/*
 * Builds a padded vertical block: a row with the title on the left and the value with its unit on
 * the right, and below it a SingleSliderProgressBar. The bean's progress is a whole percent.
 * refreshUI hands the bar that percent as a fraction and sets the bar's enabled state from the
 * shared enable flag. Dragging updates only the value text; letting go also sends the rounded
 * percent through the channel under the bind key. The class and its Bean are not final:
 * SettingSliderWidget extends the widget and DoubleSliderWidget reuses the bean.
 */
package com.drabevan.rm.ui.widgets.sliders.singleslider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.widgets.sliders.views.SingleSliderProgressBar;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 单滑块: a title, the value ("progress" 0..100 with its "unit") and a slider; letting go of the
 * slider sends {"progress": n}.
 */
public class SingleSliderWidget extends RMWidget<SingleSliderWidget.Bean> {

    /**
     * Protected so that subclasses can restyle the title and value texts.
     */
    protected TextView tvMain;
    protected TextView tvSub;
    private SingleSliderProgressBar progressBar;

    public SingleSliderWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        int padding = RMUIPixelUtil.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Uses half the side padding above and below.
        root.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(getContext());
        tvMain = new TextView(getContext());
        tvMain.setTextColor(Color.BLACK);
        tvSub = new TextView(getContext());
        tvSub.setTextColor(0xFF8C8C8C);
        texts.addView(tvMain, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        texts.addView(tvSub);
        root.addView(texts);
        progressBar = new SingleSliderProgressBar(getContext());
        root.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(40)));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        // Registered in onWidgetInit because initWidget supplies the channel there, after
        // inflateView has created the bar.
        progressBar.addOnProgressChangedCallback(new SingleSliderProgressBar.OnProgressChangedCallback() {
            @Override
            public void onProgressTouch(float progress) {
                showValue(Math.round(progress * 100));
            }

            @Override
            public void onProgressUp(float progress) {
                // Converts the fraction to a whole percent: 0.456 becomes 46, which is both shown
                // and sent.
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
        tvMain.setText(data.getTitle());
        // Converts the percent to a fraction: 75 becomes 0.75.
        progressBar.setProgress(data.getProgress() / 100f);
        // enable comes from RMWidgetBean and is true unless the data sets it to false.
        progressBar.setEnabled(data.isEnable());
        showValue(data.getProgress());
    }

    private void showValue(int value) {
        Bean data = getLastObjectData();
        // A null unit adds nothing, so 75 with the unit "%" shows as 75%, and without a unit as
        // 75.
        tvSub.setText(value + (data == null || data.getUnit() == null ? "" : data.getUnit()));
    }

    @Keep
    public static class Bean extends RMWidgetBean {
        private String title;
        /**
         * A whole percent; it is 0 when the JSON omits it.
         */
        private int progress;
        private String unit;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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
