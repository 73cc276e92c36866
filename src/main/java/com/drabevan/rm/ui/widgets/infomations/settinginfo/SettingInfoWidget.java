/*
 * Shows a settings-style row with a title, optional title icon, subtitle, description, optional
 * icon and optional arrow that can switch to a loading state. refreshUI sets the texts, hides each
 * text or image whose value is empty, loads image URLs and sets the arrow's state. onWidgetInit
 * sends a click event with a null payload for a tap anywhere on the row, and one tagged
 * "titleIcon" for a tap on the title icon. All views are found in initView, which the other
 * methods depend on.
 */
package com.drabevan.rm.ui.widgets.infomations.settinginfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * 信息--设置信息
 */
public final class SettingInfoWidget extends RMWidget<SettingInfoWidgetBean> {

    // 主文本
    private TextView tvMain;
    // 次文本
    private TextView tvSub;
    // 描述文本
    private TextView tvDesc;
    // 箭头
    private RMImageView ivArrow;
    // 标题图标
    private RMImageView ivTitleIcon;
    // 图标
    private RMImageView ivIcon;

    public SettingInfoWidget(Context context) {
        super(context);
    }

    public SettingInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(SettingInfoWidgetBean bean) {
        tvMain.setText(bean.getTitle());
        tvSub.setText(bean.getSubTitle());
        tvDesc.setText(bean.getDesc());
        // Each view is shown only when its value is non-empty, and GONE removes it from the
        // layout.
        tvMain.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? GONE : VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? GONE : VISIBLE);
        tvDesc.setVisibility(TextUtils.isEmpty(bean.getDesc()) ? GONE : VISIBLE);
        ivIcon.setVisibility(TextUtils.isEmpty(bean.getIcon()) ? GONE : VISIBLE);
        ivTitleIcon.setVisibility(TextUtils.isEmpty(bean.getTitleIcon()) ? GONE : VISIBLE);
        // Arrow visibility follows hasArrow alone. The loading state below is set even when the
        // arrow is hidden.
        ivArrow.setVisibility(bean.hasArrow() ? VISIBLE : GONE);
        // URLs are loaded only when non-empty, which matches the visibility set above, so hidden
        // icons are never loaded.
        if (!TextUtils.isEmpty(bean.getTitleIcon())) {
            RMUIImageLoader.loadUrl(getContext(), bean.getTitleIcon(), ivTitleIcon);
        }
        if (!TextUtils.isEmpty(bean.getIcon())) {
            RMUIImageLoader.loadUrl(getContext(), bean.getIcon(), ivIcon);
        }
        // Both branches set a state explicitly, so a row refreshed from loading back to not
        // loading returns to NORMAL.
        if (bean.isLoading()) {
            ivArrow.setState(RMImageView.State.LOADING);
        } else {
            ivArrow.setState(RMImageView.State.NORMAL);
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_setting_info, this, true);
    }

    @Override
    public void initView(View view) {
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        tvDesc = findViewById(R.id.tv_desc);
        ivArrow = findViewById(R.id.iv_arrow);
        ivTitleIcon = findViewById(R.id.iv_title_icon);
        ivIcon = findViewById(R.id.iv_icon);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        // Tapping the row root sends a null payload.
        getChildRootView().setOnClickListener(view -> {
            widgetChannel.transferClickEvent(getBindKey(), null);
        });
        ivTitleIcon.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View view) {
                JSONObject jsonObject = new JSONObject();
                // The payload {"clickKey":"titleIcon"} lets the receiver tell a title-icon tap
                // from a row tap, since both carry the same bind key.
                jsonObject.put("clickKey", "titleIcon");
                widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
            }
        });
    }
}
