/*
 * Holds the cached state of a three-channel dimmer: an on/off status and a brightness level per
 * channel, each tied to its own property key. The constructor adds all six keys to the inherited
 * propList. updatePropFromJSONStr lets the base class parse a JSON payload, then copies each key's
 * value into the matching int field. The presenter reads these fields through the getters and
 * writes them directly through the setters after a command succeeds.
 */
package com.evririo.melnovik.device.devicepage.subdevice.dimmer;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class DimmerDevice extends BaseDeviceEntity {

    /**
     * These keys are shared with the presenter, which uses them as names both in commands and in
     * property queries. The presenter writes status values as "1" for on and "0" for off.
     */
    public static final String PROP_CHANNEL_0_STATUS_VALUE = "power_status_0";
    public static final String PROP_CHANNEL_1_STATUS_VALUE = "power_status_1";
    public static final String PROP_CHANNEL_2_STATUS_VALUE = "power_status_2";
    public static final String PROP_CHANNEL_0_BRIGHT_LEVEL = "light_0_level";
    public static final String PROP_CHANNEL_1_BRIGHT_LEVEL = "light_1_level";
    public static final String PROP_CHANNEL_2_BRIGHT_LEVEL = "light_2_level";


    /**
     * Every field starts at 0, so a channel reads as off with level 0 until a payload supplies a
     * value.
     */
    private int powerStatus0 = 0;
    private int powerStatus1 = 0;
    private int powerStatus2 = 0;
    private int brightLevel0 = 0;
    private int brightLevel1 = 0;
    private int brightLevel2 = 0;


    public DimmerDevice() {

        propList.add(PROP_CHANNEL_0_STATUS_VALUE);
        propList.add(PROP_CHANNEL_1_STATUS_VALUE);
        propList.add(PROP_CHANNEL_2_STATUS_VALUE);
        propList.add(PROP_CHANNEL_0_BRIGHT_LEVEL);
        propList.add(PROP_CHANNEL_1_BRIGHT_LEVEL);
        propList.add(PROP_CHANNEL_2_BRIGHT_LEVEL);
    }


    public int getBrightLevel0() {
        return brightLevel0;
    }

    public int getBrightLevel1() {
        return brightLevel1;
    }

    public int getBrightLevel2() {
        return brightLevel2;
    }

    public int getPowerStatus0() {
        return powerStatus0;
    }

    public int getPowerStatus1() {
        return powerStatus1;
    }

    public int getPowerStatus2() {
        return powerStatus2;
    }

    public void setBrightLevel0(int brightLevel0) {
        this.brightLevel0 = brightLevel0;
    }

    public void setBrightLevel1(int brightLevel1) {
        this.brightLevel1 = brightLevel1;
    }

    public void setBrightLevel2(int brightLevel2) {
        this.brightLevel2 = brightLevel2;
    }

    public void setPowerStatus0(int powerStatus0) {
        this.powerStatus0 = powerStatus0;
    }

    public void setPowerStatus1(int powerStatus1) {
        this.powerStatus1 = powerStatus1;
    }

    public void setPowerStatus2(int powerStatus2) {
        this.powerStatus2 = powerStatus2;
    }

    @Override
    public String toString() {
        // Every value is wrapped in quotes, including the int fields, which print like
        // powerStatus0='1'.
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
                ", powerStatus0='" + powerStatus0 + '\'' +
                ", brightLevel0='" + brightLevel0 + '\'' +
                ", powerStatus1='" + powerStatus1 + '\'' +
                ", brightLevel1='" + brightLevel1 + '\'' +
                ", powerStatus2='" + powerStatus2 + '\'' +
                ", brightLevel2='" + brightLevel2 + '\'' +

                '}';
    }

    /**
     * Parses each key in its own try block. A value that parseInt rejects, such as null or "abc",
     * leaves only that field at its previous value while the other five still update.
     */
    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // 解析属性
        try {
            powerStatus0 = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_0_STATUS_VALUE));
        } catch (Exception e) {
        }
        try {
            powerStatus1 = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_1_STATUS_VALUE));
        } catch (Exception e) {
        }
        try {
            powerStatus2 = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_2_STATUS_VALUE));
        } catch (Exception e) {
        }
        try {
            brightLevel0 = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_0_BRIGHT_LEVEL));
        } catch (Exception e) {
        }
        try {
            brightLevel1 = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_1_BRIGHT_LEVEL));
        } catch (Exception e) {
        }
        try {
            brightLevel2 = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_2_BRIGHT_LEVEL));
        } catch (Exception e) {
        }
    }
}
