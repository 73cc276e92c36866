package app.panorama;

public final class BuildConfig {
    public static final boolean DEBUG = true;

    public static final String APPLICATION_ID = "com.solvevio.opencv";

    public static final String BUILD_TYPE = "debug";

    public static final String FLAVOR = "maven";
}
