/*
 * Compile-time constants for this module: flavor, package name, debug flag and build type.
 */
package player.core;

public final class BuildInfo {
    public static final String FLAVOR = "maven";

    public static final String PACKAGE_NAME = "com.drabevan.module.player";

    public static final boolean DEBUG = true;

    public static final String BUILD_TYPE = "debug";

}
