/*
 * Lifecycle calls a codec driver accepts: sink wiring, render, flush, start, stop, pause and
 * release.
 */
package app.media;

import media.SampleExtractor;

public interface CodecControl {
    void setSink(SampleExtractor sink);
    void render();
    void flush();
    void start();
    void stop();
    void pause();
    void release();
}
