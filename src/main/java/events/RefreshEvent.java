package events;

/**
 * Posted when a page that lists the home's devices should load them again.
 */
public class RefreshEvent {
}
