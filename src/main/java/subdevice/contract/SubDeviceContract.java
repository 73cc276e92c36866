/*
 * Contract pairing a sub-device presenter, which initialises from a Bundle and reports an integer
 * status, with its view type.
 */
package subdevice.contract;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface SubDeviceContract {
    public interface Presenter extends MvpPresenter<SubDeviceContract.View2> {
        void initData(Bundle bundle);
        int getStatus();
    }

    public interface View2 extends SubDeviceView {

    }
}
