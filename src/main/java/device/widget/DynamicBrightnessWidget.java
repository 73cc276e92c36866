/*
 * Tracks a dynamic-brightness widget's raw brightness value and its power state from incoming
 * attributes. The data key of the widget's first UI element serves as its own power source.
 */
package device.widget;

import android.text.TextUtils;

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import org.jetbrains.annotations.NotNull;

public class DynamicBrightnessWidget extends BaseWidgetBean {

    public static String DYNAMIC_BRIGHTNESS_KEY = "dynamic_brightness";

    public boolean powerOn;

    public String dynamicBrightness;

    public io.reactivex.disposables.CompositeDisposable brightnessState = new io.reactivex.disposables.CompositeDisposable();

    public DeviceWidgetEntity widgetEntity;

    public String dataKey;

    public DynamicBrightnessWidget(@NotNull DeviceWidgetEntity widgetEntity) {
        super(widgetEntity);
        this.widgetEntity = widgetEntity;
        this.dataKey = widgetEntity.getFirstUIElement().getDataKey();
    }

    public String getDynamicBrightness() {
        return dynamicBrightness;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    @Override
    public boolean needUpdateByAttr(@NotNull String dataKey, @NotNull WidgetData widgetData) {
        super.needUpdateByAttr(dataKey, widgetData);
        // The two checks are independent, so one attribute may update both fields, and every
        // attribute is accepted by returning true.
        if (TextUtils.equals(dataKey, DYNAMIC_BRIGHTNESS_KEY)) {
            this.dynamicBrightness = widgetData.getValue();
        }
        // Power is on only for the exact value "1"; this widget's own data key, the literal
        // "4.1.85" and "power_status" all drive it.
        if (TextUtils.equals(dataKey, this.dataKey) || "4.1.85".equals(dataKey) || "power_status".equals(dataKey)) {
            this.powerOn = "1".equals(widgetData.getValue()) ? true : false;
        }
        return true;
    }

    /**
     * Lets callers set the power state directly, without an attribute update.
     */
    public void setPowerOn(boolean b) {
        this.powerOn = b;
    }
}
