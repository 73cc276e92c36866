package com.evririo.melnovik.application.utils;

import android.content.Context;

import app.storage.PrefsHelper;

/**
 * Reads and writes values in named SharedPreferences files (all of PrefsHelper).
 */
public class PreferenceCacheUtils extends PrefsHelper {

    /**
     * Like put(), but blocks until the value is written.
     */
    public static void putSync(Context context, String key, Object object, String fileName) {
        putAndCommit(context, key, object, fileName);
    }
}
