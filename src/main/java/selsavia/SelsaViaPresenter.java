/*
 * Presenter for that contract, backed by a WeatherDevice from createDevice: the three readings
 * come straight from the device, while the temperature unit is kept as a device parameter under
 * the key did + "degree_unit" through DeviceApiManager. Both unit operations update the device and
 * then the view from a MainThreadCallback, and report failures through showErrorInfo.
 */
package selsavia;

import android.os.Bundle;
import android.text.TextUtils;

import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.weather.WeatherDevice;

import app.callback.DeviceApiManager;

public class SelsaViaPresenter extends BaseSubDevicePresenter<SelsaViaContract.View2, WeatherDevice> implements SelsaViaContract.Presenter {

    @Override
    public WeatherDevice createDevice() {
        return new WeatherDevice();
    }

    @Override
    public int getTemperature() {
        return this.device.getTemperature();
    }

    @Override
    public int getHumidity() {
        return this.device.getHumidity();
    }

    @Override
    public String getTemperatureUnit() {
        // The view must be attached when this is called, since its context is read without a null
        // check. The method returns getParamCached's direct result, and the callback separately
        // applies the fetched unit.
        return DeviceApiManager.getInstance().getParamCached(this.viewRef.get().getViewContext(), this.device.getDid() + "degree_unit", new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String unit) {
                // A missing or empty unit falls back to "0" before it is stored and shown.
                if (TextUtils.isEmpty(unit)) {
                    unit = "0";
                }

                SelsaViaPresenter.this.device.setUnit(unit);
                // The view may be gone by the time the reply arrives, hence the check.
                if (SelsaViaPresenter.this.viewRef.get() != null) {
                    ((SelsaViaContract.View2) SelsaViaPresenter.this.viewRef.get()).showTemperatureUnit(unit);
                }

            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (SelsaViaPresenter.this.viewRef.get() != null) {
                    ((SelsaViaContract.View2) SelsaViaPresenter.this.viewRef.get()).showErrorInfo(code, errorMessage);
                }

            }
        });
    }

    @Override
    public void setTemperatureUnit(final String unit) {
        // Device and view change only after the save succeeds; on failure the old unit stays and
        // an error is shown.
        DeviceApiManager.getInstance().saveDeviceParam(this.viewRef.get().getViewContext(), this.device.getDid() + "degree_unit", unit, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                SelsaViaPresenter.this.device.setUnit(unit);
                if (SelsaViaPresenter.this.viewRef.get() != null) {
                    ((SelsaViaContract.View2) SelsaViaPresenter.this.viewRef.get()).showTemperatureUnit(unit);
                }

            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (SelsaViaPresenter.this.viewRef.get() != null) {
                    ((SelsaViaContract.View2) SelsaViaPresenter.this.viewRef.get()).showErrorInfo(code, errorMessage);
                }

            }
        });
    }

    @Override
    public void initData(Bundle args) {
        super.initData(args);
    }

    @Override
    public int getPressure() {
        return this.device.getPressure();
    }
}
