/*
 * Produces uppercase hexadecimal MD5 digests of UTF-8 strings, either in full or as the middle
 * half.
 */
package app.device2;

import android.text.TextUtils;

import java.security.MessageDigest;

public class HashUtils {
    public static String toHexString(byte[] bytes) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, and one-digit values get
            // a leading zero, so byte -1 gives FF and 0x0A gives 0A.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append("0");
            }
            hexString.append(hex);
        }
        return hexString.toString().toUpperCase();
    }

    public static String md5Hex(String input) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = input.getBytes("UTF-8");
            bytes = md5.digest(bytes);
            result = toHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 函数名称：md5Short
     * 函数功能：计算一个字符串的md5，并返回中间16位的结果（去掉前后各8位）
     */
    public static String md5Short(String input) {
        String md5 = md5Hex(input);
        if (TextUtils.isEmpty(md5)) return md5;
        // Keeps characters 8 to 23 of the 32-character digest.
        return md5.substring(8, 24);
    }
}
