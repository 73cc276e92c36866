/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the digest as uppercase hex, with a
 * 16-character short form.
 */
package com.drabevan.module.position.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String buffer) {
        // Stays "" if hashing throws, and md5Short passes that result through unchanged.
        String md5 = "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer.getBytes("UTF-8"));
            md5 = bytesToHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;

    }

    public static String md5Short(String buffer) {
        String md5 = md5(buffer);
        if(TextUtils.isEmpty(md5)){
            return md5;
        }
        // Keeps hex characters 8 through 23 of the 32-character digest, the middle 16.
        return md5.substring(8,24);

    }


    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Maps a signed byte to 0–255, e.g. -1 becomes 255 and prints as FF; values below 16
            // get a leading 0, so 10 becomes 0A.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }

}
