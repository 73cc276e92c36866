package com.drabevan.module.web;

/**
 * The web module's settings from the host: the app version that web pages receive (set by the camera
 * SDK's init; empty means the installed package's version name).
 */
public final class WebParamConfig {

    private static volatile String version;

    private WebParamConfig() {
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        WebParamConfig.version = version;
    }
}
