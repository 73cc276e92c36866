package com.evririo.melnovik.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * What a tap on a UI element opens: action names the page or behaviour, params carries its
 * settings. params is kept as JSON text, so pages with their own keys read it through
 * getParamsJson while common keys come through getParams.
 */
@Keep
public class NextPage {
    private String action = "";
    private String auth = "";
    private String active = "";
    private String RNEntrance = "";
    private String title = "";
    private String desc = "";
    private String hint = "";
    private String icon = "";
    private String dataKey = "";
    private String data = "";
    @JSONField(serialize = false, deserialize = false)
    private String paramsStr = "";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getRNEntrance() {
        return RNEntrance;
    }

    public void setRNEntrance(String RNEntrance) {
        this.RNEntrance = RNEntrance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @JSONField(serialize = false)
    public String getParamsStr() {
        return paramsStr;
    }

    @JSONField(deserialize = false)
    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    /**
     * The "params" value as it came in JSON, an object or its text; the text is kept in
     * paramsStr.
     */
    @JSONField(name = "params")
    public void setParams(Object params) {
        if (params == null) {
            this.paramsStr = "";
        } else if (params instanceof String) {
            this.paramsStr = (String) params;
        } else {
            this.paramsStr = JSON.toJSONString(params);
        }
    }

    /**
     * Parsed anew from paramsStr on each call; null when there are no params.
     */
    @JSONField(name = "params")
    public NextPageParams getParams() {
        if (TextUtils.isEmpty(paramsStr)) return null;
        return JSON.parseObject(paramsStr, NextPageParams.class);
    }

    @JSONField(serialize = false)
    public JSONObject getParamsJson() {
        if (TextUtils.isEmpty(paramsStr)) return null;
        return JSON.parseObject(paramsStr);
    }
}
