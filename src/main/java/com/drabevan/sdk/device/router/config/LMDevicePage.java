/*
 * Holds the two page names, detail and control, as string constants; the private constructor
 * leaves INSTANCE as the only object.
 */
package com.drabevan.sdk.device.router.config;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class LMDevicePage {

    @NotNull
    public static final LMDevicePage INSTANCE = new LMDevicePage();
    private LMDevicePage () {}

    /**
     * 详情页
     */
    @NotNull
    public static final String VIEW_DETAIL = "detail";

    /**
     * 控制页
     */
    @NotNull
    public static final String VIEW_CONTROL= "control";

}
