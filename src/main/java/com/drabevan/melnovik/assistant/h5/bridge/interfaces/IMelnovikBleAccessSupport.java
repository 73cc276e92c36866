/*
 * Bluetooth LE setup operations for the bridge, shaped like the Wi-Fi interface: starting access,
 * a start and stop scan pair, the adapter state and the settings page.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 蓝牙配网lib配网
 */
public interface IMelnovikBleAccessSupport extends IRelease {
  void startBleAccess(@Nullable String parameter, @Nullable String callbackId);

  void startBleScan(@Nullable String parameter, @Nullable String callbackId);

  void stopBleScan(@Nullable String parameter, @Nullable String callbackId);

  void isBleEnabled(@Nullable String parameter, @Nullable String callbackId);

  void openBleSettingPage(@Nullable String parameter, @Nullable String callbackId);
}
