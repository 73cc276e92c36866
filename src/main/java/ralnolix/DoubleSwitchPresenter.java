/*
 * Keeps a two-channel switch device model in step with its page: setChannelStatus sends an on or
 * off command through DeviceApiManager, and reports arriving on the event bus or through
 * onPropValue update the left or right state and refresh the view. A successful command marks its
 * channel attribute as awaiting a reply and hands the attribute name to the base class's emitter;
 * the next event-bus report for that attribute marks it responded, cancels its subscription and
 * clears the view's pending state. Per-attribute timestamps then drop reports no newer than the
 * last change applied.
 */
package ralnolix;

import android.os.Bundle;
import android.text.TextUtils;

import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.ralnolix.NeutralDoubleSwitchContract.DoubleSwitchPresenterApi;
import com.evririo.melnovik.device.devicepage.subdevice.ralnolix.NeutralDoubleSwitchContract.DoubleSwitchView;
import com.evririo.melnovik.device.devicepage.subdevice.wallswitch.CtrlLnDoubleDevice;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

public class DoubleSwitchPresenter extends BaseSubDevicePresenter<DoubleSwitchView, CtrlLnDoubleDevice> implements DoubleSwitchPresenterApi {

    /**
     * One map reused for every command: cleared before each send and again on destroy, so it only
     * ever holds the latest command's values.
     */
    public HashMap<String, String> requestParams = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent devicePropChangeEvent) {
        if (!devicePropChangeEvent.getSubjectId().equals(device.getDid()))
            return;
        if (TextUtils.isEmpty(devicePropChangeEvent.getValue()))
            return;
        switch (devicePropChangeEvent.getAttr()) {
            // The pending state is cleared before the stale check, so even an old or unchanged
            // report ends the waiting for this channel.
            case "ctrl_ch0_status":
                if (isViewAvailable()) {
                    viewRef.get().onControlFailed("ctrl_ch0_status");
                }
                setResponded("ctrl_ch0_status", true);
                cancelSubscription("ctrl_ch0_status");
                // Example: with 1000 stored, a report stamped 1000 or 999 is dropped and one
                // stamped 1001 goes on.
                Long leftChangeTimeStamp = getTimeStamp("ctrl_ch0_status");
                // ignore reports older than the last applied one
                if (leftChangeTimeStamp != null && devicePropChangeEvent.getTimeStamp() <= leftChangeTimeStamp) {
                    return;
                }
                if (isViewAvailable()) {
                    if (DateTimeUtils.isDigitsOnly(devicePropChangeEvent.getValue())) {
                        // The comparison is on strings, so with a left state of 1 a report of "1"
                        // changes nothing and leaves the stored timestamp as it was; non-digit
                        // values are skipped before parseInt.
                        if (!devicePropChangeEvent.getValue().equals(device.getLeftState() + "")) {
                            setTimeStamp("ctrl_ch0_status", devicePropChangeEvent.getTimeStamp());
                            device.setLeftState(Integer.parseInt(devicePropChangeEvent.getValue()));
                            getView().updateChannelStatus(true, isLeftOn());
                        }
                    }
                }
                break;
            case "ctrl_ch1_status":
                if (isViewAvailable()) {
                    viewRef.get().onControlFailed("ctrl_ch1_status");
                }
                setResponded("ctrl_ch1_status", true);
                cancelSubscription("ctrl_ch1_status");
                Long rightChangeTimeStamp = getTimeStamp("ctrl_ch1_status");
                if (rightChangeTimeStamp != null && devicePropChangeEvent.getTimeStamp() <= rightChangeTimeStamp) {
                    return;
                }
                if (isViewAvailable()) {
                    if (DateTimeUtils.isDigitsOnly(devicePropChangeEvent.getValue())) {
                        if (!devicePropChangeEvent.getValue().equals(device.getRightState() + "")) {
                            setTimeStamp("ctrl_ch1_status", devicePropChangeEvent.getTimeStamp());
                            device.setRightState(Integer.parseInt(devicePropChangeEvent.getValue()));
                            getView().updateChannelStatus(false, isRightOn());
                        }
                    }
                }
                break;
            // Power reports skip the timestamp and pending handling and apply any all-digit value.
            case "load_power":
                if (isViewAvailable() && DateTimeUtils.isDigitsOnly(devicePropChangeEvent.getValue())) {
                    device.setPower(Integer.parseInt(devicePropChangeEvent.getValue()));
                    getView().showPower();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public CtrlLnDoubleDevice createDevice() {
        return new CtrlLnDoubleDevice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeServiceInfoEvent(BlockDeviceEvent event) {
        // Only event type 100 is handled; an iid of 0 selects the left channel and any other iid
        // the right.
        if (event == null || event.getEventType() != 100)
            return;
        boolean leftIcon = event.getBlockDetail().getIid() == 0;
        getView().onIconChanged(leftIcon, event.getBlockDetail().getIconId());
    }


    @Override
    public void setChannelStatus(boolean left, final boolean open) {
        // The attribute name decides which channel's pending state the callbacks below update.
        final String attrName = (left) ? "ctrl_ch0_status" : "ctrl_ch1_status";
        requestParams.clear();
        requestParams.put("plug_status", open ? "1" : "0");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), requestParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // False marks the channel as waiting for a device report, which onDevicePropChange
                // later sets back to true.
                setResponded(attrName, false);
                Emitter emitter = getEmitter();
                if (emitter != null) {
                    emitter.onNext(attrName);
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMessage) {
                // A failed send clears the pending state at once instead of waiting for a report.
                if (isViewAvailable()) {
                    viewRef.get().onControlFailed(attrName);
                }
            }
        });
    }

    @Override
    public String getPower() {
        // Turns the stored power into text, e.g. 35 becomes "35".
        return "" + device.getPower();
    }

    @Override
    public List<String> getExtraProps() {
        // Only the left channel's attribute is listed as an extra property.
        List<String> childProps = new ArrayList<>();
        childProps.add("ctrl_ch0_status");
        return childProps;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    /**
     * Applies reported values without the timestamp or pending handling of onDevicePropChange;
     * empty or non-digit values and values equal to the current state change nothing.
     */
    @Override
    public void onPropValue(String key, String value, long timeStamp) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (key) {
            case "ctrl_ch0_status":
                if (isViewAvailable()) {
                    if (DateTimeUtils.isDigitsOnly(value)) {
                        if (!value.equals(device.getLeftState() + "")) {
                            device.setLeftState(Integer.parseInt(value));
                            getView().updateChannelStatus(true, isLeftOn());
                        }
                    }
                }
                break;
            case "ctrl_ch1_status":
                if (isViewAvailable()) {
                    if (DateTimeUtils.isDigitsOnly(value)) {
                        if (!value.equals(device.getRightState() + "")) {
                            device.setRightState(Integer.parseInt(value));
                            getView().updateChannelStatus(false, isRightOn());
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (requestParams != null)
            requestParams.clear();
        super.onDestroy();
    }

    /**
     * Ends the view's pending state for the given attribute through onControlFailed, the same call
     * used on reports and failed sends.
     */
    @Override
    public void clearPending(String attrName) {
        if (isViewAvailable()) {
            viewRef.get().onControlFailed(attrName);
        }
    }

    @Override
    public boolean isRightOn() {
        // Only a state of exactly 1 counts as on.
        return device.getRightState() == 1;
    }

    @Override
    public boolean isLeftOn() {
        return device.getLeftState() == 1;
    }
}
