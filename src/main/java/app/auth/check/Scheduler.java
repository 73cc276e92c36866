package app.auth.check;

/**
 * What the checkers and the playback password controllers answer. Each implementer overrides the
 * question it answers; the other keeps its default.
 */
public interface Scheduler {

    /**
     * Whether the check is switched on. Off unless an implementer says otherwise.
     */
    default boolean isEnabled() {
        return false;
    }

    /**
     * Whether a password still waits to be entered or checked.
     */
    default boolean isPasswordPending() {
        return false;
    }
}
