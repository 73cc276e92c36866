/*
 * Holds a McVideoDecoder and an FfmpegVideoDecoder for the same track, surface and listener, and
 * forwards calls to whichever one is active. feedInput chooses the active decoder from the frame
 * the extractor is about to deliver and releases the other. Before a choice, readOutput, describe,
 * render, prepare and start do nothing or return null or false. setSource, flush, stop and release
 * apply to both decoders.
 */
package codec;

import android.graphics.SurfaceTexture;

import media.SampleExtractor;
import media.frame.MediaFrame;
import media.frame.VideoFrame;
import player.core.ProgressListener;

/**
 * Forwards calls to the primary video decoder, or to the fallback decoder
 * when the primary one does not support the current video frame.
 */
public class SwitchingCodec implements DecoderStage {
    public McVideoDecoder primaryCodec = null;
    public FfmpegVideoDecoder fallbackCodec = null;
    public DecoderStage activeCodec = null;
    public final ProgressListener listener;
    public SampleExtractor extractor;

    /**
     * Both decoders are constructed at once on the same extractor and track; neither is started
     * here.
     */
    public SwitchingCodec(SampleExtractor extractor, int trackIndex, SurfaceTexture surface, ProgressListener listener) {
        this.listener = listener;
        this.extractor = extractor;
        this.primaryCodec = new McVideoDecoder(extractor, trackIndex, surface, listener);
        this.fallbackCodec = new FfmpegVideoDecoder(extractor, trackIndex, surface, listener);

    }

    @Override
    public void setSource(SampleExtractor extractor) {
        this.primaryCodec.setSource(extractor);
        this.fallbackCodec.setSource(extractor);
    }

    @Override
    public DecodedFrame readOutput() {
        return activeCodec != null ? activeCodec.readOutput() : null;
    }

    @Override
    public String describe() {
        return activeCodec != null ? activeCodec.describe() : null;
    }

    @Override
    public boolean isStarted() {
        return activeCodec != null && activeCodec.isStarted();
    }

    @Override
    public void render(DecodedFrame frame, long renderOptions) {
        if (activeCodec != null) {
            activeCodec.render(frame, renderOptions);
        }
    }

    @Override
    public boolean feedInput() {
        MediaFrame frame;

        frame = extractor.peekCurrentFrame();
        if (frame == null) {
            return false;
        }

        // The choice is remade for every video frame, and start is called each time, so the active
        // decoder must tolerate repeated start calls. Switching releases the previously active
        // decoder through releaseUnused.
        if (frame instanceof VideoFrame) {
            if (primaryCodec.supportsTrack(frame)) {
                activeCodec = primaryCodec;
            } else {
                activeCodec = fallbackCodec;
            }

            releaseUnused();
            activeCodec.start();
        }

        // For a frame that is not a VideoFrame, the decoder chosen earlier keeps being fed.
        return activeCodec.feedInput();
    }

    @Override
    public void flush() {
        primaryCodec.flush();
        fallbackCodec.flush();
    }

    @Override
    public boolean prepare() {
        return activeCodec != null && activeCodec.prepare();

    }

    @Override
    public boolean supportsTrack(MediaFrame frame) {
        // Always true: the wrapper accepts every frame and makes its own choice per frame inside
        // feedInput.
        return true;
    }

    /**
     * Releases whichever decoder is not active; it does nothing before a choice is made.
     */
    public final void releaseUnused() {
        if (activeCodec == null) {
            return;
        }

        if (activeCodec == primaryCodec) {
            fallbackCodec.release();
        } else {
            primaryCodec.release();
        }
    }

    @Override
    public void release() {
        primaryCodec.release();
        fallbackCodec.release();
    }

    @Override
    public void start() {
        if (activeCodec == null) {
            return;
        }

        if (activeCodec == primaryCodec) {
            primaryCodec.start();
        } else {
            fallbackCodec.start();
        }

    }

    @Override
    public void stop() {
        primaryCodec.stop();
        fallbackCodec.stop();
    }
}
