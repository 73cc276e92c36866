package com.drabevan.module.smart_connect.utils;

/**
 * 数据包校验
 */
public final class ByteChecksum {

    private ByteChecksum() {
    }

    /**
     * CRC-16/CCITT (poly 0x1021, init 0xFFFF), two bytes big-endian.
     */
    public static byte[] getCRC16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        crc &= 0xFFFF;
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }

    /**
     * The 16-bit check value of the data, as compared with a broadcast's device matching field.
     */
    public static byte[] digest(byte[] data) {
        return getCRC16(data);
    }
}
