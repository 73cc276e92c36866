/*
 * Holds one constant: a slash-separated path string naming the device kit service.
 */
package com.drabevan.devicekit;

import org.jetbrains.annotations.NotNull;

public final class IDeviceKitServiceKt {
    @NotNull
    public static final String DEVICEKIT_SERVICE = "/deviceKitService/IDeviceKitService";
}
