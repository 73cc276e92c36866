package com.drabevan.rm.ui.api;

import com.drabevan.external.LumiConfigWrapper;

/**
 * Hosts the RM pages talk to, read from the core config on every call.
 */
public final class LumiRMUIConfig {

    /**
     * Base address of the H5 pages.
     */
    public String getH5Host() {
        return LumiConfigWrapper.getBaseH5Url();
    }

    /**
     * Base address of the server API.
     */
    public String getApiHost() {
        return LumiConfigWrapper.getBaseUrl();
    }
}
