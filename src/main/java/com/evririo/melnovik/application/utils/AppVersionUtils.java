/*
 * Reads the versionName from the package manager and keeps it in a static field; getVersionName is
 * the same call.
 */
package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evririo.melnovik.application.base.AppGlobals;

/**
 * 应用版本号（包信息中的 versionName）
 */
public class AppVersionUtils {
    /**
     * Empty means no version found yet.
     */
    private static String cachedVersion = "";

    public static String getAppVersion() {
        // Only a found version is cached, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(cachedVersion)) {
            return cachedVersion;
        }
        Context context = AppGlobals.getAppContext();
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is stored as empty, so the next call looks it up again.
            cachedVersion = versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the cache stays as it was, so the call returns an empty string.
            e.printStackTrace();
        }
        return cachedVersion;
    }

    /**
     * Same result and same caching as getAppVersion.
     */
    public static String getVersionName() {
        return getAppVersion();
    }
}
