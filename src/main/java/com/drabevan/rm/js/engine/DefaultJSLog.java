package com.drabevan.rm.js.engine;

import com.drabevan.rm.js.IJSInject;

import util.logging.Logger;

/**
 * The script's log: "log.d(msg)" and "log.e(msg)" in a page script write to the SDK's log.
 */
public final class DefaultJSLog implements IJSInject {

    @Override
    public String getInjectJSName() {
        return "log";
    }

    public void d(String msg) {
        Logger.debug(msg);
    }

    public void e(String msg) {
        Logger.error(msg);
    }
}
