/*
 * A smaller view/presenter contract in which power and a power limit come back as floats rather
 * than preformatted strings, and the view only receives on/off state.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface PlugPowerContract {

    interface PlugPowerView extends SubDeviceView {
        void setPlugOn(boolean isOn);
    }

    interface PlugPowerPresenter extends MvpPresenter<PlugPowerView> {

        void initData(Bundle bundle);

        void setPlugStatus(boolean isOn);

        boolean isPlugOn();

        float getPowerLimit();

        float getPowerText();
    }
}
