/*
 * Presenter for the device action screen. Each public method wraps one remote call in an RxJava
 * Single, adds the subscription to the inherited disposables, moves delivery to the main thread
 * and then forwards the outcome to the attached ActionView. CloudApi calls take callbacks, and
 * each inner callback class adapts them by pushing the result or an ApiException2 into the
 * Single's emitter. Errors reach the view through showErrorInfo only when they are ApiException2;
 * any other throwable is dropped. Two success paths post a SceneEvent with code 100 on the app
 * event bus before checking the view, so listeners get it even when no view is attached.
 */
package app.device;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BasePresenter;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import app.callback.DeviceApiManager;
import cloud.ellazo.CloudApi;
import events.AppEventBus;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import model.SceneEvent;
import schedulers.AppSchedulers;

public class ActionPresenterImpl extends BasePresenter<DeviceLinkageContracts.ActionView> implements DeviceLinkageContracts.ActionPresenter {

    @Override
    public void setBrightness(String did, int value) {
        // Writes the "light_level" property as a decimal string, so 75 is sent as "75". The
        // returned string is ignored on success.
        disposables.add(DeviceApiManager.getInstance().sendSingleProp(did, "light_level",
                String.valueOf(value))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onBrightnessSet, this::onBrightnessError));
    }

    /**
     * Non-ApiException2 errors end here with nothing shown.
     */
    private void onBrightnessError(Throwable throwable) throws Exception {
        // With no view from viewRef, the result is discarded, which avoids touching a screen that
        // is no longer there.
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onBrightnessSet(String s) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().onActionComplete();
    }

    @Override
    public void updateDeviceData(String did, JSONObject params) {
        // Because there is no subscribeOn, the create lambda, and with it the CloudApi call, runs
        // on the thread that calls updateDeviceData. observeOn only moves where the result is
        // delivered.
        disposables.add(Single.<String>create(emitter -> requestDeviceData(did, params, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onDeviceDataUpdated, this::onDeviceDataError));
    }

    private void requestDeviceData(String did, JSONObject params, SingleEmitter emitter) throws Exception {
        CloudApi.writeCustomAction(did, params, new SceneModeCallback(emitter));
    }

    private void onDeviceDataError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onDeviceDataUpdated(String s) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().onActionSuccess();
    }

    /**
     * The emitter is a raw SingleEmitter, so the String passed to onSuccess goes into the
     * Single<String> without a generic type check. The other three callback classes in this
     * presenter follow the same pattern.
     */
    class SceneModeCallback implements ResultCallback<String> {

        final SingleEmitter emitter;

        SceneModeCallback(
                final SingleEmitter
                        emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(String result) {
           emitter.onSuccess(result);
        }

        @Override
        public void onFailed(int errorCode, String message) {
            // Wraps the code and message so the error handlers can pass both to showErrorInfo.
            emitter.onError(new ApiException2(errorCode, message));
        }
    }

    @Override
    public void bindSceneMode(String customDid, String sceneModeName) {
        // sceneModeName is not sent to the server. It is carried only into the success handler,
        // which uses it for the SceneEvent.
        disposables.add(Single.<String>create(emitter -> requestCustomActionCreate(customDid, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(result -> onCustomActionCreated(sceneModeName, result), this::onCustomActionCreateError));
    }

    private void requestCustomActionCreate(String customDid, SingleEmitter emitter) throws Exception {
        // The remote call made here is CloudApi.deleteCustomAction on customDid.
        CloudApi.deleteCustomAction(customDid, new CustomActionCallback(emitter));
    }

    private void onCustomActionCreateError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onCustomActionCreated(String sceneModeName, String s) throws Exception {
        // Posted before the view check, so the event goes out even if the screen is detached. The
        // payload is the scene mode name, not the server result.
        AppEventBus.getDefault().post(new SceneEvent(100, sceneModeName));
        if (viewRef.get() == null) {
            return;
        }

        viewRef.get().onActionDone();
    }

    class CustomActionCallback implements ResultCallback<String> {

        final SingleEmitter emitter;

        CustomActionCallback(
                final SingleEmitter
                        emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(String result) {
            emitter.onSuccess(result);
        }

        @Override
        public void onFailed(int errorCode, String message) {
            emitter.onError(new ApiException2(errorCode, message));
        }
    }

    @Override
    public void requestDeviceDetail(String did) {
        disposables.add(Single.<String>create(emitter -> requestDeviceState(did, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onDeviceStateSet, this::onDeviceStateError));
    }

    private void requestDeviceState(String did, SingleEmitter emitter) throws Exception {
        // The remote call made here is CloudApi.stopSequence. On success the view gets
        // onActionComplete, the same callback that setBrightness uses.
        CloudApi.stopSequence(did, new DeviceStateCallback(emitter));
    }

    private void onDeviceStateError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onDeviceStateSet(String s) throws Exception {
        if (viewRef.get() == null) {
            return;
        }

        viewRef.get().onActionComplete();
    }

    class DeviceStateCallback implements ResultCallback<String> {

        final SingleEmitter emitter;

        DeviceStateCallback(
                final SingleEmitter
                        emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(String result) {
            emitter.onSuccess(result);
        }

        @Override
        public void onFailed(int errorCode, String message) {
            emitter.onError(new ApiException2(errorCode, message));
        }
    }

    @Override
    public void createCustomAction(String did, String model, String actionType, String customName, String iconName,
                                   String customActionId, String actionId, String value, String subType,
                                   int preview, String channel) {
        // The helper's parameters come in a different order from the public method's (actionType
        // first, and value before actionId). The lambda reorders the arguments to match, so
        // changing either signature means updating this call as well.
        disposables.add(Single.<String>create(emitter -> requestCustomAction(actionType, customName, iconName, model,
                did, customActionId, value, actionId, subType, preview, channel, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(result -> onActionResult(actionId, preview, result), this::onActionError));
    }

    private void requestCustomAction(String actionType, String customName, String iconName, String model, String did, String customActionId, String value, String actionId, String subType, int preview, String channel, SingleEmitter emitter) throws Exception {
        CloudApi.saveCustomAction(actionType, customName, iconName, model, did,
                customActionId, value, actionId, subType, preview, channel, new ControlCallback(emitter));
    }

    private void onActionError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onActionResult(String actionId, int preview, String result) throws Exception {
        // The event carries actionId and is posted before the view check, even when the view is
        // gone.
        AppEventBus.getDefault().post(new SceneEvent(100, actionId));
        if (viewRef.get() == null) {
            return;
        }
        // Even on a successful call, only preview 1 leads to onActionSuccess. Any other value, for
        // example 0, hands the server's result string to onActionFailure.
        if (preview == 1) {
            viewRef.get().onActionSuccess();
        } else {
            viewRef.get().onActionFailure(result);
        }
    }

    class ControlCallback implements ResultCallback<String> {

        final SingleEmitter emitter;

        ControlCallback(
                final SingleEmitter
                        emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(String result) {
            emitter.onSuccess(result);
        }

        @Override
        public void onFailed(int errorCode, String message) {
            emitter.onError(new ApiException2(errorCode, message));
        }
    }
}
