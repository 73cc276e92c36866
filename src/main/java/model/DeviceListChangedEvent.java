package model;

/**
 * Posted when the home's device list has changed (a device replaced), so lists load it again.
 */
public class DeviceListChangedEvent {
}
