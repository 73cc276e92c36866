/*
 * Shows an image and a text description, both taken from the bound bean, and sends no events since
 * onWidgetInit does nothing. initView looks up the two views, and refreshUI, which depends on
 * them, updates each one independently.
 */
package com.drabevan.rm.ui.widgets.image.imageinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public final class UpAndDownImageInfoWidget extends RMWidget<UpAndDownImageInfoWidgetBean> {

    private RMImageView imageView;
    private TextView tvContent;

    public UpAndDownImageInfoWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_up_and_down_img_info, this, true);
    }

    @Override
    public void initView(View view) {
        imageView = findViewById(R.id.lm_rm_image_view);
        tvContent = findViewById(R.id.lm_rm_tv_content);
    }

    @Override
    public void onWidgetInit(String s, IRMWidgetChannel irmWidgetChannel, IRMWidgetCreator irmWidgetCreator) {

    }

    @Override
    public void refreshUI(UpAndDownImageInfoWidgetBean upAndDownImageInfoWidgetBean) {
        // Each part is hidden when its bean value is null or empty and shown otherwise, so an
        // update that drops the URL or text also removes the old content from view.
        if (!TextUtils.isEmpty(upAndDownImageInfoWidgetBean.getImgUrl())) {
            imageView.setVisibility(VISIBLE);
            RMUIImageLoader.loadUrl(getContext(), upAndDownImageInfoWidgetBean.getImgUrl(), imageView);
        } else {
            imageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(upAndDownImageInfoWidgetBean.getDesc())) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(upAndDownImageInfoWidgetBean.getDesc());
        } else {
            tvContent.setVisibility(GONE);
        }
    }
}
