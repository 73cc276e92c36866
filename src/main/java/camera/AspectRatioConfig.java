/*
 * Picks a CameraX target aspect ratio, 4:3 or 16:9, whichever is nearer the screen's long-to-short
 * side ratio, and computes it once in the constructor. The stored code is applied only to the
 * ImageAnalysis builder. The camera selector and preview builders pass straight through to the
 * base class.
 */
package camera;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

import util.LogUtils;

import java.util.Locale;

public class AspectRatioConfig extends CameraConfigBase {
    // 0: 4:3, 1: 16:9
    public int aspectRatio;

    public AspectRatioConfig(Context context) {
        initAspectRatio(context);
    }

    /**
     * 初始化屏幕比例
     */
    public final void initAspectRatio(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        LogUtils.log(String.format(Locale.getDefault(), "displayMetrics: %dx%d", screenWidth, screenHeight));
        // Long side over short side, so portrait and landscape give the same value; for example,
        // 1080x2340 gives about 2.167.
        float screenRatio = ((float) Math.max(screenWidth, screenHeight)) / Math.min(screenWidth, screenHeight);
        float ratio43 = 1.3333334F;
        float ratio169 = 1.7777778F;
        // For 2.167 the gap to 16:9 is about 0.389 and the gap to 4:3 about 0.833, so 16:9 wins;
        // an exact tie also falls to 16:9.
        if (Math.abs(screenRatio - ratio43) < Math.abs(screenRatio - ratio169)) {
            aspectRatio = 0;
        } else {
            aspectRatio = 1;
        }
        LogUtils.log("aspectRatio: " + aspectRatio);
    }

    @NonNull
    @Override
    public CameraSelector buildCameraSelector(@NonNull CameraSelector.Builder builder) {
        return super.buildCameraSelector(builder);
    }

    @NonNull
    @Override
    public ImageAnalysis buildImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        builder.setTargetAspectRatio(aspectRatio);
        return super.buildImageAnalysis(builder);
    }

    @NonNull
    @Override
    public Preview buildPreview(@NonNull Preview.Builder builder) {
        return super.buildPreview(builder);
    }
}
