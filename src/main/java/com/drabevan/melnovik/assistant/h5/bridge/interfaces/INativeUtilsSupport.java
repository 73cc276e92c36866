/*
 * Device utility calls for the bridge: network and location checks, QR scanning, permissions,
 * opening the app market, closing the app and unzipping base64 data. Each takes a parameter string
 * and a callback id.
 */
package com.drabevan.melnovik.assistant.h5.bridge.interfaces;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public interface INativeUtilsSupport extends IRelease {
  void isNetworkAvailable(@Nullable String parameter, @Nullable String callbackId);

  void startScanQR(@Nullable String parameter, @Nullable String callbackId);

  /**
   * This is the only method here declared to throw IOException, so implementations may pass unzip
   * I/O errors on to the caller.
   */
  void unzipBase64StringData(@Nullable String parameter, @Nullable String callbackId) throws IOException;

  void isLocationServiceEnable(@Nullable String parameter, @Nullable String callbackId);

  void requestPermission(@Nullable String parameter, @Nullable String callbackId);

  void isPermissionGranted(@Nullable String parameter, @Nullable String callbackId);

  void openAppMarket(@Nullable String parameter, @Nullable String callbackId);

  void finishApp(@Nullable String parameter, @Nullable String callbackId);

  void openLocationServiceEnable(@Nullable String parameter, @Nullable String callbackId);
}
