/*
 * Clamps a float or int into min..max, returning min below the range, max above it and the value
 * itself inside it; for example, clamp(1.3f, 0f, 1f) gives 1.
 */
package com.drabevan.commonui.indicator;

public class RangeUtils {

    public static float clamp(float val, float min, float max) {
        if (val < min) {
            return min;
        } else if (val > max) {
            return max;
        } else {
            return val;
        }
    }

    public static int clamp(int val, int min, int max) {
        if (val < min) {
            return min;
        } else if (val > max) {
            return max;
        } else {
            return val;
        }
    }
}
