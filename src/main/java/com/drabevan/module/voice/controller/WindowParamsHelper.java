/*
 * Copies the given flag into the layout params' preferMinimalPostProcessing field; a null params
 * throws NullPointerException.
 */
package com.drabevan.module.voice.controller;

import android.view.WindowManager;

public final class WindowParamsHelper {
    public static void setPreferMinimalPostProcessing(WindowManager.LayoutParams params, boolean preferMinimalPostProcessing) {
        params.preferMinimalPostProcessing = preferMinimalPostProcessing;
    }
}
