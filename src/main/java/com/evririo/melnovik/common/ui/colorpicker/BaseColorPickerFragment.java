/*
 * Backs a colour-picker panel for a light: listener callbacks from a ColorPickerView update shared
 * fields (RGB, brightness, temperature, packed ARGB), then post MSG_UPDATE_STATUS so the handler
 * rebuilds the status line from those same fields. Subclasses react through the empty *Changing2
 * and *Committed hooks and push values with updateDeviceProperty, whose result comes back through
 * onPropertyUpdateSuccess or showErrorInfo. Model names pick the attribute keys and the Kelvin
 * range; applyTemperatureRange should run before temperature events so the conversions use the
 * model's limits.
 */
package com.evririo.melnovik.common.ui.colorpicker;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.util.ColorTempUtils;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.service.mainpage.subpage.BasePanelFragment;

import java.util.HashMap;

import app.callback.DeviceApiManager;

/**
 * 颜色面板
 */
public abstract class BaseColorPickerFragment extends BasePanelFragment {

    public static final int MAX_PERCENT = 100;

    public static final int MSG_UPDATE_STATUS = 10;

    /**
     * The callback refreshes statusTextView only for MSG_UPDATE_STATUS, so every listener event
     * that changes a shown value routes its text update through here. It returns true for every
     * message, including others.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_STATUS) {
                if (statusTextView != null) {
                    statusTextView.setText(buildStatusText());
                }
            }
            return true;
        }
    });

    public String subjectId;

    public boolean isPowerOn;

    public String modelName;

    public long colorArgb;

    public long colorCode;

    public int colorRgb;

    public int colorTemperature;

    public float temperatureRate;

    public float brightnessRate;

    public float lastBrightnessRate;

    public int brightnessPercent;
    /**
     * Default Kelvin bounds, replaced by applyTemperatureRange; the temperature conversions and
     * the status fallback read them.
     */
    public int minColorTemperature = 2000;
    public int maxColorTemperature = 5700;

    public boolean unusedFlagW = false;

    public ColorPickerView colorPickerView;

    public TextView statusTextView;

    public boolean showLabels = true;

    public boolean pendingFlag;

    public CommonAlertDialog colorDialog;

    public String attrValue;

    public boolean brightnessChanging;

    public boolean temperatureChanging;



    /**
     * Sends a single-entry map of attrName to attrValue for device sid. Both callbacks return
     * early once the fragment is detached or has no activity, so the hooks never run against a
     * dead view.
     */
    public void updateDeviceProperty(String sid, String attrName, String attrValue) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(attrName, attrValue);

        DeviceApiManager.getInstance().sendDataMapCallback(sid, dataMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                onPropertyUpdateSuccess();
            }

