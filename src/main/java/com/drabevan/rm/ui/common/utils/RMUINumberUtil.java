package com.drabevan.rm.ui.common.utils;

import android.text.TextUtils;

/**
 * Numbers a page config sends as text.
 */
public final class RMUINumberUtil {

    private RMUINumberUtil() {
    }

    /**
     * 0 for an empty or unreadable value.
     */
    public static float string2Float(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * True for a plain decimal number ("12", "-0.5"), false for anything else, "NaN" and "1e3"
     * included.
     */
    public static boolean stringIsStrictFloat(String value) {
        return !TextUtils.isEmpty(value) && value.matches("-?\\d+(\\.\\d+)?");
    }
}
