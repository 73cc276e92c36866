/*
 * Holds a curtain motor's state. The constructor registers ten property names in propList. After
 * the base class parses a JSON update, the power mode and battery level are parsed into fields,
 * with fallback values for anything unusable. Both fields are static, so all CurtainDevice
 * instances share them, and the getters return whatever the latest update on any instance stored.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class CurtainDevice extends BaseDeviceEntity {

    //当前打开的百分比
    public static final String PROP_PRESENT_VALUE = "curtain_open_percentage";
    //运行中
    public static final String PROP_RUNNING_STATE = "curtain_running_status";
    //当前状态
    public static final String PROP_STATE = "curtain_status";
    public static final String PROP_CFG_PARAM_VALUE = "cfg_param";
    //电源模式
    public static final String PROP_POWER_MODE = "power_mode";
    //位置范围
    public static final String PROP_POS_LIMIT = "pos_limit";
    public static final String PROP_RUN_TIME = "run_time";
    //正反面
    public static final String PROP_POLARITY = "polarity";
    // 是否支持手动
    public static final String PROP_MANUAL_ENABLE = "manual_enabled";

    /**
     * Static, so an update on one curtain overwrites the value every other instance returns.
     */
    private static int powerMode;
    /**
     * Holds the BATTERY_INVALID value until the first successful update.
     */
    private static int battery = -1;
    private static final String DEFAULT_CURTAIN_PARAM = "00010000000007";

    public static final int POWER_MODE_INVALID = 0;
    public static final int POWER_MODE_ADAPTER = 1;
    public static final int POWER_MODE_BATTERY = 3;
    public static final int POWER_MODE_BATTERY_ADAPTER = 4;

    /**
     * 当前状态类型
     */
    public static final int STATUS_TYPE_OPEN = 1;
    /**
     * Values 0, 1 and 2 match the running-state strings that
     * BipartiteCurtainFragment.onRunningStateChanged accepts.
     */
    public static final int STATUS_TYPE_CLOSE = 0;
    public static final int STATUS_TYPE_STOP = 2;
    public static final int STATUS_TYPE_POINT_OPEN = 4;
    public static final int STATUS_TYPE_POINT_CLOSE = 5;

    /*
     * 设置
     */
    public static final int TYPE_CLEAR_CURTAIN_RANGE = 1; //清除窗帘设置范围
    public static final int TYPE_REVERSE_CURTAIN = 2; //窗帘反向
    public static final int TYPE_CLOSE_OPEN_CURTAIN = 3; //手动开关

    public static final int BATTERY_INVALID = -1;


    public CurtainDevice() {
        propList.add(PROP_PRESENT_VALUE);
        propList.add(PROP_RUNNING_STATE);
        propList.add(PROP_STATE);
        propList.add(PROP_CFG_PARAM_VALUE);
        propList.add(PROP_POWER_MODE);
        // This key is also written as a literal in updatePropFromJSONStr, and the two must stay
        // identical.
        propList.add("device_battery_power");
        propList.add(PROP_POS_LIMIT);
        propList.add(PROP_RUN_TIME);
        propList.add(PROP_POLARITY);
        propList.add(PROP_MANUAL_ENABLE);
    }


    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        try {
            // Only 1, 3 and 4 are kept. Any other number, such as 2, and any parse failure,
            // including a missing value, become POWER_MODE_INVALID (0).
            powerMode = Integer.parseInt(getStatusByPropName(PROP_POWER_MODE));
            if (powerMode != POWER_MODE_ADAPTER
                    && powerMode != POWER_MODE_BATTERY
                    && powerMode != POWER_MODE_BATTERY_ADAPTER) {
                powerMode = POWER_MODE_INVALID;
            }
        } catch (Exception e) {
            powerMode = POWER_MODE_INVALID;
        }
        try {
            // A missing or non-numeric battery value becomes BATTERY_INVALID (-1) instead of
            // throwing.
            battery = Integer.parseInt(getStatusByPropName("device_battery_power"));
        } catch (Exception e) {
            battery = BATTERY_INVALID;
        }
    }


    @Override
    public String toString() {
        // Prints only the base fields; power mode and battery are left out.
        return getClass().getSimpleName() + "{" +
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
                '}';
    }

    public int getPowerMode() {
        return powerMode;
    }

    public int getBattery() {
        return battery;
    }

}
