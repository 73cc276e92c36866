/*
 * MVP contract for a weather sub-device: the presenter reports temperature, pressure and humidity
 * as ints and initializes from a Bundle, and the view adds nothing to SubDeviceView.
 */
package weather;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface WeatherContract {

    interface Presenter extends MvpPresenter<WeatherContract.View> {
        int getTemperature();
        int getPressure();
        int getHumidity();

        void initData(Bundle args);
    }

    interface View extends SubDeviceView {

    }

}
