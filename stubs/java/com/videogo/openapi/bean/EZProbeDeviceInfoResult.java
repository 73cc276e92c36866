// Stand-in for the EZVIZ SDK's probe result (com.videogo.openapi.bean.EZProbeDeviceInfoResult):
// the camera's info, or the error of the probe, or both (a known camera that is offline).
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

public class EZProbeDeviceInfoResult {
    private EZProbeDeviceInfo ezProbeDeviceInfo;
    private BaseException baseException;

    public EZProbeDeviceInfo getEZProbeDeviceInfo() {
        return ezProbeDeviceInfo;
    }

    public void setEZProbeDeviceInfo(EZProbeDeviceInfo info) {
        this.ezProbeDeviceInfo = info;
    }

    public BaseException getBaseException() {
        return baseException;
    }

    public void setBaseException(BaseException baseException) {
        this.baseException = baseException;
    }
}
