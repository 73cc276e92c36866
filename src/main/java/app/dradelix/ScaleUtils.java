/*
 * Maps a point from a source frame into a target frame of a different size, using one uniform
 * scale for both axes. Crop mode scales by the larger ratio so the target is covered, then
 * subtracts half of the overflow. Fit mode scales by the smaller ratio, then adds half of the
 * empty margin. The center of the source always maps to the center of the target. The *At variants
 * only unpack a Point, and the crop variants pass fit=false.
 */
package app.dradelix;

import android.graphics.Point;

import java.util.Locale;

import logging.Logger;

public final class ScaleUtils {
    public ScaleUtils() {
        throw new AssertionError();
    }

    public static Point computeCropOffset(int originX, int originY, int originWidth, int originHeight, int targetWidth, int targetHeight) {
        return computeOffset(originX, originY, originWidth, originHeight, targetWidth, targetHeight, false);
    }

    public static Point computeOffset(int originX, int originY, int originWidth, int originHeight, int targetWidth, int targetHeight, boolean fit) {
        Logger.debug(String.format(Locale.getDefault(), "transform: %d,%d | %d,%d", originWidth, originHeight, targetWidth, targetHeight));
        float sx = targetWidth * 1.0f / originWidth;
        float sy = targetHeight * 1.0f / originHeight;
        Point p = new Point();
        if (fit) {
            float s = Math.min(sx, sy);
            float dx = Math.abs(originWidth * s - targetWidth) / 2f;
            float dy = Math.abs(originHeight * s - targetHeight) / 2f;
            // Fit example: source 100x50 into 200x200 gives s=min(2,4)=2 and dy=|100-200|/2=50, so
            // (50,25) becomes (100,100). The int cast truncates toward zero.
            p.x = (int) (originX * s + dx);
            p.y = (int) (originY * s + dy);
        } else {
            float s = Math.max(sx, sy);
            float dx = Math.abs(originWidth * s - targetWidth) / 2f;
            float dy = Math.abs(originHeight * s - targetHeight) / 2f;
            // Crop example: same sizes give s=4, a scaled size of 400x200 and dx=100, so (50,25)
            // becomes (200-100, 100) = (100,100). Points in the cropped-off margin come out
            // negative or beyond the target.
            p.x = (int) (originX * s - dx);
            p.y = (int) (originY * s - dy);
        }
        return p;
    }

    public static Point computeCropOffsetAt(Point origin, int originWidth, int originHeight, int targetWidth, int targetHeight) {
        return computeOffsetAt(origin, originWidth, originHeight, targetWidth, targetHeight, false);
    }

    public static Point computeOffsetAt(Point origin, int originWidth, int originHeight, int targetWidth, int targetHeight, boolean fit) {
        return computeOffset(origin.x, origin.y, originWidth, originHeight, targetWidth, targetHeight, fit);
    }
}
