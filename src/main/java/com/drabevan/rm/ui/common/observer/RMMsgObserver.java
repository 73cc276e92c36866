package com.drabevan.rm.ui.common.observer;

/**
 * Receives the messages published by an RMMsgObservable it is registered with.
 */
public interface RMMsgObserver<T> {

    void onHandleMessage(T msg);
}
