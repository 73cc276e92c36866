/*
 * Two bridge calls for lock devices: starting lock access and opening the lock page.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMelnovikLockSupport extends IRelease {
  void startLockAccess(@Nullable String parameter, @Nullable String callbackId);
  /**
   * callbackId is declared NotNull here, so callers must pass one.
   */
  void startLockPage(@Nullable String parameter, @NotNull String callbackId);
}
