/*
 * Builds strings of random decimal digits from one shared SecureRandom.
 */
package com.drabevan.module.smart_connect.utils;

import java.security.SecureRandom;

public final class SecureRandomUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SecureRandomUtil() {
    }

    /**
     * 生成 length 位随机数字串
     */
    public static String randomDigits(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position is drawn from 0 to 9, so leading zeros such as 0427 can occur. Length
            // 0 gives an empty string.
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
