/*
 * Turns a string response into a JSONArray for an RxJava Single, or ends the Single with an
 * ApiException2 on failure.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class JsonArrayCallback implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public JsonArrayCallback(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        JSONArray jsonArray = JSON.parseArray(result);
        // RxJava 2 does not accept null values, so a null parse result is replaced by an empty
        // array. Malformed JSON makes parseArray throw instead.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        this.emitter.onSuccess(jsonArray);
    }
}
