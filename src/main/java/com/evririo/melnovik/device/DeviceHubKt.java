/*
 * Holds fixed path strings for the device screens, each beginning with the shared "/device/"
 * prefix; the class has only constants and no behavior.
 */
package com.evririo.melnovik.device;

import org.jetbrains.annotations.NotNull;

public final class DeviceHubKt {

    @NotNull
    public static final String DEVICE = "/device/";
    @NotNull
    public static final String DEVICE_LIST_ACTIVITY = "/device/DeviceListActivity";
    /**
     * Each fragment path is its activity's path with "/fragment" appended, so the two keep the
     * same stem and a change to one must be mirrored in the other.
     */
    @NotNull
    public static final String DEVICE_LIST_FRAGMENT = "/device/DeviceListActivity/fragment";
    @NotNull
    public static final String DEVICE_GROUP_ACTIVITY = "/device/DeviceGroupActivity";
    @NotNull
    public static final String DEVICE_GROUP_FRAGMENT = "/device/DeviceGroupActivity/fragment";
    @NotNull
    public static final String DEVICE_GROUP_GUIDE_FRAGMENT = "/device/DeviceGroupGuideFragment";
    @NotNull
    public static final String DEVICE_GROUP_MANAGE_FRAGMENT = "/device/DeviceGroupManageFragment";
    @NotNull
    public static final String DEVICE_EXIST_GROUP_FRAGMENT = "/device/DeviceExistGroupFragment";

    @NotNull
    public static final String DEVICE_GROUP_EDIT_FRAGMENT = "/device/DeviceGroupEditFragment";

}
