/*
 * Reads a WAV file in 1024-byte chunks, passes each chunk through a SoundTouchJni instance and
 * writes whatever comes out to a new WAV file, returning whether the run finished. The static
 * tempo, pitch and rate, set through setPlaybackParams, are read once at the start of transcodeWav
 * and are shared by all callers. The order is: apply those values, open the reader, start the
 * writer with the reader's MediaFormat, pass channel count, sample rate and encoding / 8 to s, z
 * and r, then loop read, i, n and write until the reader returns a negative count. Then b() is
 * called and n() is drained, the writer is stopped, the reader closed and q() called.
 */
package app.soundtouch.demo;

import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;

import net.pellenix.soundtouch.SoundTouchJni;

import app.wav.WavFileReader;
import app.wav.WavFileWriter;

public class WavFileProcessor {

    /**
     * Always true, so the read loop ends only through one of its breaks.
     */
    public static final boolean ENABLED = true;
    public static float tempo = 1.0f;
    /**
     * Has no initializer, so pitch starts at 0.0f while tempo and rate start at 1.0f.
     */
    public static float pitch;
    public static float rate = 1.0f;
    public static final String LOG_TAG = "i";

    /**
     * Transcodes the input WAV file from {@code inPath} to the output WAV file
     * at {@code outPath}.
     */
    public static boolean transcodeWav(String inPath, String outPath) {

        WavFileReader extractor = new WavFileReader(inPath);
        WavFileWriter muxer = new WavFileWriter(outPath);
        SoundTouchJni proc = new SoundTouchJni();
        // tempo, pitch, rate
        proc.B(tempo);
        proc.v(pitch);
        proc.x(rate);

        // extractor
        boolean res = false;
        try {
            // Either a false result or an IOException leads to returning false before the writer
            // is started.
            res = extractor.open();
        } catch (IOException ex) {
            Log.e(LOG_TAG, "", ex);
        }
        if (!res) {
            Log.i("windboat", "start wav reader failed.");
            return false;
        }

        // muxer
        res = false;
        try {
            // The reader's mediaFormat is used only after open() has succeeded.
            res = muxer.start(extractor.mediaFormat);
        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
        }

        if (!res) {
            Log.i("windboat", "start wav saver failed.");
            return false;
        }

        {
            // soundtouch: channels, sample rate, bytes per sample
            final int channel = extractor.mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            final int encoding = app.wav.ChannelMapper.toChannelMask(extractor.mediaFormat.getInteger(MediaFormat.KEY_PCM_ENCODING));
            final int sampleRate = extractor.mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            proc.s(channel);
            proc.z(sampleRate);
            // encoding / 8 is integer division, so any remainder is dropped before r() receives
            // the value.
            proc.r(encoding / 8);
        }

        // spbuffer has the same 1024-byte size, and that length is the bound passed to n() each
        // time.
        byte[] buffer = new byte[1024];
        byte[] spbuffer = new byte[1024];

        while (ENABLED) {

            int sampleSize;

            try {
                // A negative count ends the loop as end of input; an exception also ends it, but
                // draining, stop and close still follow, and the method can still return true.
                sampleSize = extractor.read(buffer);
                if (sampleSize < 0) {
                    break;
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "", ex);
                break;
            }

            proc.i(buffer, sampleSize);
            // n() overwrites sampleSize, and only positive results are written.
            sampleSize = proc.n(spbuffer, 1024);

            if(sampleSize > 0) {
                // A failed write ends the loop, yet the drain below still runs.
                boolean success = muxer.write(spbuffer, 0, sampleSize);
                if(!success) {
                    break;
                }
            }
        }

        // drain the remaining samples
        proc.b();

        {
            int n;
            // Repeats until n() returns zero or less, writing up to 1024 bytes each round; a
            // failed write stops the drain early.
            while ((n = proc.n(spbuffer, 1024)) > 0) {
                if(!muxer.write(spbuffer, 0, n)) {
                    break;
                }
            }
        }

        // muxer
        try {
            muxer.stop();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "", ex);
            return false;
        }

        // extractor
        try {
            extractor.close();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "", ex);
            return false;
        }

        proc.q();
        return true;
    }

    /**
     * 设置播放参数
     * 
     * @param tempo 节拍
     * @param pitch 音调
     * @param rate 频率
     */
    public static void setPlaybackParams(float tempo, float pitch, float rate) {
        // The class name is needed because the parameters shadow the static fields of the same
        // names.
        WavFileProcessor.tempo = tempo;
        WavFileProcessor.pitch = pitch;
        WavFileProcessor.rate = rate;
    }
}
