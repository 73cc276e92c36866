/*
 * Build-time constants for a release build at version code 1 ("1.0.0"), with debug, crash
 * reporting, metrics and tracing all switched off.
 */
package app.buildinfo;

/**
 * AppConfig 了解应用的配置属性
 */
@SuppressWarnings("ALL")
public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final boolean ENABLE_CRASH_REPORT = false;
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.0.0";
    public static final String LIBRARY_PACKAGE = "com.example.arms.lifecycle";
    public static final boolean ENABLE_METRICS = false;
    public static final boolean ENABLE_TRACE = false;
    /**
     * Deprecated alias that holds the same package string as LIBRARY_PACKAGE.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE = "com.example.arms.lifecycle";
}
