/*
 * Declares the two sides of a color-temperature sub-device screen: the view shows power,
 * brightness and color temperature, and the presenter sends those settings, loads data from a
 * Bundle and reports the current state.
 */
package app.device.colortemp;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface ColorTemperatureContract {

    interface View2  extends  SubDeviceView{
        void showColorTemperature(float temperature);
        void showPower(boolean isOn);
        void showBrightness(int brightness);
    }

    interface Presenter extends MvpPresenter<View2> {
        void setPower(boolean isOn);
        void setBrightness(int brightness);
        void initData(Bundle arg);
        boolean isOpen();
        int getBrightness();
        int getColorTemperature();
        void setColorTemperature(float temperature);
    }
}
