package player.surface;

import android.view.View;

/**
 * Computes the surface width and height from the measure specs, video size, rotation and aspect
 * ratio mode. The result is returned as {width, height}.
 */
public class VideoMeasurer {
    public int rotation;
    public int videoWidth;
    public int videoHeight;
    public int aspectRatioMode;

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        int specWidth = widthMeasureSpec;
        int specHeight = heightMeasureSpec;

        // Only 90 and 270 swap the specs, so the result matches the unrotated video's orientation.
        // Any other value, including 180, leaves them as they are.
        if (rotation == 90 || rotation == 270) {
            int temp = specWidth;
            specWidth = specHeight;
            specHeight = temp;
        }

        // getDefaultSize uses the video size under UNSPECIFIED, and the spec size under AT_MOST or
        // EXACTLY.
        int defaultWidth = View.getDefaultSize(videoWidth, specWidth);
        int defaultHeight = View.getDefaultSize(videoHeight, specHeight);
        // adjust size based on the aspect ratio mode
        switch (aspectRatioMode) {
            case 1:
                // 16:9 within the default size
                width = defaultWidth;
                // The division runs first and truncates. A width of 1000 gives 62 * 9 = 558, not
                // 562.
                height = width / 16 * 9;
                // If 16:9 does not fit, the height is fitted instead. For 1080x600: 1080/16*9 =
                // 603, which is at least 600, so the height becomes 600 and the width 600/9*16 =
                // 1056.
                if (height >= defaultHeight) {
                    height = defaultHeight;
                    width = height / 9 * 16;
                }
                break;
            case 2:
                // 4:3 within the default size
                width = defaultWidth;
                height = width / 4 * 3;
                if (height >= defaultHeight) {
                    height = defaultHeight;
                    width = height / 3 * 4;
                }
                break;
            case 3:
                // keep the given measure specs as they are
                width = specWidth;
                height = specHeight;
                break;
            case 4:
                // Uses the raw video size and ignores the specs. The result is 0x0 before
                // setVideoSize has been called.
                width = videoWidth;
                height = videoHeight;
                break;
            case 5:
                // cover the default size, keeping the video aspect ratio
                if (videoWidth > 0 && videoHeight > 0) {
                    // Cross-multiplying compares the aspect ratios without division. A wider video
                    // fills the height and overflows the width: 1920x1080 into 1000x1000 gives
                    // 1777x1000.
                    if (videoWidth * defaultHeight > defaultWidth * videoHeight) {
                        width = videoWidth * defaultHeight / videoHeight;
                        height = defaultHeight;
                    } else {
                        height = videoHeight * defaultWidth / videoWidth;
                        width = defaultWidth;
                    }
                } else {
                    // Without a video size there is no ratio to keep, so the default size is used.
                    width = defaultWidth;
                    height = defaultHeight;
                }
                break;
            default:
                // Fits the video inside the specs while keeping its aspect ratio. The division by
                // videoWidth or videoHeight is reached only when both are positive.
                if (videoWidth > 0 && videoHeight > 0) {
                    int widthSpecMode = View.MeasureSpec.getMode(specWidth);
                    int widthSpecSize = View.MeasureSpec.getSize(specWidth);
                    int heightSpecMode = View.MeasureSpec.getMode(specHeight);
                    int heightSpecSize = View.MeasureSpec.getSize(specHeight);

                    if ((widthSpecMode == View.MeasureSpec.EXACTLY) && (heightSpecMode == View.MeasureSpec.EXACTLY)) {
                        width = widthSpecSize;
                        height = heightSpecSize;

                        // adjust size based on the aspect ratio
                        if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                    } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                        // only the width is fixed, adjust the height to match aspect ratio if possible
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            // couldn't match aspect ratio within the constraints
                            height = heightSpecSize;
                        }
                    } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                        // only the height is fixed, adjust the width to match aspect ratio if possible
                        height = heightSpecSize;
                        width = height * videoWidth / videoHeight;
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            // couldn't match aspect ratio within the constraints
                            width = widthSpecSize;
                        }
                    } else {
                        // neither the width nor the height are fixed, try to use actual video size
                        width = videoWidth;
                        height = videoHeight;
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            // too tall, decrease both width and height
                            height = heightSpecSize;
                            width = height * videoWidth / videoHeight;
                        }
                        // Runs after the height check, so a video that is both too tall and too
                        // wide ends up fitting within both limits.
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            // too wide, decrease both width and height
                            width = widthSpecSize;
                            height = width * videoHeight / videoWidth;
                        }
                    }
                } else {
                    // no size yet, just adopt the default sizes
                    width = defaultWidth;
                    height = defaultHeight;
                }
                break;
        }

        return new int[]{width, height};
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setAspectRatioMode(int aspectRatioMode) {
        this.aspectRatioMode = aspectRatioMode;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
