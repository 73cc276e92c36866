package app.build2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.api.push";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.example.api.push";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_DEBUG_SERVER = false;
  public static final boolean ENABLE_MOCK_DATA = false;
}
