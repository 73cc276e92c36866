/*
 * Information row that adds a description line to the general layout: icon, title, subtitle,
 * description and right arrow. inflateView attaches the left-and-right layout to this widget and
 * initView caches the five child views. onWidgetInit forwards taps on the child root to the
 * channel under the bind key. refreshUI fills the views from the bean.
 */
package com.drabevan.rm.ui.widgets.infomations.leftrightinfo;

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
 * 左右布局的信息组件
 */
public final class LeftAndRightInfoWidget extends RMWidget<LeftAndRightInfoWidgetBean> {

    private TextView tvMain;
    private TextView tvSub;
    private TextView tvSub2;
    private RMImageView ivMain;
    private ImageView ivRightArrow;

    public LeftAndRightInfoWidget(Context context) {
        super(context);
    }

    public LeftAndRightInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(LeftAndRightInfoWidgetBean data) {
        tvMain.setVisibility(TextUtils.isEmpty(data.getTitle()) ? GONE : VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(data.getSubTitle()) ? GONE : VISIBLE);
        // Each text view is hidden with GONE when its string is null or empty; e.g. a bean with
        // only title and desc shows two lines and collapses the subtitle.
        tvSub2.setVisibility(TextUtils.isEmpty(data.getDesc()) ? GONE : VISIBLE);
        // INVISIBLE keeps the arrow's slot, so the layout stays aligned when there is no arrow.
        ivRightArrow.setVisibility(data.hasArrow() ? VISIBLE : View.INVISIBLE);
        tvMain.setText(data.getTitle());
        tvSub.setText(data.getSubTitle());
        tvSub2.setText(data.getDesc());
        ivMain.setImageUrl(data.getIcon());
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_left_and_right_info, this, true);
    }

    @Override
    public void initView(View childView) {
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        tvSub2 = findViewById(R.id.tv_sub2);
        ivMain = findViewById(R.id.iv_main);
        ivRightArrow = findViewById(R.id.iv_arrow);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        // Reads getBindKey when the click happens, not the bindKey argument.
        getChildRootView().setOnClickListener(v -> widgetChannel.transferClickEvent(getBindKey(),null));
    }
}
