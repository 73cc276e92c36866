/*
 * Converts between byte arrays and integers for the Bluetooth protocol, in big- or little-endian
 * order. Each byte is masked with 0xFF so its sign does not spread into the higher bits.
 */
package com.drabevan.module.smart_connect.utils;

/**
 * 蓝牙协议字节转换
 */
public final class BleByteUtils {

    private BleByteUtils() {
    }

    /**
     * 大端字节转 int，例如 12 34 得 0x1234
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Bytes beyond four push the earlier ones out: 01 02 03 04 05 gives 0x02030405. An
            // empty array gives 0.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * 小端字节转 int，例如 34 12 得 0x1234
     */
    public static int bytesToIntLittle(byte[] bytes) {
        int value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * 从 offset 起最多 4 个字节按大端转 int
     */
    public static int byte2Int(byte[] bytes, int offset) {
        int value = 0;
        // Reading stops at the end of the array. An offset at or past the end gives 0, and a short
        // tail is read as fewer bytes.
        for (int i = offset; i < bytes.length && i < offset + 4; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * 从 offset 起最多 8 个字节按大端转 long
     */
    public static long bytesToLong(byte[] bytes, int offset) {
        long value = 0;
        for (int i = offset; i < bytes.length && i < offset + 8; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * 两字节小端转无符号 short
     */
    public static int toShortLE(byte[] bytes) {
        // Needs at least two bytes and reads only the first two.
        return ((bytes[1] & 0xFF) << 8) | (bytes[0] & 0xFF);
    }

    /**
     * int 转 4 字节大端
     */
    public static byte[] intToBytesBig(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * int 的低 16 位转 2 字节小端，例如 0xFFFF 得 FF FF
     */
    public static byte[] intToBytesLittle2(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /**
     * long 的低 32 位转 4 字节小端（秒级时间、文件大小）
     */
    public static byte[] longToBytesLittle(long value) {
        // Bits above 32 are dropped: 0x100000001 gives 01 00 00 00.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
