/*
 * Defines the presenter and view pair for the VRV air conditioner screen. The presenter takes a
 * channel number and a value for each setting and returns icon resources for labels. The view is
 * redrawn from a map of status names to integer values.
 */
package device.vrv.control;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

import java.util.Map;

public interface VrvContract {

    interface Presenter extends MvpPresenter<View> {

        String getDid();

        void initData(Bundle bundle);

        void setChannelSwitch(int chnNum, int value);

        void setChannelEnabled(int chnNum, int status);

        /**
         * chnNum is the channel number, 255 for all channels
         */
        void setChannelMode(int chnNum, int status);

        int getModeLabel(int status);

        void setChannelTemperature(int chnNum, int status);

        int getTemperatureLabel(int status);

        void setChannelFanSpeed(int chnNum, int status);

        int getFanSpeedLabel(int status);

        public int getAirConditionStatusByName(String key);
    }

    interface View extends SubDeviceView {

        void updateUI(Map<String, Integer> map);
    }
}
