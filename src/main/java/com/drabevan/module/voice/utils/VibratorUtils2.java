/*
 * Wraps the system Vibrator, fetched lazily from the application context and cached in a static
 * field shared by all three vibrate methods; on devices without a vibrator the calls do nothing.
 */
package com.drabevan.module.voice.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils2 {
    public static final Long DEFAULT_DURATION = 200L;
    public static Vibrator vibrator;


    public static void vibratePattern(Context context,long[] pattern, int repeat) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {

            // repeat is the pattern index to loop from, or -1 to play once.
            vibrator.vibrate(pattern, repeat);
        }
    }


    public static void vibrateDefault(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(DEFAULT_DURATION);
        }
    }


    public static void vibrateFor(Context context,int duration) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Clearing the cache makes the next call fetch the service again.
     */
    public static void cancelVibration() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
