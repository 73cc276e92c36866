/*
 * Holds compile-time constants: an enabled flag, a debug-mode name and a settings package name.
 */
package app.setting;

public final class AppSettings {
    public static final boolean enabled = true;
    public static final String debugMode = "debug";
    public static final String settingsPackage = "com.example.device.setting";
}
