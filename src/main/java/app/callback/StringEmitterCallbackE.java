/*
 * Hands the response string straight to an RxJava Single and reports failures as ApiException2
 * errors.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class StringEmitterCallbackE implements ResultCallback<String> {
    public final DeviceApiManager deviceApiManager;
    public final SingleEmitter emitter;

    public StringEmitterCallbackE(final DeviceApiManager deviceApiManager, final SingleEmitter emitter) {
        this.deviceApiManager = deviceApiManager;
        this.emitter = emitter;
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        this.emitter.onError(new ApiException2(code, errorMessage));
    }

    @Override
    public void onSuccess(String result) {
        // RxJava 2 does not accept null values, and nothing here substitutes a value for a null
        // result.
        this.emitter.onSuccess(result);
    }
}
