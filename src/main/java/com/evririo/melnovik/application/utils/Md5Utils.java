/*
 * Produces MD5 digests of UTF-8 text as uppercase hexadecimal: md5 gives 32 characters, md5Short
 * the middle 16, and toHexString does the byte-to-hex step for both.
 */
package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     *
     * 转换二进制数组为十六进制字符串
     *
     */
    public static String toHexString(byte b[]) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Java bytes are signed, so negatives shift into 0..255: -1 becomes 255, "ff". Values
            // under 16 get a leading zero, so 10 becomes "0a".
            int aa = b[i];
            if (aa < 0) {
                aa = 256 + aa;
            }
            if (aa < 16)
                buffer.append("0");
            buffer.append(Integer.toHexString(aa));
        }
        return buffer.toString().toUpperCase();
    }

    public static String md5(String text) {
        String md5Str = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes(Charset.forName("UTF-8")));
            md5Str = toHexString(messageDigest.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return md5Str;
    }

    public static String md5Short(String text){
        String temp = md5(text);
        if (TextUtils.isEmpty(temp)){
            return temp;
        }
        // Keeps characters 8 to 23 of the 32-character digest, 16 in all.
        return temp.substring(8,24);
    }

}
