/*
 * Carries one device's or endpoint's status as plain string properties, filled and read through
 * ordinary getters and setters. The service list stays a raw JSON string in serviceList, and
 * getServices turns it into DeviceGroupServiceBean objects with fastjson each time it is called.
 * Nothing else here derives or checks values.
 */
package com.evririo.melnovik.device.devicewidgets.grouplist;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.group.bean.DeviceGroupServiceBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DeviceStatusBean {
    /**
     * deviceName, did, model, positionName and status start as empty strings, while the endpoint
     * fields, qlinkStatus and serviceList start as null until a setter fills them.
     */
    private String deviceName = "";
    private String did = "";
    private String endpointIconId;
    private String endpointId;
    private String endpointName;
    private String endpointPositionName;
    private String model = "";
    private String positionName = "";
    private String qlinkStatus;
    /**
     * Raw JSON text of the services; read it through getServices to get parsed objects.
     */
    private String serviceList;
    private String status = "";

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDid() {
        return this.did;
    }

    public String getEndpointIconId() {
        return this.endpointIconId;
    }

    public String getEndpointId() {
        return this.endpointId;
    }

    public String getEndpointName() {
        return this.endpointName;
    }

    public String getEndpointPositionName() {
        return this.endpointPositionName;
    }

    public String getModel() {
        return this.model;
    }

    public String getPositionName() {
        return this.positionName;
    }

    public String getQlinkStatus() {
        return this.qlinkStatus;
    }

    public String getServiceList() {
        return this.serviceList;
    }

    /**
     * Parses anew on every call, so each call returns a separate list and changing that list never
     * changes serviceList. When JsonUtils.isJsonArrayString rejects the text, parsing is skipped
     * and a new empty ArrayList comes back instead.
     */
    public List<DeviceGroupServiceBean> getServices() {
        return !JsonUtils.isJsonArrayString(this.serviceList) ? new ArrayList() : JSON.parseArray(this.serviceList, DeviceGroupServiceBean.class);
    }

    public String getStatus() {
        return this.status;
    }

    public void setDeviceName(String str) {
        this.deviceName = str;
    }

    public void setDid(String str) {
        this.did = str;
    }

    public void setEndpointIconId(String str) {
        this.endpointIconId = str;
    }

    public void setEndpointId(String str) {
        this.endpointId = str;
    }

    public void setEndpointName(String str) {
        this.endpointName = str;
    }

    public void setEndpointPositionName(String str) {
        this.endpointPositionName = str;
    }

    public void setModel(String str) {
        this.model = str;
    }

    public void setPositionName(String str) {
        this.positionName = str;
    }

    public void setQlinkStatus(String str) {
        this.qlinkStatus = str;
    }

    /**
     * Replaces the raw text only; getServices sees the new value on its next call.
     */
    public void setServiceList(String str) {
        this.serviceList = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }
}
