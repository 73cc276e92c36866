package events;

/**
 * Posted when the device has left the home (unbound or replaced), so its open pages close.
 */
public class DevicePageCloseEvent {
}
