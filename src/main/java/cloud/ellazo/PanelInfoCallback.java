/*
 * Adapts the panel-info request from SceneApi.requestPanelInfo to a Single: the response string
 * passes through as the success value, and a failure becomes an ApiException2 error holding its
 * code and message.
 */
package cloud.ellazo;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class PanelInfoCallback implements ResultCallback<String> {

    private final SingleEmitter<String> emitter;

    public PanelInfoCallback(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String result) {
        emitter.onSuccess(result);
    }

    @Override
    public void onFailed(int code, String message) {
        emitter.onError(new ApiException2(code, message));
    }
}
