package cloud.ellazo;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.ObservableEmitter;

/**
 * 同一网络检查的回调
 */
public class DeviceCloudApi$SameNetObservableCallback implements ResultCallback<String> {

    public final ObservableEmitter emitter;

    public DeviceCloudApi$SameNetObservableCallback(final ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String s) {
        // Success emits onNext only and never onComplete, so the stream ends only on disposal or
        // on an ApiException2 from onFailed.
        emitter.onNext(s);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        emitter.onError(new ApiException2(code, errorMessage));
    }
}
