/*
 * Loads a drawable resource at a fixed pixel size. Bitmap resources are decoded and resized;
 * anything the decoder cannot read is returned as it is through getDrawable.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
    /**
     * @param context      应用上下文
     * @param resId        图片资源Id
     * @param targetWidth  缩放宽度
     * @param targetHeight 缩放高度
     * @return 返回缩放的图像
     */
    public static Drawable createScaledDrawable(Context context, int resId, int targetWidth, int targetHeight) {
        Drawable result = null;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            // Scales to exactly targetWidth by targetHeight with filtering, so the aspect ratio is
            // not kept: a 100x50 image requested as 40x40 comes out square.
            Bitmap result1 = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            BitmapDrawable drawable = new BitmapDrawable(result1);
            if (drawable.getBitmap().getDensity() == 0) {
                drawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }

            result = drawable;
        } else {
            // Reached when decodeResource returns null, as it does for vector or XML drawables;
            // this result is not resized.
            result = context.getDrawable(resId);
        }

        return result;
    }
}
