/*
 * Contract pairing the humidity-temperature view with its presenter. The view adds nothing beyond
 * SubDeviceView, and the presenter exposes integer temperature and humidity readings and takes its
 * start-up arguments as a Bundle.
 */
package app.device.humitemp;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface HumiTempPresenterContract {

    public interface View2 extends SubDeviceView {
    }

    public interface Presenter extends MvpPresenter<View2> {
        int getTemperature();
        int getHumidity();
        void initData(Bundle args);

    }

}
