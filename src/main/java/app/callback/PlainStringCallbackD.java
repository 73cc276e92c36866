/*
 * Connects a string result callback to an RxJava Single. The response is emitted unchanged, and a
 * failure becomes an ApiException2 carrying its code and message.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class PlainStringCallbackD implements ResultCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public PlainStringCallbackD(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        emitter.onSuccess(response);
    }

    @Override
    public void onFailed(int code, String msg) {
        // Code and message reach subscribers only through this exception.
        emitter.onError(new ApiException2(code, msg));
    }
}
