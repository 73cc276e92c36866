/*
 * Connects SceneApi.requestViewConfig to its Single: the view-config response string is emitted as
 * the success value, and a failed request is emitted as an ApiException2 error with its code and
 * message.
 */
package cloud.ellazo;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class ViewConfigCallback implements ResultCallback<String> {
    private final SingleEmitter<String> emitter;

    public ViewConfigCallback(SingleEmitter<String> emitter) {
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
