/*
 * Converts a raw PCM file to a WAV file by writing a 44-byte RIFF header followed by a
 * byte-for-byte copy of the PCM data. The recording parameters supply the sample rate written to
 * the header and the size of the copy buffer, which comes from AudioRecord.getMinBufferSize. The
 * channel count and sample width in the header are fixed at two channels and 16 bits.
 */
package lanmerix;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavRecorder {
    public int sampleRate = 8000;
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Used only as the copy chunk size. getMinBufferSize returns a negative error value for
     * unsupported parameters, and the buffer allocation in convertPcmToWav then throws.
     */
    public int bufferSize;

    public WavRecorder() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    public WavRecorder(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    // 将PCM文件转换为WAV文件（头部固定按双声道、16位写入）
    public void convertPcmToWav(String inputPath, String outputPath) {
        int channels = 2;
        // Computed with fixed stereo 16-bit values: at the default 8000 Hz, this is 8000 × 2 × 2 =
        // 32000 bytes per second.
        long byteRate = sampleRate * channels * 16 / 8;
        byte[] buffer = new byte[bufferSize];

        try {
            FileInputStream in = new FileInputStream(inputPath);
            FileOutputStream out = new FileOutputStream(outputPath);

            // The whole input length is read up front, because the header must carry the sizes
            // before any data is written.
            long totalAudioLen = in.getChannel().size();
            // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
            // plus the audio.
            long totalDataLen = totalAudioLen + 36;

            writeWavHeader(out, totalAudioLen, totalDataLen, sampleRate, channels, byteRate);

            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            // Failures are only printed; the method returns normally, and the output file may be
            // partial.
            e.printStackTrace();
        }
    }

    /**
     * Writes each multi-byte field little-endian by masking successive 8-bit shifts, and keeps
     * only the low 32 bits of each size, so lengths above 4 GiB wrap. For example, 32000 (0x7D00)
     * is written as 00 7D 00 00.
     */
    public final void writeWavHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];

        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F'; // ChunkID
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff); // ChunkSize
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E'; // Format
        // fmt sub-chunk
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' '; // Subchunk1ID
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0; // Subchunk1Size
        // Format tag 1 means uncompressed PCM.
        header[20] = 1;
        header[21] = 0; // AudioFormat
        header[22] = (byte) channels;
        header[23] = 0; // NumChannels
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff); // SampleRate
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff); // ByteRate
        // Fixed at 4 bytes per frame, matching two channels of 16 bits.
        header[32] = (byte) (2 * 16 / 8);
        header[33] = 0; // BlockAlign
        header[34] = 16;
        header[35] = 0; // BitsPerSample
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a'; // Subchunk2ID
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff); // Subchunk2Size

        out.write(header, 0, 44);
    }
}
