/*
 * Shows one switch with a title and an optional subtitle, all driven by the bean given to
 * refreshUI. initView looks up the views, and onWidgetInit then attaches the click handler to the
 * switch, so it needs initView to have run first. A click forwards the widget's bind key through
 * the channel with a null payload unless the switch is loading. A vibration follows whenever the
 * last bean enables it.
 */
package com.drabevan.rm.ui.widgets.switchs.singleswitch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * 单个开关 Widget
 */
public class SingleSwitchWidget extends RMWidget<SingleSwitchWidgetBean> {

    private static final String TAG = "SingleSwitchWidget";

    private RMImageView ivSwitch;
    private TextView tvMain;
    private TextView tvSub;


    public SingleSwitchWidget(Context context) {
        super(context);
    }

    public SingleSwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(SingleSwitchWidgetBean lastObjectData) {
        // Selected state follows the bean, and the texts are set even when empty.
        ivSwitch.setSelected(lastObjectData.isSelected());
        tvMain.setText(lastObjectData.getTitle());
        tvSub.setText(lastObjectData.getSubTitle());

        // An empty subtitle or title hides its view with GONE, so the view takes no space.
        tvSub.setVisibility(TextUtils.isEmpty(lastObjectData.getSubTitle()) ? GONE : VISIBLE);
        tvMain.setVisibility(TextUtils.isEmpty(lastObjectData.getTitle()) ? GONE : VISIBLE);

        // The loading state set here is what the click handler checks through ivSwitch.isLoading()
        // before forwarding.
        if (lastObjectData.isLoading()) {
            ivSwitch.setState(RMImageView.State.LOADING);
        } else {
            ivSwitch.setState(RMImageView.State.NORMAL);
        }
    }

    @Override
    public View inflateView(LayoutInflater layoutInflater) {
        // Attaches the layout to this widget; with attachToRoot true, the returned view is this
        // widget itself.
        return layoutInflater.inflate(R.layout.lumi_rm_widget_single_switch, this, true);
    }

    @Override
    public void initView(View rootView) {
        // Looked up on this widget, which holds the inflated layout.
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        ivSwitch = findViewById(R.id.iv_switch);
    }

    @Override
    public void onWidgetInit(String widgetId, IRMWidgetChannel mIRMWidgetMessenger, IRMWidgetCreator mIRMWidgetCreator) {
        // The click sends no payload, only the bind key.
        ivSwitch.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View view) {
                if (!ivSwitch.isLoading()) {
                    // 加载中点击无效
                    mIRMWidgetMessenger.transferClickEvent(getBindKey(), null);
                }
                // Checks the last bean for the vibration flag, separately from the loading check,
                // so a click ignored during loading can still vibrate.
                if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                    RMUIVibratorUtils.vibrator();
                }
            }
        });
    }
}
