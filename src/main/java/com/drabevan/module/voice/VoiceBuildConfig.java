/*
 * Fixed build flags for the voice module; DEBUG parses the literal "true", so both it and ENABLED
 * are true.
 */
package com.drabevan.module.voice;

public final class VoiceBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.drabevan.module.voice";
    public static final String BUILD_TYPE = "debug";
    public static final boolean ENABLED = true;
}
