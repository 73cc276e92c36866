/*
 * Holds a device description and a set of screen texts and Wi-Fi values as plain fields with
 * getters and setters, and no logic. SelectWifiBean pairs a DeviceInfo (did and model) with a
 * SelectWifiParams; both are nested static classes. Each class carries @Keep, so code shrinking
 * keeps it and its members under their written names. Every field starts as null and stays null
 * until its setter is called.
 */
package com.drabevan.rm.ui.prefabs.wifi;

import androidx.annotation.Keep;

@Keep
public class SelectWifiBean {

    /**
     * Never created here, so getDevice returns null until setDevice has been called.
     */
    private DeviceInfo device;
    /**
     * Like device, this is null until setParams runs; no defaults are filled in.
     */
    private SelectWifiParams params;

    public DeviceInfo getDevice() {
        return device;
    }

    public SelectWifiParams getParams() {
        return params;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setParams(SelectWifiParams params) {
        this.params = params;
    }

    /**
     * Neither did nor model is checked or trimmed; the setters store whatever they are given.
     */
    @Keep
    public static class DeviceInfo {
        private String did;
        private String model;

        public String getDid() {
            return did;
        }

        public String getModel() {
            return model;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    /**
     * All values are strings, including the flag wifiEnable and wifiStatus. Nothing here parses or
     * checks them, so their format depends on whoever fills the bean.
     */
    @Keep
    public static class SelectWifiParams {
        //标题
        private String title;
        //按钮文字
        private String btnText;
        //tip信息
        private String tipText;
        //tip信息2
        private String tipText2;
        //连接成功后显示的文本
        private String connectSuccessText;
        //是否需要切换wifi
        private String wifiEnable;
        //切换wifi是的标题
        private String switchTitle;
        //wifi账号
        private String wifiAccount;
        //wifi密码
        private String wifiPassword;
        //wifi状态
        private String wifiStatus;
        //提示图片地址
        private String tipImg;

        public String getBtnText() {
            return btnText;
        }

        public String getConnectSuccessText() {
            return connectSuccessText;
        }

        public String getSwitchTitle() {
            return switchTitle;
        }

        public String getTipImg() {
            return tipImg;
        }

        public String getTipText() {
            return tipText;
        }

        public String getTipText2() {
            return tipText2;
        }

        public String getTitle() {
            return title;
        }

        public String getWifiAccount() {
            return wifiAccount;
        }

        public String getWifiEnable() {
            return wifiEnable;
        }

        public String getWifiPassword() {
            return wifiPassword;
        }

        public String getWifiStatus() {
            return wifiStatus;
        }


        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setConnectSuccessText(String connectSuccessText) {
            this.connectSuccessText = connectSuccessText;
        }

        public void setSwitchTitle(String switchTitle) {
            this.switchTitle = switchTitle;
        }

        public void setTipImg(String tipImg) {
            this.tipImg = tipImg;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public void setTipText2(String tipText2) {
            this.tipText2 = tipText2;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWifiAccount(String wifiAccount) {
            this.wifiAccount = wifiAccount;
        }

        public void setWifiEnable(String wifiEnable) {
            this.wifiEnable = wifiEnable;
        }

        public void setWifiPassword(String wifiPassword) {
            this.wifiPassword = wifiPassword;
        }

        public void setWifiStatus(String wifiStatus) {
            this.wifiStatus = wifiStatus;
        }
    }
}
