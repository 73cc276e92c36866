package com.drabevan.module.devicegroup;

/**
 * Build configuration values of this module.
 */
public final class DeviceGroupConfig {
  /**
   * Compile-time constants are copied into the classes that read them, so those classes must be
   * recompiled after any change.
   */
  public static final boolean debugEnabled = true;
  public static final String libraryPackageName = "com.drabevan.module.devicegroup";
  public static final String buildType = "debug";
}
