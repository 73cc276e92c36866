/*
 * Holds the curtain travel-setting page's configuration, which the activity builds from a JSON
 * string with fastjson: a page title, a device descriptor kept as raw JSON text, and a nested
 * group of attribute keys and values. The device id and model are not stored; they are parsed out
 * of the device text each time they are requested.
 */
package com.drabevan.rm.ui.prefabs.curtain;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

@Keep
public class CurtainTripSettingBean {
    private String title;
    /**
     * Raw JSON text, not an object; the id and model getters re-parse it on every call.
     */
    private String device;
    private CurtainParams curtainParams;

    public CurtainParams getCurtainParams() {
        return curtainParams;
    }

    public String getDevice() {
        return device;
    }

    /**
     * Parses the device text and reads its "did" entry, giving null when that entry is absent.
     */
    public String getDeviceId() {
        return JSON.parseObject(device).getString("did");
    }

    /**
     * Parses the device text again and reads its "model" entry, giving null when that entry is
     * absent.
     */
    public String getDeviceModel() {
        return JSON.parseObject(device).getString("model");
    }

    public String getTitle() {
        return title;
    }

    public void setCurtainParams(CurtainParams curtainParams) {
        this.curtainParams = curtainParams;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public static class CurtainParams {
        private String curtainSetAttrKey;
        private String curtainSetAttrValue;
        private String curtainReverseSetAttrValue;
        private String curtainClearAttrKey;
        private String curtainClearAttrValue;
        /**
         * Starting reverse state only; the activity copies it once and then toggles its own copy,
         * leaving this field unchanged.
         */
        private boolean isReverse;

        public String getCurtainClearAttrKey() {
            return curtainClearAttrKey;
        }

        public String getCurtainClearAttrValue() {
            return curtainClearAttrValue;
        }

        public String getCurtainReverseSetAttrValue() {
            return curtainReverseSetAttrValue;
        }

        public String getCurtainSetAttrKey() {
            return curtainSetAttrKey;
        }

        public String getCurtainSetAttrValue() {
            return curtainSetAttrValue;
        }

        public boolean isReverse() {
            return isReverse;
        }

        public void setCurtainClearAttrKey(String curtainClearAttrKey) {
            this.curtainClearAttrKey = curtainClearAttrKey;
        }

        public void setCurtainClearAttrValue(String curtainClearAttrValue) {
            this.curtainClearAttrValue = curtainClearAttrValue;
        }

        public void setCurtainReverseSetAttrValue(String curtainReverseSetAttrValue) {
            this.curtainReverseSetAttrValue = curtainReverseSetAttrValue;
        }

        public void setCurtainSetAttrKey(String curtainSetAttrKey) {
            this.curtainSetAttrKey = curtainSetAttrKey;
        }

        public void setCurtainSetAttrValue(String curtainSetAttrValue) {
            this.curtainSetAttrValue = curtainSetAttrValue;
        }

        public void setReverse(boolean reverse) {
            isReverse = reverse;
        }
    }
}
