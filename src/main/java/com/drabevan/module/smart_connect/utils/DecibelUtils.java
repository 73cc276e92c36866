/*
 * Converts a decibel value to a linear amplitude as 10^((|dB| - 48) / 20).
 */
package com.drabevan.module.smart_connect.utils;

/**
 * <p>描述：分贝转换为振幅</p>
 */

public class DecibelUtils {

    public static final String TAG = "f";
    public static final int REFERENCE_LEVEL = 48;
    public static final float SCALE_FACTOR = 2.0F;

    public DecibelUtils() {
    }

    public static float toAmplitude(int decibel) {
        // Math.abs drops the sign, so 68 and -68 both give 10^1 = 10, and 48 gives 1.
        float amplitude = (float) Math.pow(10.0D, (double) ((float) (Math.abs(decibel) - 48) / 20.0F));
        return amplitude;
    }
}
