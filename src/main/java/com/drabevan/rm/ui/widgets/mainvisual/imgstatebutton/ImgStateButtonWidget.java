/*
 * Shows a button made of an outer image, an inner image with a loading state, a title and a
 * subtitle, and reports taps on the outer image. initView caches the four child views from the
 * layout that inflateView attaches to this widget, so it must run before refreshUI, which copies
 * each bean field onto them. onWidgetInit installs the tap handler, which forwards the bind key
 * with no payload through the channel.
 */
package com.drabevan.rm.ui.widgets.mainvisual.imgstatebutton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public final class ImgStateButtonWidget extends RMWidget<ImgStateButtonWidgetBean> {

    private ImageView ivOutside;
    private RMImageView ivInside;
    private TextView tvTitle;
    private TextView tvSubtitle;

    @Override
    public void refreshUI(ImgStateButtonWidgetBean newBean) {
        RMUIImageLoader.loadUrl(getContext(), newBean.getOutsideIcon(), ivOutside);
        RMUIImageLoader.loadUrl(getContext(), newBean.getInsideIcon(), ivInside);
        // The loading flag switches the inner image between its LOADING and NORMAL states; the URL
        // loads above do not depend on it.
        if (newBean.isLoading()) {
            ivInside.setState(RMImageView.State.LOADING);
        } else {
            ivInside.setState(RMImageView.State.NORMAL);
        }
        tvTitle.setText(newBean.getTitle());
        tvSubtitle.setText(newBean.getSubtitle());
    }

    public ImgStateButtonWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // Passing this as parent with attach true adds the layout's views to the widget itself,
        // which is why initView looks them up with findViewById on this rather than on rootView.
        return inflater.inflate(R.layout.lumi_rm_widget_img_state_button, this, true);
    }

    @Override
    public void initView(View rootView) {
        ivOutside = findViewById(R.id.iv_outside);
        ivInside = findViewById(R.id.iv_inside);
        tvTitle = findViewById(R.id.tv_main);
        tvSubtitle = findViewById(R.id.tv_sub);
    }

    @Override
    public void onWidgetInit(final String bindKey, final IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        ivOutside.setOnClickListener(v -> {
            widgetChannel.transferClickEvent(getBindKey(), null);
            // The last stored bean is read at tap time, not at init, so vibration follows
            // whichever bean arrived most recently; before any bean is stored a tap does not
            // vibrate.
            if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                RMUIVibratorUtils.vibrator();
            }
        });
    }
}
