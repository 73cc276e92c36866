/*
 * Turns a link-quality value into a string resource id for its signal band. Values below zero get
 * 0 instead of a resource.
 */
package com.evririo.melnovik.device.devicepage.zigbee;

import com.drabevan.module.data.R;

/**
 * Maps a Zigbee signal level to the string resource describing its quality.
 */
public class SignalLevel {
    public static final int MIN_LEVEL = 0;
    public static final int MIDDLE_LEVEL = 60;
    public static final int EXCELLENT_LEVEL = 95;
    public static final int MAX_LEVEL = 255;

    /**
     * Bands: 0–59 weak, 60–94 middle, 95 and up excellent. MAX_LEVEL is not checked, so 300 still
     * counts as excellent.
     */
    public static final int signalTextRes(int lqi) {
        if(lqi<MIDDLE_LEVEL&&lqi>=MIN_LEVEL){
            return R.string.curve_zigbee_weak;
        }
        if(lqi<EXCELLENT_LEVEL&&lqi>=MIDDLE_LEVEL){
            return R.string.device_zigbee_signal_middle;
        }
        if(lqi>=EXCELLENT_LEVEL){
            return R.string.curve_unit_excellent;
        }
        return 0;
    }
}
