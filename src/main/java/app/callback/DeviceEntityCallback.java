/*
 * Bridges one device-entity request to an RxJava Single. onResponseFail ends the Single with an
 * ApiException2 holding the code and message, and onResponseSuccess ends it with an entity.
 */
package app.callback;

import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;

import io.reactivex.SingleEmitter;

public class DeviceEntityCallback
extends MainThreadCallback<BaseDeviceEntity> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public DeviceEntityCallback(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onResponseFail(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onResponseSuccess(BaseDeviceEntity baseDeviceEntity) {
        // Subscribers get a fresh BaseDeviceEntity filled by updateFromEntity, not the instance
        // the callback was handed.
        BaseDeviceEntity copy = new BaseDeviceEntity();
        copy.updateFromEntity(baseDeviceEntity);
        this.emitter.onSuccess(copy);
    }
}
