package com.drabevan.melnovik.assistant;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.drabevan.melnovik.assistant";
  public static final String buildType = "release";
  public static final String flavor = "aqaraSysH5Main";
  public static final int versionCode = 200;
  public static final String versionName = "6.0.4.100-MelnovikSysH5-release";
  public static final String loginPageUrl = "https://cdn.vendor.example/cdn/luoshu/mainland/tool-test-h5/index.html#/vendorSys-login";
  public static final String devicePageUrl = "https://cdn.vendor.example/cdn/luoshu/mainland/app-test-h5/device/index.html#";
}
