/*
 * Declares the operations a decoder offers: setting its source, preparing and starting it, feeding
 * input, pulling and rendering frames, describing it, and flushing, stopping or releasing it.
 */
package codec;

import media.SampleExtractor;

public interface Codec {
    int INVALID_INDEX = -1;
    long MIN_TIME = Long.MIN_VALUE;
    long MAX_TIME = Long.MAX_VALUE;

    void setSource(SampleExtractor sampleExtractor);

    DecodedFrame readOutput();

    String describe();

    boolean isStarted();

    void render(DecodedFrame decodedFrame, long renderOptions);

    boolean feedInput();

    void flush();

    boolean prepare();

    void release();

    void start();

    void stop();
}
