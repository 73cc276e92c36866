/*
 * Fixed compile-time constants for the module: a debug switch, build type, flavor and package
 * name.
 */
package com.drabevan.module.camera;

public final class CameraModuleConfig {
    public static final boolean DEBUG_ENABLED = true;
    public static final String BUILD_TYPE = "debug";
    public static final String BUILD_FLAVOR = "maven";
    public static final String PACKAGE_NAME = "com.drabevan.module.camera";
}
