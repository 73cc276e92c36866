/*
 * Parses digit-only strings to int with a fallback, and rounds doubles to a given number of
 * significant digits for display.
 */
package app.util2;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 解析int，字符串为空或不是纯数字时返回0
     */
    public static int parseInt(String intStr) {
        return parseIntOrDefault(intStr, 0);
    }

    public static int parseIntOrDefault(String intStr, int defaultV) {
        // isDigitsOnly rejects signs and spaces, so "-5" gives the default; a digit string beyond
        // int range still reaches Integer.parseInt, which throws NumberFormatException.
        if (!TextUtils.isEmpty(intStr) && TextUtils.isDigitsOnly(intStr)) {
            return Integer.parseInt(intStr);
        }
        return  defaultV;
    }

    /**
     * double类型数字保留n位有效数字
     * @param value
     * @param scale
     * @return
     */
    public static double roundTo(double value, int scale){
        if(value == 0){
            return 0;
        }
        // Shifts the wanted digits before the decimal point: for 1234.5 with scale 2, ceil(log10)
        // is 4, eps is 0.01, round(12.345) is 12, giving 1200.
        double eps = Math.pow(10, scale - (int)Math.ceil(Math.log10(value < 0? -value: value)));
        return  Math.round(value * eps) / eps;
    }

    /**
     * 保留scales位有效数字并去除数字多余的0
     * 3000.3000-->3000.3
     *
     * @param num
     * @param scales
     * @return
     */
    public static String formatDecimal(double num, int scales) {
        double ceilNumber =  roundTo(num, scales);
        if (ceilNumber == 0) {
            return "0";
        }
        // toPlainString keeps a result such as 1200 from printing as 1.2E+3 after
        // stripTrailingZeros.
        return BigDecimal.valueOf(ceilNumber).stripTrailingZeros().toPlainString();
    }
}
