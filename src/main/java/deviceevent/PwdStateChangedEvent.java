package deviceevent;

/**
 * Posted when a camera's password was set or changed.
 */
public class PwdStateChangedEvent {
}
