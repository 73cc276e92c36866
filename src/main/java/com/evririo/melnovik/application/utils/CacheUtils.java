package com.evririo.melnovik.application.utils;

import android.content.Context;

import app.storage.PrefsHelper;

/**
 * Reads and writes values in named SharedPreferences files (all of PrefsHelper).
 */
public class CacheUtils extends PrefsHelper {

    public static void clearPreferences(Context context, String fileName) {
        clearPrefs(context, fileName);
    }
}
