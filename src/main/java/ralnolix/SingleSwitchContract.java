/*
 * Declares what a single switch page needs: the presenter sets it open or closed and reports open
 * state, power, limit and enabled state, while the view receives open-state updates.
 */
package ralnolix;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface SingleSwitchContract {
    interface Presenter extends MvpPresenter<View2> {
        void setOpen(boolean open);

        float getPower();

        boolean isOpen();

        float getPowerLimit();

        boolean isEnabled();

        void initData(Bundle args);
    }

    interface View2 extends SubDeviceView {
        void updateOpenState(boolean is);
    }
}
