/*
 * Holds compile-time constants for the router module: its package name, a debug flag and the build
 * type.
 */
package com.drabevan.module.router;

public final class RouterConfig {
    public static final String PACKAGE_NAME = "com.drabevan.module.router";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
