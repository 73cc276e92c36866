package com.solvevio.opencv.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Job 112: camera frames stitched into one panorama by the panorama helper, in the order added
 * (panorama_0 leftmost), through the camera stitcher (its native library's stand-in joins frames
 * side by side).
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaStitcherHelperTest {

    private static String frame(File dir, int index, int width, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, 30);
        g.dispose();
        File file = new File(dir, "panorama_" + index + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file.getAbsolutePath();
    }

    private static void assertColor(Color expected, int rgb) {
        Color actual = new Color(rgb);
        assertTrue(actual.toString(), Math.abs(actual.getRed() - expected.getRed()) < 40
                && Math.abs(actual.getGreen() - expected.getGreen()) < 40
                && Math.abs(actual.getBlue() - expected.getBlue()) < 40);
    }

    @Test
    public void twoFramesAreJoinedLeftToRight() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PanoramaStitcherHelper helper = new PanoramaStitcherHelper("cam-1", context);
        helper.create();
        File dir = new File(helper.getSavePanoramaPath("cam-1", context));
        dir.mkdirs();
        helper.addImageList(Arrays.asList(frame(dir, 0, 40, Color.RED), frame(dir, 1, 50, Color.BLUE)));

        IStitcher.StitchResult result = helper.startStitching(PanoramaStitcherHelper.STITCH_WAY.STITCH_ORDER);

        assertEquals(0, result.getResult());
        assertEquals(new File(dir, "panorama_finish.jpg").getAbsolutePath(), result.getMessage());
        BufferedImage panorama = ImageIO.read(new File(result.getMessage()));
        assertEquals(90, panorama.getWidth());
        assertEquals(30, panorama.getHeight());
        assertColor(Color.RED, panorama.getRGB(10, 15));
        assertColor(Color.BLUE, panorama.getRGB(70, 15));
    }

    /** Three frames go pair by pair (panorama_01, then the finish), keeping panorama_0 leftmost. */
    @Test
    public void moreFramesAreStitchedInOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PanoramaStitcherHelper helper = new PanoramaStitcherHelper("cam-2", context);
        helper.create();
        File dir = new File(helper.getSavePanoramaPath("cam-2", context));
        dir.mkdirs();
        helper.addImageList(Arrays.asList(frame(dir, 0, 20, Color.RED), frame(dir, 1, 20, Color.GREEN),
                frame(dir, 2, 20, Color.BLUE)));

        IStitcher.StitchResult result = helper.startStitching(PanoramaStitcherHelper.STITCH_WAY.STITCH_ORDER);

        assertEquals(0, result.getResult());
        BufferedImage panorama = ImageIO.read(new File(result.getMessage()));
        assertEquals(60, panorama.getWidth());
        assertColor(Color.RED, panorama.getRGB(5, 15));
        assertColor(Color.GREEN, panorama.getRGB(30, 15));
        assertColor(Color.BLUE, panorama.getRGB(55, 15));
    }

    @Test
    public void aMissingFrameFailsTheStitch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PanoramaStitcherHelper helper = new PanoramaStitcherHelper("cam-3", context);
        helper.create();
        File dir = new File(helper.getSavePanoramaPath("cam-3", context));
        dir.mkdirs();
        helper.addImageList(Arrays.asList(frame(dir, 0, 20, Color.RED), new File(dir, "panorama_1.jpg").getAbsolutePath()));

        assertEquals(PanoramaConstants.RESULT_ERROR_INVALID_INPUT,
                helper.startStitching(PanoramaStitcherHelper.STITCH_WAY.STITCH_ORDER).getResult());
    }
}
