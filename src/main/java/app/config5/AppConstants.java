/*
 * Holds fixed build settings as compile-time constants: version, debug flag, build type and the
 * package name for dimension resources.
 */
package app.config5;

/**
 * Build configuration constants.
 */
public final class AppConstants {
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG_ENABLED = true;
    public static final String BUILD_TYPE = "debug";

    /**
     * Holds the same value as DIMENS_PACKAGE, so both name one package.
     */
    @Deprecated
    public static final String LEGACY_DIMENS_PACKAGE = "com.drabevan.res.dimens";
    public static final String DIMENS_PACKAGE = "com.drabevan.res.dimens";

}
