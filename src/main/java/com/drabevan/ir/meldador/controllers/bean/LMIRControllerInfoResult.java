package com.drabevan.ir.meldador.controllers.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The controller info the IR controller endpoint returns: the controller's brand name and its
 * device type (4 is an outdoor unit).
 */
@Keep
public final class LMIRControllerInfoResult implements Serializable {
    private String brandName;
    private int deviceType;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
