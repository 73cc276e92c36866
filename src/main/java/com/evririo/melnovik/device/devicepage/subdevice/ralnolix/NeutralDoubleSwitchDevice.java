/*
 * Models a two-channel neutral-live wall switch as a device entity. It declares property-name
 * constants for both channels, slide mode, relinquish defaults, load readings and button
 * disabling, plus typed getters and setters. The accessors read and write the left and right
 * "ctrl_" channel properties and load power through inherited property helpers. The constructor
 * adds those same three names to the inherited propList, and the remaining constants are declared
 * but not read in this class.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ralnolix;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * 零火双键
 */
public class NeutralDoubleSwitchDevice extends BaseDeviceEntity {

    /**
     * 左键开关状态
     */
    public static final String PROP_STATUS_LEFT_VALUE = "switch_ch0_status";
    /**
     * 右键开关状态
     */
    public static final String PROP_STATUS_RIGHT_VALUE = "switch_ch1_status";
    /**
     * 零火两键上报事件
     */
    public static final String PROP_STATUS_BOTH_VALUE = "switch_both_status";
    /**
     * 左按键状态
     */
    public static final String PROP_CHANNEL_LEFT_STATE_VALUE = "ctrl_ch0_status";
    /**
     * 右按键状态
     */
    public static final String PROP_CHANNEL_RIGHT_STATE_VALUE = "ctrl_ch1_status";
    /**
     * 右滑动状态
     */
    public static final String PROP_CHANNEL_RIGHT_SLIDE_MODE = "slide_state_1";
    /**
     * 右滑动模式时长（倍数）
     */
    public static final String PROP_CHANNEL_RIGHT_SLIDE_MODE_TIME = "slide_t1";
    /**
     * 左滑动状态
     */
    public static final String PROP_CHANNEL_LEFT_SLIDE_MODE = "slide_state_0";
    /**
     * 左滑动模式时长（倍数）
     */
    public static final String PROP_CHANNEL_LEFT_SLIDE_MODE_TIME = "slide_t0";
    /**
     * 主继电器失联状态设置
     */
    public static final String PROP_CHANNEL_LEFT_RELINQUISH_DEFAULT = "ctrl_ch0_relinquish_default";
    /**
     * 子继电器失联状态设置
     */
    public static final String PROP_CHANNEL_RIGHT_RELINQUISH_DEFAULT = "ctrl_ch1_relinquish_default";
    /**
     * 零火双开状态功率
     */
    public static final String PROP_LOAD_POWER = "load_power";
    /**
     * 零火双开状态电压
     */
    public static final String PROP_LOAD_VOLTAGE = "load_voltage";
    /**
     * 左按键禁用
     */
    public static final String PROP_DISABLE_BTN_0 = "disable_btn0";
    /**
     * 右按键禁用
     */
    public static final String PROP_DISABLE_BTN_1 = "disable_btn1";

    /**
     * Adds only the three names the accessors below use; the "switch_", slide, relinquish, voltage
     * and disable names are not added.
     */
    public NeutralDoubleSwitchDevice() {
        propList.add(PROP_CHANNEL_LEFT_STATE_VALUE);
        propList.add(PROP_CHANNEL_RIGHT_STATE_VALUE);
        propList.add(PROP_LOAD_POWER);
    }

    /**
     * 获取左侧状态
     */
    public String getLeftStatus() {
        // Reads the "ctrl_ch0_status" button property, not "switch_ch0_status", and hands back the
        // stored string unparsed.
        return getStatusByPropName(PROP_CHANNEL_LEFT_STATE_VALUE);
    }

    /**
     * 获取功率
     */
    public String getPower() {
        // Returns the load power string as held by the inherited lookup; no unit scaling is
        // applied here.
        return getStatusByPropName(PROP_LOAD_POWER);
    }

    /**
     * 获取右侧状态
     */
    public String getRightStatus() {
        return getStatusByPropName(PROP_CHANNEL_RIGHT_STATE_VALUE);
    }

    /**
     * 设置左侧状态
     */
    public void setLeftStatus(String leftStatus) {
        // Writes through the same key getLeftStatus reads, so a set followed by a get on this
        // object targets one property name.
        updateSingleDeviceProp(PROP_CHANNEL_LEFT_STATE_VALUE, leftStatus);
    }

    /**
     * 设置功率
     */
    public void setPower(String power) {
        updateSingleDeviceProp(PROP_LOAD_POWER, power);
    }

    /**
     * 设置右侧状态
     */
    public void setRightStatus(String rightStatus) {
        // Uses the "ctrl_ch1_status" key, the same one getRightStatus reads.
        updateSingleDeviceProp(PROP_CHANNEL_RIGHT_STATE_VALUE, rightStatus);
    }


    @Override
    public String toString() {
        // Calls each getter again, so the string shows the current left, right and power values
        // beside the inherited identity fields.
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
                ", leftStatus='" + getLeftStatus() + '\'' +
                ", rightStatus='" + getRightStatus() + '\'' +
                ", power='" + getPower() + '\'' +
                '}';
    }
}