            @Override
            public void onResponseFail(int status, String statusInfo) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                showErrorInfo(status, statusInfo);
            }
        });
    }

    public void onPropertyUpdateSuccess() {

    }

    public void onAttributeReport(String attribute, String value) {

    }

    /**
     * Bridges picker events to the shared fields. A finished colour change is replayed as a final
     * onColorChanging followed by the commit hook, so the fields are current before
     * onColorCommitted runs.
     */
    public ColorPickerView.ColorChangedListener colorPickerListener = new ColorPickerView.ColorChangedListener() {
        @Override
        public void onColorChanged(int color) {
            onColorChanging(color);
            onColorCommitted();
        }

        @Override
        public void onColorChanging(int color) {
            // A value of 0 is ignored, leaving colour fields unchanged.
            if (color == 0) {
                return;
            }

            colorCode = ArgbUtils.toColorCode(color, false);
            colorRgb = color;
            // Packs the brightness percent into the top byte and the RGB into the low 24 bits,
            // e.g. percent 50 (0x32) with color 0xFF336699 gives 0x32336699; the top byte holds 0
            // to 100, not 0 to 255.
            colorArgb = (brightnessPercent << 24) | (color & 0xFFFFFF);
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
            onColorChanging2();
        }


        @Override
        public void onBrightnessChanging(float brightness) {
            // On the first event of a drag, the previous rate is saved in lastBrightnessRate,
            // unless that rate was 0 or less, in which case the older saved value is kept.
            if (!brightnessChanging) {
                brightnessChanging = true;
                lastBrightnessRate = brightnessRate <= 0 ? lastBrightnessRate : brightnessRate;
            }
            brightnessRate = ColorTempUtils.roundToTwoDecimals(brightness);

            // For example a rate of 0.5 gives 50 percent; the ARGB top byte is then rebuilt from
            // that percent and the stored RGB.
            brightnessPercent = (int) (brightnessRate * MAX_PERCENT);
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
            colorArgb = (brightnessPercent << 24) | (colorRgb & 0xFFFFFF);
            onBrightnessChanging2();
        }

        @Override
        public void onBrightnessChanged(float brightness) {
            onBrightnessCommitted();
            // Cleared after the commit hook so the next drag records lastBrightnessRate again.
            brightnessChanging = false;
        }

        @Override
        public void onTemperatureChanging(float temperature, int miRed) {
            temperatureRate = temperature;
            // The slider rate is converted with the current min/max range and then clamped to that
            // range, so applyTemperatureRange must already have run for the model.
            int tempInKelvin = ColorTempUtils.rateToMired(temperature, minColorTemperature, maxColorTemperature);
            colorTemperature = ColorTempUtils.clampKelvinFromSend(String.valueOf(tempInKelvin), minColorTemperature, maxColorTemperature);
            handler.sendEmptyMessage(MSG_UPDATE_STATUS);
            onTemperatureChanging2();
        }

        @Override
        public void onTemperatureChanged(float temperature, int miRed) {
            onTemperatureCommitted();
        }
    };


    public void onColorChanging2() {
    }

    public void onBrightnessChanging2() {
    }

    public void onTemperatureChanging2() {
    }

    public void onTemperatureCommitted() {
    }

    public void onBrightnessCommitted() {
    }

    public void onColorCommitted() {
    }

    /**
     * Returns null for null or empty names; every other model falls to the default and gets the
     * same key.
     */
    public String getBrightnessAttribute(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return null;
        }

        String property = null;
        switch (modelName) {
            case "lumi.light.cwjwcn01":
            case "lumi.light.cwjwcn02":
            default:
                property = "brightness_level";
                break;
        }

        return property;
    }

    /**
     * Only the two aqcn models map to rgb_value; any other non-empty name gets colour_temperature,
     * and null or empty gives null.
     */
    public String getTemperatureAttribute(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return null;
        }

        String property = null;
        switch (modelName) {
            case "lumi.light.aqcn01":
            case "lumi.light.aqcn02":
                property = "rgb_value";
                break;

            case "lumi.light.cwopcn01":
            case "lumi.light.cwopcn02":
            case "lumi.light.cwopcn03":
            case "lumi.light.cwjwcn01":
            case "lumi.light.cwjwcn02":
            default:
                property = "colour_temperature";
                break;
        }

        return property;
    }

    /**
     * Returns null when the picker, activity or attachment is missing, and the off hint while
     * power is off. Sections depend on the picker type: types other than 3 and 4 show brightness,
     * 1 and 4 show hex colour, 0 and 3 show temperature, joined by " | ". Type 0 gives brightness
     * and temperature, type 4 colour only.
     */
    public String buildStatusText() {
        if (colorPickerView == null || this.getActivity() == null
                || !isAdded()) {
            return null;
        }

        if (!isPowerOn) {
            return getString(R.string.device_set_state_off_hint);
        }

        StringBuilder builder = new StringBuilder();

        if (colorPickerView.getType() != 3 && colorPickerView.getType() != 4) {
            int percent = (int) (brightnessRate * 100);
            if (showLabels) {
                builder.append(getString(R.string.device_brightness_level))
                        .append("：");
            }

            builder.append(percent).append(getString(R.string.common_unit_percent_sign));
        }

        if (colorPickerView.getType() == 1
                || colorPickerView.getType() == 4) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }

            String hexRgb = ColorTempUtils.toHexRgb(colorRgb).toUpperCase();

            if (showLabels) {//颜色
                builder.append(getString(R.string.device_light_value))
                        .append("：");
            }

            builder.append("#").append(hexRgb);
        }
        if (colorPickerView.getType() == 0 || colorPickerView.getType() == 3) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }

            // When no temperature has been set yet, it is derived from the rate and stored, so
            // later calls reuse it.
            if (colorTemperature == 0) {
                colorTemperature = ColorTempUtils.rateToClampedKelvin(temperatureRate,
                        minColorTemperature, maxColorTemperature);
            }

            if (showLabels) {
                builder.append(getString(R.string.device_color_temperature))
                        .append("：");
            }

            builder.append(colorTemperature).append(getString(R.string.common_unit_K));
        }
        return builder.toString();
    }

    /**
     * modelName must not be null, since switching on a null String throws NullPointerException.
     * Every branch sets the minimum to 2700; only the maximum differs.
     */
    public void applyTemperatureRange(String modelName) {
        switch (modelName) {
            case "lumi.light.cwopcn01":
            case "lumi.light.cwopcn03":
            case "lumi.light.aqcn01":
            case "lumi.light.cwopcn02":
                minColorTemperature = 2700;
                maxColorTemperature = 5700;
                break;
            case "lumi.light.acn004":
                minColorTemperature = 2700;
                maxColorTemperature = 6000;
                break;
            default:
                minColorTemperature = 2700;
                maxColorTemperature = 6500;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending status refreshes so none touch the view after destruction.
            handler.removeMessages(MSG_UPDATE_STATUS);
        }
    }

    /**
     * Assumes colorDialog was already created by showConfirmDialog; used as the OK button action.
     */
    public final void dismissColorDialog(View v) {
        colorDialog.dismiss();
    }
    public void showConfirmDialog(String title) {
        Dialog dialog = colorDialog;
        // An already showing dialog is dismissed before the field is replaced, so it is not left
        // on screen with no reference.
        if (dialog != null && dialog.isShowing()){
            colorDialog.dismiss();
        }
        colorDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(title)
                .setOkButton(getString(R.string.common_confirm_ok),this::dismissColorDialog)
                .create();
        colorDialog.show();
    }


}
