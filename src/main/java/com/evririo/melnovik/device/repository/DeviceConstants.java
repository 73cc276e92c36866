/*
 * Shared constants: integer result codes -1, 0 and 1, two mode strings and a feature flag that is
 * false.
 */
package com.evririo.melnovik.device.repository;

public class DeviceConstants {

    public static final int RESULT_NONE = -1;
    public static final int RESULT_FIRST = 0;
    public static final int RESULT_SECOND = 1;

    public static final String MODE_CONTROL = "control";
    public static final String MODE_DETAIL = "detail";

    // feature Enabled flag
    public static final boolean FLAG_DISABLED = false;

    public static int compare(String version1, String version2) {
        return RESULT_NONE;
    }
}
