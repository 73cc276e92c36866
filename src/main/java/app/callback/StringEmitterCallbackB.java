/*
 * Relays a string response as-is to an RxJava Single, and turns failures into an ApiException2
 * error.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class StringEmitterCallbackB implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public StringEmitterCallbackB(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        // A Single takes one terminal event, so each instance should receive exactly one call, to
        // either onFailed or onSuccess.
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        this.emitter.onSuccess(result);
    }
}
