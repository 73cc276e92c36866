package net.pellenix.soundtouch;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * This class is used in communication with the native SoundTouch library. It exposes the
 * SoundTouch interface over JNI.
 */

public final class SoundTouchJni {

    // handle of the native SoundTouch object
    public long a = 0L;

    /// Buffer for sample data being sent to SoundTouch
    public ByteBuffer b = ByteBuffer.allocateDirect(1024);

    /// Buffer for receiving transformed samples from SoundTouch object
    public ByteBuffer c = ByteBuffer.allocateDirect(1024);

    /**
     * Static library initializer
     */
    static {
        // Runs once when the class loads, so the library is present before any native method below
        // can be called.
        System.loadLibrary("soundtouch");
    }


    public SoundTouchJni() {
        // Each object owns one native instance, which stays allocated until q() releases it.
        a = newInstance();
    }

    private static native long newInstance();

    private native void deleteInstance(long handle);

    public static final native String getErrorString();

    private native void setPitchSemiTones(long handle, float value);

    private native void setPitchSemiTones(long handle, int value);

    private native void setPitchOctaves(long handle, float value);

    private native void setPitch(long handle, float value);

    private native void setRate(long handle, float value);

    private native void setRateChange(long handle, float value);

    private native void setTempo(long handle, float value);

    private native void setTempoChange(long handle, float value);

    private native boolean setSetting(long handle, int settingId, int value);

    private native int getSetting(long handle, int settingId);

    private native void clear(long handle);

    private native void putSamples(long handle, ByteBuffer samples, int length);

    private native int receiveSamples(long handle, ByteBuffer outBuffer, int maxSamples);

    private native int receiveSamples(long handle, int maxSamples);

    private native void setChannels(long handle, int channels);

    private native int numChannels(long handle);

    private native int numUnprocessedSamples(long handle);

    private native void setBytePerSample(long handle, int value);

    private native void setSampleRate(long handle, int sampleRate);

    private native float getInputOutputSampleRatio(long handle);

    private native void flush(long handle);


    private final native int processFile(long handle, String inputFile, String outputFile);
    public static native String getVersionString();
    public static native int getVersionId();

    //
    // Setup routines
    //

    /**
     * Sets new pitch control value.
     */
    public void t(float newPitch) {
        setPitch(a, newPitch);
    }

    /**
     * Sets pitch change in octaves compared to the original pitch.
     */
    public void u(float newPitchOctaves) {
        setPitchOctaves(a, newPitchOctaves);
    }

    /**
     * Sets pitch change in semi-tones compared to the original pitch.
     */
    public void v(float newPitchSemiTones) {
        setPitchSemiTones(a, newPitchSemiTones);
    }


    /**
     * Sets pitch change in semi-tones compared to the original pitch.
     */
    public void w(int newPitchSemiTones) {
        // An int argument selects the int overload of the native setter, not the float one used by
        // v().
        setPitchSemiTones(a, newPitchSemiTones);
    }
    /**
     * Sets new rate control value.
     */
    public void x(float newRate) {
        setRate(a, newRate);
    }

    /**
     * Sets new rate control value as a change compared to the original rate.
     */
    public void y(float newRate) {
        setRateChange(a, newRate);
    }

    /**
     * Sets new tempo control value.
     */
    public void B(float newTempo) {
        setTempo(a, newTempo);
    }

    /**
     * Sets new tempo control value as a change compared to the original tempo.
     */
    public void C(float newTempo) {
        setTempoChange(a, newTempo);
    }

    /**
     * Sets number of channels.
     */
    public void s(int numChannels)
    {
        setChannels(a, numChannels);
    }


    /**
     * Sets sample rate.
     */
    public void z(int iRate)
    {
        setSampleRate(a, iRate);
    }


    /**
     * Sets the bytes per sample size.
     */
    public void r(int byteCount)
    {
        setBytePerSample(a, byteCount);
    }


    public void b()
    {
        flush(a);
    }


    /**
     * Clears all the samples in the object's output and internal processing
     * buffers.
     */
    public void a() {
        clear(a);
    }

    public float c() {
        return getInputOutputSampleRatio(a);
    }

    /**
     * Changes a setting controlling the processing system behaviour.
     *
     * @return 'true' if the setting was successfully changed
     */
    public boolean A(int settingId, int value) {
        return setSetting(a, settingId, value);
    }


    /**
     * Reads a setting controlling the processing system behaviour.
     *
     * @return the setting value.
     */
    public int d(int settingId) {
        return getSetting(a, settingId);
    }


    /**
     * Returns number of channels
     */
    public int e()
    {
        return numChannels(a);
    }


    /**
     * Returns number of unprocessed samples
     */
    public int f()
    {
        return numUnprocessedSamples(a);
    }


    /**
     * Processes the sample data in input file 'infileName' and writes the results
     * to 'outfileName'.
     */
    public int g(String infileName, String outfileName) {
        // The native result is returned unchanged.
        int result = processFile(a, infileName, outfileName);

        return result;
    }



    /**
     * Adds the samples from the 'samples' buffer into the input of the object.
     */
    public void h(ByteBuffer samples, int numSamples) {
        // b is reused between calls and is replaced only when too small; the new one holds twice
        // numSamples bytes.
        if ((b == null) || (b.capacity() < numSamples)) {
            b = ByteBuffer.allocateDirect(numSamples * 2);
        }

        b.clear();
        b.put(samples);
        b.flip();
        // put leaves samples at its limit; flip puts the limit there and rewinds to 0, so the
        // caller can read samples again.
        samples.flip();

        // The length passed is the number of bytes copied into b, not numSamples.
        putSamples(a, b, b.remaining());
    }


