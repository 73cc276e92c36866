/*
 * Holds fixed build flags and a package name as compile-time constants.
 */
package buildconfig;

public final class FoundationConfig {
    public static final boolean debugEnabled = false;
    public static final String buildType = "release";
    public static final String modulePackage = "com.drabevan.module.foundation";
}
