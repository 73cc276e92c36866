/*
 * A routable provider whose calls open device-group pages for one device: create, with or without
 * a group ID, or exit.
 */
package com.drabevan.api.devicegroup;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IDeviceGroup extends IProvider{


    void goCreateDeviceGroupPage(@NotNull String deviceId,@NotNull String deviceGroupId);


    void goCreateDeviceGroupPage(@NotNull String deviceId);

    void goExitDeviceGroupPage(@NotNull String deviceId,@NotNull String deviceGroupId);
}
