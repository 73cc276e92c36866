/*
 * Writes a WAV file. start creates the file and any missing parent directories, then writes a
 * 44-byte header from a MediaFormat with both size fields zero. write appends audio after the
 * header, and stop patches the sizes from the final file length, then closes the file. The started
 * flag sets the call order: write before start is ignored, a repeated start returns true without
 * reopening, and stop only acts after a successful start.
 */
package app.wav;

import android.media.MediaFormat;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavFileWriter {

    public static final String TAG = "d";
    public static final boolean DEBUG = true;

    public boolean started;

    public String directory;
    public String fileName;

    public RandomAccessFile file;

    public WavFileWriter(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * directory stays null, so new File(null, fileName) resolves fileName on its own.
     */
    public WavFileWriter(String fileName) {
        this.fileName = fileName;
    }

    public boolean start(MediaFormat inputFormat) throws Exception {
        Log.i(TAG, "start(), inputFormat: " + inputFormat);
        if (started) {
            return true;
        }
        if (inputFormat == null) {
            return false;
        }
        File f = new File(directory, fileName);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file = new RandomAccessFile(f, "rw");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "", e);
            return false;
        }

        // WavHeader
        int channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int format = WavHeaders.FORMAT_PCM;
        // Converts the PCM encoding to bits per sample, for example code 2 to 16. An unrecognised
        // encoding gives 0, which is then written as the header's bit depth.
        int channelMask = ChannelMapper.toChannelMask(inputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING));
        int sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        try {
            WavHeaders.writeHeader(file, format, channelMask, channelCount, sampleRate);
        } catch (IOException e) {
            Log.e(TAG, "", e);
            return false;
        }

        started = true;
        return true;
    }

    public void stop() throws Exception {
        if (!started) {
            return;
        }
        // WavHeaders
        try {
            // The sizes come from the current file length (length minus 8 for RIFF, minus 44 for
            // data), so this must run before close.
            WavHeaders.finalizeSizes(file);
            // File
            file.close();
            file = null;
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }

        started = false;
    }

    /**
     * Append audio bytes to the file
     *
     * @param data Array storing audio bytes to append
     */
    public boolean write(byte[] data, int offset, int size) {
        // Skipped writes also report true, so a true result does not prove that bytes were stored.
        if (!started || data == null) {
            // Not started yet, or nothing to write
            return true;
        }
        try {
            // After start the file pointer already sits at 44, so successive calls append in
            // order.
            WavHeaders.writeAudio(file, data, offset, size);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "", e);
            return false;
        }
    }
}
