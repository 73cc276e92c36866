/*
 * Opens a device control page and handles device parameter configuration through clear, add,
 * remove and get calls. Each call takes a parameter string and a callback id.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 设备路由
 */
public interface IMelnovikDeviceRouter extends IRelease {
  void startDeviceControlPage(@Nullable String parameter, @Nullable String callbackId);

  void clearAllDeviceParamsConfig(@Nullable String parameter, @Nullable String callbackId);

  void addDeviceParamsConfig(@Nullable String parameter, @Nullable String callbackId);

  void removeDeviceParamsConfig(@Nullable String parameter, @Nullable String callbackId);

  void getDeviceParamsConfig(@Nullable String parameter, @Nullable String callbackId);
}
