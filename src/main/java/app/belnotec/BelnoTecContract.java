/*
 * Declares the two roles for one RGB light screen. The presenter sends colour, power and
 * brightness changes and reports the current values. The view is told to show each value once it
 * has been applied.
 */
package app.belnotec;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface BelnoTecContract {

    interface View extends SubDeviceView {

        void setRgbValue(int rgb);

        void setLightLevel(int lightLevel);

        void setPower(boolean open);
    }


    interface Presenter extends MvpPresenter<View> {
        void setRgbValue(int rgbValue);

        int getRgbValue();

        void setPower(boolean open);

        void setLightLevel(int lightLevel);

        void initData(Bundle bundle);

        boolean isOpen();

        int getLightLevel();
    }


}
