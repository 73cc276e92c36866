/*
 * Adapts the network layer's result callback to an RxJava SingleObserver for the password check. A
 * reply of exactly "true" succeeds with that string. Any other reply, or a request failure, ends
 * the Single with a ValidateException tied to the validate path.
 */
package app.camera;

import app.remote.ResultCallback;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.RequestResult;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.StringResult;

import io.reactivex.SingleObserver;

public class PwdValidateCallback implements ResultCallback<String> {
    public final CameraPwdValidator validator;
    public final SingleObserver<? super String> observer;

    public PwdValidateCallback(final CameraPwdValidator validator, final SingleObserver<? super String> observer) {
        this.validator = validator;
        this.observer = observer;
    }

    @Override
    public void onSuccess(String s) {
        if ("true".equals(s)) {
            observer.onSuccess(s);
        } else {
            // Any reply other than "true", null included, becomes an error with code 1703 and an
            // empty message.
            observer.onError(new ValidateException(new RequestResult(CameraPwdValidator.PWD_VALIDATE_PATH, new StringResult("", 1703))));
        }
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        // Passes the network layer's own code and message through.
        observer.onError(new ValidateException(new RequestResult(CameraPwdValidator.PWD_VALIDATE_PATH, new StringResult(errorMessage, code))));
    }

}
