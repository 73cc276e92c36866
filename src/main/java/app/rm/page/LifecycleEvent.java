/*
 * String constants naming five lifecycle events, each equal to the matching Android lifecycle
 * callback name.
 */
package app.rm.page;

public final class LifecycleEvent {

    public static final String EVENT_START = "onStart";
    public static final String EVENT_RESUME = "onResume";
    public static final String EVENT_PAUSE = "onPause";
    public static final String EVENT_STOP = "onStop";
    public static final String EVENT_DESTROY = "onDestroy";

}
