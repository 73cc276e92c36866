/*
 * Static helpers that read, set and flip single bits of a byte and print bytes as strings of 0 and
 * 1, most significant bit first. Bit positions count from 0 at the least significant bit. The
 * methods keep no state and do not call each other, except that printDemo runs several of them on
 * one sample byte and prints the results to standard output.
 */
package com.drabevan.module.smart_connect.utils;

import androidx.annotation.IntRange;

/**
 * 文 件 名: BitUtils
 */

public final class BitUtils {

    /**
     * The constructor is public, but any call throws, so the class can be used only through its
     * static methods.
     */
    public BitUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 字节转二进制
     * @param bytes 字节
     * @return 二进制字符串
     */
    public static String bytesToBinaryString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Going from bit 7 down to 0 gives eight characters per byte, high bit first; for
            // example 0x0B becomes "00001011". The sign extension from >> never matters, because &
            // 1 keeps only bit j.
            for (int j = 7; j >= 0; --j) {
                sb.append("" + (bytes[i] >> j & 1));
            }
        }
        return sb.toString();
    }

    /**
     * 字节转二进制
     * @param b 字节
     * @return 二进制字符串
     */
    public static String toBinaryString(byte b) {
        StringBuffer sb = new StringBuffer();
        for (int j = 7; j >= 0; --j) {
            sb.append("" + (b >> j & 1));
        }
        return sb.toString();
    }

    /**
     * 判断字节下标是否位1
     * @param number
     * @param bit
     * @return true: 是1
     */
    public static boolean isBitSet(byte number, @IntRange(from = 0, to = 7) int bit) {
        // The byte is widened with its sign before >>>, but bit is at most 7, so & 1 still picks
        // the right bit.
        return (byte) (number >>> bit & 1) == 1;
    }

    /**
     * 获取字节的某个bit位
     * @param number
     * @param i 序号（0~7）
     * @return byte
     */
    public static byte getBitByte(byte number, int i) {
        return (byte) (number >> i & 0x1);
    }

    /**
     * 获取字节的某个bit位
     * @param number
     * @param i 序号（0~7）
     * @return int
     */
    public static int getBitInt(byte number, int i) {
        return number >> i & 0x1;
    }


    /**
     * 设置字节的某个bit值
     */
    public static byte setBit(byte num, int pos, byte flag) {
        // The mask for pos 7 is 0x80, which becomes -128 as a byte but still works as a mask. A
        // flag above zero sets the bit; zero or a negative flag clears it.
        byte tmp = (byte) (0x1 << pos);
        if (flag > 0)
            num = (byte) (num | tmp);
        else {
            // Inverting the mask clears only the chosen bit: for num 0b1011 and pos 1, the mask
            // 0b10 becomes ...11111101, and the result is 0b1001.
            tmp = (byte) ~tmp;
            num = (byte) (num & tmp);
        }
        return num;
    }

    /**
     * 反转字节的某个bit值
     */
    public static byte flipBit(byte num, int pos) {
        // XOR with the mask toggles the bit, so 0b1011 with pos 6 gives 0b01001011, which is 75.
        return (byte) (num ^ (byte) (1 << pos));
    }

    /**
     * 打印示例
     */
    public static void printDemo(String[] args) {

        // For this byte (11), setBit and flipBit at position 6 both print 75, isBitSet at 6 prints
        // false, and the loop prints positions 0, 1 and 3.
        byte by = 0b1011;           //一个字节一共有八位,每个位置不是0,就是1

        for (byte i = 7; i >= 0; i--) {
            System.out.println("BitUtils" + BitUtils.getBitByte(by, i));
        }

        System.out.println("BitUtils" + setBit(by, 6, (byte) 1));
        System.out.println("BitUtils" + flipBit(by, 6));

        System.out.println("BitUtils" + isBitSet(by, 6));
        for (byte i = 0; i < 8; i++) {
            if (isBitSet(by, i)) {
                System.out.println("BitUtils" + i);
            }
        }
        System.out.println("BitUtils" + BitUtils.toBinaryString((byte) 0));

    }
}
