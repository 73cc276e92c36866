/*
 * Declares the contract for a two-channel sub-device screen, where the view asks the presenter to
 * switch a channel and hears back through onChannelStatusChanged.
 */
package dralenix;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface DraleNixContract {

    interface Presenter extends MvpPresenter<View> {
        void initData(Bundle arguments);

        boolean isLeftChannelOn();

        boolean isRightChannelOn();

        float getVoltage();

        float getPower();

        void setChannelStatus(boolean isSetLeft, boolean enable);

    }

    interface View extends SubDeviceView {
        /**
         * The second argument is the enable value that was requested, reported once the device
         * accepted the change.
         */
        void onChannelStatusChanged(boolean isSetLeft, boolean ret);
    }

}
