/*
 * Compile-time constants: a debug flag, the build type name, and a module package name built by
 * joining string literals.
 */
package app.config2;

public final class ServiceConfig {

    public static final boolean DEBUG_ENABLED = true;

    public static final String BUILD_TYPE ="debug";

    public static final String MODULE_PACKAGE = "com." + "lumi.module" + "." + "web.api";



}
