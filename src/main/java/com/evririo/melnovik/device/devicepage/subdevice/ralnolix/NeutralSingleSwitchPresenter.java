/*
 * Drives the screen of a single-channel switch device. On init it loads daily and monthly energy
 * totals and the shortcut icons, and it turns switch taps into a command for the ctrl_ch0_status
 * property. A successful send blocks further taps through canRequest until the property-change
 * event, clearPending or a new initData reopens it. Event-bus property events update power and
 * switch state on the main thread, and a per-attribute timestamp drops events that are not newer
 * than the last one applied.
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

import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

import io.reactivex.Emitter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NeutralSingleSwitchPresenter extends BaseSubDevicePresenter<SingleSwitchContract.SingleSwitchView
        , NeutralSingleSwitchDevice> implements SingleSwitchContract.SingleSwitchPresenterApi {


    /**
     * Reused for every send and cleared first, so each command carries only the one switch
     * property.
     */
    public HashMap<String, String> params = new HashMap<>();
    public boolean canRequest = true;
    public Disposable subscription;

    /**
     * 加载数据,统计用电情况
     *
     * @param type 1-每日用电, 2-每月用电
     */
    private void loadStatistic(final int type) {
        // Tracked in disposables; onTerminateDetach drops the callback references once the stream
        // ends.
        disposables.add(CloudApi.observeEnergyConsumption(device.getDid(), type)
                .onTerminateDetach()
                .subscribe(v -> onStatisticLoaded(type, v),
                        e -> onStatisticError(e)));
    }


    /**
     * The value is shown as plain text, so 12.5 becomes "12.5"; types other than 1 and 2 are
     * ignored.
     */
    private void onStatisticLoaded(int type, Double result) throws Exception {
        if (!isViewAvailable()) {
            return;
        }

        switch (type) {
            case 1:
                getView().showElectricityPerDay(result + "");
                break;
            case 2:
                getView().showElectricityPerMonth(result + "");
                break;
        }
    }

    /**
     * Only ApiException2 errors reach the view, with their code and message; other failures are
     * dropped silently.
     */
    private void onStatisticError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException2) {
            if (isViewAvailable()) {
                getView().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
            }
        }
    }


    /**
     * 加载所需要展示的面板对应的图标
     */
    private void loadBlockDetails() {
        ServiceHelper.getInstance().queryShortcutBlocks(device.getDid(), new MainThreadCallback<List<BlockDetailEntity>>() {

            @Override
            public void onResponseSuccess(List<BlockDetailEntity> data) {
                if (isViewAvailable()) {
                    List<String> icons = new ArrayList<>(data.size());
                    for (BlockDetailEntity blockDetailEntity : data) {
                        // Places each icon at index iid. List.add(int, E) throws
                        // IndexOutOfBoundsException unless iid is between 0 and the number of
                        // icons already added, so iids 0, 1, 2 in order give [icon0, icon1,
                        // icon2].
                        icons.add(blockDetailEntity.getIid(), blockDetailEntity.getIconId());
                    }

                    getView().onIconIdsReceived(icons);
                }
            }

            // A failed query sends no icon update to the view.
            @Override
            public void onResponseFail(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public NeutralSingleSwitchDevice createDevice() {
        return new NeutralSingleSwitchDevice();
    }

    @Override
    public String getPower() {
        // A value that passes isValidNumberValue is formatted to one decimal place, so "12.34"
        // becomes "12.3" and "5" becomes "5.0"; anything else is returned as stored.
        String power = device.getPower();
        if (DateTimeUtils.isValidNumberValue(power)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            float p = Float.parseFloat(power);
            return decimalFormat.format(p);
        } else {
            return device.getPower();
        }
    }

    @Override
    public List<String> getExtraProps() {
        List<String> extraProps = new ArrayList<>();
        extraProps.add("ctrl_ch0_status");//第一路开关
        return extraProps;
    }

    @Override
    public void setSwitchOn(final boolean isOpen) {
        // When offline nothing is sent: a device with a positionId ignores the tap, and any other
        // device reruns the data load with the saved args.
        if (!device.isOnline()) {
            if (!TextUtils.isEmpty(device.getPositionId())) {
                return;
            }
            initData(args);
            return;
        }
        if (!canRequest) {
            return;
        }
        params.clear();
        params.put("ctrl_ch0_status", isOpen ? "1" : "0");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), params, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // The attribute name is pushed to the base emitter only when one exists.
                canRequest = false;
                setResponded("ctrl_ch0_status", false);
                Emitter emitter = getEmitter();
                if (emitter != null) {
                    emitter.onNext("ctrl_ch0_status");
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMessage) {
                // A failure only clears the loading indicator; canRequest was not lowered, so
                // another tap can retry.
                if (isViewAvailable()) {
                    viewRef.get().hideStateLoading2();
                }
            }
        });

    }


    @Override
    public boolean isSwitchOn() {
        // Null or any value other than "1" counts as off.
        return "1".equals(device.getOpenState());
    }


    @Override
    public void initData(Bundle args) {
        // A null bundle skips everything, including the canRequest reset.
        if (args == null) return;
        super.initData(args);
        canRequest = true;
        loadBlockDetails();
        loadStatistic(1);
        loadStatistic(2);
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeServiceInfoEvent(BlockDeviceEvent event) {
        if (event == null) return;

        // Only event type 100 updates the icon.
        if (event.getEventType() == 100) {
            getView().onIconIdReceived(event.getBlockDetail().getIconId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent event) {
        if (!event.getSubjectId().equals(device.getDid())) {
            return;
        }
        if (TextUtils.isEmpty(event.getValue())) {
            return;
        }

        switch (event.getAttr()) {

            case "load_power":
                // The new power is stored only while the view is available.
                if (isViewAvailable()) {
                    device.setPower(event.getValue());
                    getView().showPower();
                }
                break;
            case "ctrl_ch0_status":
                if (isViewAvailable()) {
                    viewRef.get().hideStateLoading2();
                }
                // Reopened before the staleness check, so even an old or repeated event unblocks
                // new taps.
                canRequest = true;
                setResponded("ctrl_ch0_status", true);
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
                cancelSubscription("ctrl_ch0_status");
                Long ts = getTimeStamp("ctrl_ch0_status");
                // With a stored timestamp of 1000, an event at 1000 is skipped and an event at
                // 1001 is applied.
                if (ts != null && event.getTimeStamp() <= ts) {
                    return;
                } else if (isViewAvailable()) {
                    // An unchanged value returns without recording its timestamp, so the stored
                    // time moves only on real state changes.
                    if (event.getValue().equals(device.getOpenState())) {
                        return;
                    }

                    setTimeStamp("ctrl_ch0_status", event.getTimeStamp());
                    device.setOpenState(event.getValue());
                    getView().onSwitchStateChanged(isSwitchOn());
                }
                break;

        }

    }

    @Override
    public void onDestroy() {
        if (params != null)
            params.clear();
        super.onDestroy();
    }

    @Override
    public void clearPending(String attr) {
        // Reopens sending for any attr, not only ctrl_ch0_status.
        canRequest = true;
        if(isViewAvailable()){
            viewRef.get().hideStateLoading2();
        }
    }

    @Override
    public void onPropValue(String key, String value, long timestamp) {
        // Applies the value as the switch state whatever the key is, and ignores timestamp, so the
        // time stored by onDevicePropChange is not updated.
        device.setOpenState(value);
        if (isViewAvailable()) {
            getView().onSwitchStateChanged(isSwitchOn());
        }
    }
}
