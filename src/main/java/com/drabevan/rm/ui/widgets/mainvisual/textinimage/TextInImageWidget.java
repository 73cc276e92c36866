/*
 * Puts an image, sized from RMUIPixelUtil.dp2px(200), and a text view in the same FrameLayout,
 * both centred, so the text sits over the middle of the image. The text view is added second and
 * so is drawn on top. Each refreshUI replaces the image URL, the text and the text colour from the
 * bean.
 */
package com.drabevan.rm.ui.widgets.mainvisual.textinimage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 文字图片: a text ("text", in "textColor") over the middle of an image ("icon"), e.g. a
 * temperature on a dial.
 */
public final class TextInImageWidget extends RMWidget<TextInImageWidget.Bean> {

    private RMImageView ivMain;
    private TextView tvMain;

    public TextInImageWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        int size = RMUIPixelUtil.dp2px(200);
        ivMain = new RMImageView(getContext());
        LayoutParams imageParams = new LayoutParams(size, size);
        imageParams.gravity = Gravity.CENTER;
        addView(ivMain, imageParams);
        tvMain = new TextView(getContext());
        // Size in scaled pixels, the unit the one-argument TextView.setTextSize uses.
        tvMain.setTextSize(32);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        // Added after the image, so it is drawn above it.
        addView(tvMain, textParams);
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
    }

    @Override
    public void refreshUI(Bean data) {
        ivMain.setImageUrl(data.getIcon());
        tvMain.setText(data.getText());
        // A null or empty textColor gives black; any other value goes through
        // RMUIColorUtils.string2IntColor. The colour is set again on every refresh, so a later
        // update without a colour turns the text back to black.
        tvMain.setTextColor(TextUtils.isEmpty(data.getTextColor()) ? Color.BLACK : RMUIColorUtils.string2IntColor(data.getTextColor()));
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String icon;
        private String text;
        private String textColor;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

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
