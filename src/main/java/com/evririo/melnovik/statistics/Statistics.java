/*
 * All state lives in static fields shared across threads: the enabled flag and user id are
 * volatile, and both sets are synchronized wrappers. Every trackEvent overload ends in the
 * JSONObject variant, which drops the event while disabled.
 */
package com.evririo.melnovik.statistics;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 埋点统计入口。应用里没有统计 SDK，事件在用户同意体验计划（enableStatistics）后写入日志，
 * 附带登录的用户 id；自动埋点的页面、忽略的 View 与 WebView 设置只在内存中记录。
 */
public class Statistics {
    private static final String TAG = "Statistics";

    /**
     * Starts false, so each event sent before enableStatistics(true) is dropped, not queued.
     */
    private static volatile boolean enabled;
    private static volatile String userId;
    private static final Set<String> autoTrackFragments = Collections.synchronizedSet(new HashSet<>());
    /**
     * Backed by a WeakHashMap, so a View no longer referenced elsewhere leaves the set by itself;
     * adding a View that is already ignored changes nothing.
     */
    private static final Set<View> ignoredViews = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    public static void enableStatistics(boolean enable) {
        enabled = enable;
    }

    public static void login(String id) {
        userId = id;
    }

    public static void enableAutoTrackFragment(Class<?> fragmentClass) {
        autoTrackFragments.add(fragmentClass.getName());
    }

    public static void ignoreAutoTrackView(View view, boolean ignore) {
        if (ignore) {
            ignoredViews.add(view);
        } else {
            ignoredViews.remove(view);
        }
    }

    /**
     * WebView 页面不单独上报，isSupportJellyBean 仅随日志记下
     */
    public static void showUpWebView(WebView webView, boolean isSupportJellyBean) {
        if (enabled) {
            Log.d(TAG, "web view " + webView.getClass().getName() + " jellyBean=" + isSupportJellyBean);
        }
    }

    public static void trackEvent(String eventName) {
        trackEvent(eventName, new JSONObject());
    }

    public static void trackEvent(String eventName, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, properties);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        if (!enabled) {
            return;
        }
        // userId is null until login is called and then prints as user=null.
        Log.i(TAG, eventName + " user=" + userId + " " + properties);
    }
}
