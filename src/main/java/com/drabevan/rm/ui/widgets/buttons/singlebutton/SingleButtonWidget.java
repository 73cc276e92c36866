/*
 * Shows a clickable icon with a title and subtitle, filled from a SingleButtonBean. initView looks
 * up the three child views, and refreshUI and onWidgetInit both use those fields without null
 * checks, so initView must run first. A tap on the icon sends a click event under the widget's
 * bind key over the channel. It then vibrates if the most recent data allows it.
 */
package com.drabevan.rm.ui.widgets.buttons.singlebutton;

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

public final class SingleButtonWidget extends RMWidget<SingleButtonBean> {
    private static final String TAG = "SingleButtonWidget";
    private RMImageView ivMain;
    private TextView tvMain;
    private TextView tvSub;

    public SingleButtonWidget(Context context) {
        super(context);
    }

    public SingleButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(SingleButtonBean data) {
        // A null or empty title leaves the text the view already holds, so a title from an earlier
        // refresh survives an update that clears it.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvMain.setText(data.getTitle());
        }

        if (!TextUtils.isEmpty(data.getSubTitle())) {
            tvSub.setText(data.getSubTitle());
        }

        // Only null is filtered here, so an empty string still reaches setImageUrl, though the
        // view is hidden further down.
        if (data.getIcon() != null) {
            ivMain.setImageUrl(data.getIcon());
        }

        // The image state is set on every refresh, so clearing the loading flag always returns the
        // icon to NORMAL.
        if (data.isLoading()) {
            ivMain.setState(RMImageView.State.LOADING);
        } else {
            ivMain.setState(RMImageView.State.NORMAL);
        }

        // Visibility follows the view's current text rather than the bean, so a kept-over subtitle
        // stays visible.
        tvSub.setVisibility(TextUtils.isEmpty(tvSub.getText()) ? View.GONE : View.VISIBLE);
        tvMain.setVisibility(TextUtils.isEmpty(tvMain.getText()) ? View.GONE : View.VISIBLE);
        ivMain.setVisibility(TextUtils.isEmpty(data.getIcon()) ? View.GONE : View.VISIBLE);

    }

    @Override
    public View inflateView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.lumi_rm_widget_single_button, this, true);
    }

    @Override
    public void initView(View rootView) {
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        ivMain = findViewById(R.id.iv_main);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        ivMain.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View v) {
                // The click carries no payload, and it is sent before any vibration happens.
                widgetChannel.transferClickEvent(getBindKey(), null);

                // This is null until the first refresh; in that case no vibration occurs.
                SingleButtonBean data = getLastObjectData();
                if (null != data && data.isClickVibrationEnable()) {
                    RMUIVibratorUtils.vibrator();
                }
            }
        });
    }
}
