package tracking;

/**
 * Whether the app is in the foreground: set when it comes back from the background and cleared
 * when its last page stops.
 */
public final class ForegroundTracker {

    private static volatile boolean foreground = true;

    private ForegroundTracker() {
    }

    public static void onForeground() {
        foreground = true;
    }

    public static void onBackground() {
        foreground = false;
    }
}
