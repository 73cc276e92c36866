/*
 * Renders a bean's HTML string into a single TextView, optionally loads a background image from a
 * URL behind it, and reports taps on the text. The TextView is found in initView, which refreshUI
 * and onWidgetInit rely on.
 */
package com.drabevan.rm.ui.widgets.infomations.richtextinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

/**
 * 信息--富文本
 */
public final class RichTextInfoWidget extends RMWidget<RichTextInfoWidgetBean> {

    // 主文本控件
    private TextView tvMain;

    public RichTextInfoWidget(Context context) {
        super(context);
    }

    @Override
    public void refreshUI(RichTextInfoWidgetBean bean) {
        try {
            // Legacy mode parses the HTML into styled text. Any exception is printed and the
            // previous text stays, and the background step below still runs.
            Spanned spanned = Html.fromHtml(bean.getRichText(), Html.FROM_HTML_MODE_LEGACY);
            tvMain.setText(spanned);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(bean.getBackgroundImage())) {
            // The background is applied later, in the loader's callback. An empty URL leaves the
            // current background in place.
            RMUIImageLoader.loadUrl(getContext(), bean.getBackgroundImage(), new RMUIImageLoader.OnResourceCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    tvMain.setBackground(drawable);
                }
            });
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_rich_text_info, this, true);
    }

    @Override
    public void initView(View view) {
        tvMain = findViewById(R.id.tv_main);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator widgetCreator) {
        tvMain.setOnClickListener(view -> {
            // The tap event is sent with a null payload, so only the bind key identifies it.
            channel.transferClickEvent(getBindKey(), null);
        });
    }
}
