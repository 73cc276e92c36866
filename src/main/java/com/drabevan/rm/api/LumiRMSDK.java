package com.drabevan.rm.api;

import android.content.Context;

import com.drabevan.external.LumiConfigWrapper;

import lumi.rmsdk.ConfigStore;
import lumi.rmsdk.PageRendererAgent;

/**
 * RM SDK runtime entry: holds the SDK config and the agent that creates page renderers.
 */
public final class LumiRMSDK {

    public ConfigStore config;
    public IRMAgent agent;

    public static final class SingletonHolder {
        public static final LumiRMSDK INSTANCE = new LumiRMSDK();
    }

    public static LumiRMSDK getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Never null: before anything is stored, an empty config is created and kept.
     */
    public synchronized ConfigStore getConfig() {
        if (config == null) {
            config = new ConfigStore();
        }
        return config;
    }

    /**
     * The host Application.
     */
    public Context getContext() {
        return LumiConfigWrapper.getApp();
    }

    /**
     * Created on first use with the host Application.
     */
    public synchronized IRMAgent getAgent() {
        if (agent == null) {
            agent = new PageRendererAgent(getContext());
        }
        return agent;
    }
}
