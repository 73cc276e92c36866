/*
 * Connects a ColorPickerView to ColorWheelWidgetBean data so the user can choose a color and
 * brightness, and reports each choice through the widget channel. The bean's colorType decides
 * whether its color is a packed xyY value or an ARGB int. The color is converted to ARGB for the
 * picker and converted back to the same format when sent. refreshUI stores the bean in
 * lastWidgetBean, which getSendColor, getShowColor and showContent all read, so picker callbacks
 * depend on a refresh having happened. The Changing callbacks only update the message text; the
 * Changed callbacks send a JSON event.
 */
package com.drabevan.rm.ui.widgets.colors.rgbcolorwheel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.widgets.colors.views.ColorPickerView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

public final class ColorWheelWidget extends RMWidget<ColorWheelWidgetBean> {
    private static final String TAG = "ColorRGBAndLightWidget";
    private ColorPickerView colorPickerView;
    private TextView tvMsg;
    private ColorWheelWidgetBean lastWidgetBean;

    public ColorWheelWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorWheelWidget(@NonNull Context context) {
        super(context);
    }

    @Override
    public void refreshUI(ColorWheelWidgetBean data) {
        // The bean is stored before anything else because showContent, a few lines down, reads
        // lastWidgetBean.
        this.lastWidgetBean = data;

        final int rgbColor;
        // Any colorType other than the xyY constant, including null, is treated as ARGB, and the
        // long color is narrowed to int.
        if (TextUtils.equals(data.getColorType(), ColorWheelWidgetBean.TYPE_COLOR_XYY)) {
            rgbColor = RMUIColorUtils.xyYColor2ArgbColor((int) data.getColor());
        } else {
            rgbColor = (int) data.getColor();
        }
        colorPickerView.setSelectedColor(rgbColor, false);
        // Brightness arrives as a percentage, so 75 becomes a rate of 0.75.
        colorPickerView.setBrightnessRate(getBrightnessRate(data.getBrightness()));
        showContent(rgbColor, data.getBrightness());

        colorPickerView.setControlEnable(data.isEnable());
    }

    private float getBrightnessRate(int brightness) {
        // There is no clamping: 100 gives 1.0 and 150 gives 1.5.
        return brightness / 100f;
    }

    /**
     * For ARGB the int is widened to a long, so a color with alpha set stays negative: 0xFFFF0000
     * is sent as -65536.
     */
    private long getSendColor(int rgbColor) {
        if (TextUtils.equals(lastWidgetBean.getColorType(), ColorWheelWidgetBean.TYPE_COLOR_XYY)) {
            return RMUIColorUtils.argbColor2xyYColor(rgbColor);
        }
        return rgbColor;
    }

    /**
     * For xyY the ARGB color makes a round trip through xyY, so the text shows the color after the
     * same conversion the sent value goes through.
     */
    private int getShowColor(int argbColor){
        if (TextUtils.equals(lastWidgetBean.getColorType(), ColorWheelWidgetBean.TYPE_COLOR_XYY)) {
            return RMUIColorUtils.xyYColor2ArgbColor((int) RMUIColorUtils.argbColor2xyYColor(argbColor));
        }
        return argbColor;
    }

    private void showContent(int rgbColor, int brightness) {
        // For example, a pure red color is shown as #FF0000.
        String colorStr = "#" + RMUIColorUtils.toRGBHexStr(rgbColor).toUpperCase();
        String brightnessStr = brightness + "";
        if (!TextUtils.isEmpty(lastWidgetBean.getContent())) {
            // The content is a format string that takes brightness first and then the color. For
            // example, "%s%% %s" with 75 gives "75% #FF0000". Empty content leaves the previous
            // text in place.
            String messageText = String.format(lastWidgetBean.getContent(), brightnessStr, colorStr);
            tvMsg.setText(messageText);
        }
    }

    @Override
    public View inflateView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.lumi_rm_widget_color_rgb_and_light, this, true);
    }

    @Override
    public void initView(View rootView) {
        colorPickerView = findViewById(R.id.color_picker);
        tvMsg = findViewById(R.id.tv_msg);
        colorPickerView.setType(1);
        colorPickerView.setMinRingRotateAnglePercent(1.0f);
    }

    /**
     * Besides opening or shutting down the picker, both the picker's control flag and the standard
     * view enabled state are switched.
     */
    @Override
    public void onWidgetEnableStateChanged(boolean oldEnableState, boolean newEnableState) {
        if (newEnableState) {
            colorPickerView.open();
        } else {
            colorPickerView.shutdown();
        }

        colorPickerView.setControlEnable(newEnableState);
        colorPickerView.setEnabled(newEnableState);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel widgetChannel, IRMWidgetCreator widgetCreator) {
        colorPickerView.setColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onBrightnessChanged(float brightnessRate) {
                JSONObject jsonObject = new JSONObject();
                // A false onlyColor marks a brightness change; the current color is sent with it.
                jsonObject.put("onlyColor", false);
                jsonObject.put("color", getSendColor(colorPickerView.getSelectedColor()));
                // The cast truncates, so a rate of 0.755 is sent as 75.
                jsonObject.put("brightness", (int) (brightnessRate * 100));
                widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
            }

            @Override
            public void onBrightnessChanging(float brightnessRate) {
                showContent(getShowColor(colorPickerView.getSelectedColor()), (int) (brightnessRate * 100));
            }

            @Override
            public void onColorChanged(int rgbColor) {
                JSONObject jsonObject = new JSONObject();
                // A true onlyColor marks a color change; the brightness sent with it is the
                // picker's current rate as a percentage.
                jsonObject.put("onlyColor", true);
                jsonObject.put("color", getSendColor(rgbColor));
                jsonObject.put("brightness", (int) (colorPickerView.getBrightnessRate() * 100));
                widgetChannel.transferClickEvent(getBindKey(), jsonObject.toJSONString());
            }

            @Override
            public void onColorChanging(int rgbColor) {
                showContent(getShowColor(rgbColor), (int) (colorPickerView.getBrightnessRate() * 100));
            }

            // Temperature callbacks are left empty, so this widget sends nothing for them.
            @Override
            public void onTemperatureChanged(float brightness, int temQuality) {
            }

            @Override
            public void onTemperatureChanging(float brightness, int temQuality) {
            }
        });
    }
}
