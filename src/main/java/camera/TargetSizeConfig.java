/*
 * Derives a fixed CameraX analysis resolution from the screen. The short side is capped at
 * maxPixels, and the long side is scaled by 4:3 or 16:9, whichever is nearer the screen's shape.
 * The size is computed once in the constructor and applied only to the ImageAnalysis builder.
 */
package camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

import util.LogUtils;

import java.util.Locale;

public class TargetSizeConfig extends CameraConfigBase {

    public static final int MAX_RESOLUTION = 1080;
    public static final int DEFAULT_RESOLUTION = 720;
    public Size targetSize;

    public TargetSizeConfig(Context context) {
        // Without an explicit cap, the short side may be up to 1080 pixels.
        this(context, MAX_RESOLUTION);
    }

    public TargetSizeConfig(Context context, int maxPixels) {
        // initTargetSize is final, so a subclass, including the factory's anonymous ones, cannot
        // replace this step that runs during construction.
        initTargetSize(context, maxPixels);
    }

    /**
     * 初始化目标尺寸
     * @param maxPixels 最大分辨率, 优先输出maxPixels，不达时输出当前分辨率
     */
    public final void initTargetSize(Context context, int maxPixels) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        LogUtils.log(String.format(Locale.getDefault(), "displayMetrics: %dx%d", screenWidth, screenHeight));
        // Portrait screens keep width as the short side; landscape and square screens take the
        // else branch and keep height as the short side.
        if (screenWidth < screenHeight) {
            float cameraRatio = ((float) screenHeight) >= screenWidth ? ((float) screenHeight) / screenWidth : ((float) screenWidth) / screenHeight;
            int width = Math.min(screenWidth, maxPixels);
            float ratio43 = 1.3333334F;
            float ratio169 = 1.7777778F;
            if (Math.abs(cameraRatio - ratio43) < Math.abs(cameraRatio - ratio169)) {
                // For example, 1080x2340 with a 720 cap has a ratio of about 2.167, which is
                // nearer 16:9, so the else branch gives width 720 and height round(720 ×
                // 1.7777778) = 1280.
                int height = Math.round(width * ratio43);
                targetSize = new Size(width, height);
            } else {
                int width1 = Math.round(width * ratio169);
                targetSize = new Size(width, width1);
            }
        }else {
            int height = Math.min(screenHeight, maxPixels);
            float ratio43 = 1.3333334F;
            float ratio169 = 1.7777778F;
            // A square screen gives ratio 1, which is nearer 4:3, so 800x800 with a 720 cap yields
            // 960x720.
            float cameraRatio = ((float)screenWidth) >= screenHeight ? ((float) screenWidth) / screenHeight : ((float)screenHeight) / screenWidth;
            if (Math.abs(cameraRatio - ratio43) < Math.abs(cameraRatio - ratio169)) {
                int height1 = Math.round(height * ratio43);
                targetSize = new Size(height1, height);
            } else {
                int height1 = Math.round(height * ratio169);
                // Landscape mirrors portrait: 2340x1080 with a 720 cap gives 1280x720.
                targetSize = new Size(height1, height);
            }
        }

        LogUtils.log("targetSize: " + targetSize);
    }

    @NonNull
    @Override
    public CameraSelector buildCameraSelector(@NonNull CameraSelector.Builder builder) {
        return super.buildCameraSelector(builder);
    }

    @NonNull
    @Override
    public ImageAnalysis buildImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        // Set before delegating, since the base method builds from the builder as it stands.
        builder.setTargetResolution(targetSize);
        return super.buildImageAnalysis(builder);
    }

    @NonNull
    @Override
    public Preview buildPreview(@NonNull Preview.Builder builder) {
        return super.buildPreview(builder);
    }

}
