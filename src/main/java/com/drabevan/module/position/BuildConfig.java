package com.drabevan.module.position;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.drabevan.module.position";
  public static final String BUILD_TYPE = "debug";
}
