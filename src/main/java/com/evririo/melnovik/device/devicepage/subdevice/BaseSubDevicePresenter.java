/*
 * Drives a device page: initData builds the device entity from page arguments, refreshes it
 * through DeviceApiManager under a 10-second timeout, reports state and offline status to the
 * view, then subscribes the device's property list. initData sets requesting, which the refresh
 * callbacks and onRequestTimeout clear, and it creates device, which most methods assume exists.
 * Attribute names pushed through the emitter from onViewAttached are queried again five seconds
 * later. A reply is applied only if its timestamp is newer than the one held in timeStamps, and
 * responseFlags then marks the attribute answered. onDestroy resends the property subscription
 * before clearing the shared lists.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import schedulers.AppSchedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BasePresenter;
import com.evririo.melnovik.application.base.BaseView;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.event.DeviceNameInfo;
import com.evririo.melnovik.device.event.DeviceOnlineOfflineEvent;

import app.callback.DeviceApiManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备功能页基类
 */

public abstract class BaseSubDevicePresenter<I extends SubDeviceView, M extends BaseDeviceEntity> extends BasePresenter<I>
        implements SubDevicePresenter<I> {
    /**
     * Created by createDevice in initData and null until then; syncAllProps and requestPropsFor
     * use it without a null check.
     */
    public M device;
    /**
     * Timeout of the current refresh; each loadDeviceProps replaces it, and a reply or failure
     * disposes it.
     */
    public Disposable timerDisposable;
    /**
     * 需要更新状态的属性
     */
    public List<String> pendingProps = new ArrayList<>();

    public HashMap<String, String> attrMap = new HashMap<>();

    /**
     * 需要更新的全部属性
     */
    public List<String> allProps = new ArrayList<>();
    /**
     * Stored by initData; this class reads did and model straight from the bundle passed in.
     */
    public Bundle args;

    /**
     * 防止同一个接口同时请求
     */
    public boolean requesting = false;

    /**
     * Per attribute, true once handlePropsResponse has applied a value; a missing entry counts as
     * unanswered, which lets the delayed retry and the query filter through.
     */
    public Map<String, Boolean> responseFlags = new HashMap<>();
    /**
     * Per attribute, the newest timestamp applied; replies with an equal or older timestamp are
     * dropped.
     */
    public Map<String, Long> timeStamps = new HashMap<>();
    /**
     * Per attribute, the query started by subscribeProps, kept so cancelSubscription can dispose
     * it.
     */
    public Map<String, Disposable> subscriptions = new HashMap<>();

    /**
     * Called by initData only while device is null; a null result makes initData throw.
     */
    public abstract @NonNull M createDevice();

    /**
     * 获得额外的属性
     */
    public List<String> getExtraProps() {
        // Null here, which makes subscribeProps start nothing, so the delayed per-attribute query
        // runs only when a subclass returns property names.
        return null;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Each attribute name later sent through the stored emitter waits five seconds, moves to
        // the main thread, is dropped if already answered, and is otherwise queried again; errors
        // go to handleError.
        disposables.add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            setEmitter(emitter);
        }).onTerminateDetach()
                .delay(5, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .filter(attr -> isNotResponded(attr))
                .subscribe(attr -> {
                    requestPropsFor(attr);
                }, this::handleError));
    }


    /**
     * 获取所有属性
     */
    public List<String> getAllProps() {
        // Read from the device entity on each call, so device must already be set.
        return device.getAllPropList();
    }

    public Long getTimeStamp(String attr) {
        return timeStamps.get(attr);
    }

    public void loadDeviceProps() {
        // An earlier timeout is disposed first so a stale timer cannot clear requesting during
        // this new refresh.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // If neither callback runs within 10000 ms, onRequestTimeout clears requesting and reports
        // error 100 to the view.
        timerDisposable = Single.timer(10000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AppSchedulers.mainThread())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onRequestTimeout);

        DeviceApiManager.getInstance().refreshDevice(device, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String entity) {
                // Cancelling the timer here keeps onRequestTimeout from reporting an error after a
                // reply.
                if (null != timerDisposable && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
                // View work is skipped once the view is gone, but requesting is still reset below
                // so a later initData can refresh again.
                if (isViewActiveOnSuccess(BaseSubDevicePresenter.this)) {
                    onPropsSynced();
                    ((SubDeviceView) getViewOnSuccess(BaseSubDevicePresenter.this)).onDeviceStateUpdate();
                    // Offline is reported after the general state update, from the online flag of
                    // the refreshed entity.
                    if (!device.isOnline()) {
                        ((SubDeviceView) getViewOnOffline(BaseSubDevicePresenter.this)).onDeviceOffline();
                    }
                    // The property subscription follows on success and on failure alike.
                    syncProps(BaseSubDevicePresenter.this);
                }
                setRequesting(BaseSubDevicePresenter.this, false);
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (null != timerDisposable && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
                // The failure code and message reach the view unchanged; properties are still
                // subscribed afterwards.
                if (isViewActiveOnFail(BaseSubDevicePresenter.this)) {
                    ((SubDeviceView) getViewOnFail(BaseSubDevicePresenter.this)).onError(code, errorMessage);
                    syncProps(BaseSubDevicePresenter.this);
                }
                setRequesting(BaseSubDevicePresenter.this, false);
            }

        });
    }

    /**
     * Hook run on a successful refresh before the view is told of the new state; empty here.
     */
    public void onPropsSynced() {
        //do nothing
    }

    @Override
    public void onRightClick() {

    }

    public static void syncProps(final BaseSubDevicePresenter presenter) {
        presenter.syncAllProps();
    }

    public final void syncAllProps() {
        // Nothing is sent when the device lists no properties; otherwise allProps keeps the list
        // so onDestroy can resend it.
        if (null != getAllProps() && !getAllProps().isEmpty()) {
            this.allProps = getAllProps();
            sendAllProps(device.getDid(), getAllProps());
        }
    }

    public final void onRequestTimeout(Long timeStamps) throws Exception {
        // Acts only while a refresh is still pending; once a reply has reset requesting, a late
        // tick does nothing.
        if (requesting) {
            requesting = false;
            if (isViewAvailable()) {
                ((SubDeviceView) getView()).onError(100, "");
            }
        }
    }

    @Override
    public ArrayMap<String, String> getTimeoutMap() {
        // Null until initData has created the device.
        if (device != null) {
            return device.getDeviceStatusMap();
        }
        return null;
    }

    @Override
    public void onRetry() {

    }

    public ObservableEmitter<String> getEmitter() {
        return emitter;
    }

    /**
     * Set when the onViewAttached stream is subscribed and null before that, so getEmitter callers
     * need the view attached first.
     */
    public ObservableEmitter<String> emitter;


    public final void setEmitter(ObservableEmitter<String> emitter) throws Exception {
        this.emitter = emitter;
    }

    public final boolean isNotResponded(String attr) throws Exception {
        // A missing entry and false both mean the attribute is not yet answered.
        return responseFlags.get(attr) == null || responseFlags.get(attr).booleanValue() == false;
    }

    public final void requestPropsFor(String attr) throws Exception {
        // Queries the names from getExtraProps, not attr itself; attr only keys the subscription
        // and the reply handling.
        subscribeProps(getExtraProps(), device.getDid(), attr);
    }

    @Override
    public void initData(Bundle args) {
        this.args = args;
        // While a refresh is in flight, repeat calls do nothing, the EventBus registration
        // included.
        if (!requesting) {
            requesting = true;
            if (device == null) {
                device = createDevice();
            }
            if (device == null) {
                // requesting is reset before throwing so later initData calls are not blocked.
                requesting = false;
                throw new IllegalArgumentException("device can't be null");
            }
            // did always comes from the bundle; model replaces the entity's value only when the
            // bundle has one.
            device.setDid(args.getString("did"));
            String model = args.getString("model");
            if (model != null) {
                device.setModel(model);
            }
            loadDeviceProps();
            // Registration is opt-in, and the isRegistered check matters because EventBus throws
            // when the same subscriber registers twice.
            if (isEventBusEnabled()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
    }

    public final boolean isActiveAndNotResponded(final String attr, String value) throws Exception {
        // value is not consulted; a reply passes only while the view is available and the
        // attribute is unanswered.
        return isViewAvailable() &&
                (responseFlags.get(attr) == null || responseFlags.get(attr).booleanValue() == false);
    }

    public final void handlePropsResponse(final String attr, List<String> properties, String entity) throws Exception {
        // Pending state ends before parsing, so an empty or stale reply clears it too.
        clearPending(attr);
        if (!TextUtils.isEmpty(entity)) {
            JSONObject val = JSON.parseObject(entity);
            if (null != val) {
                // The value is read under the first requested property name only.
                String value = val.getString(properties.get(0));
                long timeStamp = val.getLong("timeStamp");
                // Example: with 100 stored, a reply stamped 90 is dropped; one stamped 120 goes to
                // onPropValue, is stored, and marks the attribute answered, which then stops the
                // five-second retry.
                if (timeStamps.get(attr) == null || timeStamp > timeStamps.get(attr)) {
                    onPropValue(attr, value, timeStamp);
                    setTimeStamp(attr, timeStamp);
                    setResponded(attr, true);
                }
            }
        }
    }

    public final void handlePropsError(final String attr, Throwable error) throws Exception {
        // Pending state ends as on success, but responseFlags stays unset, so a later retry can
        // still query.
        clearPending(attr);
        handleError(error);
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public final void putSubscription(final String attr, Disposable subscription) {
        subscriptions.put(attr, subscription);
    }

    public void cancelSubscription(final String attr) {
        Disposable subscription = subscriptions.get(attr);
        // The map entry stays after disposal; an already disposed subscription is skipped.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    public void setResponded(final String attr, final boolean responded) {
        responseFlags.put(attr, responded);
    }

    public void setTimeStamp(final String attr, final long timeStamp) {
        timeStamps.put(attr, timeStamp);
    }

    /**
     * 订阅设备需要更新的属性，同步之前的接口调用状态，防止覆盖
     */
    public final void subscribeProps(final List<String> properties, final String did, final String attr) {
        // A null or empty list starts nothing. Replies and errors are handled on the main thread,
        // and the filter drops replies once the view is gone or the attribute is answered.
        if (null != properties && properties.size() > 0) {
            putSubscription(attr, DeviceApiManager.getInstance().queryPropsOfDid(did, properties)
                    .onTerminateDetach()
                    .observeOn(AppSchedulers.mainThread())
                    .filter(entity -> isActiveAndNotResponded(attr, entity))
                    .subscribe(entity -> handlePropsResponse(attr, properties, entity), error -> {
                        handlePropsError(attr, error);
                    }));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sent before the lists are cleared below, while allProps still holds the names.
        if (null != device) {
            if (null != allProps && !allProps.isEmpty()) {
                sendAllPropsRequest(device.getDid(), allProps);
            }
        }
        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // Shared lists are emptied last, after the resend above has read allProps.
        if (pendingProps != null) {
            pendingProps.clear();
        }
        if (allProps != null) {
            allProps.clear();
        }
        if (attrMap != null) {
            attrMap.clear();
        }
    }

    /**
     * Hook run before each reply or error for an attribute is handled; empty here.
     */
    public void clearPending(final String property) {
    }

    /**
     * Hook that receives each accepted value with its timestamp; empty here.
     */
    public void onPropValue(final String property, final String value, final long timeStamp) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDeviceNameEvent(DeviceNameInfo deviceNameInfo) {
        // The title changes only when the event's did matches this device and the view is a
        // SubDeviceFragment with a title bar.
        if (null == deviceNameInfo)
            return;
        if (!TextUtils.isEmpty(device.getDid())
                && device.getDid().equals(deviceNameInfo.getDid())
                && getView() instanceof SubDeviceFragment) {
            if (((SubDeviceFragment) getView()).getTitleBar() != null) {
                ((SubDeviceFragment) getView()).getTitleBar().setTextCenter(deviceNameInfo.getNewName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOnlineOfflineEvent(DeviceOnlineOfflineEvent deviceOnlineOfflineEvent) {
        // Events for other devices, or that arrive with no view or no device, are ignored; the
        // entity's online flag is updated before the view shows it.
        if (isViewAvailable() && device != null && device.getDid().equals(deviceOnlineOfflineEvent.getDid())) {
            device.setIsOnline(deviceOnlineOfflineEvent.isOnline());
            if (getView() instanceof SubDeviceFragment) {
                ((SubDeviceFragment) getView()).showDeviceState(deviceOnlineOfflineEvent.isOnline());
            }
        }
    }

    public void sendAllProps(String did, List<String> properties) {
        // The list sent is the allProps field; both callbacks are empty, so the outcome is not
        // observed.
        DeviceApiManager.getInstance().subscribeDeviceProps(did, allProps, new ResultCallback<String>() {

            @Override
            public void onSuccess(String resultMap) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    public void sendPendingProps(String did, String... properties) {
        // pendingProps is replaced, not appended to, before it is sent.
        this.pendingProps.clear();
        for (String property : properties) {
            this.pendingProps.add(property);
        }
        DeviceApiManager.getInstance().subscribeDeviceProps(did, pendingProps, new ResultCallback<String>() {

            @Override
            public void onSuccess(String resultMap) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    public void sendAllPropsRequest(String did, List<String> properties) {
        DeviceApiManager.getInstance().subscribeDeviceProps(did, allProps, new ResultCallback<String>() {

            @Override
            public void onSuccess(String resultMap) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    public void sendPendingPropsRequest(String did, String... properties) {
        // Sends pendingProps as the last sendPendingProps call left it.
        DeviceApiManager.getInstance().subscribeDeviceProps(did, pendingProps, new ResultCallback<String>() {

            @Override
            public void onSuccess(String resultMap) {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * These static accessors let the anonymous refresh callback reach the presenter's view and
     * requesting flag.
     */
    public static boolean isViewActiveOnFail(BaseSubDevicePresenter presenter) {
        return presenter.isViewAvailable();
    }

    public static BaseView getViewOnFail(BaseSubDevicePresenter presenter) {
        return presenter.getView();
    }

    public static boolean setRequesting(BaseSubDevicePresenter presenter, boolean requesting) {
        // Returns the value just assigned.
        return presenter.requesting = requesting;
    }

    public static boolean isViewActiveOnSuccess(BaseSubDevicePresenter presenter) {
        return presenter.isViewAvailable();
    }

    public static BaseView getViewOnSuccess(BaseSubDevicePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView getViewOnOffline(BaseSubDevicePresenter presenter) {
        return presenter.getView();
    }
}
