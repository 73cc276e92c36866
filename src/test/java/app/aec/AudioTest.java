/*
 * Runs three audio checks, each feeding made-up 16-bit little-endian PCM through app code and
 * measuring what comes out. A 440 Hz tone goes through WavFileWriter and back through
 * WavFileReader and must match byte for byte. A noise signal and its delayed copy go through
 * EchoCanceller chunk by chunk, and the echo energy must mostly vanish. A 400 Hz tone is read by
 * AacRecorderThread from a stub ByteReader. Its frames reach a PlaybackCallback that checks their
 * ADTS headers, and a Goertzel power check then finds the pitch shift. The shared helpers pcm,
 * energy and power convert between samples and bytes.
 */
package app.aec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.MediaFormat;

import app.wav.WavFileReader;
import app.wav.WavFileWriter;
import audio.AacRecorderThread;
import media.stream.BufferPool;
import player.core.ByteReader;
import player.core.PlaybackCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Random;

/**
 * Job 107: PCM kept as a WAV file and read back; the talk-back echo (the speaker's sound in the
 * microphone) cancelled from the microphone chunks; the talk-back voice changed in pitch on its way
 * to the AAC encoder.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stores each sample as little-endian 16-bit, low byte first: 0x1234 becomes 0x34, 0x12.
     */
    private static byte[] pcm(short[] samples) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) samples[i];
            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return bytes;
    }

    private static double energy(byte[] bytes) {
        double sum = 0;
        for (int i = 0; i < bytes.length; i += 2) {
            // Masking the low byte stops sign extension, while the shifted high byte keeps the
            // sign, so -1 (0xFF, 0xFF) reads back as -1. The length is taken to be even.
            double s = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
            sum += s * s;
        }
        return sum;
    }

    @Test
    public void pcmWrittenAsWavReadsBack() throws Exception {
        short[] tone = new short[1600];
        for (int i = 0; i < tone.length; i++) {
            // 1600 samples at 8000 Hz is 0.2 s of a 440 Hz sine, with peaks of ±8000.
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
        }
        byte[] data = pcm(tone);
        // The writer builds the WAV header from this format: 8 kHz, one channel, 16-bit PCM.
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        WavFileWriter writer = new WavFileWriter(folder.getRoot().getAbsolutePath(), "tone.wav");
        assertTrue(writer.start(format));
        assertTrue(writer.write(data, 0, data.length));
        writer.stop();

        File file = new File(folder.getRoot(), "tone.wav");
        // A 44-byte header followed by the raw data: 1600 samples × 2 = 3200 bytes, so the file is
        // 3244 bytes.
        assertEquals(44 + data.length, file.length());
        WavFileReader reader = new WavFileReader(file.getAbsolutePath());
        assertTrue(reader.open());
        assertEquals(8000, reader.mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        assertEquals(1, reader.mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        byte[] back = new byte[data.length];
        assertEquals(data.length, reader.read(back));
        assertArrayEquals(data, back);
        reader.close();
    }

    @Test
    public void theSpeakersEchoIsCancelledFromTheMicrophone() {
        // One run handles exactly chunk bytes. far holds chunk/2 samples per chunk for 60 chunks,
        // so the loop below sees 60 whole chunks.
        int chunk = EchoCanceller.getOnceRunMinByteLen();
        EchoCanceller canceller = new EchoCanceller();
        canceller.set(8000, 1, 4);
        // A fixed seed gives the same noise on every run.
        Random random = new Random(7);
        short[] far = new short[chunk / 2 * 60];
        for (int i = 0; i < far.length; i++) {
            far[i] = (short) (random.nextGaussian() * 3000);
        }
        // The microphone hears the speaker 12 samples later at 60 %.
        short[] mic = new short[far.length];
        for (int i = 12; i < mic.length; i++) {
            mic[i] = (short) (far[i - 12] * 0.6);
        }
        byte[] farBytes = pcm(far);
        byte[] micBytes = pcm(mic);
        double before = 0;
        double after = 0;
        // energy(near) is taken again after run returns, so run writes the cancelled signal back
        // into near. A return of 0 marks a processed chunk.
        for (int offset = 0; offset < micBytes.length; offset += chunk) {
            byte[] near = Arrays.copyOfRange(micBytes, offset, offset + chunk);
            byte[] speaker = Arrays.copyOfRange(farBytes, offset, offset + chunk);
            double in = energy(near);
            assertEquals(0, canceller.run(near, 0, speaker, 0, chunk));
            // Only the last 30 of the 60 chunks add to before and after.
            if (offset >= micBytes.length / 2) {
                before += in;
                after += energy(near);
            }
        }
        canceller.release();
        // The echo left over must be below 1 % of its input energy, which is a drop of at least 20
        // dB.
        assertTrue("echo left: " + after / before, after < before * 0.01);
        // Once released, the canceller returns -1 instead of processing.
        assertEquals(-1, canceller.run(micBytes, 0, farBytes, 0, chunk));
    }

    /** Power of one frequency in 16-bit PCM (Goertzel). */
    private static double power(byte[] bytes, double hz, int rate) {
        double k = 2 * Math.cos(2 * Math.PI * hz / rate);
        double s1 = 0;
        double s2 = 0;
        // The loop stops before a lone trailing byte. Each step runs s = x + k·s1 − s2.
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            double s = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8)) + k * s1 - s2;
            s2 = s1;
            s1 = s;
        }
        // Gives the squared magnitude at hz; the test uses only ratios of this value.
        return s1 * s1 + s2 * s2 - k * s1 * s2;
    }

    /**
     * The recorder's voice type 2 raises the voice by 7 semitones (a 400 Hz tone comes out near
     * 599 Hz) before the AAC encoder (the host's, passing PCM through here) gets it; each frame the
     * callback gets has its ADTS header.
     */
    @Test
    public void theTalkVoiceIsPitchShiftedBeforeEncoding() throws Exception {
        // Input and output buffers are 64 KB each.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        // One second of a 400 Hz tone at the recorder's rate.
        short[] tone = new short[AacRecorderThread.SAMPLE_RATE];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 400 * i / AacRecorderThread.SAMPLE_RATE));
        }
        byte[] microphone = pcm(tone);
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Serves the tone in pieces no longer than asked for, returns -1 once every byte is gone,
        // and then reports the end of the stream.
        ByteReader reader = new ByteReader() {
            int at;

            @Override
            public boolean isOpen() {
                return true;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                if (at >= microphone.length) return -1;
                int n = Math.min(length, microphone.length - at);
                System.arraycopy(microphone, at, buffer, offset, n);
                at += n;
                return n;
            }

            @Override
            public boolean isEndOfStream() {
                return at >= microphone.length;
            }
        };
        PlaybackCallback encoded = new PlaybackCallback() {
            @Override
            public void onSourceReady(BufferPool.PooledBuffer buffer) {
                byte[] frame = new byte[buffer.getBuffer().remaining()];
                buffer.getBuffer().get(frame);
                assertEquals((byte) 0xFF, frame[0]);
                // The ADTS frame length is 13 bits: the low 2 bits of byte 3, all of byte 4 and
                // the top 3 bits of byte 5. It counts the header too. For 1031 bytes, byte 4 is
                // 0x80 and byte 5 >> 5 is 7: 1024 + 7.
                assertEquals(frame.length, ((frame[3] & 3) << 11) | ((frame[4] & 0xff) << 3) | ((frame[5] & 0xff) >> 5));
                // Skips the 7-byte header and keeps the payload, which is PCM from the
                // pass-through encoder.
                sent.write(frame, 7, frame.length - 7);
            }

            @Override
            public void onPlay() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onError(int error) {
            }
        };
        AacRecorderThread recorder = new AacRecorderThread(0, encoded, null, reader);
        recorder.setVoiceType(2);
        // run() is called directly on the test thread, so every frame has arrived when it returns.
        recorder.run();

        byte[] voice = sent.toByteArray();
        // At least half of the microphone's bytes must come through.
        assertTrue("sent " + voice.length, voice.length > microphone.length / 2);
        // Takes the middle half of the output, with both ends rounded down to even offsets so no
        // 16-bit sample is split.
        byte[] middle = Arrays.copyOfRange(voice, voice.length / 4 & ~1, voice.length * 3 / 4 & ~1);
        // 400 × 2^(7/12) ≈ 599.3 Hz.
        double shifted = power(middle, 400 * Math.pow(2, 7 / 12.0), AacRecorderThread.SAMPLE_RATE);
        // The shifted pitch must carry more than 20 times the power left at 400 Hz.
        assertTrue(shifted > 20 * power(middle, 400, AacRecorderThread.SAMPLE_RATE));
    }
}
