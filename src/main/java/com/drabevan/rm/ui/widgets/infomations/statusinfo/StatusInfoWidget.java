/*
 * Binds a StatusInfoWidgetBean to a layout with an icon, a title row, a subtitle row and an arrow,
 * and forwards taps to the widget channel under the widget's bind key. initView must run before
 * refreshUI and onWidgetInit, because both use the view fields it looks up. A tap on the child
 * root sends no payload. A tap on a row's status icon sends a JSON object whose type names the
 * icon, so the receiver can tell the three taps apart.
 */
package com.drabevan.rm.ui.widgets.infomations.statusinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public class StatusInfoWidget extends RMWidget<StatusInfoWidgetBean> {

    private RMImageView ivMain;
    private ImageView ivRightArrow;

    private RMDrawableTextView tvMain;
    private RMDrawableTextView tvSub;

    public StatusInfoWidget(Context context) {
        super(context);
    }

    public StatusInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(StatusInfoWidgetBean bean) {
        // An empty or null title or subtitle hides its row entirely (GONE) instead of leaving
        // blank space.
        tvMain.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? GONE : VISIBLE);
        tvSub.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? GONE : VISIBLE);
        // INVISIBLE instead of GONE keeps the arrow's space, so the layout does not shift when the
        // arrow toggles.
        ivRightArrow.setVisibility(bean.hasArrow() ? VISIBLE : INVISIBLE);
        tvMain.setText(bean.getTitle());
        tvSub.setText(bean.getSubTitle());
        ivMain.setImageUrl(bean.getIcon());
        // The status icons load by URL after the texts are set, and an empty URL clears any icon
        // left from a previous bean.
        drawTextViewRightIcon(tvMain, bean.getTitleStatusIcon());
        drawTextViewRightIcon(tvSub, bean.getSubTitleStatusIcon());
    }

    /**
     * Loads the image asynchronously and sets it as the row's right drawable when it is ready,
     * which also makes the row clickable.
     */
    private void drawTextViewRightIcon(RMDrawableTextView textView, String url) {
        if (TextUtils.isEmpty(url))
            textView.setRightDrawable(null);
        else
            RMUIImageLoader.loadUrl(getContext(), url, new RMUIImageLoader.OnResourceCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    textView.setRightDrawable(drawable);
                }
            });
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // attachToRoot is true, so the layout's views become children of this widget and the
        // returned view is this widget itself.
        return inflater.inflate(R.layout.lumi_rm_widget_status_info, this, true);
    }

    @Override
    public void initView(View rootView) {
        tvMain = findViewById(R.id.tv_main);
        tvSub = findViewById(R.id.tv_sub);
        ivMain = findViewById(R.id.iv_main);
        ivRightArrow = findViewById(R.id.iv_arrow);
    }

    @Override
    public void onWidgetInit(String sid, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetFactory) {
        getChildRootView().setOnClickListener(v -> {
            widgetChannel.transferClickEvent(getBindKey(),null);
        });

        // This listener runs only when a tap starts on the status icon, and its payload is
        // {"type":"titleStatusIcon"}.
        tvMain.setOnRightDrawableClick(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type","titleStatusIcon");
                widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
            }
        });

        tvSub.setOnRightDrawableClick(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type","subTitleStatusIcon");
                widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
            }
        });
    }

}
