package app.config3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.arms.cache";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.example.arms.cache";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean IS_TEST_MODE = false;
  public static final boolean IS_DEBUG_LOGGING = false;
  public static final boolean IS_STRICT_MODE = false;
}
