/*
 * Drives an RGB light's screen by sending one property change at a time through DeviceApiManager.
 * On a successful reply it writes the new value into the cached RGBDevice and pushes it to the
 * view. The three setters share the params map, and each one clears and refills it with a single
 * key before sending. The getters and isOpen read only the cached device, so they report the last
 * value a request confirmed, not the value last asked for. A failure goes to the view's error
 * display and leaves the cached device unchanged.
 */
package app.belnotec;

import android.os.Bundle;

import app.callback.DeviceApiManager;
import app.device.util.ColorTempUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.rgb.RGBDevice;

import java.util.HashMap;

public class BelnoTecPresenter extends BaseSubDevicePresenter<BelnoTecContract.View, RGBDevice> implements BelnoTecContract.Presenter {



    /**
     * Request body reused by every setter. Each call empties it first, so a request carries only
     * its own key.
     */
    public HashMap<String, String> params = new HashMap<>();

    @Override
    public void setRgbValue(final int rgbValue) {
        params.clear();
        // The colour int is turned into text by ColorTempUtils before it is placed under this key.
        params.put("device_pv_state", ColorTempUtils.colorToString(rgbValue));
            DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), params, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String response) {
                    // The cached colour changes only when the request succeeds and the view is
                    // still held. If the view has gone, the reply is dropped and getRgbValue keeps
                    // returning the old colour.
                    if (viewRef.get() != null) {
                        device.setLightRgb(rgbValue);
                        viewRef.get().setRgbValue(rgbValue);
                    }
                }

                @Override
                public void onResponseFail(int errorCode, String errorMsg) {
                    if (viewRef.get() != null) {
                        viewRef.get().showErrorInfo(errorCode, errorMsg);
                    }
                }
            });

    }

    /**
     * Supplies an RGBDevice as this presenter's model object.
     */
    @Override
    public RGBDevice createDevice() {
        return new RGBDevice();
    }

    @Override
    public int getRgbValue() {
        return device.getLightRgb();
    }

    @Override
    public void setPower(final boolean open) {
        params.clear();
        // Power is sent as the string "1" for on and "0" for off. The cache keeps the same value
        // as an int, which isOpen compares with 1.
        params.put("power_status", open ? "1" : "0");

            DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), params, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String response) {
                    if (viewRef.get() != null) {
                        device.setPowerStatus(open ? 1 : 0);
                        viewRef.get().setPower(open);
                    }
                }

                @Override
                public void onResponseFail(int errorCode, String errorMsg) {
                    if (viewRef.get() != null) {
                        viewRef.get().showErrorInfo(errorCode, errorMsg);
                    }
                }
            });

    }

    @Override
    public void setLightLevel(final int lightLevel) {
        params.clear();
        // The level is sent as its decimal text, so 75 becomes "75". No range check is made here.
        params.put("light_level", lightLevel + "");

            DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), params, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String response) {
                    if (viewRef.get() != null) {
                        device.setLightLevel(lightLevel);
                        viewRef.get().setLightLevel(lightLevel);
                    }
                }

                @Override
                public void onResponseFail(int errorCode, String errorMsg) {
                    if (viewRef.get() != null) {
                        viewRef.get().showErrorInfo(errorCode, errorMsg);
                    }
                }
            });

    }

    @Override
    public void initData(Bundle bundle) {
        // Leaves bundle handling to the base presenter; nothing specific to this light is read
        // here.
        super.initData(bundle);

    }

    @Override
    public boolean isOpen() {
        // Any power status other than 1 counts as off.
        return device.getPowerStatus() == 1;
    }

    @Override
    public int getLightLevel() {
        return device.getLightLevel();
    }
}
