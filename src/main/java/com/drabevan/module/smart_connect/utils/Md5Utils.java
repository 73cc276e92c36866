/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 uppercase hex digits. On any exception,
 * including a null input, it prints the stack trace and returns an empty string.
 */
package com.drabevan.module.smart_connect.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String str) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            result = bytesToHexUpper(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String bytesToHexUpper(byte[] bytes) {

        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Widening a byte keeps its sign, so adding 256 maps -128..-1 to 128..255; for example
            // -1 becomes 255, giving "ff".
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 get a leading "0" so each byte takes two digits: 10 becomes "0a",
            // then "0A".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String hexStr = md5str.toString().toUpperCase();

        return hexStr;
    }
}
