/*
 * Defines the contract between the plug page view and its presenter. The presenter answers state
 * queries and takes on/off requests. The view receives display calls for loading, on state,
 * preformatted power and energy strings, icons and detection text. Both presenters in this package
 * implement this contract.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.SubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

import java.util.List;

public interface PlugContract {

    interface PlugView2 extends SubDeviceView {
        void hideLoading();

        void setPlugOn(boolean isOn);

        void showLoading(String msg);

        void showErrorMessage(String errorMessage);

        void showIcon(String iconId);

        void showEnergy(String string);

        void showPower(String string);

        void showEmpty();

        void showServiceIcons(List<String> iconList);

        void showDetection(String detection);

        void updatePower();

        void onStateRefreshed();

    }

    interface PlugPresenter extends SubDevicePresenter<PlugView2> {
        @Override
        void initData(Bundle bundle);

        String getPowerText();

        void setPlugStatus(boolean isOn);

        boolean isPlugOn();

        String getPlugDetection();

        void onPageResume();
    }
}
