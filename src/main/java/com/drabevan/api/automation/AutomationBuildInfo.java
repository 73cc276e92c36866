/*
 * Fixed build metadata: the application id, a debug build type and a debug flag set to true.
 */
package com.drabevan.api.automation;

public final class AutomationBuildInfo {
    public static final String APPLICATION_ID = "com.drabevan.api.automation";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = true;
}
