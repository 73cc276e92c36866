/*
 * Decodes a track with MediaCodec through BaseCodec without a surface, handing each output buffer
 * with its timestamp to an AudioOutput and then releasing the buffer without rendering. The
 * AudioOutput follows this stage's start, stop and release, and it receives the format both at
 * configure time and on each output format change.
 */
package codec;

import android.media.MediaFormat;

import audio.AudioOutput;
import media.SampleExtractor;
import media.frame.MediaFrame;
import player.core.FrameRenderer;

public class SurfaceVideoDecoder extends BaseCodec {

    public static final String TAG2 = "f";

    public FrameRenderer output;

    public AudioOutput renderer;

    public SurfaceVideoDecoder(SampleExtractor source, int track, AudioOutput renderer) {
        super(source, track);
        this.renderer = renderer;
    }

    @Override
    public void render(DecodedFrame frame, long nowUs) {
        renderer.write(frame.buffer, frame.getTimestamp());
        releaseFrame(frame, false);
    }


    @Override
    public void flush() {
        super.flush();
        // The renderer's queued data is dropped only while it is playing.
        if (renderer != null && renderer.isPlaying()) {
            renderer.flush();
        }
    }

    @Override
    public boolean supportsTrack(MediaFrame frameInfo) {
        return true;
    }

    @Override
    public void configureCodec(MediaFormat format) {
        codec.configure(format, null, null, 0);
        renderer.setFormat(format);
    }

    @Override
    public void onOutputFormatChanged(MediaFormat format) {
        renderer.setFormat(format);
    }

    @Override
    public void release() {
        super.release();

        renderer.stop();
        renderer = null;
        output = null;
    }

    @Override
    public void start() {
        super.start();
        renderer.start();
    }

    @Override
    public void stop() {
        super.stop();
        renderer.stop();
    }
}
