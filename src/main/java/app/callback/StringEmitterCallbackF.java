/*
 * Emits the response string through an RxJava Single, or ends it with an ApiException2 carrying
 * the failure code and message.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class StringEmitterCallbackF implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public StringEmitterCallbackF(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        // The result is emitted without conversion, so any parsing is left to the Single's
        // subscribers.
        this.emitter.onSuccess(result);
    }
}
