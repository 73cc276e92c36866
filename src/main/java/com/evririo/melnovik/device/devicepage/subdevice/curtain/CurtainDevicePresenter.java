/*
 * Adds battery and power-mode reads to the control presenter by delegating both to its inherited
 * device.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

public class CurtainDevicePresenter extends CurtainControlPresenter implements CurtainContract.PowerPresenter {


    @Override
    public int getPowerMode() {
        return device.getPowerMode();
    }

    @Override
    public int getBattery() {
        return device.getBattery();
    }
}
