package com.drabevan.commonui;

import android.content.Context;

import android.content.res.Configuration;
import android.content.res.Resources;

import org.jetbrains.annotations.Nullable;

public final class DeviceUtilsKt {
    private static final String COMMON_FILE_NAME = "share_data";
    private static final String IS_TABLET = "is_tablet";

    public static final boolean isTablet(@Nullable Context context) {
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                // A stored is_tablet value wins. The runtime check is used only when nothing is
                // saved. Mode 0 is MODE_PRIVATE.
                return applicationContext.getSharedPreferences(COMMON_FILE_NAME, 0).getBoolean(IS_TABLET, isLargeScreen());
            }
        }
        // Without a context the stored flag can't be read, so use the runtime check
        return isLargeScreen();
    }

    /**
     * The runtime check: the screen is of the large size class or bigger.
     */
    private static boolean isLargeScreen() {
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
