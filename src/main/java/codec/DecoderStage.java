/*
 * Declares the contract each decoding stage offers the pipeline: lifecycle (prepare, start, stop,
 * flush, release), a feed, read and render cycle, and a track-support check.
 */
package codec;

import media.SampleExtractor;
import media.frame.MediaFrame;

public interface DecoderStage {

    int INVALID_INDEX = -1;

    long MIN_TIME_US = Long.MIN_VALUE;

    long MAX_TIME_US = Long.MAX_VALUE;

    void setSource(SampleExtractor extractor);

    void flush();

    boolean prepare();

    void release();

    void start();

    void stop();

    DecodedFrame readOutput();

    void render(DecodedFrame frame, long nowUs);

    boolean feedInput();

    boolean isStarted();

    String describe();

    boolean supportsTrack(MediaFrame frameInfo);
}
