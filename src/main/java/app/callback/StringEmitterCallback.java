/*
 * Passes a string response unchanged to an RxJava Single, or ends the Single with an ApiException2
 * built from the failure code and message.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class StringEmitterCallback implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public StringEmitterCallback(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        // The string is emitted untouched. Unlike the JSON callbacks, nothing here replaces an
        // empty or null result with a default.
        this.emitter.onSuccess(result);
    }
}
