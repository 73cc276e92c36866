/*
 * Holds fixed build flags and a package name as compile-time constants.
 */
package apiconfig;

public final class ApiConfig {
    public static final boolean debugEnabled = true;
    public static final String buildType = "debug";
    public static final String devicegroupPackage = "com.drabevan.api.devicegroup";
}
