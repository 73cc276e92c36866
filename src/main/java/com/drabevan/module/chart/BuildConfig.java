package com.drabevan.module.chart;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.module.chart";
  public static final String BUILD_TYPE = "debug";
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_ANALYTICS = true;
  public static final boolean ENABLE_CRASH_REPORT = true;
}
