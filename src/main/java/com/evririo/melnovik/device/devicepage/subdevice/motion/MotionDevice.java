/*
 * Holds the state read under the motion_status, no_motion_time_length and
 * no_motion_time_length_list keys on the shared device entity: the current value, the selected
 * no-motion time and the list of times that can be chosen. The constructor registers the three
 * keys, updatePropFromJSONStr parses them into the public fields, and toString appends them to the
 * inherited fields.
 */
package com.evririo.melnovik.device.devicepage.subdevice.motion;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.base.BaseDeviceEntity;

import java.util.List;

public class MotionDevice extends BaseDeviceEntity {
    public static final String PROP_STATUS_VALUE = "motion_status";
    public static final String PROP_RELAY_STATUS = "no_motion_time_length";
    public static final String PROP_LIST_UINT32 = "no_motion_time_length_list";
    public static final String KEY_MOTION_MORE = "motion_more_setting";

    /**
     * 当前数值
     */
    public int motion;

    /**
     * 无人的时间
     */
    public int noMotionValue;

    /**
     * 无人的时间列表
     */
    public List<Integer> noMotionList;

    public MotionDevice() {
        propList.add(PROP_STATUS_VALUE);
        propList.add(PROP_RELAY_STATUS);
        propList.add(PROP_LIST_UINT32);
    }

    public int getMotion() {
        return this.motion;
    }

    public List<Integer> getNoMotionList() {
        return this.noMotionList;
    }

    public int getNoMotionValue() {
        return this.noMotionValue;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public void setNoMotionList(List<Integer> noMotionList) {
        this.noMotionList = noMotionList;
    }

    public void setNoMotionValue(int noMotionValue) {
        this.noMotionValue = noMotionValue;
    }

    /**
     * Unlike the magnet device, the list is printed with its own toString rather than serialized
     * as JSON.
     */
    public String toString() {
        return getClass().getSimpleName() + "{did='" + this.did + '\'' + ", name='" + this.deviceName + '\'' + ", model='" + this.model + '\'' + ", " +
                "isOnline=" + this.state + ", parentDeviceId='" + this.parentDeviceId + '\'' +
                ", bindDate='" + this.bindDate + '\'' + ", bindTime='" + this.bindTime + '\'' + ", firmwareVersion='" + this.firmwareVersion + '\'' + "," +
                " chipVersion='" + this.chipVersion + '\'' + ", deviceStatusMap='" + this.deviceStatusMap + '\'' + ", motion='" + this.motion + '\'' + ", " +
                "noMotionValue='" + this.noMotionValue + '\'' + ", noMotionList='" + this.noMotionList + '\'' + '}';
    }

    /**
     * The list is parsed first, then the two ints. If no_motion_time_length is not a decimal
     * integer, NumberFormatException leaves noMotionList already updated while noMotionValue and
     * motion keep their old values. A list status of [30,60] becomes a two-element list holding 30
     * and 60.
     */
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        this.noMotionList = JSON.parseArray(this.getStatusByPropName(PROP_LIST_UINT32), Integer.class);
        this.noMotionValue = Integer.parseInt(this.getStatusByPropName(PROP_RELAY_STATUS));
        this.motion = Integer
                .parseInt(this.getStatusByPropName(PROP_STATUS_VALUE));
    }
}
