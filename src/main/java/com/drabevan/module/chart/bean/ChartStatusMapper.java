/*
 * Maps a service type (and, for switch services, a device model) to an event-type string.
 * buildStatusTypeMap maps two of those event types to an ordered set of bar series, each with a
 * colour from parseHexColor and a string resource. LinkedHashMap keeps the series in insertion
 * order.
 */
package com.drabevan.module.chart.bean;

import android.graphics.Color;

import com.drabevan.module.chart.R;
import com.drabevan.module.chart.router.api.StatusTypeV2;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * 根据服务类型与型号确定事件类型，并构建柱状图的状态映射
 */
public class ChartStatusMapper {

    /**
     * Event-type strings returned by resolveEventType and switched on by buildStatusTypeMap;
     * MOVE_TYPE and MOVE_STATUS_TYPE share the value "move".
     */
    public static final String CUBE_TYPE = "cube";
    public static final String DOOR_STATUS_TYPE = "door_status";
    public static final String FLIP180_TYPE = "flip180";
    public static final String FLIP90_TYPE = "flip90";
    public static final String KNOCK_TYPE = "knock";
    public static final String MOTION_TYPE = "motion";
    public static final String MOVE_STATUS_TYPE = "move";
    public static final String MOVE_TYPE = "move";
    public static final String ROTATE_TYPE = "rotate";
    public static final String SHAKE_AIR_TYPE = "shake_air";
    public static final String SINGLE_DOUBLE_LONG_SHAKE_TAP_TYPE = "single_double_long_shake_tap";
    public static final String SINGLE_DOUBLE_LONG_TAP_TYPE = "single_double_long_tap";
    public static final String SINGLE_DOUBLE_TAP_TYPE = "single_double_tap";
    public static final String SINGLE_TAP_TYPE = "single_tap";
    public static final String SWING_TYPE = "swing";
    public static final String TAP_TWICE_TYPE = "tap_twice";
    public static final String VIBRATION_TYPE = "vibration";
    /**
     * Keys for the tap-type series in buildStatusTypeMap.
     */
    public static final String CLICK_KEY = "1";
    public static final String DOUBLE_CLICK_KEY = "2";
    public static final String LONG_PRESS_KEY = "16";

    // 按模式类型构建柱状图的状态映射
    public static Map<String, StatusTypeV2> buildStatusTypeMap(String modelInfo) {
        // Only the cube and single-double-long-tap types produce entries, and any other type
        // returns an empty map; a null type throws NullPointerException from the string switch.
        LinkedHashMap<String, StatusTypeV2> map = new LinkedHashMap<>();
        switch (modelInfo) {
            case CUBE_TYPE:
                // The first cube series uses ALERT_TYPE, declared further down; as a compile-time
                // constant it is usable here before its declaration.
                map.put(ALERT_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_cube_status_still_triggered));
                map.put(SWING_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_swing));
                map.put(ROTATE_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_rotate));
                map.put(SHAKE_AIR_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_shake_in_plane));
                map.put(TAP_TWICE_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_tap_twice));
                map.put(MOVE_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_move));
                map.put(FLIP180_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_flip180));
                map.put(FLIP90_TYPE, new StatusTypeV2(parseHexColor(""), R.string.device_info_cube_flip90));
                break;
            case SINGLE_DOUBLE_LONG_TAP_TYPE:
                map.put(LONG_PRESS_KEY, new StatusTypeV2(parseHexColor(""), R.string.device_info_sensor_switch_long_press));
                map.put(DOUBLE_CLICK_KEY, new StatusTypeV2(parseHexColor(""), R.string.device_double_click));
                map.put(CLICK_KEY, new StatusTypeV2(parseHexColor(""), R.string.device_info_sensor_switch_click));
                break;
        }
        return map;
    }

    public static final String TYPE_KEY_ONE = "1";
    public static final String TYPE_KEY_TWO = "2";

    public static final String SWITCH_KEY_TWO = "2";
    public static final String MODE_KEY_TWO = "1";
    public static final String MODE_KEY_ONE = "1";
    public static final String SWITCH_KEY_ONE = "1";
    public static final String SWITCH_KEY_THREE = "3";

    public static final String ALERT_TYPE = "alert";

    /**
     * Returns the event type for a service; switch services resolve by model, and any service not
     * listed falls to the default branch.
     */
    public static String resolveEventType(String serviceType, String model) {
        switch (serviceType) {
            case "S_SENSOR_VIBRATION":
                return ChartStatusMapper.VIBRATION_TYPE;
            case "S_SENSOR_KNOCK":
                return ChartStatusMapper.KNOCK_TYPE;
            case "S_SENSOR_DOORSTATUS":
                return ChartStatusMapper.DOOR_STATUS_TYPE;
            case "S_SENSOR_CUBE":
                return ChartStatusMapper.CUBE_TYPE;
            case "S_SENSOR_MOVE":
                return ChartStatusMapper.MOVE_TYPE;
            case "S_SENSOR_MOTION":
                return ChartStatusMapper.MOTION_TYPE;
            case "S_SENSOR_SWITCH":
            case "S_CONTROL_SWITCH":
                // Listed models map to the shake, single-tap or single-double-tap variants; any
                // other model falls back to SINGLE_DOUBLE_LONG_TAP_TYPE.
                switch (model) {
                    case "lumi.sensor_switch.aq3":
                    case "lumi.sensor_switch.es3":
                        return ChartStatusMapper.SINGLE_DOUBLE_LONG_SHAKE_TAP_TYPE;
                    case "lumi.sensor_86sw1.es1":
                    case "lumi.sensor_86sw2.es1":
                    case "lumi.sensor_86sw1.v1":
                    case "lumi.sensor_86sw2.v1":
                        return ChartStatusMapper.SINGLE_TAP_TYPE;
                    case "lumi.sensor_switch.aq2":
                    case "lumi.sensor_switch.es2":
                    case "lumi.sensor_switch.v1":
                        return ChartStatusMapper.SINGLE_DOUBLE_TAP_TYPE;
                }
                return ChartStatusMapper.SINGLE_DOUBLE_LONG_TAP_TYPE;
            default:
                return "";
        }
    }

    /**
     * Accepts a hex colour with or without a leading #, parses it as a long in base 16 and keeps
     * only the low 24 bits as red, green and blue. Color.rgb then makes the colour fully opaque,
     * so any alpha byte is dropped: "#FF8800" gives red 255, green 136, blue 0, and "#80FF8800"
     * gives the same opaque colour. Non-hex input throws NumberFormatException.
     */
    public static int parseHexColor(String colorHex) {
        long colorLong = Long.parseLong(colorHex.replace("#", ""), 16);
        int i = (int) colorLong;
        return Color.rgb((i >> 16) & 0xFF, (i >> 8) & 0xFF, i & 0xFF);
    }
}
