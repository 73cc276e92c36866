/*
 * Presents a two-channel switch. It keeps each channel's on/off state in the device object, sends
 * channel commands, and loads shortcut icons and daily and monthly energy figures for the view.
 * initData starts the icon and energy loads. setChannelStatus sends a command whose result reaches
 * the view either through the send callback or through a later DevicePropChangeEvent. onPropValue
 * and onDevicePropChange both write into the same left and right status fields, and sending and
 * receiving share the responseCallbacks map and the base class's per-attribute responded flags,
 * subscriptions and timestamps.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ralnolix;

import android.os.Bundle;
import android.text.TextUtils;

import app.callback.DeviceApiManager;
import cloud.ellazo.CloudApi;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.event.BlockDeviceEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import io.reactivex.Emitter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoubleSwitchPresenter extends BaseSubDevicePresenter<NeutralDoubleSwitchContract.DoubleSwitchView,
        NeutralDoubleSwitchDevice> implements
        NeutralDoubleSwitchContract.DoubleSwitchPresenterApi {

    /**
     * Command payload reused by every setChannelStatus call; it is cleared first, so it only ever
     * holds the single attribute of the latest command, and onDestroy empties it.
     */
    public HashMap<String, String> responseCallbacks = new HashMap<>();

    @Override
    public NeutralDoubleSwitchDevice createDevice() {
        return new NeutralDoubleSwitchDevice();
    }

    public final void loadElectricity(final int type) {
        // Type 1 asks for the daily figure and type 2 for the monthly one, as onElectricityLoaded
        // maps them; the subscription is kept in disposables, and onTerminateDetach drops the
        // handler references once the stream ends.
        disposables.add(CloudApi.observeEnergyConsumption(device.getDid(), type)
                .onTerminateDetach().subscribe(t -> onElectricityLoaded(type, t),
                        t -> onElectricityError(t)));

    }

    public final void onElectricityLoaded(int type, Double d) throws Exception {
        if (!isViewAvailable())
            return;
        // Any type other than 1 or 2 is dropped without a view update; the double is shown as its
        // plain string, e.g. 1234.0 becomes "1234.0".
        switch (type) {
            case 1:
                getView().showElectricityPerDay(d + "");
                break;
            case 2:
                getView().showElectricityPerMonth(d + "");
                break;
        }
    }

    public final void onElectricityError(Throwable t) throws Exception {
        // Only ApiException2 failures reach the view, with their code and message; other errors
        // are swallowed.
        if (t instanceof ApiException2 && isViewAvailable()) {
            getView().showErrorInfo(((ApiException2) t).getCode(),
                    t.getMessage());
        }
    }

    public final void applyDeviceStatus(String attr, String value) {
        // Empty values are ignored, and an unchanged value returns early so duplicates do not
        // redraw the view; no timestamp is checked here, and attributes other than the two channel
        // keys fall through.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (attr) {
            case "ctrl_ch0_status":
                if (!isViewAvailable())
                    return;
                if(value.equals(device.getLeftStatus())) return;
                device.setLeftStatus(value);
                getView().updateChannelStatus(true, isLeftOn());
                break;
            case "ctrl_ch1_status":
                if (!isViewAvailable())
                    return;
                if(value.equals(device.getRightStatus())) return;
                device.setRightStatus(value);
                getView().updateChannelStatus(false, isRightOn());
                break;
        }
    }

    @Override
    public String getPower() {
        // A parseable number is rounded to one decimal, e.g. "12.34" becomes "12.3" and "5"
        // becomes "5.0"; anything else is returned unchanged.
        String power = device.getPower();
        if (DateTimeUtils.isValidNumberValue(power)) {
            float value = Float.parseFloat(power);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            power = decimalFormat.format(value);
            return power;
        }
        return device.getPower();
    }

    @Override
    public List<String> getExtraProps() {
        // Only the left-channel attribute is listed here.
        List<String> attrs = new ArrayList<>();
        attrs.add("ctrl_ch0_status");
        return attrs;
    }

    @Override
    public void setChannelStatus(boolean left, boolean isOpen) {
        // While offline no command is sent; if the device also has no position id yet, initData is
        // rerun with the stored arguments.
        if (!device.isOnline()) {
            if (TextUtils.isEmpty(device.getPositionId())) {
                initData(args);
            }
            return;
        }
        String attr = left ? "ctrl_ch0_status" :
                "ctrl_ch1_status";
        // On maps to "1" and off to "0", the same encoding isLeftOn and isRightOn read back.
        responseCallbacks.clear();
        responseCallbacks.put(left ? "ctrl_ch0_status" :
                "ctrl_ch1_status", isOpen ? "1" : "0");

        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), responseCallbacks,
                new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String o) {
                        // On success the attribute is marked as not responded and published to the
                        // base emitter if one exists; the displayed channel state is not changed
                        // here.
                        setResponded(attr, false);
                        Emitter emitter = getEmitter();
                        if (emitter != null)
                            emitter.onNext(attr);
                    }

                    @Override
                    public void onResponseFail(int errorCode, String msg) {
                        // A failed send is reported to the view with the attribute key, not a
                        // channel index.
                        if (isViewAvailable()) {
                            viewRef.get().onControlFailed(attr);
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle arguments) {
        // Null arguments skip everything, including the base setup; otherwise each call reissues
        // the icon query and both energy queries.
        if (arguments == null)
            return;
        super.initData(arguments);
        loadBlockIcons();
        loadElectricity(1);
        loadElectricity(2);
    }

    private void loadBlockIcons() {
        ServiceHelper.getInstance().queryShortcutBlocks(device.getDid(),
                new MainThreadCallback<List<BlockDetailEntity>>() {
                    @Override
                    public void onResponseSuccess(List<BlockDetailEntity> o) {
                        if (isViewAvailable()) {
                            List<String> iconIds = new ArrayList<>(o.size());
                            // Each entity's iid is used as an array index, so iids must lie in
                            // 0..size-1; with entities for iid 0 and 1 the array is [left icon,
                            // right icon], and an index no entity fills stays null.
                            String[] id = new String[o.size()];
                            // the block's iid is its channel index
                            for (BlockDetailEntity entity: o) {
                                id[entity.getIid()] = entity.getIconId();
                            }
                            getView().onBlockIconsLoaded(id);
                        }
                    }

                    // A failed query leaves the current icons unchanged.
                    @Override
                    public void onResponseFail(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public boolean isRightOn() {
        // Only the exact string "1" counts as on; null or any other value reads as off.
        return "1".equals(device.getRightStatus());
    }

    @Override
    public boolean isLeftOn() {
        return "1".equals(device.getLeftStatus());
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeServiceInfoEvent(BlockDeviceEvent event) {
        if (event != null) {
            // Only events of type 100 are handled; iid 0 is treated as the left channel, matching
            // the indexing in loadBlockIcons.
            if (event.getEventType() == 100) {
                getView().onIconChanged(event.getBlockDetail().getIid() == 0,
                        event.getBlockDetail().getIconId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent event) {
        // Events for other devices and empty values are dropped.
        if (!event.getSubjectId().equals(device.getDid()))
            return;
        if (TextUtils.isEmpty(event.getValue()))
            return;
        switch (event.getAttr()) {
            case "load_power":
                // The power value is stored only while a view is attached, so updates arriving
                // without a view are not kept.
                if (isViewAvailable()) {
                    device.setPower(event.getValue());
                    getView().showPower();
                }
                break;
            case "ctrl_ch0_status":
                // A report for a channel first calls onControlFailed for it, marks it responded
                // and cancels its subscription, whatever its value or timestamp.
                if (isViewAvailable()) {
                    viewRef.get().onControlFailed("ctrl_ch0_status");
                }
                setResponded("ctrl_ch0_status", true);
                cancelSubscription("ctrl_ch0_status");
                Long ca0 = getTimeStamp("ctrl_ch0_status");
                // Only reports newer than the last applied one are used: with a stored timestamp
                // of 1000, an event at 999 is dropped and one at 1001 is applied; a repeated value
                // returns before the timestamp is advanced.
                if ((ca0 == null || event.getTimeStamp() > ca0) && isViewAvailable()) {
                    if(event.getValue().equals(device.getLeftStatus())) return;
                    setTimeStamp("ctrl_ch0_status", event.getTimeStamp());
                    device.setLeftStatus(event.getValue());
                    getView().updateChannelStatus(true, isLeftOn());
                }
                break;
            case "ctrl_ch1_status":
                if (isViewAvailable()) {
                    viewRef.get().onControlFailed("ctrl_ch1_status");
                }
                setResponded("ctrl_ch1_status", true);
                cancelSubscription("ctrl_ch1_status");
                Long ca1 = getTimeStamp("ctrl_ch1_status");
                // Same ordering rule as the left channel, applied to the right-channel timestamp
                // and status.
                if ((ca1 == null || event.getTimeStamp() > ca1) && isViewAvailable()) {
                    if(event.getValue().equals(device.getRightStatus())) return;
                    setTimeStamp("ctrl_ch1_status", event.getTimeStamp());
                    device.setRightStatus(event.getValue());
                    getView().updateChannelStatus(false, isRightOn());
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        if (responseCallbacks != null) {
            responseCallbacks.clear();
        }
        super.onDestroy();
    }

    @Override
    public void clearPending(String attr) {
        if (isViewAvailable()) {
            viewRef.get().onControlFailed(attr);
        }
    }

    @Override
    public void onPropValue(String attr, String value, long timeStamp) {
        // timeStamp is not used, so these values bypass the ordering check in onDevicePropChange.
        applyDeviceStatus(attr, value);
    }
}
