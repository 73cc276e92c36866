// Stand-in for the native SoundTouch library behind net.pellenix.soundtouch.SoundTouchJni (libsoundtouch.so,
// built for Android devices only), which can't be had here: a Robolectric shadow that skips loading the
// library and does the talk-back voice change itself on 16-bit PCM: the sound is read back at the pitch
// ratio (2^(semitones/12) times the rate) in grains of 512 frames that overlap by half under a Hann window,
// the grains stepping through the input at tempo times rate, so the pitch changes and the length follows
// the tempo. Counts passed in and out are bytes, as the Java side hands them; buffers are read and written
// from their start without moving their position, as native code does.
package host.standin;

import net.pellenix.soundtouch.SoundTouchJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(SoundTouchJni.class)
public class ShadowSoundTouchJni {

    private static final int GRAIN = 512;
    private static final int HOP = GRAIN / 2;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Stream> STREAMS = new ConcurrentHashMap<>();

    /** One SoundTouch instance: its settings, the input not yet used and the output not yet taken. */
    private static final class Stream {
        int channels = 1;
        int sampleRate = 16000;
        float tempo = 1f;
        float rate = 1f;
        float pitch = 1f;
        float[] input = new float[0];
        int inputFrames;
        double readPosition;
        float[] overlap = new float[GRAIN];
        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        void put(ByteBuffer samples, int bytes) {
            int frames = bytes / 2 / channels;
            if ((inputFrames + frames) * channels > input.length) {
                float[] grown = new float[Math.max((inputFrames + frames) * channels, input.length * 2)];
                System.arraycopy(input, 0, grown, 0, inputFrames * channels);
                input = grown;
            }
            ByteBuffer pcm = samples.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < frames * channels; i++) {
                input[inputFrames * channels + i] = pcm.getShort();
            }
            inputFrames += frames;
            process();
        }

        /** Adds grains while the input holds all the frames the next one reads. */
        void process() {
            double step = pitch * rate;
            double advance = HOP * tempo * rate;
            if (overlap.length != GRAIN * channels) overlap = new float[GRAIN * channels];
            while (readPosition + GRAIN * step + 1 < inputFrames) {
                for (int j = 0; j < GRAIN; j++) {
                    double window = 0.5 - 0.5 * Math.cos(2 * Math.PI * j / GRAIN);
                    double at = readPosition + j * step;
                    int i0 = (int) at;
                    double frac = at - i0;
                    for (int c = 0; c < channels; c++) {
                        double v = input[i0 * channels + c] * (1 - frac) + input[(i0 + 1) * channels + c] * frac;
                        overlap[j * channels + c] += (float) (v * window);
                    }
                }
                emit(overlap, HOP * channels);
                System.arraycopy(overlap, HOP * channels, overlap, 0, (GRAIN - HOP) * channels);
                java.util.Arrays.fill(overlap, (GRAIN - HOP) * channels, GRAIN * channels, 0f);
                readPosition += advance;
            }
            int used = (int) readPosition;
            if (used > 0) {
                System.arraycopy(input, used * channels, input, 0, (inputFrames - used) * channels);
                inputFrames -= used;
                readPosition -= used;
            }
        }

        void emit(float[] samples, int count) {
            for (int i = 0; i < count; i++) {
                int v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(samples[i])));
                output.write(v & 0xff);
                output.write((v >> 8) & 0xff);
            }
        }

        int receive(ByteBuffer out, int maxBytes) {
            byte[] all = output.toByteArray();
            int n = Math.min(Math.min(maxBytes, out.remaining()), all.length) / 2 * 2;
            // Written where the buffer starts, its position left alone, as native code writes through the address.
            out.duplicate().put(all, 0, n);
            output.reset();
            output.write(all, n, all.length - n);
            return n;
        }

        void clear() {
            inputFrames = 0;
            readPosition = 0;
            overlap = new float[GRAIN * channels];
            output.reset();
        }
    }

    private static Stream stream(long handle) {
        Stream s = STREAMS.get(handle);
        if (s == null) throw new IllegalStateException("no SoundTouch instance " + handle);
        return s;
    }

    /** No native library on this host, so none is loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long newInstance() {
        long handle = NEXT.getAndIncrement();
        STREAMS.put(handle, new Stream());
        return handle;
    }

    @Implementation
    protected void deleteInstance(long handle) {
        STREAMS.remove(handle);
    }

    @Implementation
    protected static String getErrorString() {
        return "";
    }

    @Implementation
    protected void setPitchSemiTones(long handle, float value) {
        stream(handle).pitch = (float) Math.pow(2, value / 12.0);
    }

    @Implementation
    protected void setPitchSemiTones(long handle, int value) {
        setPitchSemiTones(handle, (float) value);
    }

    @Implementation
    protected void setPitchOctaves(long handle, float value) {
        stream(handle).pitch = (float) Math.pow(2, value);
    }

    @Implementation
    protected void setPitch(long handle, float value) {
        stream(handle).pitch = value;
    }

    @Implementation
    protected void setRate(long handle, float value) {
        stream(handle).rate = value;
    }

    @Implementation
    protected void setTempo(long handle, float value) {
        stream(handle).tempo = value;
    }

    @Implementation
    protected void setChannels(long handle, int channels) {
        Stream s = stream(handle);
        s.channels = Math.max(1, channels);
        s.clear();
    }

    @Implementation
    protected int numChannels(long handle) {
        return stream(handle).channels;
    }

    @Implementation
    protected void setSampleRate(long handle, int sampleRate) {
        stream(handle).sampleRate = sampleRate;
    }

    @Implementation
    protected void setBytePerSample(long handle, int value) {
    }

    @Implementation
    protected float getInputOutputSampleRatio(long handle) {
        Stream s = stream(handle);
        return s.tempo * s.rate;
    }

    @Implementation
    protected void clear(long handle) {
        stream(handle).clear();
    }

    @Implementation
    protected int numUnprocessedSamples(long handle) {
        return stream(handle).inputFrames;
    }

    @Implementation
    protected void putSamples(long handle, ByteBuffer samples, int length) {
        stream(handle).put(samples, length);
    }

    @Implementation
    protected int receiveSamples(long handle, ByteBuffer outBuffer, int maxSamples) {
        return stream(handle).receive(outBuffer, maxSamples);
    }

    /** Pads the input with silence so that what was put in comes out. */
    @Implementation
    protected void flush(long handle) {
        Stream s = stream(handle);
        ByteBuffer silence = ByteBuffer.allocate(GRAIN * 4 * s.channels);
        s.put(silence, silence.capacity());
    }
}
