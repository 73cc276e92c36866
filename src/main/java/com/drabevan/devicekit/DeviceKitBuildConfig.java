package com.drabevan.devicekit;

public final class DeviceKitBuildConfig {
  /**
   * These are compile-time constants inlined into callers, so changing them requires recompiling
   * those callers.
   */
  public static final boolean DEBUG = true;

  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.devicekit";

  /**
   * The build type name used for the library's build variant.
   */
  public static final String BUILD_TYPE = "debug";
}
