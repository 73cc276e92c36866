/*
 * Returns the app's version string. Outside SDK mode it reads versionName from the package manager
 * and caches it in cachedVersion. In SDK mode it returns AppConfigManager's default on every call,
 * without caching.
 */
package com.drabevan.module.camera.setting.network;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabevan.api.camera.AppConfigManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;

import kotlin.text.Regex;

public class AppVersionUtils {
    public static String cachedVersion = "";
    public static final Regex versionPattern = new Regex("\\d+(\\.\\d+){2,3}");

    public static String getAppVersion() {
        if (!TextUtils.isEmpty(cachedVersion.trim())) {
            return cachedVersion;
        }

        AppConfigManager.Companion companion = AppConfigManager.Companion;

        if (companion.isNotSDK()) {
            try {
                cachedVersion = AppManagerKt.getApp().getPackageManager()
                        .getPackageInfo(AppManagerKt.getApp().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // On lookup failure cachedVersion stays empty, so an empty string is returned and
                // the next call tries again.
                e.printStackTrace();
            }
            return cachedVersion;
        }

        return  companion.getDefaultAppVersion();
    }
}
