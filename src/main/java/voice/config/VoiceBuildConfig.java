/*
 * Build constants for this module's debug build: debug flag, application id and build type.
 */
package voice.config;

public final class VoiceBuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.drabevan.api.voice";
  public static final String BUILD_TYPE = "debug";
}
