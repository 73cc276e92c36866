/*
 * Holds one device together with whether it is ticked in the chooser list; ChooseDeviceAdapter
 * reads both to fill a row, and the public fields and setters let either be changed in place.
 */
package device.choose;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class ChooseDeviceBean {
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public BaseDeviceEntity getDevice() {
        return device;
    }

    public void setDevice(BaseDeviceEntity device) {
        this.device = device;
    }

    public BaseDeviceEntity device;

    public ChooseDeviceBean(boolean checked, BaseDeviceEntity entity) {
        this.checked = checked;
        this.device = entity;
    }
}
