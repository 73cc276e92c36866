/*
 * Wi-Fi access-point setup operations for the H5 bridge: starting access, scanning for networks,
 * reading or switching the connected network, checking whether Wi-Fi is on and opening the system
 * settings. Every method takes a parameter string and a callback id.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 路由器配网lib配网
 */
public interface IMelnovikApAccessSupport extends IRelease {
  void startWifiAPAccess(@Nullable String parameter, @Nullable String callbackId);

  void startWifiScan(@Nullable String parameter, @Nullable String callbackId);

  void stopWifiScan(@Nullable String parameter, @Nullable String callbackId);

  void getCurrentConnectedWifi(@Nullable String parameter, @Nullable String callbackId);

  void switchWifi(@Nullable String parameter, @Nullable String callbackId);

  void isWifiEnabled(@Nullable String parameter, @Nullable String callbackId);

  void openWifiSettingPage(@Nullable String parameter, @Nullable String callbackId);
}
