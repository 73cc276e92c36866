/*
 * Shared keys and values for cached device parameters: a cache group name, a degree-unit key with
 * two string values, and state and mode codes given both as ints and as matching digit strings.
 */
package com.evririo.melnovik.device.repository;

public class DeviceParamConstants {
    public static final String DEVICE_PARAM_CACHE_KEY = "device_param";
    public static final String DEGREE_UNIT_KEY = "degree_unit";
    public static final String DEGREE_UNIT_VALUE_0 = "0";
    public static final String DEGREE_UNIT_VALUE_1 = "1";

    public static final int PARAM_STATE_0 = 0;
    public static final int PARAM_STATE_1 = 1;

    public static final int PARAM_MODE_0 = 0;
    public static final int PARAM_MODE_1 = 1;
    public static final int PARAM_MODE_2 = 2;

    public static final String PARAM_MODE_VALUE_0 = "0";
    public static final String PARAM_MODE_VALUE_1 = "1";
    public static final String PARAM_MODE_VALUE_2 = "2";
}
