/*
 * A lazily created singleton that owns one push manager, event dispatcher, host config and router
 * for the process; each getter returns the same object on every call.
 */
package com.drabevan.rm.ui.api;

import com.drabevan.rm.ui.push.LumiRMUIPushManager;

/**
 * Entry point of the RM UI module: its push messages, page events, hosts and page router.
 */
public final class LumiRMUIManager {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile LumiRMUIManager instance;

    private final IRMPushApi push = new LumiRMUIPushManager();
    private final LumiRMUIEventDispatcher eventDispatcher = new LumiRMUIEventDispatcher();
    private final LumiRMUIConfig config = new LumiRMUIConfig();
    private final LumiRMUIRouter router = new LumiRMUIRouter();

    private LumiRMUIManager() {
    }

    public static LumiRMUIManager getInstance() {
        if (instance == null) {
            synchronized (LumiRMUIManager.class) {
                if (instance == null) {
                    instance = new LumiRMUIManager();
                }
            }
        }
        return instance;
    }

    public IRMPushApi getPush() {
        return push;
    }

    public LumiRMUIEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public LumiRMUIConfig getConfig() {
        return config;
    }

    public LumiRMUIRouter getRouter() {
        return router;
    }
}
