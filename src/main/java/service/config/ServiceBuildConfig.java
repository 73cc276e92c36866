/*
 * Build constants for this module's debug build: debug flag, application id and build type.
 */
package service.config;

public final class ServiceBuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.drabevan.common.service";
  public static final String BUILD_TYPE = "debug";
}
