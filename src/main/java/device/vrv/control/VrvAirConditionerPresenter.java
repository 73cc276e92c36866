/*
 * Turns view requests for a VRV air conditioner into encoded status strings and sends them to the
 * device. Each setter reads the device's current packed status as a long, has AcStatusCodec change
 * one field, and hands the result to sendStatusCommand. That method maps the channel to a property
 * name and sends the pair through DeviceApiManager. On success the view is redrawn from the device
 * status; on failure it is shown the error code and message. Both callbacks return early once the
 * view reference is cleared.
 */
package device.vrv.control;

import android.os.Bundle;

import app.callback.DeviceApiManager;
import app.aircondition.AcStatusCodec;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.vrv.VRVAirConditionerDevice;

import java.util.HashMap;

public class VrvAirConditionerPresenter extends BaseSubDevicePresenter<VrvContract.View, VRVAirConditionerDevice> implements VrvContract.Presenter {

    /**
     * Reused for every send and cleared first, so each request carries exactly one property.
     */
    public HashMap<String, String> pendingParams = new HashMap<>();

    @Override
    public String getDid() {
        return device.getDid();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void setChannelSwitch(int chnNum, int status) {
        String newStatus = null;
        // Writes the opposite of the given state: status 0 encodes swing/flap value 1, and any
        // other status encodes 0.
        if (status == 0) {
            newStatus = AcStatusCodec.encodeSwingFlap(1, device.getAirconditionStatusInLong());
        } else {
            newStatus = AcStatusCodec.encodeSwingFlap(0, device.getAirconditionStatusInLong());
        }
        sendStatusCommand(chnNum, newStatus);
    }

    @Override
    public void setChannelEnabled(int chnNum, int status) {
        String newStatus = null;
        // Also inverted: status 1 encodes the unit as off, and any other value encodes it as on.
        if (status == 1) {
            newStatus = AcStatusCodec.encodeIsOn(false, device.getAirconditionStatusInLong());
        } else {
            newStatus = AcStatusCodec.encodeIsOn(true, device.getAirconditionStatusInLong());
        }
        sendStatusCommand(chnNum, newStatus);
    }

    @Override
    public void setChannelMode(final int chnNum, int status) {
        // Clamped to 0..3, then advanced by one with wrap-around, and written into the wind speed
        // field. For example, 2 becomes 3, 3 becomes 0, and 7 is clamped to 3 and then becomes 0.
        if (status > 3) {
            status = 3;
        } else if (status < 0) {
            status = 0;
        }
        String newStatus = null;
        int newMode = status + 1 > 3 ? 0 : status + 1;
        newStatus = AcStatusCodec.encodeWindSpeed(newMode, device.getAirconditionStatusInLong());
        sendStatusCommand(chnNum, newStatus);
    }

    @Override
    public int getModeLabel(int status) {
        return AcStatusCodec.getModeIconRes(status);
    }

    @Override
    public void setChannelTemperature(final int chnNum, int status) {
        String newStatus = null;
        // The temperature value is passed to the codec as given, with no clamping.
        newStatus = AcStatusCodec.encodeTemperature(status, device.getAirconditionStatusInLong());
        sendStatusCommand(chnNum, newStatus);
    }

    @Override
    public int getTemperatureLabel(int status) {
        return AcStatusCodec.getSpeedIconRes(status);
    }

    @Override
    public void setChannelFanSpeed(int chnNum, int status) {
        // Clamped to 0..4, then advanced by one with wrap-around, and written into the mode field.
        // For example, 4 becomes 0, and -2 is clamped to 0 and then becomes 1.
        if (status < 0) {
            status = 0;
        } else if (status > 4) {
            status = 4;
        }
        String newStatus = null;
        int newMode = status + 1 > 4 ? 0 : status + 1;
        newStatus = AcStatusCodec.encodeMode(newMode, device.getAirconditionStatusInLong());
        sendStatusCommand(chnNum, newStatus);
    }

    @Override
    public int getFanSpeedLabel(int status) {
        return AcStatusCodec.getSwingIconRes(status);
    }

    @Override
    public VRVAirConditionerDevice createDevice() {
        return new VRVAirConditionerDevice();
    }

    @Override
    public int getAirConditionStatusByName(String key) {

        return device.getAirConditionStatusByName(key);
    }

    public final void sendStatusCommand(final int channel, final String commandValue) {

        // A null encoded value sends nothing, and the view gets no callback.
        if (commandValue == null) {
            return;
        }
        final String propName = VRVAirConditionerDevice.getACStatePropNameByChannel(channel);

        // A channel with no property name is dropped without any callback to the view.
        if (propName != null) {
            pendingParams.clear();
            pendingParams.put(propName, commandValue);
            DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), pendingParams, new MainThreadCallback<String>() {
                @Override
                public void onResponseSuccess(String o) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    // Channel 255 addresses all channels at once
                    if (channel == 255) {
                        // Only for channel 255 is the sent string parsed as a long and stored on
                        // the device before the view is redrawn. A non-numeric value throws
                        // NumberFormatException at this point.
                        device.setAirconditionStatusInLong(Long.parseLong(commandValue));
                        viewRef.get().updateUI(device.getAirconditionStatusMap());
                    } else {
                        // Other channels redraw from the device's stored status, which this method
                        // does not update.
                        viewRef.get().updateUI(AcStatusCodec.decodeStatus(device.getAirconditionStatusInLong()));
                    }

                }

                @Override
                public void onResponseFail(int code, String errMsg) {
                    if (viewRef.get() == null) {
                        return;
                    }
                    viewRef.get().showErrorInfo(code, errMsg);
                }
            });
        }
    }

}
