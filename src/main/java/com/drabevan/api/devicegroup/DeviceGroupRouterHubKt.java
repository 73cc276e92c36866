/*
 * Holds route path strings for the device-group screens, a callback and a service as compile-time
 * constants, so code that registers a route and code that navigates to it use the same text.
 */
package com.drabevan.api.devicegroup;

import org.jetbrains.annotations.NotNull;

public final class DeviceGroupRouterHubKt {

    @NotNull
    public static final String FRAGMENT = "/fragment";

    @NotNull
    public static final String DEVICE_GROUP_ACTIVITY = "/devicegroup/DeviceGroupActivity";

    @NotNull
    public static final String DEVICE_GROUP_CALL_BACK = "/devicegroupService/IDeviceGroupCallback";

    @NotNull
    public static final String DEVICE_GROUP_SERVICE = "/devicegroup/IDeviceGroup";

    /**
     * Built by concatenation, so it resolves to "/devicegroup/DeviceGroupActivity/fragment";
     * changing either constant changes this path too.
     */
    @NotNull
    public static final String DEVICE_GROUP_FRAGMENT = DEVICE_GROUP_ACTIVITY + FRAGMENT;

    @NotNull
    public static final String DEVICE_EXIST_GROUP_FRAGMENT = "/devicegroup/DeviceExistGroupFragment";
    @NotNull
    public static final String DEVICE_GROUP_GUIDE_FRAGMENT = "/devicegroup/DeviceGroupGuideFragment";
    @NotNull
    public static final String DEVICE_GROUP_EDIT_FRAGMENT = "/devicegroup/DeviceGroupEditFragment";
    @NotNull
    public static final String DEVICE_GROUP_MANAGE_FRAGMENT = "/devicegroup/DeviceGroupManageFragment";
}
