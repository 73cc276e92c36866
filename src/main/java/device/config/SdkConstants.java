/*
 * Holds a fixed debug flag, a device function package name and the debug build type string.
 */
package device.config;

public final class SdkConstants {

    public static final boolean IS_DEBUG = true;
    public static final String DEVICE_FUNCTION_PACKAGE = "com.drabevan.sdk.device.function";
    public static final String BUILD_TYPE_DEBUG = "debug";


}
