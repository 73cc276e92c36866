/*
 * Chooses a camera configuration from the screen's shorter side: screens above 720 pixels get a
 * fixed target size and smaller ones get an aspect-ratio choice. Both results are anonymous
 * subclasses that add the requested lens facing to the camera selector before the base builds it.
 */
package camera;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;

public final class CameraConfigs {

    public CameraConfigs() {
        // Creating an instance always fails, so the class is used only through its static factory.
        throw new AssertionError();
    }

    /**
     * 返回配置
     *
     * @param lensFacing CameraSelector.LENS_FACING_*
     */
    public static CameraConfigBase create(Context context, int lensFacing) {
        CameraConfigBase cameraConfig;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int minPixels = Math.min(screenWidth, screenHeight);
        // For example, 1080x2340 has shorter side 1080, which is above 720 but not above 1080, so
        // the cap stays 720; 1440x3200 gets 1080, and 720x1280 takes the aspect-ratio path.
        if(minPixels > TargetSizeConfig.DEFAULT_RESOLUTION) {
            int maxPixels = TargetSizeConfig.DEFAULT_RESOLUTION;
            if(minPixels > TargetSizeConfig.MAX_RESOLUTION) {
                maxPixels = TargetSizeConfig.MAX_RESOLUTION;
            }
            cameraConfig = new TargetSizeConfig(context, maxPixels) {
                @NonNull
                @Override
                public CameraSelector buildCameraSelector(@NonNull CameraSelector.Builder builder) {
                    // A negative lensFacing leaves the selector without a lens requirement.
                    if (lensFacing >= 0) {
                        builder.requireLensFacing(lensFacing);
                    }
                    return super.buildCameraSelector(builder);
                }
            };
        } else {
            cameraConfig = new AspectRatioConfig(context) {
                @NonNull
                @Override
                public CameraSelector buildCameraSelector(@NonNull CameraSelector.Builder builder) {
                    if (lensFacing >= 0) {
                        builder.requireLensFacing(lensFacing);
                    }
                    return super.buildCameraSelector(builder);
                }
            };
        }

        return cameraConfig;
    }
}
