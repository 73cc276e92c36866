/*
 * Holds a sensor's state on the shared device entity: an open flag, a selected no-close value and
 * the list of values that can be chosen. The constructor registers the three keys,
 * updatePropFromJSONStr parses them into the private fields, and toString prints them after the
 * inherited fields.
 */
package com.evririo.melnovik.device.devicepage.subdevice.magnet;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.base.BaseDeviceEntity;

import java.util.List;

public class MagnetDevice extends BaseDeviceEntity {
    public static final String PROP_STATUS_VALUE = "magnet_status";
    public static final String PROP_RELAY_STATUS = "no_close_time_length";
    public static final String PROP_LIST_UINT32 = "0.2.2016";
    /**
     * 开关打开状态
     */
    private int isOpen;
    /**
     * 关门选项
     */
    private int noCloseValue;
    /**
     * 可关门选项的列表
     */
    private List<Integer> noCloseListValue;

    /**
     * Registers the keys in the same order that updatePropFromJSONStr reads them: status, no-close
     * value, then the list.
     */
    public MagnetDevice() {
        propList.add(PROP_STATUS_VALUE);
        propList.add(PROP_RELAY_STATUS);
        propList.add(PROP_LIST_UINT32);
    }

    public int getIsOpen() {
        return this.isOpen;
    }

    public List<Integer> getNoCloseListValue() {
        return this.noCloseListValue;
    }

    public int getNoCloseValue() {
        return this.noCloseValue;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setNoCloseListValue(List<Integer> noCloseListValue) {
        this.noCloseListValue = noCloseListValue;
    }

    public void setNoCloseValue(int noCloseValue) {
        this.noCloseValue = noCloseValue;
    }

    /**
     * The list is printed through fastjson, so a list holding 30 and 60 appears as [30,60].
     */
    public String toString() {
        return getClass().getSimpleName() + "{did='" + this.did + '\'' + ", name='" + this.deviceName + '\'' + ", model='" + this.model + '\'' +
                ", isOnline=" + this.state + ", parentDeviceId='" + this.parentDeviceId + '\'' + ", bindDate='" + this.bindDate + '\'' + ", " +
                "bindTime='"
                + this.bindTime + '\'' + ", firmwareVersion='" + this.firmwareVersion + '\'' + ", chipVersion='" + this.chipVersion + '\'' + ", deviceStatusMap='"
                + this.deviceStatusMap + '\'' + ", isOpen='" + this.isOpen + '\'' + ", noCloseValue='" + this
                .noCloseValue + '\'' + ", noCloseListValue='" + JSON.toJSONString(this.noCloseListValue) + '\'' + '}';
    }

    /**
     * Status values are parsed in field order after the inherited update. The two ints use
     * Integer.parseInt, which throws NumberFormatException on non-numeric text. The list uses
     * JSON.parseArray, which expects a JSON integer array such as [30,60]. If an int parse throws,
     * the list keeps its previous value.
     */
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        this.isOpen = Integer.parseInt(this.getStatusByPropName(PROP_STATUS_VALUE));
        this.noCloseValue = Integer.parseInt(this.getStatusByPropName(PROP_RELAY_STATUS));
        this.noCloseListValue = JSON.parseArray(this.getStatusByPropName(PROP_LIST_UINT32), Integer.class);
    }
}
