// Stand-in for the EZVIZ SDK's probe result body (com.videogo.openapi.bean.EZProbeDeviceInfo).
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private final String model;
    private final int supportAP;

    public EZProbeDeviceInfo(String model, int supportAP) {
        this.model = model;
        this.supportAP = supportAP;
    }

    public String getModel() {
        return model;
    }

    public int getSupportAP() {
        return supportAP;
    }
}
