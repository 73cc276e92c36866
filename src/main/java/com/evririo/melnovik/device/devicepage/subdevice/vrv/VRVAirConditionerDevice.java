/*
 * Models a multi-channel air-conditioner sub-device whose full state arrives as one number in the
 * ac_state_all property. updatePropFromJSONStr and setAirconditionStatusInLong both keep that raw
 * long and refill airconditionStatusMap from AcStatusCodec.decodeStatus.
 * getAirConditionStatusByName then reads that map by field name. Only the setter writes the number
 * back into deviceStatusMap as a string, and only the JSON path records the channel count.
 */
package com.evririo.melnovik.device.devicepage.subdevice.vrv;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.aircondition.AcStatusCodec;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class VRVAirConditionerDevice extends BaseDeviceEntity {

    public static final String PROP_TOTAL_CHANNEL_NUM = "total_channel_num";
    public static final String PROP_AC_STATE_ALL = "ac_state_all";

    /**
     * This stays 0 until an update with a non-empty ac_state_all also carries a non-empty
     * total_channel_num.
     */
    private int channelNum = 0;
    private long airconditionStatusInLong;
    private ArrayMap<String, Integer> airconditionStatusMap;

    public VRVAirConditionerDevice() {
        airconditionStatusInLong = 0;
        airconditionStatusMap = new ArrayMap<>();
        propList.add(PROP_TOTAL_CHANNEL_NUM);
        propList.add(PROP_AC_STATE_ALL);
    }

    public static final int NUM_ALL = 0xFF;

    /**
     * Accepts 0 through NUM_ALL (255). Channel 3 yields "14.3.85", while -1 or 256 yields null.
     */
    static public String getACStatePropNameByChannel(int channel) {
        if (channel >= 0 && channel <= NUM_ALL) {
            return String.format("14.%d.85", channel);
        }
        return null;
    }

    public int getAirConditionStatusByName(String name) {
        // The stored Integer is unboxed here, so a name absent from the decoded map throws
        // NullPointerException.
        return airconditionStatusMap.get(name);
    }

    public long getAirconditionStatusInLong() {
        return airconditionStatusInLong;
    }

    public ArrayMap<String, Integer> getAirconditionStatusMap() {
        // Returns the live map itself rather than a copy, and it is cleared and refilled on every
        // status update.
        return airconditionStatusMap;
    }

    public void setAirconditionStatusInLong(long airconditionStatusInLong) {
        this.airconditionStatusInLong = airconditionStatusInLong;
        // The map is cleared first so that keys from a previous decode do not survive when the new
        // decode returns fewer entries.
        airconditionStatusMap.clear();
        airconditionStatusMap.putAll(AcStatusCodec.decodeStatus(airconditionStatusInLong));
        deviceStatusMap.put(PROP_AC_STATE_ALL, String.valueOf(airconditionStatusInLong));
    }


    @Override
    public void updatePropFromJSONStr(String data) {
        super.updatePropFromJSONStr(data);
        String statusStr = deviceStatusMap.get(PROP_AC_STATE_ALL);
        String totalChannelNumStr = deviceStatusMap.get(PROP_TOTAL_CHANNEL_NUM);
        // An empty or missing state string returns early. The channel count, raw long and map then
        // stay unchanged even if a channel count arrived in the same data.
        if (TextUtils.isEmpty(statusStr)) return;
        if (!TextUtils.isEmpty(totalChannelNumStr))
            channelNum = Integer.parseInt(totalChannelNumStr);
        airconditionStatusInLong = Long.parseLong(statusStr);
        airconditionStatusMap.clear();
        airconditionStatusMap.putAll(AcStatusCodec.decodeStatus(
                Long.parseLong(statusStr)));
    }
}
