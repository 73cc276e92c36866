package lumi.module.core;

/**
 * Whether the player's debug logging and checks run: on in a debug build of the module.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isEnabled() {
        return BuildConfig.DEBUG;
    }
}
