package resrecord;

/**
 * One row of device_res_relationship: which resource package (and version) a device or model was
 * last given. updateTime is the stored epoch-milliseconds text.
 */
public class DeviceResource {
    public String model;
    public String deviceId;
    public String version;
    public String packageName;
    public String updateTime;

    public DeviceResource(String model, String deviceId, String version, String packageName, String updateTime) {
        this.model = model;
        this.deviceId = deviceId;
        this.version = version;
        this.packageName = packageName;
        this.updateTime = updateTime;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "DeviceResource{model='" + model + "', deviceId='" + deviceId + "', version='" + version
                + "', packageName='" + packageName + "', updateTime='" + updateTime + "'}";
    }
}
