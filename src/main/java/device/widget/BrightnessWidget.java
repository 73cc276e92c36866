/*
 * Keeps the brightness and power state of a light widget up to date from incoming device
 * attributes, and sends new brightness values back through the base widget's changeValues.
 * needUpdateByAttr maps each attribute's data key to a UI element key, then updates either the
 * power state or the brightness.
 */
package device.widget;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;

import org.jetbrains.annotations.NotNull;

public class BrightnessWidget extends BaseWidgetBean {

    public static final String KEY_BRIGHTNESS = "brightness";

    public static final String KEY_SWITCH_STATUS = "switch_status";

    public boolean powerOn;

    public boolean hasSwitch = false;

    public int minBrightness = 1;

    public int brightness = 1;

    public DeviceWidgetEntity widgetEntity;


    public BrightnessWidget(@NotNull DeviceWidgetEntity widgetEntity) {
        super(widgetEntity);
        this.widgetEntity = widgetEntity;
        // hasSwitch becomes true if any UI element has the switch_status key; later attribute
        // handling depends on it.
        for (int i = 0; i < widgetEntity.getUiElement().size(); i++) {
            JSONObject jsonObject = widgetEntity.getUiElement().getJSONObject(i);

            if (KEY_SWITCH_STATUS.equals(jsonObject.getString("key"))) {
                hasSwitch = true;
            }
        }
    }

    public void changeBrightness(DeviceViewModel deviceViewModel, String did, int l) {
        BaseDeviceEntity deviceEntity = deviceViewModel.getDeviceEntityLiveData().getValue();
        if (deviceEntity == null) {
            return;
        }
        // The value goes out as a decimal string under the data key configured for the brightness
        // element.
        changeValues(widgetEntity.getDataKeyByKey(KEY_BRIGHTNESS), String.valueOf(l), false, false);
    }

    public int getBrightness() {
        return brightness;
    }

    public int getMinBrightness() {
        return minBrightness;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    @Override
    public boolean needUpdateByAttr(@NotNull String dataKey, @NotNull String dataValue) {
        super.needUpdateByAttr(dataKey, dataValue);
        // Attributes unrelated to this widget are rejected, except the literal key "4.1.85", which
        // always passes this check.
        if (!(widgetEntity.getDataKeys().contains(dataKey) || "4.1.85".equals(dataKey))) {
            return false;
        }
        String key = "";
        // The loop has no break, so if several elements share the data key, the last one's key
        // wins. With no match, key stays empty, no field changes, and true is still returned.
        for (int i = 0; i < widgetEntity.getUiElement().size(); i++) {
            JSONObject jsonObject = widgetEntity.getUiElement().getJSONObject(i);
            if (dataKey.equals(jsonObject.getString("dataKey")))
                key = jsonObject.getString("key");
        }
        // A widget without its own switch element takes "4.1.85" as its power status.
        if (!hasSwitch && TextUtils.equals("4.1.85", dataKey)) {
            key = KEY_SWITCH_STATUS;
        }
        switch (key) {
            case KEY_SWITCH_STATUS:
                this.powerOn = "1".equals(dataValue) ? true : false;
                break;
            case KEY_BRIGHTNESS:
                int lightness = NumberUtils.toIntOrZero(dataValue);
                // Values below the minimum are clamped to it: with minimum 1, "0" gives 1 while
                // "75" gives 75.
                brightness = lightness >= minBrightness ? NumberUtils.toIntOrZero(dataValue) : minBrightness;
                break;
        }
        return true;
    }
}
