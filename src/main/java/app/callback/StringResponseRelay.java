/*
 * Relays a MainThreadCallback<String> outcome to an RxJava Single. Success emits the text as
 * given, and failure emits ApiException2 built from code and message.
 */
package app.callback;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;

import io.reactivex.SingleEmitter;

public class StringResponseRelay extends MainThreadCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public StringResponseRelay(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onResponseSuccess(String s) {
        emitter.onSuccess(s);
    }

    @Override
    public void onResponseFail(int code, String msg) {
        // This error ends the Single, carrying the failure code and message.
        emitter.onError(new ApiException2(code, msg));
    }
}
