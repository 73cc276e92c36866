package imagetransform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded picture to the circle that fits it (Glide's own circle crop).
 */
public class CircleTransform extends CircleCrop {
}
