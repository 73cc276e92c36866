/*
 * Compile-time constants for a release build of the library: debugging off, version code 1 with
 * name 1.0.0, no flavor, and all three feature switches false.
 */
package config2;

public final class CommonUiBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.example.commonui";
  @Deprecated
  public static final String LIBRARY_PACKAGE_LEGACY = "com.example.commonui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean FEATURE_ONE = false;
  public static final boolean FEATURE_TWO = false;
  public static final boolean FEATURE_THREE = false;
}
