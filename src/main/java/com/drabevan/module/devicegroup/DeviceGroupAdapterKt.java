/*
 * Holds two string key constants and builds a device-group image URL from the configured base
 * image URL.
 */
package com.drabevan.module.devicegroup;

import com.drabevan.external.LumiConfigWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceGroupAdapterKt {
    @NotNull
    public final static String DEVICE_GROUP_ENDPOINT_CNT = "device_group_endpoint_cnt";

    @NotNull
    public final static String DEVICE_GROUP_ENDPOINT_REFRESH = "device_group_endpoint_refresh";

    @NotNull
    public static final String getDeviceGroupImgUrl(@Nullable String name) {
        // Plain concatenation: "lamp" gives the base URL plus /devicegroup/lamp.png, and a null
        // name yields /devicegroup/null.png.
        return LumiConfigWrapper.getBaseImageUrl() + "/devicegroup/" + name + ".png";
    }
}
