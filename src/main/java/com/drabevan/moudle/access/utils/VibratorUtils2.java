/*
 * Triggers device vibration through one Vibrator cached in a static field, which whichever vibrate
 * method runs first fetches from the application context. Each vibrate method does nothing on
 * hardware without a vibrator. cancel stops any vibration and drops the cache, so the next call
 * fetches the service again.
 */
package com.drabevan.moudle.access.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils2 {
    public static final Long vibrateDuration = Long.valueOf(200);
    public static Vibrator vibrator;

    public VibratorUtils2() {
    }

    /**
     * repeat is the index in pattern where looping restarts, or -1 to play the pattern once.
     */
    public static void vibratePattern(Context context, long[] pattern, int repeat) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public static void vibrate(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrator.hasVibrator()) {
            vibrator.vibrate(vibrateDuration);
        }

    }

    public static void vibrateMillis(Context context, int millis) {
        if (vibrator == null) {
            vibrator = (Vibrator)context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrator.hasVibrator()) {
            vibrator.vibrate((long)millis);
        }

    }

    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

    }
}
