// Stand-in for the native library behind com.solvevio.opencv.LMCACameraPanoramaStitcher
// (libopencv_panorama.so, the maker's OpenCV stitcher), which can't be had: a Robolectric shadow that
// skips loading the library and joins the added frames side by side, in the order added, tops aligned,
// into a JPEG.
// It finds no feature points, so feature matching answers false.
package host.standin;

import com.solvevio.opencv.LMCACameraPanoramaStitcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Every handle argument in this shadow is ignored, because the frames and the created flag live in
 * the shadow instance itself.
 */
@Implements(LMCACameraPanoramaStitcher.class)
public class ShadowPanoramaStitcher {

    private final List<BufferedImage> frames = new ArrayList<>();
    private boolean created;

    /** No native library on this host, so none is loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * The focal lengths and both flags are ignored, and the handle is always 1.
     */
    @Implementation
    protected long nativeCreateStitcher(double fx, double fy, boolean partialFlag, boolean subpixelFlag) {
        created = true;
        return 1L;
    }

    @Implementation
    protected void nativeDestroyStitcher(long handle) {
        frames.clear();
        created = false;
    }

    /** Raw pixels as Bitmap.copyPixelsToBuffer gives them: RGBA for 4 bytes a pixel, grey for 1, RGB 565 for 2. */
    @Implementation
    protected boolean nativeAddImage(long handle, byte[] imageBytes, int width, int height, int bytesPerPixel) {
        BufferedImage image = fromPixels(imageBytes, width, height, bytesPerPixel);
        if (!created || image == null) {
            return false;
        }
        frames.add(image);
        return true;
    }

    @Implementation
    protected boolean nativeAddImageFromPath(long handle, String imagePath) {
        try {
            BufferedImage image = ImageIO.read(new File(imagePath));
            if (!created || image == null) {
                return false;
            }
            frames.add(image);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The frames side by side as JPEG bytes; null before any frame is added. */
    @Implementation
    protected byte[] nativeGetPanorama(long handle) {
        if (frames.isEmpty()) {
            return null;
        }
        int width = 0;
        int height = 0;
        for (BufferedImage frame : frames) {
            width += frame.getWidth();
            height = Math.max(height, frame.getHeight());
        }
        BufferedImage panorama = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = panorama.createGraphics();
        int x = 0;
        for (BufferedImage frame : frames) {
            g.drawImage(frame, x, 0, null);
            x += frame.getWidth();
        }
        g.dispose();
        return jpeg(panorama);
    }

    /** No preprocessing on this host: the image comes back as it went in, as JPEG bytes. */
    @Implementation
    protected byte[] nativePreprocessImage(long handle, byte[] imageBytes, int width, int height, int bytesPerPixel) {
        BufferedImage image = fromPixels(imageBytes, width, height, bytesPerPixel);
        return image == null ? null : jpeg(image);
    }

    /**
     * Only the frames are dropped here, unlike nativeDestroyStitcher, so the stitcher stays
     * created and takes new frames.
     */
    @Implementation
    protected void nativeRelease(long handle) {
        frames.clear();
    }

    @Implementation
    protected void nativeReset(long handle) {
        frames.clear();
    }

    /**
     * Strength and overlap ratio have no effect in this stub, since frames are never overlapped.
     */
    @Implementation
    protected void nativeSetDefaultParam(long handle, float strength, float overlapRatio) {
    }

    @Implementation
    protected boolean nativeDetectAndConnectFeaturePoints(long handle0, byte[] data0, int width0, int height0,
                                                          byte[] data1, int width1, int height1, float strength) {
        return false;
    }

    @Implementation
    protected boolean nativeDetectFeaturePoints(long handle0, byte[] data0, int width0, int height0,
                                                byte[] data1, int width1, int height1, float strength,
                                                float[] outArray1, float[] outArray2) {
        return false;
    }

    private static BufferedImage fromPixels(byte[] bytes, int width, int height, int bytesPerPixel) {
        if (bytes == null || width <= 0 || height <= 0) {
            return null;
        }
        int pixels = width * height;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < pixels; i++) {
            int argb;
            if (bytesPerPixel == 4 && bytes.length >= pixels * 4) {
                int o = i * 4;
                argb = (bytes[o + 3] & 0xff) << 24 | (bytes[o] & 0xff) << 16 | (bytes[o + 1] & 0xff) << 8 | (bytes[o + 2] & 0xff);
            } else if (bytes.length >= pixels * 2 && bytesPerPixel != 1) {
                int v = (bytes[i * 2] & 0xff) | (bytes[i * 2 + 1] & 0xff) << 8;
                argb = 0xff000000 | ((v >> 11) & 0x1f) * 255 / 31 << 16 | ((v >> 5) & 0x3f) * 255 / 63 << 8 | (v & 0x1f) * 255 / 31;
            } else if (bytes.length >= pixels) {
                int v = bytes[i] & 0xff;
                argb = 0xff000000 | v << 16 | v << 8 | v;
            } else {
                return null;
            }
            image.setRGB(i % width, i / width, argb);
        }
        return image;
    }

    private static byte[] jpeg(BufferedImage image) {
        try {
            BufferedImage rgb = image;
            if (image.getType() != BufferedImage.TYPE_INT_RGB) {
                rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = rgb.createGraphics();
                g.drawImage(image, 0, 0, null);
                g.dispose();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(rgb, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
