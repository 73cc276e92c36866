package app.wav;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Fixed 44-byte layout: RIFF header, 16-byte fmt chunk, then the data chunk header at 36.
 * Multi-byte fields are little-endian.
 */
public class WavHeaders {

    public static final int FORMAT_PCM = 1;
    public static final int FORMAT_ALAW = 6;
    public static final int FORMAT_ULAW = 7;
    public static final int FORMAT_VENDOR = 69;

    /**
     * Accepts only PCM files whose first 44 bytes follow exactly this layout. Any extra chunk, or
     * a data size not equal to file length minus 44, returns null.
     */
    public static RawAudioFormat parse(RandomAccessFile file) throws IOException {
        // WAVE_FORMAT: UInt16
        final int WAVE_FORMAT_PCM = 0x0001;
        // Format chunk
        long riffLength = file.length();
        // Reads from the current file pointer without seeking, so the caller must leave it at 0.
        byte[] buffer = new byte[44];
        int result = file.read(buffer);
        if (result < buffer.length) {
            return null;
        }
        // RIFF header
        if (buffer[0] != 'R'
                || buffer[1] != 'I'
                || buffer[2] != 'F'
                || buffer[3] != 'F') {
            return null;
        }
        // WAVE
        if (buffer[8] != 'W'
                || buffer[9] != 'A'
                || buffer[10] != 'V'
                || buffer[11] != 'E') {
            return null;
        }
        // format chunk
        if (buffer[12] != 'f'
                || buffer[13] != 'm'
                || buffer[14] != 't'
                || buffer[15] != ' ') {
            return null;
        }
        // data chunk size
        int dataChunkSize = buffer[40] & 0xFF |
                ((buffer[41] & 0xFF) << 8) |
                ((buffer[42] & 0xFF) << 16) |
                ((buffer[43] & 0xFF) << 24);
        // WAVE_FORMAT: UInt16
        int waveFormat = (buffer[20] & 0xFF) | ((buffer[21] & 0xFF) << 8);
        // Only format code 1 passes. A-law, μ-law and vendor files written by this class are
        // rejected here.
        if (waveFormat != WAVE_FORMAT_PCM) {
            return null;
        }
        // channel: UInt16
        int channelCount = buffer[22] & 0xFF | ((buffer[23] & 0xFF) << 8);
        // sample rate: UInt32
        int sampleRate = buffer[24] & 0xFF | ((buffer[25] & 0xFF) << 8) | ((buffer[26] & 0xFF) << 16) | ((buffer[27] & 0xFF) << 24);
        // byte rate: UInt32
        int byteRate = ((buffer[28] & 0xFF)) | ((buffer[29] & 0xFF) << 8) | ((buffer[30] & 0xFF) << 16) | ((buffer[31] & 0xFF) << 24);
        // block-align: UInt16
        int blockAlign = (buffer[32] & 0xFF) | ((buffer[33] & 0xFF) << 8);
        // sampling-bit: UInt16
        int samplingBit = buffer[34] & 0xFF | ((buffer[35] & 0xFF) << 8);
        // block-align
        if (blockAlign != (channelCount * samplingBit / 8)) {
            // Integer division, e.g. 2 channels × 16 bits / 8 = 4.
            return null;
        }
        // byte rate
        if (byteRate != sampleRate * channelCount * samplingBit / 8) {
            // For example, 44100 × 2 × 16 / 8 = 176400 bytes per second.
            return null;
        }
        // data chunk header
        if (buffer[36] != 'd'
                || buffer[37] != 'a'
                || buffer[38] != 't'
                || buffer[39] != 'a') {
            return null;
        }
        // file length = 44 header bytes + data chunk size
        if (dataChunkSize + 44 != riffLength/*file length*/) {
            // dataChunkSize is a signed int, so a size above 2 GiB reads negative and fails this
            // check.
            return null;
        }
        return new RawAudioFormat(sampleRate, channelCount, samplingBit);
    }

    public static void writeAudio(RandomAccessFile file, byte[] data, int offset, int length) throws IOException {
        // Skips past the header so audio never overwrites it. Otherwise data goes at the current
        // pointer, not necessarily at the end.
        if (file.getFilePointer() < 44) {
            file.seek(44);
        }

        file.write(data, offset, length);
    }

    /**
     * @param file Header file
     */
    public static void finalizeSizes(RandomAccessFile file) throws IOException {
        // Sizes come from the file length, so the file must be exactly 44 header bytes plus audio.
        // E.g. 1000 audio bytes: length 1044, RIFF size 1036, data size 1000.
        long fileSize = file.length();
        long dataSize = fileSize - 44;
        file.seek(4); // Write file size
        // RandomAccessFile writes big-endian, and WAV fields are little-endian, hence
        // reverseBytes.
        file.writeInt(Integer.reverseBytes((int) (fileSize - 8)));
        file.seek(40); // Write data size
        file.writeInt(Integer.reverseBytes((int) dataSize));
    }

    public static void writeHeader(RandomAccessFile file, int format, int samplingBitDepth, int channelCount, int sampleRate) throws IOException {
        // Bits per frame across all channels. E.g. 16 × 2 = 32, byteRate 32 × 44100 / 8 = 176400,
        // blockAlign 4.
        int bitsPerSample = samplingBitDepth * channelCount;
        int byteRate = bitsPerSample * sampleRate / 8;
        short blockAlign = (short) Math.ceil((double) (bitsPerSample) / 8.0);

        // Truncating also moves the file pointer to 0, so the header starts at offset 0.
        file.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed
        file.writeBytes("RIFF");
        file.writeInt(0); // Final file size not known yet, write 0
        file.writeBytes("WAVE");
        file.writeBytes("fmt ");
        file.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
        file.writeShort(Short.reverseBytes((short) format)); // Audio format, 1 for PCM, 6 for A law, 7 for μ law
        file.writeShort(Short.reverseBytes((short) channelCount));// Number of channels, 1 for mono, 2 for stereo
        file.writeInt(Integer.reverseBytes(sampleRate)); // Sample rate
        file.writeInt(Integer.reverseBytes(byteRate)); // Byte rate, SampleRate*NumberOfChannels*BitsPerSample/8
        file.writeShort(Short.reverseBytes(blockAlign));
        // bits per sample, 8 bits = 8, 16 bits = 16, etc.
        file.writeShort(Short.reverseBytes((short) samplingBitDepth));
        file.writeBytes("data");
        file.writeInt(0); // Data chunk size not known yet, write 0
    }

    public static void writeAlawHeader(RandomAccessFile file, int samplingBitDepth, int channelCount, int sampleRate) throws IOException {
        writeHeader(file, FORMAT_ALAW, samplingBitDepth, channelCount, sampleRate);
    }

    public static void writeUlawHeader(RandomAccessFile file, int samplingBitDepth, int channelCount, int sampleRate) throws IOException {
        writeHeader(file, FORMAT_ULAW, samplingBitDepth, channelCount, sampleRate);
    }

    public static void writeVendorHeader(RandomAccessFile file, int samplingBitDepth, int channelCount, int sampleRate) throws IOException {
        writeHeader(file, FORMAT_VENDOR, samplingBitDepth, channelCount, sampleRate);
    }

    public static void writePcmHeader(RandomAccessFile file, int samplingBitDepth, int channelCount, int sampleRate) throws IOException {
        writeHeader(file, FORMAT_PCM, samplingBitDepth, channelCount, sampleRate);
    }
}
