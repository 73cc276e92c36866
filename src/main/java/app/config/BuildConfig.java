package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BASE_PACKAGE = "com.drabevan.sdk.reactnative.api";
  public static final String BUILD_TYPE = "release";
}
