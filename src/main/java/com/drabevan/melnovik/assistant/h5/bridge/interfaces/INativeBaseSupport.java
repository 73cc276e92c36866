/*
 * Native information, initialisation and language switching calls for H5 pages, including
 * re-initialising the native SDK when the project changes. Each takes a parameter and a callback
 * id.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import org.jetbrains.annotations.Nullable;

public interface INativeBaseSupport extends IRelease {
  void getNativeInfo(@Nullable String parameter, @Nullable String callbackId);

  void initNative(@Nullable String parameter, @Nullable String callbackId);

  void switchNativeLang(@Nullable String parameter, @Nullable String callbackId);

  void initNativeSDKWhenSwitchProject(@Nullable String parameter, @Nullable String callbackId);
}
