package app.device.core;

import com.drabevan.external.LumiConfigWrapper;

/**
 * A device's resource package as a page reads it: resId names the package (the device model),
 * deviceId the device, and state where the package lies (ResourcePaths for a downloaded one).
 * convertValue gives a page's script and resolveValue its widget config.
 */
public abstract class BaseDeviceInfo implements ResourceProvider {

    public final String resId;

    public final String deviceId;

    public ResourceHandle state;

    protected BaseDeviceInfo(String resId, String deviceId, ResourceHandle state) {
        this.resId = resId;
        this.deviceId = deviceId;
        this.state = state;
    }

    /**
     * The script of a page, or null when the package has none.
     */
    public abstract String convertValue(String pageName);

    /**
     * The widget config (JSON) of a page, or null when the package has none.
     */
    public abstract String resolveValue(String pageName);

    /**
     * Lets go of what was read from the package.
     */
    public abstract void refreshState();

    public String getResId() {
        return resId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getLanguageCode() {
        return LumiConfigWrapper.getLanguage();
    }

    /**
     * The unpacked package's folder, or null when it is not a downloaded one.
     */
    @Override
    public String getRootPath() {
        if (state instanceof ResourcePaths) {
            ResourcePaths paths = (ResourcePaths) state;
            return paths.getUnzipRoot() + java.io.File.separator + paths.getPackageName();
        }
        return null;
    }

    @Override
    public String getBundleDir() {
        return state instanceof ResourcePaths ? ((ResourcePaths) state).getResourceDir() : null;
    }
}
