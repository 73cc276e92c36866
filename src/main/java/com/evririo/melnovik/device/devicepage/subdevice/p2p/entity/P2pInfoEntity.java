package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class P2pInfoEntity {

    @JSONField(name = "p2pId")
    private String p2pId;

    @JSONField(name = "initStringApp")
    private String initStringApp;

    @JSONField(name = "devP2pPublicKey")
    private String devP2pPublicKey;

    public String getDevP2pPublicKey() {
        return devP2pPublicKey;
    }

    public String getInitStringApp() {
        return initStringApp + '\u0000';
    }

    public String getP2pId() {
        return p2pId;
    }

    public void setDevP2pPublicKey(String devP2pPublicKey) {
        this.devP2pPublicKey = devP2pPublicKey;
    }

    public void setInitStringApp(String initStringApp) {
        this.initStringApp = initStringApp;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

}
