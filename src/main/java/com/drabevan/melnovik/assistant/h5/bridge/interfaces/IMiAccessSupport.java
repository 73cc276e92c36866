/*
 * A single bridge call, sendToMiot, taking a parameter string and a callback id, plus release.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 米家接入lib配网
 */
public interface IMiAccessSupport extends IRelease {
  void sendToMiot(@Nullable String parameter, @Nullable String callbackId);
}
