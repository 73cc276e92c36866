package observer;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A SingleObserver that reports failures as a code and message: an ApiException2 keeps its own,
 * any other error gets code -1.
 */
public abstract class ResponseObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable e) {
        if (e instanceof ApiException2) {
            onError(((ApiException2) e).getCode(), e.getMessage());
        } else {
            onError(-1, e.getMessage());
        }
    }

    public void onError(int code, String message) {
    }
}
