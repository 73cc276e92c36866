/*
 * Presenter for the water-leak sub-device. createDevice supplies the WaterLeakDevice that the base
 * presenter keeps in its device field, and getStatus reads that device's status. initData only
 * defers to the base class.
 */
package subdevice.contract;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.waterleak.WaterLeakDevice;

public class WaterLeakPresenter extends BaseSubDevicePresenter<SubDeviceContract.View2, WaterLeakDevice> implements SubDeviceContract
        .Presenter {

    @Override
    public int getStatus() {
        // Relies on the base class having set device, presumably from createDevice, before this is
        // called.
        return device.getStatus();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public WaterLeakDevice createDevice() {
        return new WaterLeakDevice();
    }
}
