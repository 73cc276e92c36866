/*
 * Converts between ARGB ints and a packed chromaticity value that keeps x in the upper 16 bits and
 * y in the lower 16, each scaled to 0..0xFFFF. It also offers a few plain color helpers.
 * argbColor2xyYColor runs RGB2XYZ, then XYZ2xyY, then packs the result. xyYColor2ArgbColor
 * unpacks, assumes a fixed luminance, then runs xyY2XYZ and xyz2RGB. Luminance is not stored, so
 * decoding cannot restore the original brightness.
 */
package com.drabevan.rm.ui.common.utils;

import android.graphics.Color;

public final class RMUIColorUtils {
    private RMUIColorUtils() {

    }


    /**
     * Computes X = x/y·Y and Z = (1−x−y)/y·Y. When y is 0 the double divisions give Infinity or
     * NaN instead of throwing.
     */
    private static double[] xyY2XYZ(double x, double y, double Y) {
        double[] XYZ = new double[3];
        XYZ[0] = x / y * Y;
        XYZ[1] = Y;
        XYZ[2] = (1 - x - y) / y * Y;
        return XYZ;
    }

    /**
     * Example: 0x55555555 decodes to x = y = 1/3. That gives X = Y = Z = 255, then R ≈ 3.07, G ≈
     * 2.42, B ≈ 2.32, which normalize to about 1, 0.787, 0.754, so the result is 0xFFC9C0.
     */
    public static int xyYColor2ArgbColor(int xyYColor) {
        //先将xyYColor转换成xyY格式,再转换成RGB颜色返回
        double x = ((xyYColor >> 16) & 0xFFFF) * 1f / 0xFFFF;
        // Both halves are scaled back to 0..1. The 0xFFFF mask on x also removes the sign
        // extension of >>, so packed values with the top bit set still decode.
        double y = (xyYColor & 0xFFFF) * 1f / 0xFFFF;
        // The packed value carries no luminance, so a fixed 255 is used. xyz2RGB divides it by
        // 100, and if the largest channel then exceeds 1 it divides all three by it, leaving that
        // channel at 1.
        double Y = 0xFF;
        double[] XYZ = xyY2XYZ(x, y, Y);
        double[] RGB = xyz2RGB(XYZ[0], XYZ[1], XYZ[2]);
        int r = (int) (RGB[0] * 255 + 0.5);
        int g = (int) (RGB[1] * 255 + 0.5);
        int b = (int) (RGB[2] * 255 + 0.5);
        // Alpha set here is masked off on the next line, so the returned int holds only RGB in its
        // low 24 bits, with alpha 0.
        long color = (0xFF << 24) | (r << 16) | (g << 8) | b;
        long exactColor = color & 0x00FFFFFF;
        return (int) exactColor;
    }

    /**
     * Inputs are divided by 100 to match the 0..100 scale that RGB2XYZ produces, then multiplied
     * by a fixed matrix into linear R, G and B.
     */
    private static double[] xyz2RGB(double X, double Y, double Z) {
        double[] RGB = new double[3];
        X = X / 100;
        Y = Y / 100;
        Z = Z / 100;
        double R = 3.24097 * X + -1.537383 * Y + -0.498611 * Z;
        double G = -0.969244 * X + 1.875967 * Y + 0.041555 * Z;
        double B = 0.05563 * X + -0.203977 * Y + 1.056971 * Z;
        //RGB空间正常值0-1,以最大值为1归一化
        double max = Math.max(Math.max(R, G), B);
        // Channels are scaled down together so their ratios are kept. Negative channels, which
        // fall outside what R, G and B can show, are then clamped to 0 one at a time.
        if (max > 1) {
            R = R / max;
            G = G / max;
            B = B / max;
        }
        if (R < 0) {
            R = 0;
        }
        if (G < 0) {
            G = 0;
        }
        if (B < 0) {
            B = 0;
        }
        RGB[0] = R;
        RGB[1] = G;
        RGB[2] = B;
        return RGB;
    }

