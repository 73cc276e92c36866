package com.drabevan.rm.ui.common.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of observers that each get every published message, in registration order. Registering
 * an observer twice keeps one entry; null observers are ignored.
 */
public class RMMsgObservable<T, O extends RMMsgObserver<T>> {

    private final CopyOnWriteArrayList<O> observers = new CopyOnWriteArrayList<>();

    public void register(O observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void unregister(O observer) {
        observers.remove(observer);
    }

    public void notifyDataChanged(T msg) {
        for (O observer : observers) {
            observer.onHandleMessage(msg);
        }
    }
}
