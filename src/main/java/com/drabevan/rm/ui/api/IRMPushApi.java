package com.drabevan.rm.ui.api;

import com.drabevan.rm.ui.common.observer.RMMsgObserver;

/**
 * Push messages for the RM pages: a message handed to pushMessage reaches every registered
 * observer as its raw string.
 */
public interface IRMPushApi {

    void pushMessage(String pushMsg);

    void register(RMMsgObserver<String> observer);

    void unregister(RMMsgObserver<String> observer);

    /**
     * Sends the push client id to the core again.
     */
    void reportClientId();

    void release();
}
