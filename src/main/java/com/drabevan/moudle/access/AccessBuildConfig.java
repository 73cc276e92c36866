/*
 * Fixed build constants for the access module: debug flag, application id, build type and version
 * name.
 */
package com.drabevan.moudle.access;

public final class AccessBuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.drabevan.moudle.access";
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "7";
}
