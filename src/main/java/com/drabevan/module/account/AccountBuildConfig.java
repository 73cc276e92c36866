/*
 * Compile-time constants describing this module's build. As static final primitives and strings,
 * they are inlined into callers, so changing one needs those callers recompiled.
 */
package com.drabevan.module.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AccountBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.module.account";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean ENABLE_TEST = false;
  public static final boolean ENABLE_LOG = true;
  public static final boolean ENABLE_CACHE = true;
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.module.account";
}
