/*
 * Constants for a constant-current LED driver, which is an LEDDevice: the profile limit of eight,
 * cell type names, action type codes, and end-condition codes with their list indices.
 */
package com.drabevan.sdk.rm.extra.prefab.light.entity;

import com.evririo.melnovik.device.devicepage.subdevice.led.LEDDevice;

/**
 * 恒流驱动器
 */

public class ConstantCurrentDriver extends LEDDevice {

    //情景项最大数量
    public static final int MAX_PROFILES_NUM = 8;

    //配置cell的类型：普通
    public static final String PROFILES_TYPE_SCENE_MODE = "scene_mode";
    //配置cell的类型：动态
    public static final String PROFILES_TYPE_DYNAMIC_SCENE_MODE = "dynamic_scene_mode";

    public static final String ACTION_TYPE_SYSTEM = "0";
    public static final String ACTION_TYPE_CUSTOM = "1";


    /**
     * End-condition codes are two-digit strings, and their list indices below do not follow their
     * numeric values: "02" sits at index 0 and "00" at index 1.
     */
    public static final String VALUE_END_CONDITION_LAST = "02";
    public static final String VALUE_END_CONDITION_KEEP = "01";
    public static final String VALUE_END_CONDITION_CLOSE = "00";

    //结束条件的索引
    public static final int VALUE_END_CONDITION_LAST_INDEX = 0;

    public static final int VALUE_END_CONDITION_CLOSE_INDEX = 1;



}
