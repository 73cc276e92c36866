/*
 * Presenter for the block screen: a power toggle, brightness, raw data updates and a detail
 * lookup, each run as an RxJava Single whose subscription joins the inherited disposables and
 * whose result is delivered on the main thread. Power and brightness go through DeviceApiManager
 * property writes. Updates go through CloudApi.writeCustomAction, and the detail comes from
 * ServiceHelper.queryBlocksWithAttrs, with inner callback classes adapting those callbacks onto
 * the Single emitter. The power and brightness success handlers report the value that was
 * requested, not anything parsed from the reply. Only ApiException2 failures reach the view,
 * through showErrorInfo.
 */
package app.device;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.BasePresenter;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import app.callback.DeviceApiManager;
import cloud.ellazo.CloudApi;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import schedulers.AppSchedulers;

import java.util.HashMap;
import java.util.List;

public class BlockPresenterImpl extends BasePresenter<DeviceLinkageContracts.BlockView> implements DeviceLinkageContracts.BlockPresenter {

    public HashMap<String, String> deviceCache = new HashMap<>();

    @Override
    public void setPowerState(String did, boolean isToOpen) {
        // Power is sent as the string "1" for on and "0" for off on the "power_status" property.
        disposables.add(DeviceApiManager.getInstance().sendSingleProp(did, "power_status", isToOpen ? "1" : "0")
                .observeOn(AppSchedulers.mainThread())
                .subscribe(s -> onPowerStateSet(isToOpen, s), this::onPowerStateError));
    }

    private void onPowerStateError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    /**
     * Tells the view about the isToOpen value captured when the call was made. The reply s is
     * ignored.
     */
    private void onPowerStateSet(boolean isToOpen, String s) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().onPowerStateSet(isToOpen);
    }

    @Override
    public void updateBlockData(String did, JSONObject params) {
        disposables.add(Single.<String>create(emitter -> requestBlockUpdate(did, params, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onBlockUpdated, this::onBlockUpdateError));
    }

    private void requestBlockUpdate(String did, JSONObject params, SingleEmitter emitter) throws Exception {
        // Makes the same cloud call as ActionPresenterImpl.updateDeviceData, but reports through
        // onBlockUpdated.
        CloudApi.writeCustomAction(did, params, new BlockStringCallback(emitter));
    }

    private void onBlockUpdateError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onBlockUpdated(String s) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().onBlockUpdated();
    }

    /**
     * Turns the callback's success or failure into the single terminal event of the Single.
     */
    class BlockStringCallback implements ResultCallback<String> {

        final SingleEmitter emitter;

        BlockStringCallback(final SingleEmitter emitter) {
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
    public void setBlockBrightness(String did, int value) {
        disposables.add(DeviceApiManager.getInstance().sendSingleProp(did, "light_level",
                String.valueOf(value))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(s -> onBrightnessSet(value, s), this::onBrightnessError));
    }

    private void onBrightnessError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    /**
     * value is the level that was requested, for example 40 when setBlockBrightness(did, 40) was
     * called.
     */
    private void onBrightnessSet(int value, String s) throws Exception {
        if (viewRef.get() == null) {
            return;
        }

        viewRef.get().onBrightnessSet(value);
    }

    @Override
    public void requestBlockDetail(String did) {
        // A null or empty did returns at once, with no request, no view callback and no error
        // shown.
        if (TextUtils.isEmpty(did)) {
            return;
        }
        // Calls the two-argument private overload, not this public method again.
        disposables.add(Single.<List<BlockDetailEntity>>create(emitter -> requestBlockDetail(did, emitter))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::onBlockDetailLoaded, this::onBlockDetailError));
    }

    private void requestBlockDetail(String did, SingleEmitter emitter) throws Exception {
        ServiceHelper.getInstance().queryBlocksWithAttrs(did, new BlockListCallback(emitter));
    }

    private void onBlockDetailError(Throwable throwable) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        if (throwable instanceof ApiException2) {
            viewRef.get().showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }
    }

    private void onBlockDetailLoaded(List<BlockDetailEntity> blocks) throws Exception {
        if (viewRef.get() == null) {
            return;
        }
        // A null or empty list ends silently, and the view gets no callback and no error.
        if (blocks == null || blocks.size() <= 0) {
            return;
        }
        // Only the first entry is passed on. If three blocks come back, indexes 1 and 2 are
        // ignored.
        BlockDetailEntity entity = blocks.get(0);
        viewRef.get().onBlockDetailLoaded(entity);
    }

    /**
     * Typed on the list, so the emitter carries List<BlockDetailEntity> into the Single of the
     * same type.
     */
    class BlockListCallback implements ResultCallback<List<BlockDetailEntity>> {

        final SingleEmitter emitter;

        BlockListCallback(final SingleEmitter
                        emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(List<BlockDetailEntity> result) {
            emitter.onSuccess(result);
        }

        @Override
        public void onFailed(int errorCode, String message) {
            emitter.onError(new ApiException2(errorCode, message));
        }
    }
}
