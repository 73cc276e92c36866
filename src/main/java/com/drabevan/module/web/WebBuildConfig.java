/*
 * Fixed build constants for the web module, here those of a debug build.
 */
package com.drabevan.module.web;

@SuppressWarnings("ALL")
public final class WebBuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.drabevan.module.web";
    public static final String BUILD_TYPE = "debug";
}
