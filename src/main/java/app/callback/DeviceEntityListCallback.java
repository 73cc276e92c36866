/*
 * Parses a JSON array response into a list of BaseDeviceEntity and emits that list on an RxJava
 * Single. Failures become ApiException2 errors carrying the code and message.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;

import io.reactivex.SingleEmitter;

import java.util.List;

public class DeviceEntityListCallback extends MainThreadCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public DeviceEntityListCallback(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onResponseSuccess(String response) {
        // fastjson maps each array element to one BaseDeviceEntity, and the list keeps the array's
        // order.
        List<BaseDeviceEntity> list = JSON.parseArray(response, BaseDeviceEntity.class);
        emitter.onSuccess(list);
    }

    @Override
    public void onResponseFail(int code, String msg) {
        // Code and message travel inside the exception, so subscribers read them in onError.
        emitter.onError(new ApiException2(code, msg));
    }
}
