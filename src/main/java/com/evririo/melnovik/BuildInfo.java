/*
 * Exposes build-time constants: a debug flag, the application id and the build type.
 */
package com.evririo.melnovik;

public final class BuildInfo {
    public static final boolean DEBUG = true;

    public static final String APPLICATION_ID = "com.evririo.melnovik";

    public static final String BUILD_TYPE = "debug";
}
