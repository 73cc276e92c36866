package app.device.util;

import com.evririo.melnovik.application.utils.NumberUtils;

/**
 * Colour temperature conversions. The picker works with a rate from 0 to 1 laid linearly over the
 * light's kelvin range (0 is the minimum), while the device is written and reports in mired
 * (1000000 / kelvin).
 */
public class ColorTempUtils {

    /**
     * Rounded reciprocal, the inverse of {@link #clampKelvinFromSend}: 4000 K gives 250, and 2703 K (what 370
     * reads back as) gives 370 again, so a value read and written unchanged stays the same.
     */
    public static int kelvinToMired(int kelvin) {
        return Math.round(1000000f / kelvin);
    }

    /**
     * The reported mired value read back as kelvin, rounded and kept within min to max. A value
     * that is not a number reads as 0, which lands on max.
     */
    public static int clampKelvinFromSend(String sendValue, int minKelvin, int maxKelvin) {
        int kelvin = Math.round(1000000f / NumberUtils.parseInt(sendValue));
        return Math.max(minKelvin, Math.min(maxKelvin, kelvin));
    }

    public static float kelvinToRate(int kelvin, int minKelvin, int maxKelvin) {
        return (kelvin - minKelvin) * 1f / (maxKelvin - minKelvin);
    }

    /**
     * The picker rate for a reported mired value; the kelvin is clamped first, so the rate stays
     * within 0 to 1.
     */
    public static float sendValueToRate(String sendValue, int minKelvin, int maxKelvin) {
        return kelvinToRate(clampKelvinFromSend(sendValue, minKelvin, maxKelvin), minKelvin, maxKelvin);
    }

    public static int rateToClampedKelvin(float rate, int minKelvin, int maxKelvin) {
        int kelvin = Math.round(minKelvin + rate * (maxKelvin - minKelvin));
        return Math.max(minKelvin, Math.min(maxKelvin, kelvin));
    }

    /**
     * The mired value to write for a picker rate.
     */
    public static int rateToMired(float rate, int minKelvin, int maxKelvin) {
        return kelvinToMired(rateToClampedKelvin(rate, minKelvin, maxKelvin));
    }

    /**
     * The colour's RGB with the brightness (0 to 100) in the top byte, the form a light with
     * colour value type "2" is written in.
     */
    public static int packColorWithBrightness(int color, int brightness) {
        return (brightness << 24) | (color & 0xffffff);
    }

    public static String packColorWithBrightnessText(int color, int brightness) {
        return String.valueOf(packColorWithBrightness(color, brightness));
    }

    /**
     * The colour's RGB drawn fully opaque: a brightness packed into the top byte is dropped.
     */
    public static int toOpaqueColor(int color) {
        return 0xff000000 | (color & 0xffffff);
    }

    /**
     * The colour's RGB (alpha dropped) as a decimal string, the form the RGB light reads back as
     * its light_rgb value.
     */
    public static String colorToString(int color) {
        return String.valueOf(color & 0xffffff);
    }

    /**
     * The colour's RGB (alpha or packed brightness dropped) as six hex digits, 0xFF3366 giving "ff3366".
     */
    public static String toHexRgb(int color) {
        return String.format("%06x", color & 0xffffff);
    }

    /**
     * Rounded half up to two decimals, 0.456 giving 0.46.
     */
    public static float roundToTwoDecimals(float value) {
        return Math.round(value * 100) / 100f;
    }
}
