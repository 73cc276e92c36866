/*
 * A single shared instance forwards a push client id to each callback PushManager currently holds,
 * in that list's order, on the calling thread.
 */
package com.drabevan.api.push;

import com.drabevan.external.manager.push.IPushCallBack;
import com.drabevan.external.manager.push.PushManager;

/**
 * Reports the push client id to every registered push callback.
 */
public final class PushReport {

    private static final PushReport INSTANCE = new PushReport();

    private PushReport() {
    }

    public static PushReport getInstance() {
        return INSTANCE;
    }

    public void pushClientId(String clientId) {
        for (IPushCallBack callBack : PushManager.Companion.getInstance().getCallBacks()) {
            callBack.pushClientId(clientId);
        }
    }
}
