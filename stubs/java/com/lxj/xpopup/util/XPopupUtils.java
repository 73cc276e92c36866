// Stand-in for XPopup (com.lxj.xpopup, JitPack only): the image helper that the app's image compression calls.
package com.lxj.xpopup.util;

import android.graphics.BitmapFactory;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The largest power of two that keeps the decoded image at least maxWidth by maxHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if (maxWidth <= 0 || maxHeight <= 0) return sampleSize;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
