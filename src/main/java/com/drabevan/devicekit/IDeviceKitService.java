/*
 * Declares a service interface that extends ARouter's IProvider. Its methods take ids or names as
 * non-null strings and report results through Kotlin function callbacks that take one or two
 * string arguments.
 */
package com.drabevan.devicekit;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface IDeviceKitService extends IProvider {
    void gotoAddDevicePage(@NotNull String homeId, @NotNull String positionId, @NotNull Function1<? super String, Unit> callBack);

    void changedDevicePosition(@NotNull String deviceId, @NotNull String positionId, @NotNull Function2<? super String,? super String,Unit> callBack);

    void changedDeviceName(@NotNull String deviceId, @NotNull String name,@NotNull Function1<? super String, Unit> callBack);

    void changedDeviceCard(@NotNull String deviceId, @NotNull Function2<? super String,? super String,Unit> callBack);
    /**
     * Unlike the other methods, this one takes no callback.
     */
    void gotoDeviceKitDetails(@NotNull String homeId, @NotNull String deviceId);
}