    /**
     * Takes a long so that a widened int also fits; the mask drops alpha and any higher bits,
     * including sign extension. Each channel is mapped to 0..1, linearized with the piecewise sRGB
     * curve, scaled to 0..100 and multiplied by the sRGB matrix. White gives about X 95.05, Y 100,
     * Z 108.9.
     */
    public static float[] RGB2XYZ(long rgb) {
        // get rid of alpha
        rgb = (rgb & 0x00FFFFFF);
        float red = (((rgb >> 16) & 0xFF));
        double var_R = (red / 0xFF);                        //R from 0 to 1
        float green = (((rgb >> 8) & 0xFF));
        double var_G = (green / 0xFF);                      //G from 0 to 1
        float blue = ((rgb) & 0xFF);
        double var_B = (blue / 0xFF);                       //B from 0 to 1

        // Below the threshold the curve is linear: a channel of 10 is 0.0392 and becomes about
        // 0.00304.
        if (var_R > 0.04045) {
            var_R = Math.pow((var_R + 0.055) / 1.055, 2.4);
        } else {
            var_R = var_R / 12.92;
        }

        if (var_G > 0.04045) {
            var_G = Math.pow((var_G + 0.055) / 1.055, 2.4);
        } else {
            var_G = var_G / 12.92;
        }

        if (var_B > 0.04045) {
            var_B = Math.pow((var_B + 0.055) / 1.055, 2.4);
        } else {
            var_B = var_B / 12.92;
        }

        var_R = var_R * 100;
        var_G = var_G * 100;
        var_B = var_B * 100;

        float X = (float) (var_R * 0.4124f + var_G * 0.3576f + var_B * 0.1805f);
        float Y = (float) (var_R * 0.2126f + var_G * 0.7152f + var_B * 0.0722f);
        float Z = (float) (var_R * 0.0193f + var_G * 0.1192f + var_B * 0.9505f);

        return new float[]{X, Y, Z};
    }

    /**
     * Black gives X+Y+Z = 0, so x and y become 0/0, which is NaN; argbColor2xyYColor then casts
     * NaN to 0.
     */
    private static float[] XYZ2xyY(float X, float Y, float Z) {
        float[] xyY = new float[3];
        xyY[0] = X / (X + Y + Z);
        xyY[1] = Y / (X + Y + Z);
        xyY[2] = Y;
        return xyY;
    }

    /**
     * For white, x ≈ 0.3127 and y ≈ 0.3290 pack to about 20493 in the high half and 21561 in the
     * low half.
     */
    public static long argbColor2xyYColor(int argbColor) {
        //计算xyY
        float[] xyz = RGB2XYZ(argbColor);
        float[] xyY = XYZ2xyY(xyz[0], xyz[1], xyz[2]);

        //先将xyY映射到0~0xFFFF的正整数域
        int x = (int) (xyY[0] * 0xFFFF);
        // The cast truncates rather than rounds, so decoding returns slightly less than the x and
        // y computed here.
        int y = (int) (xyY[1] * 0xFFFF);
        //构造出xyYColor

        long longColor = ((long) x) << 16 | (long) y;
        // Both halves are at most 0xFFFF, so the value fits in 32 bits. Narrowing it to the int
        // taken by xyYColor2ArgbColor may make it negative, and that decoder's masks handle this.
        return longColor;
    }

    /**
     * 获取颜色值透明度255
     *
     * @param rgb 颜色值
     * @return 255颜色值
     */
    public static int parseRGBColor(int rgb) {
        // Only the low 24 bits are used, and any alpha in the input is replaced by 255; for
        // example 0x00123456 becomes 0xFF123456.
        int red = (0xff0000 & rgb) >> 16;
        int green = (0x00ff00 & rgb) >> 8;
        int blue = (0x0000ff & rgb);
        return Color.argb(255, red, green, blue);
    }

    /**
     * Any exception from Color.parseColor is caught and printed, and opaque Color.BLACK is
     * returned in its place.
     */
    public static int string2IntColor(String colorStr) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.BLACK;
    }

    public static String toRGBHexStr(int rgb) {
        // parseRGBColor forces alpha to 0xFF, so toHexString always yields eight digits. Dropping
        // the first two leaves six lowercase RGB digits; for example 0x00ABCDEF gives "abcdef".
        return Integer.toHexString(parseRGBColor(rgb)).substring(2);
    }


}
