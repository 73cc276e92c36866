/*
 * Binds a colour-temperature picker to a widget bean and reports the user's choice through the
 * channel. refreshUI turns the bean's kelvin value into a 0..1 rate over its min..max range, and
 * its 0..100 brightness into 0..1 for the picker. The listener reverses this with tempOfRate and a
 * multiply by 100. Dragging only rewrites the text line, and letting go sends one event that
 * carries both values. tempOfRate and showContent read the last bound bean, so before any data
 * they return 0 or leave the text alone.
 */
package com.drabevan.rm.ui.widgets.colors.temperaturewheel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.widgets.colors.views.ColorPickerView;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;
import com.drabevan.rm.widget.RMWidgetBean;

/**
 * 色温控件: the colour-temperature wheel with its brightness ring. The data gives the temperature
 * ("colorTemp" between "minColorTemp" and "maxColorTemp", in K) and the brightness (0..100);
 * letting go of the ring sends {"onlyTemp": true, "colorTemp", "brightness"}, of the brightness
 * ring {"onlyTemp": false, ..}. "content" formats the line under the wheel with the brightness and
 * the temperature.
 */
public final class ColorTempWheelWidget extends RMWidget<ColorTempWheelWidget.Bean> {

    private ColorPickerView colorPickerView;
    private TextView tvMsg;

    public ColorTempWheelWidget(Context context) {
        super(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = new ColorPickerView(getContext());
        root.addView(colorPickerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(300)));
        tvMsg = new TextView(getContext());
        root.addView(tvMsg);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void initView(View rootView) {
        colorPickerView.setType(0);
        colorPickerView.setMinRingRotateAnglePercent(1.0f);
    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel channel, IRMWidgetCreator creator) {
        colorPickerView.setColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
            }

            @Override
            public void onColorChanging(int color) {
            }

            @Override
            public void onBrightnessChanging(float brightness) {
                // Brightness arrives as 0..1, and the temperature is read from the picker's
                // current rate, so the line shows both values while only one ring moves.
                showContent((int) (brightness * 100), tempOfRate(colorPickerView.getSelectedColorTempRate()));
            }

            @Override
            public void onBrightnessChanged(float brightness) {
                // The event always carries the current temperature too, so the receiver gets the
                // full state whichever ring was released.
                send(channel, false, colorPickerView.getSelectedColorTempRate(), brightness);
            }

            @Override
            public void onTemperatureChanging(float rate, int color) {
                showContent((int) (colorPickerView.getBrightnessRate() * 100), tempOfRate(rate));
            }

            @Override
            public void onTemperatureChanged(float rate, int color) {
                send(channel, true, rate, colorPickerView.getBrightnessRate());
            }
        });
    }

    @Override
    public void refreshUI(Bean data) {
        int range = data.getMaxColorTemp() - data.getMinColorTemp();
        // Maps the temperature onto 0..1: with 2700..6500 K and 4600 K the range is 3800 and the
        // rate 0.5. An empty or inverted range gives 0 rather than a division by zero or a
        // negative range. Temperatures outside the range are passed on as a rate below 0 or above
        // 1.
        colorPickerView.setColorTempRate(range <= 0 ? 0f : (data.getColorTemp() - data.getMinColorTemp()) / (float) range);
        colorPickerView.setBrightnessRate(data.getBrightness() / 100f);
        colorPickerView.setControlEnable(data.isEnable());
        showContent(data.getBrightness(), data.getColorTemp());
    }

    /**
     * Runs on enable changes, in addition to the setControlEnable call in refreshUI, and switches
     * the picker on or off through open and shutdown.
     */
    @Override
    public void onWidgetEnableStateChanged(boolean oldEnableState, boolean newEnableState) {
        if (newEnableState) {
            colorPickerView.open();
        } else {
            colorPickerView.shutdown();
        }
    }

    private int tempOfRate(float rate) {
        Bean data = getLastObjectData();
        if (data == null) {
            return 0;
        }
        // Inverse of the mapping in refreshUI, rounded to whole kelvin: rate 0.5 over 2700..6500 K
        // gives 2700 + 1900 = 4600.
        return Math.round(data.getMinColorTemp() + rate * (data.getMaxColorTemp() - data.getMinColorTemp()));
    }

    private void send(IRMWidgetChannel channel, boolean onlyTemp, float rate, float brightness) {
        JSONObject event = new JSONObject();
        event.put("onlyTemp", onlyTemp);
        event.put("colorTemp", tempOfRate(rate));
        // Truncates rather than rounds, so a brightness of 0.657 is sent as 65.
        event.put("brightness", (int) (brightness * 100));
        channel.transferClickEvent(getBindKey(), event.toJSONString());
    }

    private void showContent(int brightness, int colorTemp) {
        Bean data = getLastObjectData();
        // Without bound data or with an empty content, tvMsg keeps whatever text it had.
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            // Both numbers are passed as strings, brightness first, so the content's placeholders
            // must accept strings, such as %s; a %d there would throw
            // IllegalFormatConversionException.
            tvMsg.setText(String.format(data.getContent(), brightness + "", colorTemp + ""));
        }
    }

    @Keep
    public static final class Bean extends RMWidgetBean {
        private int brightness;
        private int colorTemp;
        private int minColorTemp;
        private int maxColorTemp;
        private String content;

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public int getColorTemp() {
            return colorTemp;
        }

        public void setColorTemp(int colorTemp) {
            this.colorTemp = colorTemp;
        }

        public int getMinColorTemp() {
            return minColorTemp;
        }

        public void setMinColorTemp(int minColorTemp) {
            this.minColorTemp = minColorTemp;
        }

        public int getMaxColorTemp() {
            return maxColorTemp;
        }

        public void setMaxColorTemp(int maxColorTemp) {
            this.maxColorTemp = maxColorTemp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
