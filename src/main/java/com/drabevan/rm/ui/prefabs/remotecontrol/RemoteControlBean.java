/*
 * Holds the parameters for the remote-control pairing prefab. The device description is kept as a
 * raw JSON string, and a Params pair gives the data key and value that are written when pairing
 * starts.
 */
package com.drabevan.rm.ui.prefabs.remotecontrol;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

@Keep
public class RemoteControlBean {

    /**
     * Raw JSON text; getDeviceId and getDeviceModel parse it again on every call.
     */
    private String device;

    private RemoteControlBean.Params params;

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        // Reads the "did" field of the device JSON with fastjson.
        return JSON.parseObject(this.device).getString("did");
    }

    public String getDeviceModel() {
        return JSON.parseObject(this.device).getString("model");
    }

    public RemoteControlBean.Params getParams() {
        return params;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setParams(RemoteControlBean.Params params) {
        this.params = params;
    }

    @Keep
    public static class Params {

        /**
         * Resource key that RemoteControlPrefabFragment writes value to when pairing starts.
         */
        private String startPairingDataKey;
        private String value;

        public Params() {
        }

        public String getStartPairingDataKey() {
            return this.startPairingDataKey;
        }

        public String getValue() {
            return this.value;
        }

        public void setStartPairingDataKey(String startPairingDataKey) {
            this.startPairingDataKey = startPairingDataKey;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
