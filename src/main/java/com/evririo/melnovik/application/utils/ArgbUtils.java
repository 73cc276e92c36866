package com.evririo.melnovik.application.utils;

import com.drabevan.rm.ui.common.utils.RMUIColorUtils;

/**
 * 灯光颜色换算：xy 色坐标编码（x 在 16~31 位、y 在 0~15 位，0xFFFF 为 1.0）与 ARGB 颜色互转，
 * 算法同 RMUIColorUtils
 */
public class ArgbUtils {

    /**
     * xy 编码转不透明 ARGB 颜色；brightness 为 0~1 的亮度比例，按比例压暗各通道，不在 (0, 1] 内时按全亮
     */
    public static int xyToArgb(long xy, float brightness) {
        int rgb = RMUIColorUtils.xyYColor2ArgbColor((int) xy);
        if (brightness > 0 && brightness < 1) {
            int r = Math.round(((rgb >> 16) & 0xFF) * brightness);
            int g = Math.round(((rgb >> 8) & 0xFF) * brightness);
            int b = Math.round((rgb & 0xFF) * brightness);
            rgb = (r << 16) | (g << 8) | b;
        }
        return 0xFF000000 | rgb;
    }

    public static int xyToColor(long xy, float brightness) {
        return xyToArgb(xy, brightness);
    }

    public static int xyToRgb(long xy, float brightness) {
        return xyToArgb(xy, brightness);
    }

    public static int toArgb(long xy, float brightness) {
        return xyToArgb(xy, brightness);
    }

    public static int longToColor(long xy, float brightness) {
        return xyToArgb(xy, brightness);
    }

    public static int codeToColor(long xy, float brightness) {
        return xyToArgb(xy, brightness);
    }

    /**
     * 颜色转 xy 编码（透明度不计）；withBrightness 时另把亮度百分比（xyY 的 Y，0~100）放在 32 位以上
     */
    public static long rgbToXy(int color, boolean withBrightness) {
        long xy = RMUIColorUtils.argbColor2xyYColor(color);
        if (withBrightness) {
            long percent = Math.round(RMUIColorUtils.RGB2XYZ(color)[1]);
            xy |= percent << 32;
        }
        return xy;
    }

    public static long colorToXy(int color, boolean withBrightness) {
        return rgbToXy(color, withBrightness);
    }

    public static long toColorCode(int color, boolean withBrightness) {
        return rgbToXy(color, withBrightness);
    }

    public static long colorToLong(int color) {
        return rgbToXy(color, false);
    }
}
