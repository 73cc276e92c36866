/*
 * Declares what a two-sided switch page needs: the presenter sets either side open or closed,
 * reports power, limit and enabled state, and says whether a side may switch, while the view
 * receives per-side state updates.
 */
package ralnolix;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface DoubleSwitchContract {
    interface Presenter extends MvpPresenter<View2> {
        void setChannelOpen(boolean isLeft, boolean open);

        float getPower();

        float getPowerLimit();

        boolean isEnabled();

        void initData(Bundle args);

        boolean canSwitch(boolean left);
    }

    interface View2 extends SubDeviceView {
        void updateSwitchState(boolean sg1c, boolean isTop);
    }
}
