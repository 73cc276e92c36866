package device.subdevice.magnet;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface MagnetContract {

    /**
     * Adds nothing beyond SubDeviceView.
     */
    interface View2 extends SubDeviceView {
    }

    /**
     * Presenter for a magnet sub-device page, bound to View2.
     */
    interface Presenter extends MvpPresenter<View2> {
        /**
         * load datas by args
         */
         void initData(Bundle args);

        /**
         * return if the status is open
         */
        boolean isOpen();
    }
}
