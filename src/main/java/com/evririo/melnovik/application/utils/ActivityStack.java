/*
 * Activity is itself a ContextWrapper, so each loop step tests for Activity before unwrapping one
 * level.
 */
package com.evririo.melnovik.application.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 由 Context 找到其所属的 Activity
 */
public class ActivityStack {

    /**
     * 逐层拆开 ContextWrapper 直到 Activity；不属于任何 Activity 时返回 null
     */
    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that neither is an Activity nor wraps another has no base to follow.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            // A null base context ends the loop at its condition, giving null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
