/*
 * Completes an RxJava Single with the response string, or fails it with an ApiException2 built
 * from code and message.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class StringEmitterCallbackD implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public StringEmitterCallbackD(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        // The code and message are packed into one ApiException2, so both reach subscribers in a
        // single Throwable.
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        this.emitter.onSuccess(result);
    }
}
