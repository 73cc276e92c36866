/*
 * Subscriber base that routes every error to onFailure. An ApiException2 keeps its code and
 * message; any other error becomes code -1 with the throwable's message, which may be null.
 */
package com.evririo.melnovik.application.helper.rxjava;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {


    @Override
    public void onComplete() {

    }

    /**
     * Declared final, so subclasses handle every error through onFailure alone.
     */
    @Override
    public final void onError(Throwable e) {
        if (e instanceof ApiException2) {
            onFailure(((ApiException2) e).getCode(), ((ApiException2) e).getMessage());
        } else {
            onFailure(-1, e.getMessage());
        }
    }

    @Override
    public abstract void onNext(T t);

    public abstract void onFailure(int code, String message);

}
