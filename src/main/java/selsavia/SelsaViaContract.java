/*
 * Declares the presenter-view pair for a sub-device page that shows temperature, pressure and
 * humidity; the presenter reads and changes the temperature unit, and the view learns of it
 * through showTemperatureUnit.
 */
package selsavia;

import android.os.Bundle;

import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceView;

public interface SelsaViaContract {
    public interface Presenter extends MvpPresenter<SelsaViaContract.View2> {
        int getTemperature();

        int getPressure();

        int getHumidity();

        String getTemperatureUnit();

        void setTemperatureUnit(String unit);

        void initData(Bundle args);
    }

    public interface View2 extends SubDeviceView {
        void showTemperatureUnit(String unit);
    }
}
