/*
 * Holds process-wide static values (application context, channel, app type, version code and time
 * zone) that are written through the setters and read through the getters. Only the context getter
 * computes anything: when no context has been set, it fetches the application from the AppManager
 * singleton and caches it.
 */
package com.evririo.melnovik.application.base;

import android.content.Context;

import com.drabevan.arms.lifecycle.delegate.AppManager;

import java.util.TimeZone;

public class AppGlobals {

    public static Context appContext;
    public static String channel;//渠道
    public static int appType;
    public static int versionCode;//version code
    public static TimeZone timeZone;

    public static Context getAppContext() {
        // Once a context is cached, later calls skip AppManager; setting null through
        // setAppContext makes the next call fetch it again.
        if (appContext == null){
            appContext = AppManager.getInstance().getApp();
        }
        return appContext;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getAppType() {
        return appType;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    public static void setAppContext(Context appContext) {
        AppGlobals.appContext = appContext;
    }

    public static void setChannel(String channel) {
        AppGlobals.channel = channel;
    }

    public static void setAppType(int appType) {
        AppGlobals.appType = appType;
    }

    public static void setVersionCode(int versionCode) {
        AppGlobals.versionCode = versionCode;
    }

    public static void setTimeZone(TimeZone timeZone) {
        AppGlobals.timeZone = timeZone;
    }
}
