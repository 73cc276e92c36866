/*
 * Fixed build constants for the popup package: a debug build type, an empty flavor, version code
 * and name, an enabled flag, and two package-name constants with the same value, one deprecated.
 */
package app.popup;

public final class XPopupConfig {
    public static final String BUILD_TYPE = "debug";
    public static final String DEFAULT_FLAVOR = "";
    @Deprecated
    public static final String PACKAGE_NAME_LEGACY = "com.lxj.xpopup";
    public static final String PACKAGE_NAME = "com.lxj.xpopup";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean ENABLED = true;
}
