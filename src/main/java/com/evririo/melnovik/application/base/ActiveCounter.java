/*
 * Holds a shared static count; isActive reports whether it is above zero.
 */
package com.evririo.melnovik.application.base;

public class ActiveCounter {
    public static int activeCount = 0;

    public static boolean isActive() {
        return activeCount > 0;
    }
}
