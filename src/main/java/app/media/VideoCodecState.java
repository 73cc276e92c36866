/*
 * Keeps the state of a video track on top of CodecState. The codec is configured to render onto a
 * Surface, and format changes report the visible size to a ProgressListener. d() paces each
 * decoded frame against the PlaybackClock: it sleeps until shortly before the frame's due time and
 * then releases the frame to the surface.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import app.debug.PtsDebugLogger;
import app.player.PlaybackClock;

import media.SampleExtractor;

import player.core.ProgressListener;

public class VideoCodecState extends CodecState {
    public static final String TAG = "d";
    public boolean awaitingFirstFrame = true;
    public Surface surface;
    public int renderedCount = 0;
    public ProgressListener renderListener;

    public VideoCodecState(PlaybackClock playbackClock, SampleExtractor extractor,
                    MediaCodec mediaCodec, MediaFormat mediaFormat,
                    int trackIndex, Surface surface, ProgressListener listener) {
        super(playbackClock, extractor, mediaFormat, mediaCodec, trackIndex);
        this.surface = surface;
        this.renderListener = listener;
    }

    @Override
    public void b(MediaCodec codec, MediaFormat format) {
        codec.configure(format, surface, null, 0);
    }

    @Override
    public void h() {
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        if (format.containsKey(MediaFormat.KEY_CROP_LEFT)
                && format.containsKey(MediaFormat.KEY_CROP_RIGHT)) {
            // Crop bounds are inclusive, so left 0 and right 1919 give 1920 pixels.
            width = format.getInteger(MediaFormat.KEY_CROP_RIGHT) + 1
                    - format.getInteger(MediaFormat.KEY_CROP_LEFT);
        }
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        if (format.containsKey(MediaFormat.KEY_CROP_TOP)
                && format.containsKey(MediaFormat.KEY_CROP_BOTTOM)) {
            height = format.getInteger(MediaFormat.KEY_CROP_BOTTOM) + 1
                    - format.getInteger(MediaFormat.KEY_CROP_TOP);
        }

        if (renderListener != null) {
            renderListener.onProgressRange(width, height);
        }

        Log.d(TAG, "CodecState::onOutputFormatChanged Video" +
                " width:" + width + " height:" + height);
    }

    @Override
    public void pause() {}

    @Override
    public boolean d() {
        if (!super.d()) return false;

        int index = outputIndices.peekFirst();
        MediaCodec.BufferInfo info = outputInfos.peekFirst();

        // Margin subtracted from the wait before sleeping: twice the clock offset, divided by
        // 1000.
        final long offset = clock.getOffset() * 2 / 1000;
        long waitingTime = (clock.getDelayUntil(info.presentationTimeUs)
                - (System.nanoTime() / 1000L));

        // A frame more than 800000 microseconds away stays at the head of the queue untouched.
        if (waitingTime > 800000L) {
            // too much time to wait, come back again later
            return false;
        }
        Log.d(TAG, "waitingTime = " + waitingTime / 1000L);

        if (waitingTime > offset) {
            // Sleeps the wait minus the margin, divided by 1000, so waitingTime 50000 with offset
            // 10000 sleeps 40.
            try {Thread.sleep((waitingTime - offset) / 1000L);}
            catch (InterruptedException e) {e.printStackTrace();}
        }

        // onSeekStart fires once, on the first frame that gets past the wait check.
        if (awaitingFirstFrame) {
            awaitingFirstFrame = false;
            if (renderListener != null) {
                // let the renderer know we are good to start rendering
                renderListener.onSeekStart();
            }
        }
        ++renderedCount;
        // The logged size is the raw width and height, without the crop applied in h().
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        PtsDebugLogger.logStatsEvent(info.presentationTimeUs, renderedCount, width, height, "VideoRenderer");
        if (renderListener != null) renderListener.onProgress(presentationUs);

        // Passing true renders the buffer to the configured surface. The queue heads are removed
        // only after that.
        codec.releaseOutputBuffer(index, true);
        outputIndices.removeFirst();
        outputInfos.removeFirst();

        // False is returned whether or not a frame was rendered.
        return false;
    }
}
