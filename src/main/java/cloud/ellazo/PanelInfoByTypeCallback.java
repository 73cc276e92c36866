/*
 * Adapts the panel-info-by-type request from SceneApi.requestPanelInfoByType to a Single: the
 * response string passes through as the success value, and a failure becomes an ApiException2
 * error with its code and message.
 */
package cloud.ellazo;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class PanelInfoByTypeCallback implements ResultCallback<String> {

    private final SingleEmitter<String> emitter;

    public PanelInfoByTypeCallback(SingleEmitter<String> emitter) {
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
