/*
 * Computes a two-byte CRC16 over a byte array and checks data against an expected pair;
 * copyWithByteOrder is a separate helper that copies a prefix, optionally reversed.
 */
package app.checksum;

public class Crc16Utils {
    public static final int CRC_BYTE_COUNT = 2;

    /**
     * 按照源数据的字节顺序拷贝
     *
     * @param srcData 原始数据
     * @param length  拷贝长度
     * @param isBi    是否是大位序
     */
    public static byte[] copyWithByteOrder(byte[] srcData, int length, boolean isBi) {
        byte[] retData = new byte[length];
        for (int i = 0; i < length; i++) {
            retData[i] = srcData[i];
        }
        // When isBi is false, this loop overwrites the forward copy in reverse, so {1,2,3} becomes
        // {3,2,1}; srcData must hold at least length bytes.
        if (!isBi) {
            for (int i = 0; i < length; i++) {
                retData[length - i - 1] = srcData[i];
            }
        }
        return retData;
    }

    /**
     * 对原始数据校验
     *
     * @param srcData      原始数据
     * @param expectedCrc16 预期的CRC16校验码
     */
    public static boolean verifyCrc16(byte[] srcData, byte[] expectedCrc16) {
        byte[] crc16 = computeCrc16(srcData);
        // expectedCrc16 must hold at least two bytes, low byte first, in the order computeCrc16
        // emits them.
        return crc16[0] == expectedCrc16[0] && crc16[1] == expectedCrc16[1];
    }

    /**
     * 计算CRC16校验码
     *
     * @param srcData 原始数据
     */
    public static byte[] computeCrc16(byte[] srcData) {
        byte[] crc16 = new byte[CRC_BYTE_COUNT];
        if (srcData == null) return crc16;
        int crc = 0x0000;
        int polynomial = 0x8005;
        int currentBit;
        for (byte srcDatum : srcData) {
            for (int i = 0; i < 8; i++) {
                currentBit = (crc >> 15) & 1;
                // Data bits enter most significant first, and the polynomial is applied only when
                // bit 15 leaves. Input {0x12,0x34} never triggers it and yields 0x1234, which is
                // stored low byte first as {0x34,0x12}; null input returns {0,0}.
                crc = (crc << 1) | ((srcDatum >> (7 - i)) & 1);
                if (currentBit == 1) {
                    crc ^= polynomial;
                }
            }
        }
        crc &= 0xffff;
        for (int i = 0; i < CRC_BYTE_COUNT; i++) {
            crc16[i] = (byte) (crc >> (i * 8) & 0xFF);
        }
        return crc16;
    }
}
