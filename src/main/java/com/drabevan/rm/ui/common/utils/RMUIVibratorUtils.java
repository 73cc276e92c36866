/*
 * Vibrates the device once for 100 ms, doing nothing if the app context or the vibrator service is
 * unavailable.
 */
package com.drabevan.rm.ui.common.utils;

import android.content.Context;
import android.os.Vibrator;

import com.drabevan.external.LumiConfigWrapper;

public class RMUIVibratorUtils {
    public static void vibrator() {
        Context context = LumiConfigWrapper.getApp();
        if (context != null) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null) {
                vib.vibrate(100);
            }
        }
    }
}
