package com.drabevan.sdk.rm.extra.prefab.scenepanel;

import java.io.PrintStream;

/**
 * byte原始位操作
 * JAVA自带的运算符，<<(左移) ，>>(右移) ，>>>(无符号右移)
 */
public final class BitUtils {

    /**
     * Throws so the class is never instantiated; only the static helpers are meant to be used.
     */
    public BitUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将byte转换为长度为8的字符串，每个字符代表一个bit，高位在前
     *
     * @param b
     * @return 由0和1组成的字符串
     */
    public static String toBitString(byte b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 7; i >= 0; i--) {
            // The shift sign-extends the byte to int, but masking with 1 keeps just the wanted
            // bit, so negative bytes still give eight digits. Example: 11 gives "00001011".
            buf.append("" + ((b) >> i & 1));
        }
        return buf.toString();
    }


    /**
     * 将byte[]转换为由0和1组成的字符串，每个byte占8位，其中1表示on,0表示off
     *
     * @param bArray byte[] 用于转换的数组
     * @return 转换结果字符串
     */
    public static String toBitStringArray(byte[] bArray) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bArray.length; i++) {
            for (int j = 7; j >= 0; j--) {
                sb.append("" + ((bArray[i]) >> j & 1));
            }
        }

        return sb.toString();
    }

    /**
     * 判断byte的bit值
     *
     * @param pos 位置
     * @return true则为1，false则为0
     */
    public static boolean isBitSet(byte b, int pos) {
        // For negative bytes the remainder can be -1, which is still non-zero, so the result
        // holds. Example: 11 >>> 1 is 5, which is odd, so bit 1 is set.
        return (byte) ((b) >>> pos) % 2 != 0; //结果为奇数表示byte的第n位是1；否则为0
    }


    /**
     * 取byte的指定位的值
     *
     * @param b   需要取bit值的 byte
     * @param pos 位置
     * @return 指定位的值(1 或 0)
     */
    public static byte getBit(byte b, int pos) {
        return (byte) (((b) >> pos) & 1);
    }


    /**
     * 取byte的指定位的值
     *
     * @param b   需要取bit值的 byte
     * @param pos 位置
     * @return 指定位的值(1 或 0)
     */
    public static int getBitValue(byte b, int pos) {
        return ((b) >> pos) & 1;
    }

    /**
     * 将一个byte的指定位置为指定值
     *
     * @param b     需要置位的byte
     * @param pos   位置
     * @param value 值(0 或 1)
     * @return 置位后的 byte
     */
    public static byte setBit(byte b, int pos, byte value) {

        if (value > 0) {
            // Any value above zero sets the bit, and zero or below clears it. pos is expected in
            // 0..7, because the byte cast drops higher bits. Example: setBit(11, 6, 1) gives 75.
            return (byte) (b | ((byte) 1 << pos));
        } else {
            return (byte) (b & ~((byte) 1 << pos));
        }
    }


    /**
     * 将一个byte的指定位取反
     *
     * @param b   需要取反的byte
     * @param pos 位置
     * @return 取反后的值
     */
    public static byte flipBit(byte b, int pos) {
        // Example: flipBit(11, 6) gives 75. Flipping the same bit twice restores the input.
        return (byte) ((b) ^ ((byte) 1 << pos));
    }

    public static void main(String[] args) {
        for (byte i = 7; i >= 0; i--) {
            System.out.println(BitUtils.class.getSimpleName() + getBit((byte) (11), i));
        }

        PrintStream out = System.out;
        out.println(BitUtils.class.getSimpleName() + setBit((byte) 11, 6, (byte) 1));
        out.println(BitUtils.class.getSimpleName() + flipBit((byte) 11, 6));
        out.println(BitUtils.class.getSimpleName() + isBitSet((byte) 11, 6));
        for (byte i = 0; i < 8; i++) {
            if (isBitSet((byte) 11, i)) {
                System.out.println(BitUtils.class.getSimpleName() + i);
            }
        }
        System.out.println(BitUtils.class.getSimpleName() + toBitString((byte) 0));
    }
}
