/*
 * Opens a WAV file, validates its 44-byte header through WavHeaders.parse, and exposes the format
 * as an Android MediaFormat plus a buffer size. Because parse consumes the header, later read
 * calls return the audio bytes that follow it. open must run first, since read uses the file that
 * open creates. close releases the file and clears mediaFormat, but does nothing unless open
 * reached its end.
 */
package app.wav;

import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

public class WavFileReader {

    public static final String TAG = "c";
    public static final boolean DEBUG = true;

    public String path;
    public boolean opened;

    public MediaFormat mediaFormat;

    public RandomAccessFile file;

    public int bufferSize;

    public WavFileReader(String path) {
        this.path = path;
    }

    /**
     * An IOException, end of file (-1) and a zero-byte read all collapse to -1. Otherwise the byte
     * count is returned, which may be smaller than buffer.length.
     */
    public int read(byte[] buffer) throws Exception {
        int readResult = 0;
        try {
            readResult = file.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            Log.e(TAG, "", e);
            readResult = -1;
        }
        Log.i(TAG, "readResult: " + readResult);
        if (readResult <= 0) {
            return -1;
        }
        return readResult;
    }

    public boolean open() throws IOException {
        file = new RandomAccessFile(path, "rw");
        RawAudioFormat rawAudioFormat = WavHeaders.parse(file);
        if (DEBUG) Log.e(TAG, "rawAudioFormat: " + rawAudioFormat);
        if (rawAudioFormat == null) {
            Log.e(TAG, "parse wav file format failed.");
            return false;
        }

        // MediaFormat
        mediaFormat = new MediaFormat();
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, rawAudioFormat.channelCount);
        // A 16-bit header gives encoding code 2; any other bit depth gives code 3.
        mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, rawAudioFormat.pcmEncoding());
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, rawAudioFormat.sampleRate);

        // Bytes for 1/25 second of audio, evaluated left to right in integer arithmetic. For
        // example, stereo 16-bit at 44100 Hz gives 2*16/8 = 4, then 4*44100 = 176400, then
        // 176400/25 = 7056.
        bufferSize = rawAudioFormat.channelCount * rawAudioFormat.samplingBit / 8 * rawAudioFormat.sampleRate / 25;
        Log.e(TAG, "start(), mBufferSize: " + bufferSize);
        try {
            long length = file.length();
            long pointer = file.getFilePointer();
        } catch (IOException e) {
            Log.e(TAG, "", e);
            return false;
        }
        opened = true;
        return true;
    }

    public void close() throws Exception {
        if (!opened) {
            return;
        }
        // file
        if (file != null) {
            try {
                file.close();
                // The field is cleared only when close succeeds; on failure the reference stays
                // set.
                file = null;
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
        }
        opened = false;

        // MediaFormat
        mediaFormat = null;
    }


}
