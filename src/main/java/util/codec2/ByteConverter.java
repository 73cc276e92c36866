/*
 * Converts between byte arrays and int, short or long values in big- and little-endian order. Each
 * byte is masked with 0xff before shifting so that it counts as unsigned. For example, byte 0xFF
 * becomes 255, not -1.
 */
package util.codec2;

public class ByteConverter {

    public static int bytesToIntBigEndian(byte[] bytes) {
        // Lengths 1, 2 and 4 are decoded. Length 3 falls through to default, and it and every
        // other length return 0.
        switch (bytes.length) {
            case 1:
                return bytes[0] & 0xff;
            case 2:
                return (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
            case 3:
            default:
                return 0;
            case 4:
                // With four bytes the top bit becomes the sign, so {0x80,0,0,0} gives
                // Integer.MIN_VALUE.
                return (bytes[0] & 0xff) << 24 | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        }
    }

    public static int bytesToIntLittleEndian(byte[] bytes) {
        switch (bytes.length) {
            case 1:
                return bytes[0] & 0xff;
            case 2:
                return bytes[0] & 0xff | ((bytes[1] & 0xff) << 8);
            case 3:
            default:
                return 0;
            case 4:
                return (bytes[0] & 0xff) | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16) | ((bytes[3] & 0xff) << 24);
        }
    }

    public static short readLittleEndianShort(byte[] buffer, int pos) {
        // The first byte is the low byte, so {0x34,0x12} gives 0x1234. The cast to short makes
        // values of 0x8000 and above negative.
        return (short) ((buffer[pos] & 0xff) | ((buffer[pos + 1] & 0xff) << 8));
    }

    public static int readLittleEndianInt(byte[] buffer, int pos) {
        // Masking with -1 keeps all 32 bits, so the result is the same int as without it.
        return ((buffer[pos] & 0xff) | ((buffer[pos + 1] & 0xff) << 8) | ((buffer[pos + 2] & 0xff) << 16) | ((buffer[pos + 3] & 0xff) << 24)) & (-1);
    }

    /**
     * Byte i is shifted by i × 8, so {0x01,0x02} with length 2 gives 0x0201, which is 513. Java
     * takes an int shift modulo 32, so lengths above 4 wrap the higher bytes onto the low bits.
     */
    public static int readLittleEndianBytes(byte[] byteArray, int offset, int length) {
        int result = byteArray[offset] & 0xff;
        for (int i = 1; i < length; i++) {
            result |= (byteArray[offset + i] & 0xff) << (i * 8);
        }
        return result & (-1);
    }

    public static long readLittleEndianLong(byte[] buffer, int pos) {
        // Four bytes are read into a long using 255L masks, so the result is an unsigned 32-bit
        // value. For example, {FF,FF,FF,FF} gives 4294967295.
        return (buffer[pos] & 255L) | ((buffer[pos + 1] & 255L) << 8) | ((buffer[pos + 2] & 255L) << 16) | ((buffer[pos + 3] & 255L) << 24);
    }

    public static byte[] intToBytesBigEndian(int value) {
        // The highest byte comes first. Each cast to byte keeps only the low 8 bits of its shifted
        // value, so 0x01020304 gives {1,2,3,4}.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] intToBytesLittleEndian(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static byte[] longToBytesLittleEndian(long value) {
        // All eight bytes are written lowest first, the reverse of the big-endian int layout.
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24), (byte) (value >>> 32), (byte) (value >>> 40), (byte) (value >>> 48), (byte) (value >>> 56)};
    }

    public static byte[] shortToBytesBigEndian(short value) {
        // The short is widened to int with its sign before the shift, but the byte cast keeps bits
        // 8 to 15, so negative values still split correctly.
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    public static byte[] shortToBytesLittleEndian(short value) {
        return new byte[]{(byte) value, (byte) (value >>> 8)};
    }
}
