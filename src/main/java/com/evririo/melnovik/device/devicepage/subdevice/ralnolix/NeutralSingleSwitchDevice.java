/*
 * Models a single-channel neutral-live switch as a device entity: property-name constants plus a
 * getter and setter for the "ctrl_ch0_status" button property and for load power, both through
 * inherited property helpers. The constructor adds those two names to the inherited propList, and
 * the other constants are declared but not read here.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ralnolix;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * 零火单键
 */
public class NeutralSingleSwitchDevice extends BaseDeviceEntity {

    /**
     * 开关状态
     */
    public static final String PROP_STATUS_VALUE = "switch_ch0_status";

    /**
     * 按键状态
     */
    public static final String PROP_CHANNEL_STATE_VALUE = "ctrl_ch0_status";

    /**
     * 滑动状态
     */
    public static final String PROP_CHANNEL_SLIDE_MODE = "slide_state_0";
    /**
     * 滑动模式时长（倍数）
     */
    public static final String PROP_CHANNEL_SLIDE_MODE_TIME = "slide_t0";
    /**
     * 失联状态设置
     */
    public static final String PROP_CHANNEL_RELINQUISH_DEFAULT = "ctrl_ch0_relinquish_default";
    /**
     * 功率
     */
    public static final String PROP_LOAD_POWER = "load_power";
    /**
     * 电压
     */
    public static final String PROP_LOAD_VOLTAGE = "load_voltage";


    /**
     * 按键禁用
     */
    public static final String PROP_DISABLE_BTN_0 = "disable_btn0";

    /**
     * Only the two properties the accessors use are added; the switch status, slide, relinquish,
     * voltage and disable names are left out.
     */
    public NeutralSingleSwitchDevice() {
        propList.add(PROP_CHANNEL_STATE_VALUE);
        propList.add(PROP_LOAD_POWER);
    }

    /**
     * 设置开关状态
     */
    public void setOpenState(String openState) {
        // Writes the "ctrl_" button property, the same key getOpenState reads, not
        // "switch_ch0_status".
        updateSingleDeviceProp(PROP_CHANNEL_STATE_VALUE, openState);
    }

    /**
     * 设置当前功率
     */
    public void setPower(String power) {
        updateSingleDeviceProp(PROP_LOAD_POWER, power);
    }

    /**
     * 获取开关状态
     */
    public String getOpenState() {
        return getStatusByPropName(PROP_CHANNEL_STATE_VALUE);
    }

    /**
     * 获得功率
     */
    public String getPower() {
        // Returns the stored power string unscaled.
        return getStatusByPropName(PROP_LOAD_POWER);
    }


    @Override
    public String toString() {
        // Calls both getters, so the string shows the current open state and power beside the
        // inherited identity fields.
        return getClass().getSimpleName() + "Plug86Device{" +
                "did='" + did + '\'' +
                ", name='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", isOnline=" + state +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", chipVersion='" + chipVersion + '\'' +
                ", deviceStatusMap='" + deviceStatusMap + '\'' +
                ", openState='" + getOpenState() + '\'' +
                ", power='" + getPower() + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String attrJsonStr) {
        // Only delegates to the inherited parser; no handling specific to this device is added.
        super.updatePropFromJSONStr(attrJsonStr);
    }
}
