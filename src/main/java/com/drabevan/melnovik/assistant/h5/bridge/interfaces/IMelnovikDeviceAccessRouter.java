/*
 * Device access calls: opening the access list page and changing the IP configuration, both taking
 * a parameter and a callback id.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 设备接入
 */
public interface IMelnovikDeviceAccessRouter extends IRelease {
  void startDeviceAccessListPage(@Nullable String parameter, @Nullable String callbackId);

  void changedIpConfig(@Nullable String parameter, @Nullable String callbackId);
}
