/*
 * Ethernet device scanning and access for the bridge: scanning has separate start and stop calls,
 * and access is started separately.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 *
 * 以太网设备扫描工具
 *
 */
public interface IMelnovikEthernetAccessSupport extends IRelease {
  void startEthernetScan(
    @Nullable String parameter,
    @Nullable String callbackId
  );

  void stopEthernetScan(
    @Nullable String parameter,
    @Nullable String callbackId
  );

  void startEthernetAccess(
    @Nullable String parameter,
    @Nullable String callbackId
  );
}
