/*
 * Relays a MainThreadCallback<String> result to an RxJava Single. Response text is emitted as is,
 * and a failure code and message are wrapped in ApiException2 and emitted as an error.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;

import io.reactivex.SingleEmitter;

public class ResponseStringForwarder extends MainThreadCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public ResponseStringForwarder(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onResponseSuccess(String response) {
        emitter.onSuccess(response);
    }

    @Override
    public void onResponseFail(int code, String msg) {
        // Subscribers recover code and message from the exception in onError.
        emitter.onError(new ApiException2(code, msg));
    }
}
