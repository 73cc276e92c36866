package ixveto;

public final class BuildConfig {
    public static final boolean DEBUG_ENABLED = true;
    public static final java.lang.String APPLICATION_ID = "com.drabevan.lumidevsdk";
    public static final java.lang.String BUILD_TYPE = "debug";
}
