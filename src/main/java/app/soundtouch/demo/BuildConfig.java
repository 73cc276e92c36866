package app.soundtouch.demo;

/**
 * Auto-generated build configuration.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "net.pellenix.soundtouch";
    public static final String BUILD_TYPE = "release";
}
