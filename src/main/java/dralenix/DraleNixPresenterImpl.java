/*
 * Backs the two-channel sub-device screen. The getters read the cached device model.
 * setChannelStatus sends one control key to the device by its id, and updates the cached status
 * and notifies the view only after the send succeeds.
 */
package dralenix;

import android.os.Bundle;

import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.dralenix.DraleNixDevice;

import java.util.HashMap;

import app.callback.DeviceApiManager;

public class DraleNixPresenterImpl extends BaseSubDevicePresenter<DraleNixContract.View, DraleNixDevice> implements DraleNixContract.Presenter {

    /**
     * One map is reused for every request and cleared first, so each send carries a single key.
     */
    public HashMap<String, String> ctrlParams = new HashMap<>();

    @Override
    public DraleNixDevice createDevice() {
        return new DraleNixDevice();
    }

    @Override
    public boolean isLeftChannelOn() {
        // A stored status of 1 means on; 0 or any other value reads as off.
        return device.getLeftStatus() == 1;
    }

    @Override
    public boolean isRightChannelOn() {
        // Uses the same 1-means-on rule as the left channel.
        return device.getRightStatus() == 1;
    }

    @Override
    public float getVoltage() {
        return device.getVoltage();
    }

    @Override
    public float getPower() {
        return device.getPower();
    }

    @Override
    public void setChannelStatus(final boolean isSetLeft, final boolean enable) {
        ctrlParams.clear();
        // Channel 0 is the left channel, channel 1 the right one
        ctrlParams.put(isSetLeft ? "ctrl_ch0_status" : "ctrl_ch1_status", enable ? "1" : "0");
        // viewRef.get() is checked in both callbacks because it can return null by the time the
        // response arrives.
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), ctrlParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // The cached status changes only while a view is attached, so a success that
                // arrives with no view leaves the model unchanged.
                if (viewRef.get() != null) {
                    if (isSetLeft) {
                        device.setLeftStatus(enable ? 1 : 0);
                    } else {
                        device.setRightStatus(enable ? 1 : 0);
                    }
                    viewRef.get().onChannelStatusChanged(isSetLeft, enable);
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
    public void initData(Bundle arguments) {
        // Only delegates to the base presenter's setup.
        super.initData(arguments);
    }
}