    /**
     * Adds 'numSamples' pcs of samples from the 'samples' memory position into
     * the input of the object.
     */
    public void i(byte[] samples, int numSamples) {
        if ((b == null) || (b.capacity() < numSamples)) {
            b = ByteBuffer.allocateDirect(numSamples * 2);
        }

        b.clear();
        // Copies exactly numSamples bytes from the start of samples, so samples must hold at least
        // that many.
        b.put(samples, 0, numSamples);
        b.flip();

        putSamples(a, b, b.remaining());
    }


    /**
     * Adds the samples from the 'samples' array into the input of the object.
     */
    public void j(float[] samples, int numSamples) {
        // Sizes are in bytes: b is replaced when it has under 3 bytes per sample and is regrown to
        // 6 bytes per sample.
        if ((b == null) || (b.capacity() < numSamples * 3)) {
            b = ByteBuffer.allocateDirect(numSamples * 6);
        }

        b.clear();
        FloatBuffer floatBuffer = b.asFloatBuffer();
        // The whole array is copied, whatever numSamples is.
        floatBuffer.put(samples);
        // writing through the view does not move the byte buffer's position
        b.position(floatBuffer.position() * 4);
        // flip makes the limit the bytes written and the position 0; for example, 100 floats give
        // 400 bytes.
        b.flip();

        putSamples(a, b, b.remaining());
    }


    /**
     * Adds the samples from the 'samples' array into the input of the object.
     */
    public void k(short[] samples, int numSamples) {
        if ((b == null) || (b.capacity() < numSamples * 2)) {
            b = ByteBuffer.allocateDirect(numSamples * 4);
        }

        b.clear();
        ShortBuffer shortBuffer = b.asShortBuffer();
        shortBuffer.put(samples);
        // writing through the view does not move the byte buffer's position
        b.position(shortBuffer.position() * 2);
        // For example, 100 shorts give a limit of 200 bytes.
        b.flip();

        putSamples(a, b, b.remaining());
    }


    /**
     * Removes up to 'maxSamples' samples from the output and returns the count.
     */
    public int l(int maxSamples) {
        // Only a count comes back to Java; no samples are copied into a Java buffer here.
        return receiveSamples(a, maxSamples);
    }


    /**
     * Outputs samples from beginning of the sample buffer. Copies requested samples to
     * output buffer and removes them from the sample buffer. If there aren't enough
     * samples in the buffer, returns all that available.
     *
     * @return Number of samples returned.
     */
    public int m(ByteBuffer dest, int maxBytes) {
        if ((c == null) || (c.capacity() < maxBytes)) {
            c = ByteBuffer.allocateDirect(maxBytes);
        }

        c.clear();
        int numRead = receiveSamples(a, c, maxBytes);
        // c's position is 0 after clear(), so limiting it to numRead makes put below copy only the
        // bytes received.
        c.limit(numRead);
        // Clearing drops dest's previous contents; dest needs room for numRead bytes or put throws
        // BufferOverflowException.
        dest.clear();
        dest.put(c);
        dest.flip();

        // The count is in bytes, the same value used as the limit above.
        return numRead;
    }


    /**
     * Outputs samples from beginning of the sample buffer. Copies requested samples to
     * output buffer and removes them from the sample buffer. If there aren't enough
     * samples in the buffer, returns all that available.
     *
     * @return Number of samples returned.
     */
    public int n(byte[] dest, int maxBytes) {
        if ((c == null) || (c.capacity() < maxBytes)) {
            c = ByteBuffer.allocateDirect(maxBytes);
        }

        c.clear();
        int numRead = receiveSamples(a, c, maxBytes);
        // Reads from c's position 0; dest needs at least numRead elements or get throws.
        c.get(dest, 0, numRead);

        return numRead;
    }


    /**
     * Outputs samples from beginning of the sample buffer. Copies requested samples to
     * output buffer and removes them from the sample buffer. If there aren't enough
     * samples in the buffer, returns all that available.
     *
     * @return Number of samples returned.
     */
    public int o(float[] dest, int maxSamples) {
        if ((c == null) || (c.capacity() < maxSamples * 4)) {
            c = ByteBuffer.allocateDirect(maxSamples * 4);
        }

        c.clear();
        // The request is a byte count, four per float.
        int numBytes = receiveSamples(a, c, maxSamples * 4);
        FloatBuffer fbuff = c.asFloatBuffer();
        // Only whole floats are kept; for example, 10 bytes give 2 floats and the 2 leftover bytes
        // are dropped.
        int numUsed = numBytes / 4;
        fbuff.get(dest, 0, numUsed);

        return numUsed;  // return num of floats
    }


    /**
     * Outputs samples from beginning of the sample buffer. Copies requested samples to
     * output buffer and removes them from the sample buffer. If there aren't enough
     * samples in the buffer, returns all that available.
     *
     * @return Number of samples returned.
     */
    public int p(short[] dest, int maxSamples) {
        if ((c == null) || (c.capacity() < maxSamples * 2)) {
            c = ByteBuffer.allocateDirect(maxSamples * 2);
        }

        c.clear();
        int numBytes = receiveSamples(a, c, maxSamples * 2);
        ShortBuffer sbuff = c.asShortBuffer();
        // Only whole shorts are kept; for example, 7 bytes give 3 shorts.
        int numUsed = numBytes / 2;
        sbuff.get(dest, 0, numUsed);

        return numUsed;  // return num of shorts
    }


    public void q() {
        deleteInstance(a);
        // The handle is zeroed after release so the field no longer holds the freed instance;
        // later calls pass 0.
        a = 0L;
    }
}
