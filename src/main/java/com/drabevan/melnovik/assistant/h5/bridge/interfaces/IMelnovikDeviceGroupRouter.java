/*
 * A single bridge call that opens the device group page, plus release from IRelease.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * H5设备群组路由
 */
public interface IMelnovikDeviceGroupRouter extends IRelease {
  void startDeviceGroupPage(@Nullable String parameter, @Nullable String callbackId);
}
