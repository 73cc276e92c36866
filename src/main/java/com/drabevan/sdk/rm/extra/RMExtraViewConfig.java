/*
 * Holds version strings for the app's view JSON and settings JSON files, as constants on a
 * single-instance holder.
 */
package com.drabevan.sdk.rm.extra;

import org.jetbrains.annotations.NotNull;

public final class RMExtraViewConfig {
    private RMExtraViewConfig() { }

    @NotNull
    public static final RMExtraViewConfig INSTANCE = new RMExtraViewConfig();

    // APP端Json文件的版本号
    @NotNull
    public static final String VIEW_VERSION = "8";
    // APP端设置Json文件的版本号
    @NotNull
    public static final String SETTING_VIEW_VERSION = "2";
}
