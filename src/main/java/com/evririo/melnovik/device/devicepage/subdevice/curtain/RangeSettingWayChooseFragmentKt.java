/*
 * Holds two private string constants, "param1" and "param2", which only this class can see.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import org.jetbrains.annotations.NotNull;

public final class RangeSettingWayChooseFragmentKt {
    @NotNull
    private static final String ARG_PARAM1 = "param1";
    @NotNull
    private static final String ARG_PARAM2 = "param2";
}
