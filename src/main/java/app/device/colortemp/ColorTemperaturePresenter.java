/*
 * Drives a color-temperature sub-device screen. Each setter puts one key into the shared request
 * map and sends it through DeviceApiManager for the device's id. Its main-thread callback then
 * shows the requested value or passes the error code and message to the view. isOpen and
 * getBrightness read state from the device object.
 */
package app.device.colortemp;

import android.os.Bundle;

import app.device.util.ColorTempUtils;

import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.colortemp.ColorTemperatureDevice;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;

import java.util.HashMap;

import app.callback.DeviceApiManager;

public class ColorTemperaturePresenter extends BaseSubDevicePresenter<ColorTemperatureContract.View2, ColorTemperatureDevice>
        implements ColorTemperatureContract.Presenter {

    /**
     * Each setter clears this map first, so only that setter's key is present when the map is
     * handed to sendDataMapCallback.
     */
    public HashMap<String, String> requestParams = new HashMap<>();

    /**
     * Supplies the device model object that the getters and the did lookups use.
     */
    @Override
    public ColorTemperatureDevice createDevice() {
        return new ColorTemperatureDevice();
    }

    @Override
    public void setPower(final boolean power) {
        requestParams.clear();
        // The flag is sent as a string, "1" for on and "0" for off.
        requestParams.put("power_status", power ? "1" : "0");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), requestParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String t) {
                // The view gets the requested value captured in the final parameter, not anything
                // parsed from the response t, and nothing is shown when viewRef yields null.
                if (viewRef.get() != null){
                    viewRef.get().showPower(power);
                }
            }

            @Override
            public void onResponseFail(int code, String message) {
                if (viewRef.get() != null){
                    viewRef.get().showErrorInfo(code, message);
                }
            }
        });
    }

    @Override
    public void setBrightness(final int brightness) {
        requestParams.clear();
        // Concatenating with an empty string sends the level as a decimal string, so 80 becomes
        // "80".
        requestParams.put("light_level", brightness + "");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), requestParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String t) {
                if (viewRef.get() != null){
                    viewRef.get().showBrightness(brightness);
                }
            }

            @Override
            public void onResponseFail(int code, String message) {
                if (viewRef.get() != null){
                    viewRef.get().showErrorInfo(code, message);
                }
            }
        });
    }

    @Override
    public void initData(Bundle arg) {
        super.initData(arg);
    }

    @Override
    public boolean isOpen() {
        // Only an open state of exactly 1 counts as on; 0 or any other value gives false.
        return device.getOpenState()==1;
    }

    @Override
    public int getBrightness() {
        return device.getBrightnessLevel();
    }

    @Override
    public int getColorTemperature() {
        return 0;
    }

    @Override
    public void setColorTemperature(final float temperature) {
        requestParams.clear();
        // The float is converted by ColorTempUtils.rateToMired with the bounds 2700 and 6500
        // before it is sent, but the success callback shows the unconverted temperature.
        requestParams.put("colour_temperature", ColorTempUtils.rateToMired(temperature, 2700, 6500)+ "");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), requestParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String t) {
                if (viewRef.get() != null){
                    viewRef.get().showColorTemperature(temperature);
                }
            }

            @Override
            public void onResponseFail(int code, String message) {
                if (viewRef.get() != null){
                    viewRef.get().showErrorInfo(code, message);
                }
            }
        });
    }
}
