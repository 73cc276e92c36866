/*
 * Answers whether the running device's API level is at least a given release by comparing
 * Build.VERSION.SDK_INT with that release's version code. Each check is a static call, and the
 * private constructor keeps the class from being instantiated.
 */
package com.drabevan.module.voice.utils.bitmap;

import android.os.Build;

/**
 * The platform versions the bitmap cache checks before using a newer API.
 */
final class ClockAlignmentStrategy {

    private ClockAlignmentStrategy() {
    }

    static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    static boolean isHoneycombMR1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
