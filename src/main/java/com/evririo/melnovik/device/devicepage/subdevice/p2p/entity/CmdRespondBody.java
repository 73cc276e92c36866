/*
 * Holds the code and message decoded from a JSON reply body by CmdEntity.setBody, with the JSON
 * keys bound explicitly through JSONField.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CmdRespondBody {
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "message")
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
