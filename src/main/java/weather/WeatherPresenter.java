/*
 * Presenter that answers each weather reading by forwarding to the WeatherDevice held in the
 * inherited device field, which it supplies through createDevice. initData only defers to
 * BaseSubDevicePresenter, so all Bundle handling happens in the base class.
 */
package weather;

import android.os.Bundle;

import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.device.devicepage.subdevice.weather.WeatherDevice;

public class WeatherPresenter extends BaseSubDevicePresenter<WeatherContract.View, WeatherDevice>
        implements WeatherContract.Presenter {

    @Override
    public int getTemperature() {
        return device.getTemperature();
    }

    @Override
    public int getHumidity() {
        return device.getHumidity();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public WeatherDevice createDevice() {
        return new WeatherDevice();
    }

    @Override
    public int getPressure() {
        return device.getPressure();
    }
}
