/*
 * Runs the plug page: initData loads shortcut-block icons and subscribes to power and energy
 * streams, and setPlugStatus sends on/off commands one at a time. EventBus property events and
 * batch queries bring device state back into the view. The model read from args in createDevice
 * decides whether relay_status or plug_status is the switch property, in the command, in the
 * property lists and in isPlugOn. PlugPresenterCallback compares the value kept in attrMap with
 * the state the device reports.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import android.os.Bundle;
import android.text.TextUtils;

import com.evririo.melnovik.R;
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

import schedulers.AppSchedulers;

import cloud.ellazo.CloudApi;

import io.reactivex.Emitter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

public class PlugPresenterImpl extends BaseSubDevicePresenter<PlugContract.PlugView2, PlugDevice> implements PlugContract.PlugPresenter {

    /**
     * Allows one on/off command in flight. setPlugStatus clears it before sending; the command
     * response, a plug_status event, clearPending and onPropValue set it again.
     */
    public boolean canRequest = true;
    /**
     * Null until createDevice reads it from args. It selects relay_status as the switch property
     * for one fixed model id and adds plug_detection for models containing the plug prefix checked
     * in getAllProps.
     */
    public String model = null;
    public Disposable subscription;

    public Runnable refreshRunnable = () -> fetchPlugStatus();


    /**
     * Type 1 feeds showPower and type 2 feeds showEnergy. Subscriptions are kept in
     * disposables.
     */
    private void requestPropByType(int type) {
        // onTerminateDetach drops the callback references once the stream ends, and observeOn
        // moves results to the main thread before the view is touched.
        disposables.add(CloudApi.observeEnergyConsumption(device.getDid(), type)
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(double1 -> onPropResult(type, double1), throwable -> onPropError(throwable)));
    }

    public final void onPropResult(int type, Double double1) throws Exception {
        if (isViewAvailable()) {
            if (type == 1) {
                // Shown by plain string concatenation, so 12.5 appears as "12.5" with no fixed
                // decimals, unlike getPowerText. Types other than 1 and 2 are ignored.
                getView().showPower(double1 + "");
            } else if (type == 2) {
                getView().showEnergy(double1 + "");
            }
        }


    }

    public final void onPropError(Throwable throwable) throws Exception {
        // Only API errors reach the view; any other throwable is dropped without feedback.
        if (throwable instanceof ApiException2 && isViewAvailable()) {
            getView().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    /**
     * Shows the icons of this device's shortcut blocks. On failure, a one-item list with the
     * default icon is shown instead.
     */
    private void requestBlockDetails() {

        ServiceHelper.getInstance().queryShortcutBlocks(device.getDid(), new MainThreadCallback<List<BlockDetailEntity>>() {
            @Override
            public void onResponseSuccess(List<BlockDetailEntity> entityList) {
                if (isViewAvailable()) {
                    List<String> iconList = new ArrayList<>(entityList.size());
                    for (BlockDetailEntity entity : entityList) {
                        // Each icon is inserted at the position given by the entity's getIid()
                        // rather than appended in list order.
                        iconList.add(entity.getIid(), entity.getIconId());
                    }
                    getView().showServiceIcons(iconList);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (isViewAvailable()) {
                    List<String> iconList = new ArrayList<>();
                    iconList.add("ctrl_plug_default");
                    getView().showServiceIcons(iconList);
                }
            }
        });

    }

    @Override
    public PlugDevice createDevice() {
        PlugDevice tmpDevice = new PlugDevice();
        // args must already be set and non-null here. Without a model, the device model is not set
        // and every model comparison in this class is false.
        model = args.getString("model");
        if (model != null) {
            tmpDevice.setModel(model);
        }

        if ("lumi.plug.sgwacn01".equals(model)) {
            // The fixed model id reports its switch state as relay_status, so that property is
            // added to the device's full property list.
            tmpDevice.getAllPropList().add("relay_status");
        }
        return tmpDevice;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public String getPowerText() {
        String s = device.getPower();
        if (DateTimeUtils.isValidNumberValue(s)) {
            float f = Float.parseFloat(s);
            return new DecimalFormat("0.0").format(f);
        }
        return device.getPower();
    }

    @Override
    public List<String> getExtraProps() {
        List<String> list = new ArrayList<>();
        list.add("plug_status");
        return list;
    }

    @Override
    public void setPlugStatus(final boolean isOpen) {
        // When the device is offline, no command is sent. If it also has no position id, initData
        // runs again, which reloads the icons and adds fresh power and energy subscriptions.
        if (!device.isOnline()) {
            if (TextUtils.isEmpty(device.getPositionId())) {
                initData(args);
            }
            return;
        }
        if (!canRequest)
            return;
        if (!isViewAvailable())
            return;
        canRequest = false;
        viewRef.get().showLoading(getContext().getString(R.string.automation_executing));
        attrMap.clear();
        // attrMap keeps this value so that PlugPresenterCallback can later compare it with the
        // reported state.
        if ("lumi.plug.sgwacn01".equals(model)) {
            attrMap.put("relay_status", isOpen ? "1" : "0");
        } else {
            attrMap.put("plug_status", isOpen ? "1" : "0");
        }
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), attrMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                canRequest = true;
                // Success does not hide the loading indicator; a plug_status event or clearPending
                // does that. The key handed to the base class is plug_status for every model.
                setResponded("plug_status", false);
                Emitter emitter = getEmitter();
                if (emitter != null) {
                    emitter.onNext("plug_status");
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // On failure the lock is released and loading is hidden, but no error message is
                // shown.
                canRequest = true;
                if (isViewAvailable()) {
                    viewRef.get().hideLoading();
                }
            }
        });
    }

    @Override
    public List<String> getAllProps() {
        // Example: a null model gives [load_power, plug_status]. A model containing the prefix
        // gives [load_power, plug_detection, plug_status]. The fixed model id gives [load_power,
        // relay_status].
        List<String> proArr = new ArrayList<>();
        proArr.add("load_power");

        if ("lumi.plug.sgwacn01".equals(model)) {
            proArr.add("relay_status");
        } else {
            if (model != null && model.contains("lumi.plug")) {
                proArr.add("plug_detection");
            }
            proArr.add("plug_status");
        }

        return proArr;
    }

    @Override
    public boolean isPlugOn() {
        // Any value other than "1", including null, counts as off.
        if ("lumi.plug.sgwacn01".equals(model)) {
            return "1".equals(device.getStatusByPropName("relay_status"));
        }
        return "1".equals(device.getOpenState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeServiceInfoEvent(BlockDeviceEvent event) {
        // Only block events for this device with event type 100 change the icon.
        if (getView() != null && event != null
                && device.getDid().equals(event.getBlockDetail().getSubjectId())) {
            if (event.getEventType() == 100) {
                getView().showIcon(event.getBlockDetail().getIconId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChange(DevicePropChangeEvent event) {
        if (!event.getSubjectId().equals(device.getDid()))
            return;
        if (TextUtils.isEmpty(event.getValue())) {
            return;
        }
        switch (event.getAttr()) {
            case "load_power":
                if (isViewAvailable()) {
                    // Power is stored only while the view is attached, so a load_power event that
                    // arrives with no view is lost.
                    device.setPower(event.getValue());
                    getView().updatePower();
                }
                break;
            case "plug_status":
                // The lock release, the responded flag and the subscription cancel all run before
                // the view check, so they take effect even with no view attached.
                this.canRequest = true;
                setResponded("plug_status", true);
                cancelSubscription("plug_status");
                if (!isViewAvailable())
                    return;
                viewRef.get().hideLoading();

                Long aLong = getTimeStamp("plug_status");

                // Ignore unchanged values and events older than the last known state
                if (event.getValue().equals(device.getOpenState()) || (aLong != null && event.getTimeStamp() <= aLong)) {
                    return;
                }

                device.setOpenState(event.getValue());
                getView().setPlugOn(isPlugOn());
                break;
            case "plug_detection":
                if (isViewAvailable()) {
                    device.setPlugDetection(event.getValue());
                    getView().showDetection(event.getValue());
                }
                break;
            case "relay_status":
                // relay_status events matter only for the fixed model id. The value goes straight
                // into the status map, and only a changed value updates the view.
                if (!"lumi.plug.sgwacn01".equals(model)) {
                    return;
                }
                if (isViewAvailable() && !event.getValue().equals(device.getStatusByPropName("relay_status"))) {
                    device.getDeviceStatusMap().put("relay_status", event.getValue());
                    getView().setPlugOn("1".equals(event.getValue()));
                }
                break;
        }
    }

    @Override
    public void clearPending(String key) {
        if (isViewAvailable()) {
            viewRef.get().hideLoading();
        }
        canRequest = true;
    }

    public final void fetchPlugStatus() {
        // Queries pendingProps, which initData fills from allProps. PlugPresenterCallback then
        // checks that the device reports the commanded value.
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), pendingProps, new PlugPresenterCallback(this));
    }

    @Override
    public void onPropValue(String propName, String propValue, long timeStamp) {
        canRequest = true;
        // The value is stored as the open state whatever propName is.
        device.setOpenState(propValue);
        getView().setPlugOn(isPlugOn());
    }

    @Override
    public String getPlugDetection() {
        return device.getPlugDetection();
    }

    @Override
    public void onPageResume() {
        requestBlockDetails();
        loadDeviceProps();
    }

    @Override
    public void onRightClick() {
        // An empty response leaves the view untouched. Success reports through
        // onDeviceStateUpdate; onRetry runs the same query but reports through onStateRefreshed.
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), pendingProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String jsonStr) {
                if (!TextUtils.isEmpty(jsonStr) && isViewAvailable()) {
                    viewRef.get().hideStateLoading();
                    device.updatePropFromJSONStr(jsonStr);
                    viewRef.get().onDeviceStateUpdate();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (isViewAvailable()) {
                    viewRef.get().showLoadingFail();
                }
            }
        });
    }

    @Override
    public void onRetry() {
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), pendingProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String jsonStr) {
                if (!isViewAvailable()) {
                    return;
                }
                if (!TextUtils.isEmpty(jsonStr)) {
                    viewRef.get().hideStateLoading();
                    device.updatePropFromJSONStr(jsonStr);
                    viewRef.get().onStateRefreshed();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (isViewAvailable()) {
                    viewRef.get().showLoadingFail();
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // super.initData must run first so that device and allProps exist. Resetting pendingProps
        // keeps repeated calls from accumulating duplicates.
        super.initData(bundle);
        pendingProps.clear();
        pendingProps.addAll(allProps);
        requestBlockDetails();
        // Each call adds another pair of stream subscriptions to disposables.
        requestPropByType(1);
        requestPropByType(2);
    }

    /**
     * Static callback that holds a strong reference to its presenter. fetchPlugStatus uses it to
     * check a command's outcome against the freshly queried state.
     */
    public static class PlugPresenterCallback extends MainThreadCallback<String> {

        private final PlugPresenterImpl presenter;

        public PlugPresenterCallback(PlugPresenterImpl presenterImpl) {
            this.presenter = presenterImpl;
        }

        @Override
        public void onResponseSuccess(String s) {
            // An empty response is reported as a network error; with no view attached, the
            // response is ignored entirely.
            if (TextUtils.isEmpty(s) && presenter.isViewAvailable()) {
                presenter.getView().showErrorMessage(presenter.viewRef.get().getViewContext().getString(R.string.device_network_error));
                return;
            }
            if (presenter.isViewAvailable()) {
                presenter.device.updatePropFromJSONStr(s);
                // Compare the requested value with the state reported by the device
                boolean isMatch;
                // Example: after the fixed-model plug is switched on, attrMap holds relay_status
                // "1". If the device now reports "0", the failure message is shown. With no
                // command sent, attrMap has no entry and the check also fails.
                if ("lumi.plug.sgwacn01".equals(presenter.model) && presenter.attrMap.get("relay_status") != null) {
                    isMatch = presenter.attrMap.get("relay_status").equals((presenter.device.getStatusByPropName("relay_status")));
                } else {
                    if (presenter.attrMap.get("plug_status") != null) {
                        isMatch = presenter.attrMap.get("plug_status").equals(presenter.device.getStatusByPropName("plug_status"));
                    } else {
                        isMatch = false;
                    }
                }
                if (!isMatch) {
                    presenter.getView().showErrorMessage(presenter.viewRef.get().getViewContext().getString(R.string.other_operate_fail));
                    return;
                }
                if ("lumi.plug.sgwacn01".equals(presenter.model)) {
                    presenter.getView().setPlugOn("1".equals(presenter.device.getStatusByPropName("relay_status")));
                } else {
                    presenter.getView().setPlugOn("1".equals(presenter.device.getOpenState()));
                }
            }

        }

        @Override
        public void onResponseFail(int code, String msg) {
            if (presenter.isViewAvailable()) {
                presenter.viewRef.get().showLoadingFail();
            }
        }
    }
}
