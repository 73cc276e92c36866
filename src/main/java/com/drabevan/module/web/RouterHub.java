/*
 * Route path strings for the web module, each built from the group prefix; WEB_FRAGMENT nests
 * under the activity path.
 */
package com.drabevan.module.web;

import org.jetbrains.annotations.NotNull;

public final class RouterHub {

    @NotNull
    public static final RouterHub INSTANCE = new RouterHub();

    private RouterHub() {

    }

    // module
    public static final String GROUP_MODULE_WEB = "/lm_module_web/";
    // path
    public static final String WEB_ACTIVITY = GROUP_MODULE_WEB + "webActivity";

    public static final String WEB_FRAGMENT = GROUP_MODULE_WEB + "webActivity/fragment";
}
