// Stand-in for the maker's native echo-cancellation library (JNI, can't be had): the same handle API,
// cancelling the far-end (speaker) signal from the near-end (microphone) 16-bit PCM with an NLMS adaptive
// filter per channel, in place. Its licence keys can't be made or checked here: GenKey makes none and
// VerifyKey refuses every key.
package jni;

import java.util.HashMap;
import java.util.Map;

public class AcousticEchoCancellationCore {

    private static final int MIN_RUN_BYTES = 320;
    private static final int MAX_RUN_BYTES = 1280;
    private static final int KEY_LEN = 11;
    private static final Map<Long, Canceller> CANCELLERS = new HashMap<>();
    private static long nextHandle = 1;

    public long handle;

    public static int GenKey(byte[] key, int offset, int length) {
        return -1;
    }

    public static int VerifyKey(byte[] key, int offset, int length) {
        return -2;
    }

    public static int GetOnceRunMinByteLen() {
        return MIN_RUN_BYTES;
    }

    public static int GetOnceRunMaxByteLen() {
        return MAX_RUN_BYTES;
    }

    public static int GetKeyLen() {
        return KEY_LEN;
    }

    public long Create() {
        synchronized (CANCELLERS) {
            long h = nextHandle++;
            CANCELLERS.put(h, new Canceller());
            return h;
        }
    }

    public int Release(long h) {
        synchronized (CANCELLERS) {
            return CANCELLERS.remove(h) == null ? -1 : 0;
        }
    }

    /** Sample rate, channels and grade (1..8: a longer filter for a higher grade); 0 on success. */
    public int Set(long h, int sampleRate, int channels, int grade) {
        Canceller c = find(h);
        if (c == null || sampleRate <= 0 || channels <= 0) {
            return -1;
        }
        c.configure(sampleRate, channels, grade);
        return 0;
    }

    public int Reset(long h) {
        Canceller c = find(h);
        if (c == null) {
            return -1;
        }
        c.configure(c.sampleRate, c.channels, c.grade);
        return 0;
    }

    /** The settings in force: buffer gets sample rate, channels, grade and filter length. */
    public int Get(long h, int[] buffer, int[] bufferSize, int[] bufferUsed) {
        Canceller c = find(h);
        if (c == null) {
            return -1;
        }
        int[] info = {c.sampleRate, c.channels, c.grade, c.taps};
        int n = Math.min(Math.min(buffer.length, bufferSize[0]), info.length);
        System.arraycopy(info, 0, buffer, 0, n);
        bufferUsed[0] = n;
        return 0;
    }

    /** Cancels the echo of remote in local, both little-endian 16-bit PCM; local is overwritten. */
    public int Run(long h, byte[] local, int localOffset, byte[] remote, int remoteOffset, int length) {
        Canceller c = find(h);
        if (c == null || local == null || remote == null || length < 0
                || localOffset + length > local.length || remoteOffset + length > remote.length) {
            return -2;
        }
        c.run(local, localOffset, remote, remoteOffset, length);
        return 0;
    }

    private static Canceller find(long h) {
        synchronized (CANCELLERS) {
            return CANCELLERS.get(h);
        }
    }

    private static final class Canceller {
        int sampleRate = 8000;
        int channels = 1;
        int grade = 4;
        int taps;
        double[][] weights;
        double[][] history;
        int[] position;

        Canceller() {
            configure(sampleRate, channels, grade);
        }

        void configure(int sampleRate, int channels, int grade) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.grade = grade;
            taps = 32 * Math.max(1, Math.min(grade, 8));
            weights = new double[channels][taps];
            history = new double[channels][taps];
            position = new int[channels];
        }

        void run(byte[] local, int localOffset, byte[] remote, int remoteOffset, int length) {
            int samples = length / 2;
            for (int i = 0; i < samples; i++) {
                int ch = i % channels;
                double far = sample(remote, remoteOffset + 2 * i);
                double near = sample(local, localOffset + 2 * i);
                double[] w = weights[ch];
                double[] x = history[ch];
                int p = position[ch] = (position[ch] + taps - 1) % taps;
                x[p] = far;
                double estimate = 0;
                double power = 1e-3;
                for (int k = 0; k < taps; k++) {
                    double xk = x[(p + k) % taps];
                    estimate += w[k] * xk;
                    power += xk * xk;
                }
                double error = near - estimate;
                double step = 0.5 * error / power;
                for (int k = 0; k < taps; k++) {
                    w[k] += step * x[(p + k) % taps];
                }
                int out = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(error)));
                local[localOffset + 2 * i] = (byte) out;
                local[localOffset + 2 * i + 1] = (byte) (out >> 8);
            }
        }

        private static double sample(byte[] data, int index) {
            return (short) ((data[index] & 0xff) | (data[index + 1] << 8));
        }
    }
}
