package com.drabevan.rm.api;

import android.content.Context;

import com.drabevan.rm.common.exception.RMNotInitCompleteException;

import lumi.rmsdk.ConfigStore;
import lumi.rmsdk.PageRendererAgent;

/**
 * RM SDK runtime entry: holds the host context, the SDK config and the agent that creates page
 * renderers. The context and the agent are only handed out after init.
 */
public final class LumiRMSDK {

    public Context context;
    public ConfigStore config;
    public IRMAgent agent;
    public volatile boolean initComplete;

    public static final class SingletonHolder {
        public static final LumiRMSDK INSTANCE = new LumiRMSDK();
    }

    public static LumiRMSDK getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stores the context and config and creates the page-renderer agent with the context.
     */
    public synchronized void init(Context context, ConfigStore config) {
        this.context = context;
        this.config = config;
        this.agent = new PageRendererAgent(context);
        this.initComplete = true;
    }

    /**
     * Never null: before init, an empty config is created and kept until init replaces it.
     */
    public synchronized ConfigStore getConfig() {
        if (config == null) {
            config = new ConfigStore();
        }
        return config;
    }

    public Context getContext() throws RMNotInitCompleteException {
        checkInit();
        return context;
    }

    public IRMAgent getAgent() throws RMNotInitCompleteException {
        checkInit();
        return agent;
    }

    private void checkInit() throws RMNotInitCompleteException {
        if (!initComplete) {
            throw new RMNotInitCompleteException("LumiRMSDK is not initialized");
        }
    }
}
