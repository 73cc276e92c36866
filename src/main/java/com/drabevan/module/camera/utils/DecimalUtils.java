/*
 * Formats a float to exactly two decimal places, so 1.5 becomes "1.50".
 */
package com.drabevan.module.camera.utils;

import java.text.DecimalFormat;

public class DecimalUtils {
    public static String formatTwoDecimals(float num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(num);
    }
}
