/*
 * Holds fixed build constants for the camera package: a debug flag, application id, build type and
 * flavor.
 */
package com.drabevan.api.camera;

public final class CameraBuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.drabevan.api.camera";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "maven";
}
