/*
 * Renders a tip row from a TipButtonWidgetBean: an icon, content text and up to two optional
 * buttons. refreshUI shows each button only when its sub-object is present. It sets the button's
 * text and colors its text and background from color strings. Tapping either button sends a JSON
 * string to the widget channel under the bind key, with clickType set to leftButton or
 * rightButton. initView must find the four views before refreshUI or onWidgetInit touch them.
 */
package com.drabevan.rm.ui.widgets.buttons.tipbutton;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public final class TipButtonWidget extends RMWidget<TipButtonWidgetBean> {
    private ImageView ivIcon;
    private TextView tvContent;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;

    public TipButtonWidget(Context context) {
        super(context);
    }

    public TipButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(TipButtonWidgetBean data) {
        // The load runs even for an empty icon URL; the visibility check further down then hides
        // the view.
        RMUIImageLoader.loadUrl(getContext(), data.getIcon(), ivIcon);
        tvContent.setText(data.getContent());
        // A null left button only hides the view, so text and colors from a previous refresh
        // remain on it.
        if (null != data.getLeftButton()) {
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setText(data.getLeftButton().getText());
            tvLeftBtn.setTextColor(RMUIColorUtils.string2IntColor(data.getLeftButton().getTextColor()));
            // This applies the parsed color as a color filter on the existing background drawable
            // instead of replacing the drawable, so the background keeps its shape.
            tvLeftBtn.getBackground().setColorFilter(RMUIColorUtils.string2IntColor(data.getLeftButton().getBackgroundColor()), PorterDuff.Mode.DST_ATOP);
        } else {
            tvLeftBtn.setVisibility(View.GONE);
        }

        // Mirrors the left button's handling, using the right button's data.
        if (null != data.getRightButton()) {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(data.getRightButton().getText());
            tvRightBtn.setTextColor(RMUIColorUtils.string2IntColor(data.getRightButton().getTextColor()));
            tvRightBtn.getBackground().setColorFilter(RMUIColorUtils.string2IntColor(data.getRightButton().getBackgroundColor()), PorterDuff.Mode.DST_ATOP);
        } else {
            tvRightBtn.setVisibility(View.GONE);
        }

        // Visibility is decided from the bean after loading and setting text, so a null or empty
        // icon or content hides its view.
        ivIcon.setVisibility(TextUtils.isEmpty(data.getIcon()) ? View.GONE : View.VISIBLE);
        tvContent.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);

    }

    @Override
    public View inflateView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.lumi_rm_widget_tip_button, this, true);
    }

    @Override
    public void initView(View rootView) {
        ivIcon = findViewById(R.id.iv_icon);
        tvContent = findViewById(R.id.tv_content);
        tvLeftBtn = findViewById(R.id.tv_left_button);
        tvRightBtn = findViewById(R.id.tv_right_button);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        tvLeftBtn.setOnClickListener(v -> {
            // Each tap builds a fresh object, which serializes as {"clickType":"leftButton"}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clickType", "leftButton");
            widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
        });
        // Same as the left button, but it sends {"clickType":"rightButton"}.
        tvRightBtn.setOnClickListener(v -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clickType", "rightButton");
            widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
        });

    }
}
