/*
 * Keeps one static Context; getAppContext returns null until setAppContext has stored one.
 */
package com.drabevan.module.camera;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
