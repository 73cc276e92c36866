package app.aec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.MediaFormat;

import app.wav.WavFileReader;
import app.wav.WavFileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

/**
 * Job 107: PCM kept as a WAV file and read back; the talk-back echo (the speaker's sound in the
 * microphone) cancelled from the microphone chunks.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
            double s = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
            sum += s * s;
        }
        return sum;
    }

    @Test
    public void pcmWrittenAsWavReadsBack() throws Exception {
        short[] tone = new short[1600];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
        }
        byte[] data = pcm(tone);
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        WavFileWriter writer = new WavFileWriter(folder.getRoot().getAbsolutePath(), "tone.wav");
        assertTrue(writer.start(format));
        assertTrue(writer.write(data, 0, data.length));
        writer.stop();

        File file = new File(folder.getRoot(), "tone.wav");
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
        int chunk = EchoCanceller.getOnceRunMinByteLen();
        EchoCanceller canceller = new EchoCanceller();
        canceller.set(8000, 1, 4);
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
        for (int offset = 0; offset < micBytes.length; offset += chunk) {
            byte[] near = Arrays.copyOfRange(micBytes, offset, offset + chunk);
            byte[] speaker = Arrays.copyOfRange(farBytes, offset, offset + chunk);
            double in = energy(near);
            assertEquals(0, canceller.run(near, 0, speaker, 0, chunk));
            if (offset >= micBytes.length / 2) {
                before += in;
                after += energy(near);
            }
        }
        canceller.release();
        assertTrue("echo left: " + after / before, after < before * 0.01);
        assertEquals(-1, canceller.run(micBytes, 0, farBytes, 0, chunk));
    }
}
