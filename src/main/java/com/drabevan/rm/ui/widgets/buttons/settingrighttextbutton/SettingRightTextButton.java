/*
 * Builds a white setting row in code: a column holding title and subtitle that takes the free
 * width, and a text on the right that acts as the button. onWidgetInit puts a click handler on the
 * right text only, which sends the bind key to the channel. refreshUI fills the three texts, hides
 * an empty subtitle, and sets the right text's colour and enabled state. All views come from
 * inflateView, so it must run before the other two methods.
 */
package com.drabevan.rm.ui.widgets.buttons.settingrighttextbutton;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
 * 带右侧文本按钮: a setting row, title and subtitle on the left and a tappable text ("rightText")
 * on the right; a tap on the text sends a click.
 */
public final class SettingRightTextButton extends RMWidget<SettingRightTextButton.Bean> {

    private TextView tvMain;
    private TextView tvSub;
    private TextView tvRight;

    public SettingRightTextButton(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        int padding = RMUIPixelUtil.dp2px(16);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Vertical padding is half the horizontal: 16 dp on the sides and 8 dp above and below.
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setBackgroundColor(Color.WHITE);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        tvMain = new TextView(getContext());
        tvMain.setTextColor(Color.BLACK);
        tvSub = new TextView(getContext());
        tvSub.setTextColor(0xFF8C8C8C);
        texts.addView(tvMain);
        texts.addView(tvSub);
        // Width 0 with weight 1 gives the text column all the width the right text leaves free,
        // which pushes that text to the row's end.
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvRight = new TextView(getContext());
        row.addView(tvRight);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        tvRight.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View view) {
                channel.transferClickEvent(getBindKey(), null);
            }
        });
    }

    @Override
    public void refreshUI(Bean data) {
        tvMain.setText(data.getTitle());
        tvSub.setText(data.getSubTitle());
        // GONE rather than INVISIBLE, so an empty subtitle takes no space and the title alone is
        // centred vertically in the row.
        tvSub.setVisibility(TextUtils.isEmpty(data.getSubTitle()) ? GONE : VISIBLE);
        tvRight.setText(data.getRightText());
        // Without a colour string the right text uses a fixed default colour; otherwise the string
        // goes through RMUIColorUtils.string2IntColor.
        tvRight.setTextColor(TextUtils.isEmpty(data.getRightTextColor()) ? 0xFF7096E5 : RMUIColorUtils.string2IntColor(data.getRightTextColor()));
        // In Android a disabled view does not fire its click listener, so the click reaches the
        // channel only while the bean's enable flag is set.
        tvRight.setEnabled(data.isEnable());
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private String title;
        private String subTitle;
        private String rightText;
        private String rightTextColor;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
        }

        public String getRightTextColor() {
            return rightTextColor;
        }

        public void setRightTextColor(String rightTextColor) {
            this.rightTextColor = rightTextColor;
        }
    }
}
