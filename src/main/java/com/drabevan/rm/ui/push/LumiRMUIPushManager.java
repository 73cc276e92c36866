/*
 * Keeps the observers of push message strings and relays each message to them. The callback's
 * onMessage calls pushMessage, which passes the string to the observable's notifyDataChanged for
 * the observers added through register and not yet removed through unregister. release does
 * nothing, so observers stay registered until unregister is called.
 */
package com.drabevan.rm.ui.push;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.rm.ui.api.IRMPushApi;
import com.drabevan.rm.ui.common.observer.RMMsgObservable;
import com.drabevan.rm.ui.common.observer.RMMsgObserver;

/**
 *  功能描述：推送管理
 */
public final class LumiRMUIPushManager implements IRMPushApi {

    private static final String TAG = "LumiRMPushManager";

    /**
     * 推送消息观察者集合
     */
    private final RMMsgObservable<String, RMMsgObserver<String>> pushObservable =
            new RMMsgObservable<>();

    @Override
    public void pushMessage(String pushMsg) {
        pushObservable.notifyDataChanged(pushMsg);
    }

    @Override
    public void register(RMMsgObserver<String> observer) {
        pushObservable.register(observer);
    }

    @Override
    public void release() {

    }

    @Override
    public void reportClientId() {
        // Sends the stored client id to the core manager again rather than an id received from a
        // callback.
        LumiCoreManager.Companion.getInstance().rePushClientId(
                LumiConfigWrapper.getClientId());
    }

    @Override
    public void unregister(RMMsgObserver<String> observer) {
        pushObservable.unregister(observer);
    }
}
