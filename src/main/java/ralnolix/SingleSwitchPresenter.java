/*
 * Keeps a single-channel switch device model in step with its page, following the same request and
 * report flow as the two-channel presenter but with only the ctrl_ch0_status attribute.
 * setSwitchOn sends the command and, on success, marks the attribute as awaiting a reply and hands
 * it to the base class's emitter; event-bus reports hide the view's loading state, drop stale
 * timestamps and update the open state.
 */
package ralnolix;

import android.os.Bundle;
import android.text.TextUtils;

import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.ralnolix.SingleSwitchContract.SingleSwitchPresenterApi;
import com.evririo.melnovik.device.devicepage.subdevice.ralnolix.SingleSwitchContract.SingleSwitchView;
import com.evririo.melnovik.device.devicepage.subdevice.wallswitch.CtrlLnSingleDevice;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;

import io.reactivex.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

public class SingleSwitchPresenter extends BaseSubDevicePresenter<SingleSwitchView, CtrlLnSingleDevice> implements SingleSwitchPresenterApi {


    @Override
    public CtrlLnSingleDevice createDevice() {
        return new CtrlLnSingleDevice();
    }

    /**
     * Reused for every command, cleared before each send and on destroy.
     */
    public HashMap<String, String> requestParams = new HashMap<>();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent devicePropChangeEvent) {
        if (!devicePropChangeEvent.getSubjectId().equals(device.getDid()))
            return;
        if (TextUtils.isEmpty(devicePropChangeEvent.getValue()))
            return;
        switch (devicePropChangeEvent.getAttr()) {
            case "ctrl_ch0_status":
                if (isViewAvailable()) {
                    viewRef.get().hideStateLoading2();
                }
                // Loading is hidden and the reply recorded before the stale check, so any report
                // for the attribute ends the wait.
                setResponded("ctrl_ch0_status", true);
                cancelSubscription("ctrl_ch0_status");
                Long changeTimeStamp = getTimeStamp("ctrl_ch0_status");
                // ignore reports older than the last applied one
                if (changeTimeStamp != null && devicePropChangeEvent.getTimeStamp() <= changeTimeStamp) {
                    return;
                }
                if (isViewAvailable()) {
                    // An unchanged value returns early without storing its timestamp.
                    if (devicePropChangeEvent.getValue().equals("" + device.getOpenState())) {
                        return;
                    }
                    setTimeStamp("ctrl_ch0_status", devicePropChangeEvent.getTimeStamp());
                    // Only "1" turns the switch on; "0", "2" or any other text stores 0.
                    device.setOpenState("1".equals(devicePropChangeEvent.getValue()) ? 1 : 0);
                    getView().onSwitchStateChanged(isSwitchOn());
                }
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeServiceInfoEvent(BlockDeviceEvent event) {
        // Only event type 100 is handled, and its icon id goes to the view as is.
        if (event == null || event.getEventType() != 100) {
            return;
        }
        getView().onIconIdReceived(event.getBlockDetail().getIconId());
    }


    @Override
    public List<String> getExtraProps() {
        List<String> childProps = new ArrayList<>();
        childProps.add("ctrl_ch0_status");
        return childProps;
    }

    @Override
    public void onPropValue(String key, String value, long timeStamp) {
        // Sets the state without empty, timestamp or pending checks; a null or empty value counts
        // as off, since only "1" maps to 1.
        device.setOpenState("1".equals(value) ? 1 : 0);
        getView().onSwitchStateChanged(isSwitchOn());
    }


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Hides the view's loading state, the same call used on reports and failed sends.
     */
    @Override
    public void clearPending(String attrName) {
        if (isViewAvailable()) {
            viewRef.get().hideStateLoading2();
        }
    }


    @Override
    public void onDestroy() {
        if (requestParams != null)
            requestParams.clear();
        super.onDestroy();
    }


    @Override
    public void setSwitchOn(final boolean open) {
        requestParams.clear();
        requestParams.put("plug_status", open ? "1" : "0");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), requestParams, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // False marks the attribute as waiting for the device's report, which
                // onDevicePropChange sets back to true.
                setResponded("ctrl_ch0_status", false);
                Emitter emitter = getEmitter();
                if (emitter != null) {
                    emitter.onNext("ctrl_ch0_status");
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMessage) {
                // A failed send hides the loading state at once.
                if (isViewAvailable()) {
                    viewRef.get().hideStateLoading2();
                }
            }
        });
    }


    @Override
    public String getPower() {
        // Returns power as text, e.g. 0 becomes "0".
        return "" + device.getPower();
    }


    @Override
    public boolean isSwitchOn() {
        // Only an open state of exactly 1 counts as on.
        return device.getOpenState() == 1;
    }
}
