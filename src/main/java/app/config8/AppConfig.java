/*
 * Holds compile-time constants for this module: a build type, a package-name string, and boolean
 * switches for logging, strict mode, networking and caching.
 */
package app.config8;

// Build-time constants of this module.
public final class AppConfig {
    public static final boolean verboseLogging = false;

    public static final String blePackageName = "com.acme.module.smart_connect.ble";
    public static final String buildType = "debug";
    public static final boolean strictMode = false;
    public static final boolean networkEnabled = true;
    public static final boolean cacheEnabled = true;
}
