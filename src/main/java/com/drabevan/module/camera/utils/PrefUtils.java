/*
 * Static accessors for the private SharedPreferences file pref_app, plus getEditor for any named
 * file and applyEditor to save its changes. Reads fall back to "", false or 0, so a missing key
 * cannot be told apart from a stored default. Writes use apply, which returns before the disk
 * write finishes.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    public PrefUtils() {
        // Any instantiation throws, since every member is static.
        throw new UnsupportedOperationException("Should not create instance of Util class. Please use as static..");
    }

    public static final String PREF_NAME = "pref_app";

    public static final String KEY_GUIDE_SHOW = "KEY_GUIDE_SHOW";
    public static final String KEY_NETWORK_ACCESS_INTO = "KEY_NETWORK_ACCESS_INTO";
    public static final String KEY_RECEIVER_BINDING_SHOWED = "KEY_RECEIVER_BINDING_SHOWED";

    public static final String KEY_GUIDE_DIRECTION_RIGHT = "KEY_GUIDE_DIRECTION_RIGHT";
    public static final String KEY_GUIDE_FENCE_HAD_OPEN = "KEY_GUIDE_FENCE_HAD_OPEN";
    public static final String KEY_FIRST_OPEN_MOUTH = "KEY_FIRST_OPEN_MOUTH";
    /**
     * Holds the same string as KEY_GUIDE_FENCE_HAD_OPEN, so both constants read and write one
     * entry.
     */
    public static final String KEY_GUIDE_FENCE_OPENED = "KEY_GUIDE_FENCE_HAD_OPEN";
    public static final String KEY_SWITCH_FENCE_FIRST_CLICK = "KEY_SWITCH_FENCE_FIRST_CLICK";
    public static final String KEY_NEW_ACCESS = "KEY_NEW_ACCESS";

    public static final String KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH = "KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH";
    public static final String KEY_FIRST_OPEN_SELECT_AREA = "KEY_FIRST_OPEN_SELECT_AREA";

    public static String getString(Context context, String key) {
        // Reading a key stored with another type throws ClassCastException from SharedPreferences.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory value at once, so a read right after this sees the new
        // value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
    }

    /**
     * Opens the named file rather than PREF_NAME; the editor's changes are kept only once
     * applyEditor or another commit runs.
     */
    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
