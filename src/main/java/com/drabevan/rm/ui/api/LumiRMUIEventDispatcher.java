package com.drabevan.rm.ui.api;

import com.drabevan.rm.ui.common.observer.RMMsgObservable;
import com.drabevan.rm.ui.common.observer.RMMsgObserver;

/**
 * Events raised by the RM pages (a JSON string each), delivered to every registered observer.
 */
public final class LumiRMUIEventDispatcher {

    private final RMMsgObservable<String, RMMsgObserver<String>> eventObservable = new RMMsgObservable<>();

    public void pushEvent(String event) {
        eventObservable.notifyDataChanged(event);
    }

    public void register(RMMsgObserver<String> observer) {
        eventObservable.register(observer);
    }

    public void unregister(RMMsgObserver<String> observer) {
        eventObservable.unregister(observer);
    }
}
