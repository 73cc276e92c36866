// Stand-in for MPAndroidChart 3.1.0 (JitPack only): colour constants.
package com.github.mikephil.charting.utils;


public class ColorTemplate {
    /** A colour that is not drawn. */
    public static final int COLOR_NONE = 0x00112233;
    /** Says that the colour is to be skipped. */
    public static final int COLOR_SKIP = 0x00112234;
}
