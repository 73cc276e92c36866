/*
 * Presenter for a humidity and temperature sub-device. It supplies a new HumiTempDevice to the
 * shared sub-device presenter base through createDevice, and answers the view's readings from the
 * inherited device field.
 */
package app.device.humitemp;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.ht.HumiTempDevice;

public class HumiTempPresenter extends BaseSubDevicePresenter<HumiTempPresenterContract.View2, HumiTempDevice> implements HumiTempPresenterContract.Presenter {


    @Override
    public int getTemperature() {
        // Returns whatever the device currently holds, with no conversion or caching here.
        return device.getTemperature();
    }

    @Override
    public int getHumidity() {
        return device.getHumidity();
    }


    @Override
    public void initData(Bundle args) {
        // Only delegates, so argument handling stays in the base presenter.
        super.initData(args);
    }

    @Override
    public HumiTempDevice createDevice() {
        return new HumiTempDevice();
    }
}
