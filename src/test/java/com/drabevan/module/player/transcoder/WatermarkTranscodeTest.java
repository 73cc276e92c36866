/*
 * Checks that a transcode of a file holding text instead of video ends in an error, with no
 * success, and that it removes a watermark copy already on disk while keeping the source clip. The
 * callback appends each event to a list in the order it arrives. The test pumps the main looper
 * until two events have come in or ten seconds have passed, then checks which event came first and
 * which came last.
 */
package com.drabevan.module.player.transcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The album's watermark transcode: a clip that can't be transcoded is reported as an error and
 * leaves no watermarked copy behind, since the album reuses an existing copy as finished.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTranscodeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedTranscodeReportsErrorAndLeavesNoCopy() throws Exception {
        File clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), "not a video".getBytes());
        // The copy's name comes from the clip: clip.mp4 in the folder maps to clip_watermark.mp4
        // beside it, as the next assertion pins.
        File copy = TranscodeHelper.getWatermarkFile(clip);
        assertEquals(new File(folder.getRoot(), "clip_watermark.mp4"), copy);
        // A partial copy from an interrupted run.
        Files.write(copy.toPath(), new byte[16]);

        List<String> events = new ArrayList<>();
        VideoTranscoderManager.getInstance().startTranscode(
                new TranscodeConfig(clip, copy, null, 0.95f, 0.95f, 1f, 0, true),
                new VideoTranscoderCallback() {
                    @Override public void onStart() { events.add("start"); }
                    @Override public void onProgress(int progress) { events.add("progress"); }
                    @Override public void onSuccess(File outputFile) { events.add("success"); }
                    @Override public void onError(String message, Throwable throwable) { events.add("error"); }
                    @Override public void onCancelled() { events.add("cancelled"); }
                });

        // If callbacks are posted to the main looper, only idling it delivers them; the deadline
        // turns a hang into failed assertions instead of an endless loop.
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.size() < 2 && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("start", events.get(0));
        assertEquals("error", events.get(events.size() - 1));
        assertFalse(events.contains("success"));
        // The copy existed before the run with 16 bytes, so its absence shows the failed run
        // deleted it.
        assertFalse(copy.exists());
        assertTrue(clip.exists());
    }
}
