/*
 * Single-row information widget with an icon, a title, an optional subtitle and a right arrow.
 * inflateView attaches the layout to this widget and initView caches the four child views.
 * onWidgetInit makes a tap on the child root send the bind key to the widget channel. refreshUI
 * fills the views from a GeneralInfoWidgetBean.
 */
package com.drabevan.rm.ui.widgets.infomations.generalinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * single line information widget.
 * image view / text view / image view
 */
public final class GeneralInfoWidget extends RMWidget<GeneralInfoWidgetBean> {

    private TextView tvMain;
    private TextView tvSub;
    private RMImageView ivMain;
    private ImageView ivRightArrow;

    public GeneralInfoWidget(Context context) {
        super(context);
    }

    public GeneralInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(GeneralInfoWidgetBean data) {
        // A null or empty title or subtitle hides its text view with GONE, so it takes no space;
        // the text is still set below.
        tvMain.setVisibility(TextUtils.isEmpty(data.getTitle()) ? GONE : VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(data.getSubTitle()) ? GONE : VISIBLE);
        // The arrow uses INVISIBLE rather than GONE, so it keeps its space and the row does not
        // shift when hasArrow is false.
        ivRightArrow.setVisibility(data.hasArrow() ? VISIBLE : View.INVISIBLE);
        tvMain.setText(data.getTitle());
        tvSub.setText(data.getSubTitle());
        ivMain.setImageUrl(data.getIcon());
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_single_info, this, true);
    }

    @Override
    public void initView(View childView) {
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        ivMain = findViewById(R.id.iv_main);
        ivRightArrow = findViewById(R.id.iv_arrow);
    }

    /**
     * The listener reads getBindKey at click time instead of the bindKey argument, and passes null
     * as the second value.
     */
    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        // transfer click event.
        getChildRootView().setOnClickListener(view -> widgetChannel.transferClickEvent(getBindKey(), null));
    }
}
