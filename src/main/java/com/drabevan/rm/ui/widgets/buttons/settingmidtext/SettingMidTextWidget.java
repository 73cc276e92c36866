/*
 * Shows a white, full-width row 56 dp tall with one centred text, and forwards taps on it to the
 * widget channel. onWidgetInit attaches the click handler, and refreshUI sets the text and its
 * colour from the bound bean. Both use tvMain, which only inflateView creates, so inflateView has
 * to run before either of them.
 */
package com.drabevan.rm.ui.widgets.buttons.settingmidtext;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 自定义文本按钮: a row with one centred text ("text", in "textColor"); a tap sends a click.
 */
public final class SettingMidTextWidget extends RMWidget<SettingMidTextWidget.Bean> {

    /**
     * Created in inflateView; it is the row's visible content, its white background and its click
     * target all at once.
     */
    private TextView tvMain;

    public SettingMidTextWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        tvMain = new TextView(getContext());
        tvMain.setGravity(Gravity.CENTER);
        tvMain.setBackgroundColor(Color.WHITE);
        addView(tvMain, new LayoutParams(LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(56)));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        tvMain.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View view) {
                // The click carries only the bind key; the payload is null because the row has no
                // value to report.
                channel.transferClickEvent(getBindKey(), null);
            }
        });
    }

    @Override
    public void refreshUI(Bean data) {
        tvMain.setText(data.getText());
        // An empty or missing colour string falls back to black; any other string goes through
        // RMUIColorUtils.string2IntColor.
        tvMain.setTextColor(TextUtils.isEmpty(data.getTextColor()) ? Color.BLACK : RMUIColorUtils.string2IntColor(data.getTextColor()));
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String text;
        private String textColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
