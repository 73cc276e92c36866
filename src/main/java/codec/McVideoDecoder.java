/*
 * Decodes a video track with Android MediaCodec through BaseCodec, rendering output onto a Surface
 * built from the given SurfaceTexture. configureCodec attaches that surface, onOutputFormatChanged
 * records the cropped frame size and sets sizeChanged, and readOutput passes the size to the
 * listener once, the next time a frame comes out. supportsTrack decides from the supported width
 * and height sets whether a video track can use this decoder.
 */
package codec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import app.debug.PtsDebugLogger;
import media.SampleExtractor;
import media.frame.MediaFrame;
import media.frame.VideoFrame;
import player.core.ProgressListener;

/**
 * 基于 MediaCodec 的视频解码器
 */
public class McVideoDecoder extends BaseCodec {

    public static final String TAG3 = "g";

    public Surface surface = null;

    public ProgressListener listener;
    public SurfaceTexture texture;

    public boolean sizeChanged;
    public int width;
    public int height;

    public McVideoDecoder(
            SampleExtractor source,
            int track,
            SurfaceTexture texture,
            ProgressListener listener
    ) {
        super(source, track);
        this.texture = texture;
        this.listener = listener;
    }

    @Override
    public DecodedFrame readOutput() {
        DecodedFrame frame = super.readOutput();
        // The size is reported only when a frame is returned; with no frame, sizeChanged stays set
        // for a later call.
        if (frame != null && sizeChanged) {
            sizeChanged = false;
            if (listener != null) {
                listener.onProgressRange(width, height);
            }
        }
        return frame;
    }

    @Override
    public void render(DecodedFrame frame, long nowUs) {
        PtsDebugLogger.logStatsEvent(frame.getTimestamp(), 0, width, height, "McVideoDecoder");
        boolean render = true;
        releaseFrame(frame, render);
    }

    @Override
    public boolean supportsTrack(MediaFrame frameInfo) {
        // Only VideoFrame tracks can match. If the size sets are unknown, a throwaway codec is
        // built for the track's mime and size and released at once; then both dimensions must be
        // in the sets, so 1920x1080 needs 1920 in supportedWidths and 1080 in supportedHeights.
        // Sets still null give false.
        if (frameInfo instanceof VideoFrame) {
            if (supportedHeights == null || supportedWidths == null) {
                String mime = frameInfo.getMimeType();
                VideoFrame vr = (VideoFrame) frameInfo;
                MediaCodec codec = createCodecWithFallback(MediaFormat.createVideoFormat(
                        mime,
                        vr.getVideoWidth(),
                        vr.getVideoHeight()
                ));
                if (codec != null) {
                    codec.release();
                }
            }

            if (supportedWidths != null
                    && supportedHeights != null) {
                VideoFrame vr = (VideoFrame) frameInfo;
                return supportedHeights.contains(vr.getVideoHeight())
                        && supportedWidths.contains(vr.getVideoWidth());
            }
        }
        return false;
    }

    @Override
    public void configureCodec(MediaFormat format) {
        // The Surface is created once and reused across reconfigurations until release.
        if (surface == null) {
            surface = new Surface(texture);
        }
        codec.configure(format, surface, null, 0);
    }

    @Override
    public void onOutputFormatChanged(MediaFormat format) {
        int width = format.getInteger("width");
        // Crop bounds are inclusive, hence the +1: crop-left 0 and crop-right 1919 give width
        // 1920, and crop-top 0 and crop-bottom 1079 give 1080 even when height reports 1088.
        if (format.containsKey("crop-left") && format.containsKey("crop-right")) {
            width = format.getInteger("crop-right") + 1 - format.getInteger("crop-left");
        }

        int height = format.getInteger("height");
        if (format.containsKey("crop-top") && format.containsKey("crop-bottom")) {
            height = format.getInteger("crop-bottom") + 1 - format.getInteger("crop-top");
        }

        this.height = height;
        this.width = width;
        sizeChanged = true;

        Log.d(TAG3, "CodecState::onOutputFormatChanged Video width:" + width + " height:" + height
                + " " + codec);
    }

    @Override
    public void release() {
        // The Surface is released before BaseCodec's own release.
        if (surface != null) {
            // 释放 surface
            surface.release();
            surface = null;
        }

        super.release();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
