package cloud.ellazo;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

/**
 * Bridges ResultCallback to a SingleEmitter: success emits the response string, and failure emits
 * ApiException2 with the server code and message.
 */
public class DeviceCloudApi$FileSetCallback implements ResultCallback<String> {

    public final SingleEmitter emitter;

    public DeviceCloudApi$FileSetCallback(final SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String s) {
        emitter.onSuccess(s);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        emitter.onError(new ApiException2(code, errorMessage));
    }
}
