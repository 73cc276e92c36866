/*
 * Binds a TemperatureInfoWidgetBean to a background image with a value text, a unit text and a
 * bottom text, and reports taps on the image to the widget channel with no payload. initView fills
 * the view fields that refreshUI and onWidgetInit then use.
 */
package com.drabevan.rm.ui.widgets.infomations.temperatureinfo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public class TemperatureInfoWidget extends RMWidget<TemperatureInfoWidgetBean> {

    private ImageView ivOutside;
    private TextView tvInsideText;
    private TextView tvInsideTips;
    private TextView tvBottomText;

    public TemperatureInfoWidget(Context context) {
        super(context);
    }

    public TemperatureInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshUI(TemperatureInfoWidgetBean bean) {
        // The background image is loaded by URL straight into ivOutside.
        RMUIImageLoader.loadUrl(getContext(),bean.getBgIconUrl(),ivOutside);
        // Texts are shown as given, with no number formatting or unit conversion here.
        tvInsideText.setText(bean.getTemperatureValue());
        tvInsideTips.setText(bean.getUnitStr());
        tvBottomText.setText(bean.getBottomStr());

        // Color.parseColor throws on a null or unrecognized string; for example "#80FF0000"
        // parses. The catch leaves both texts in their earlier colors, and because both calls
        // parse the same string, either both change or neither does. The bottom text's color is
        // not set here.
        try {
            tvInsideText.setTextColor(Color.parseColor(bean.getTextColor()));
            tvInsideTips.setTextColor(Color.parseColor(bean.getTextColor()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.lumi_rm_widget_temperature_info, this, true);
    }

    @Override
    public void initView(View rootView) {
        ivOutside = (ImageView) findViewById(R.id.iv_outside);
        tvInsideText = (TextView) findViewById(R.id.tv_inside_text);
        tvInsideTips = (TextView) findViewById(R.id.tv_inside_tips);
        tvBottomText = (TextView) findViewById(R.id.tv_bottom_text);
    }

    @Override
    public void onWidgetInit(String sid, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetFactory) {
        // Only the background image is wired for taps.
        ivOutside.setOnClickListener(v -> widgetChannel.transferClickEvent(getBindKey(), null));
    }
}
