/*
 * Supplies a MagnetDevice through createDevice and reports it open when getIsOpen returns 1;
 * initData only delegates to the base presenter.
 */
package device.subdevice.magnet;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.magnet.MagnetDevice;

import java.util.ArrayList;
import java.util.List;

public class MagnetPresenterImpl extends BaseSubDevicePresenter<MagnetContract.View2, MagnetDevice>
        implements MagnetContract.Presenter {

    public List<String> names = new ArrayList<>();

    @Override
    public void initData(Bundle args) {
        super.initData(args);
    }

    @Override
    public boolean isOpen() {
        // Any value other than 1, including 0, counts as closed; the inherited device must be set
        // before this call.
        return device.getIsOpen() == 1;
    }

    @Override
    public MagnetDevice createDevice() {
        return new MagnetDevice();
    }
}
