/*
 * Declares a sample source read one track at a time: select a track, read the current sample's
 * data, time, flags and format, advance to release it, then flush or release.
 */
package media;

import android.media.MediaFormat;

import media.frame.MediaFrame;

import java.nio.ByteBuffer;

public interface SampleExtractor {

    void advance();

    void flush();

    MediaFormat getCurrentMediaFormat();

    TrackInfo getCurrentMediaFormatInfo();

    String getCurrentMediaMimeType();

    int getSampleFlags();

    long getSampleTime();

    int getSampleTrackIndex();

    int getTrackCount();

    MediaFormat getTrackFormat(int trackIndex);

    MediaFrame peekCurrentFrame();

    int readSampleData(ByteBuffer byteBuffer, int offset);

    void release();

    void selectTrack(int trackIndex);
}
