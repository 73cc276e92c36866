// Stand-in for the native acoustic echo canceller (jni.AcousticEchoCancellationCore, a JNI library
// that can't be had): the same handle API in Java. Run takes 16-bit little-endian mono PCM and
// takes the far-end (speaker) signal out of the near-end (microphone) signal in place with a
// normalised LMS filter kept per handle. A pairing key is KEY_LEN random bytes followed by their
// 16-bit sum, which VerifyKey checks.
package jni;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AcousticEchoCancellationCore {

    private static final int KEY_LEN = 11;
    /** 10 ms of 16 kHz mono 16-bit PCM. */
    private static final int MIN_BYTES = 320;
    private static final int MAX_BYTES = 3200;
    private static final int TAPS = 128;

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, State> STATES = new ConcurrentHashMap<>();

    public long handle;

    private static final class State {
        int sampleRate = 8000;
        int channels = 1;
        int grade = 4;
        final double[] weights = new double[TAPS];
        final double[] history = new double[TAPS];
        long processed;
    }

    public static int GenKey(byte[] key, int offset, int len) {
        if (key == null || len < KEY_LEN + 2 || offset + len > key.length) {
            return -2;
        }
        byte[] random = new byte[KEY_LEN];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, key, offset, KEY_LEN);
        int sum = sum(key, offset);
        key[offset + KEY_LEN] = (byte) sum;
        key[offset + KEY_LEN + 1] = (byte) (sum >> 8);
        return 0;
    }

    public static int VerifyKey(byte[] key, int offset, int len) {
        if (key == null || len < KEY_LEN + 2 || offset + len > key.length) {
            return -2;
        }
        int sum = sum(key, offset);
        boolean ok = key[offset + KEY_LEN] == (byte) sum && key[offset + KEY_LEN + 1] == (byte) (sum >> 8);
        return ok ? 0 : -1;
    }

    private static int sum(byte[] key, int offset) {
        int sum = 0;
        for (int i = 0; i < KEY_LEN; i++) {
            sum += key[offset + i] & 0xff;
        }
        return sum & 0xffff;
    }

    public static int GetOnceRunMinByteLen() {
        return MIN_BYTES;
    }

    public static int GetOnceRunMaxByteLen() {
        return MAX_BYTES;
    }

    public static int GetKeyLen() {
        return KEY_LEN;
    }

    public long Create() {
        long id = NEXT.getAndIncrement();
        STATES.put(id, new State());
        return id;
    }

    public int Release(long handle) {
        return STATES.remove(handle) != null ? 0 : -1;
    }

    public int Reset(long handle) {
        State state = STATES.get(handle);
        if (state == null) {
            return -1;
        }
        java.util.Arrays.fill(state.weights, 0);
        java.util.Arrays.fill(state.history, 0);
        state.processed = 0;
        return 0;
    }

    public int Set(long handle, int sampleRate, int channels, int grade) {
        State state = STATES.get(handle);
        if (state == null) {
            return -1;
        }
        state.sampleRate = sampleRate;
        state.channels = channels;
        state.grade = grade;
        return 0;
    }

    /** Cancels remote's echo out of local; both hold len bytes of PCM from their offsets. */
    public int Run(long handle, byte[] local, int localOffset, byte[] remote, int remoteOffset, int len) {
        State state = STATES.get(handle);
        if (state == null) {
            return -1;
        }
        if (local == null || remote == null || len < 0 || len > MAX_BYTES) {
            return -2;
        }
        double step = 0.1 * Math.max(1, state.grade) / 4.0;
        for (int i = 0; i + 1 < len; i += 2) {
            double far = (short) ((remote[remoteOffset + i] & 0xff) | (remote[remoteOffset + i + 1] << 8));
            double near = (short) ((local[localOffset + i] & 0xff) | (local[localOffset + i + 1] << 8));
            System.arraycopy(state.history, 0, state.history, 1, TAPS - 1);
            state.history[0] = far;
            double echo = 0;
            double energy = 1e-3;
            for (int t = 0; t < TAPS; t++) {
                echo += state.weights[t] * state.history[t];
                energy += state.history[t] * state.history[t];
            }
            double error = near - echo;
            double gain = step * error / energy;
            for (int t = 0; t < TAPS; t++) {
                state.weights[t] += gain * state.history[t];
            }
            int out = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(error)));
            local[localOffset + i] = (byte) out;
            local[localOffset + i + 1] = (byte) (out >> 8);
        }
        state.processed += len;
        return 0;
    }

    /** buffer[0..3]: sample rate, channels, grade and bytes processed so far. */
    public int Get(long handle, int[] buffer, int[] bufferSize, int[] bufferUsed) {
        State state = STATES.get(handle);
        if (state == null) {
            return -1;
        }
        int[] values = {state.sampleRate, state.channels, state.grade, (int) state.processed};
        int n = Math.min(values.length, Math.min(buffer.length, bufferSize[0]));
        System.arraycopy(values, 0, buffer, 0, n);
        bufferUsed[0] = n;
        return 0;
    }
}
