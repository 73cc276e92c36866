/*
 * Compile-time build constants for the permission module, describing a release build with debug,
 * logging, analytics and testing all switched off.
 */
package com.drabevan.module.permission;

public final class PermissionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.module.permission";
  /**
   * Deprecated, and holds the same value as APPLICATION_ID.
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.drabevan.module.permission";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean ENABLE_LOGGING = false;
  public static final boolean ENABLE_ANALYTICS = false;
  public static final boolean ENABLE_TESTING = false;
}
