/*
 * Plain holder pairing a device id with a resource id, both set in the constructor and read
 * through getters.
 */
package app.model;

public class DeviceResource {
    public String deviceId;
    public String resId;

    public DeviceResource(String deviceId, String resId) {
        this.deviceId = deviceId;
        this.resId = resId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getResId() {
        return resId;
    }
}
