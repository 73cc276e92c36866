package com.drabevan.sdk.device.router;

/**
 * Build configuration of the device router module.
 */
public final class DeviceRouterBuildConfig {
  /**
   * Fixed at debug: DEBUG is true and BUILD_TYPE is "debug".
   */
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE = "com.drabevan.sdk.device.router";
  public static final String BUILD_TYPE = "debug";
}
