/*
 * Default camera configuration whose hooks each build their CameraX builder unchanged; subclasses
 * adjust the builder first and then call these methods to finish it.
 */
package camera;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

public class CameraConfigBase {

    @NonNull
    public CameraSelector buildCameraSelector(@NonNull CameraSelector.Builder builder) {
        return builder.build();
    }

    @NonNull
    public ImageAnalysis buildImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        return builder.build();
    }

    @NonNull
    public Preview buildPreview(@NonNull Preview.Builder builder) {
        return builder.build();
    }
}
