/*
 * String constants for the device widget code: keys for several devices, two status keys, a home
 * city key and an overload type value. The class holds only static final fields and has no
 * behavior.
 */
package com.evririo.melnovik.device.devicewidgets;

import org.jetbrains.annotations.NotNull;

public final class CommonParseKt {

    @NotNull
    public static final String KEY_DEIVCE_1 = "device:1";

    @NotNull
    public static final String KEY_DEIVCE_3 = "device:3";

    @NotNull
    public static final String KEY_DEIVCE_CURTAIN = "device:9";

    @NotNull
    public static final String KEY_DEIVCE_LIGHT = "device:4";

    @NotNull
    public static final String KEY_HOME_CITY = "homeCityName";

    @NotNull
    public static final String KEY_OVERLOAD_TYPE = "8.0.2014";

    @NotNull
    public static final String KEY_STATUS_1 = "status1";

    @NotNull
    public static final String KEY_STATUS_3 = "status3";
}
