/*
 * Packs and unpacks an air conditioner's state as a 32-bit status code held in a long. It also
 * turns codes, underscore-separated command strings such as "P1_M0_T24" and their parsed values
 * into Android string and icon resources or display text. decodeStatus and the decode* methods
 * split a code into named fields by mask and shift. encodeStatus rebuilds a whole code from such a
 * map, and the encode* methods rewrite one field of an existing code and return it as a decimal
 * string. Command strings are written by buildCommand and read by parseStatusMap and
 * getStatusTexts, through two static lookup maps that are cleared and refilled on every call.
 */
package app.aircondition;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AcStatusCodec {
    public static final long DEFAULT_CODE = 99999999;
    public static final String KEY_IS_ON = "is_on";
    public static final String KEY_MODE = "mode";
    public static final String KEY_WIND_SPEED = "wind_speed";
    public static final String KEY_WIND_DIRECTION = "wind_direction";
    /**
     * Used with String.matches, so the whole string must be one or more letter-plus-digits
     * segments, each optionally followed by an underscore. "P1_M0" and "P1M0" both pass; "P_1" and
     * an empty string do not.
     */
    public static final String STATUS_PATTERN_REGEX = "([a-zA-Z]\\d+_?)+";
    public static final String KEY_SWING_FLAP = "swing_flap";
    public static final String KEY_TEMPERATURE = "temperature";
    public static final String KEY_EXPAND = "expand";
    public static final String KEY_COMPRESS = "compress";
    public static final String KEY_LED_SCREEN = "led_screen";
    public static final String KEY_IS_COMMAND = "is_command";
    public static final String KEY_AIR_CONDITION_TYPE = "air_condition_type";
    /**
     * Letter-to-key table filled by getDisplayTextMap. It is one public shared instance that each
     * call of that method clears and refills.
     */
    public static Map<String, String> COMMAND_CODE_MAP = new HashMap<>();

    public static final String COMMAND_TEMP_UP = "temp+";
    public static final String COMMAND_TEMP_DOWN = "temp-";
    public static final String VALUE_HEAT = "heat";
    public static final String VALUE_COOL = "cool";
    public static final String VALUE_DEHUMIDIFY = "dehumidify";
    /**
     * Segment-to-text table filled by getCommandTextMap. Like COMMAND_CODE_MAP, it is a single
     * shared instance that each call clears and rebuilds from the app's current strings.
     */
    public static Map<String, String> DISPLAY_TEXT_MAP = new HashMap<>();
    public static final int WIND_DIRECTION_SWING = 0x00;
    public static final int WIND_DIRECTION_FIXED = 0x01;
    public static final int WIND_DIRECTION_AUTO = 0x02;
    public static final int MODE_HEAT = 0;
    public static final int MODE_COOL = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_DRY = 3;
    public static final int MODE_FAN = 4;
    public static final long DEFAULT_STATUS_MAGIC = 0x1801;
    public static final int AIR_MODE_WARM_ICON = 0;
    public static final int AIR_MODE_COLD_ICON = 1;
    public static final int AIR_MODE_AUTO_ICON = 2;
    public static final int AIR_MODE_WIND_ICON = 3;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int TEMPERATURE_MAX = 30;
    public static final int TEMPERATURE_MIN = 17;
    public static final int OPTION_FIRST = 0;
    public static final int OPTION_SECOND = 1;
    public static final int OPTION_THIRD = 2;
    public static final int PRESET_ID_182 = 182;
    public static final int PRESET_ID_97 = 97;
    public static final int PRESET_ID_37 = 37;
    public static final int PRESET_ID_202 = 202;
    public static final int PRESET_ID_2782 = 2782;
    public static final int PRESET_ID_197 = 197;
    public static final int PRESET_ID_192 = 192;
    public static final int PRESET_CODE_80111111 = 80111111;
    public static final int PRESET_CODE_80111112 = 80111112;
    public static final int PRESET_CODE_80222221 = 80222221;
    public static final int PRESET_CODE_80333331 = 80333331;
    public static final int PRESET_CODE_80444441 = 80444441;
    public static final int PRESET_CODE_80555551 = 80555551;
    public static final int PRESET_CODE_80666661 = 80666661;
    public static final int PRESET_CODE_80777771 = 80777771;

    // 第31-第28位：IS_ON
    public static final int IS_ON_MASK = 0xF0000000;
    public static final int IS_ON_SHIFT = 28;
    public static final int CLEAR_IS_ON_MASK = ~IS_ON_MASK; // 0x0FFFFFFF

    // 第27-第24位：MODE
    public static final int MODE_MASK = 0x0F000000;
    public static final int MODE_SHIFT = 24;
    public static final int CLEAR_MODE_MASK = ~MODE_MASK; // 0xF0FFFFFF

    // 第23-第20位：WIND_SPEED
    public static final int WIND_SPEED_MASK = 0x00F00000;
    public static final int WIND_SPEED_SHIFT = 20;
    public static final int CLEAR_WIND_SPEED_MASK = ~WIND_SPEED_MASK; // 0xFF0FFFFF

    // 第19-18位：WIND_DIRECTION
    public static final int WIND_DIRECTION_MASK = 0x000C0000;
    public static final int WIND_DIRECTION_SHIFT = 18;

    // 第17-16位：SWING_FLAP
    public static final int SWING_FLAP_MASK = 0x00030000;
    public static final int SWING_FLAP_SHIFT = 16;
    public static final int CLEAR_SWING_FLAP_MASK = ~SWING_FLAP_MASK; // 0xFFFCFFFF

    // 第15-8位：TEMPERATURE
    public static final int TEMPERATURE_MASK = 0x0000FF00;
    public static final int TEMPERATURE_SHIFT = 8;
    public static final int CLEAR_TEMPERATURE_MASK = ~TEMPERATURE_MASK; // 0xFFFF00FF

    // 第7位：EXPAND
    public static final int EXPAND_MASK = 0x00000080;
    public static final int EXPAND_SHIFT = 7;
    // 第6位：COMPRESS
    public static final int COMPRESS_MASK = 0x00000040;
    public static final int COMPRESS_SHIFT = 6;
    // 第5位： LED Screen
    public static final int LED_SCREEN_MASK = 0x00000020;
    public static final int LED_SCREEN_SHIFT = 5;
    // 第4位：IS_COMMAND
    public static final int IS_COMMAND_MASK = 0x00000010;
    public static final int IS_COMMAND_SHIFT = 4;
    // 第3-0位：空调类型
    public static final int LOW_NIBBLE_MASK = 0x0000000F;
    public static final int LOW_NIBBLE_SHIFT = 0;
    /**
     * Matches a JSON-like array whose first element is the number 1, followed by one or more
     * quoted alphanumeric strings, e.g. [1,"P1","M0"]. No spaces are allowed between elements.
     */
    public static Pattern COMMAND_LIST_PATTERN = Pattern.compile("\\[1,\"([A-Za-z0-9]+)\"(,\"[A-Za-z0-9]+\")*\\]");
    /**
     * Matches an alphanumeric run only when a double quote follows it. This selects the quoted
     * items and skips the leading 1, which is followed by a comma.
     */
    public static Pattern COMMAND_ITEM_PATTERN = Pattern.compile("[A-Za-z0-9]+(?=\")");


    /**
     * Only a power nibble of exactly 1 counts as on; 0, 2 and every other value are off.
     * IS_ON_MASK is a negative int that widens to long with sign extension, so any bit above 31
     * also survives the mask and makes the result differ from 1.
     */
    public static boolean isPowerOn( long statusCode) {
        // 只保留第28位及以上的位
        long cleared = statusCode & IS_ON_MASK;
        // 再右移28位，得到IS_ON的值
        long power = cleared >> IS_ON_SHIFT;
        // 判断是否等于1
        return power == 1;
    }

    /**
     * Maps each segment's first letter through getDisplayTextMap to a field key and its remaining
     * digits to the value: "P1_M0_T24" yields is_on=1, mode=0, temperature=24. Segments with an
     * unmapped or lowercase letter are skipped, and a later segment for the same key overwrites an
     * earlier one. Null or non-matching input gives an empty map.
     */
    public static Map<String, Integer> parseStatusMap(String statusString) {
        Map<String, Integer> result = new HashMap<>();
        if (statusString == null || !statusString.matches(STATUS_PATTERN_REGEX)) {
            return result;
        }
        // 分割成各个子项
        String[] parts = statusString.split("_");
        for (String part : parts) {
            // 取第一个字符作为key
            String code = part.substring(0, 1);
            String key = getDisplayTextMap().get(code);
            if (key == null) {
                continue;
            }
            // 取剩余部分作为value
            String valueStr = part.substring(1);
            // Segments must be split by underscores. A joined segment such as "P1M0" passes the
            // pattern but leaves "1M0" here, so parseInt throws NumberFormatException; so does a
            // digit run too long for int.
            int value = Integer.parseInt(valueStr);
            result.put(key, value);
        }
        return result;
    }


    /**
     * Uses the status-code scale for bits 23–20: 0 low, 1 medium, 2 high, 3 auto. Any other value
     * falls back to low.
     */
    public static int getWindSpeedTextRes( long statusCode) {
        int windSpeedValue = decodeWindSpeed(statusCode);
        switch (windSpeedValue) {
            case 0x00:
                return R.string.device_acpartner_status_speed_low;
            case 0x01:
                return R.string.device_acpartner_status_speed_medium;
            case 0x02:
                return R.string.device_acpartner_status_speed_high;
            case 0x03:
                return R.string.device_acpartner_status_speed_auto;
            default:
                return R.string.device_acpartner_status_speed_low;
        }
    }

    /**
     * Chooses a string resource for a decoded field value, with the table picked by the field key.
     * Keys other than mode, swing_flap and wind_speed leave the result at 0, which getStatusText
     * turns into null, and a null key throws NullPointerException from the string switch. Mode
     * uses the status-code scale (0 heat, 1 cool, 2 auto, 3 dry, 4 fan) and falls back to cool.
     */
    public static int getControlTextRes(int statusValue, String code) {
        int resId = 0;
        switch (code) {
            case KEY_MODE:
                switch (statusValue) {
                    case MODE_HEAT:
                        resId = R.string.device_acpartner_status_mode_heat;
                        break;
                    case MODE_COOL:
                        resId = R.string.device_acpartner_status_mode_cool;
                        break;
                    case MODE_AUTO:
                        resId = R.string.device_acpartner_status_speed_auto;
                        break;
                    case MODE_DRY:
                        resId = R.string.device_acpartner_status_mode_dry;
                        break;
                    case MODE_FAN:
                        resId = R.string.device_acpartner_status_mode_fan;
                        break;
                    default:
                        resId = R.string.device_acpartner_status_mode_cool;
                }
                break;

            case KEY_SWING_FLAP:
                switch (statusValue) {
                    case 0:
                        resId = R.string.device_acpartner_status_sweep_swing;
                        break;
                    case 1:
                        resId = R.string.device_acpartner_status_sweep_fix;
                        break;
                    default:
                        resId = R.string.device_acpartner_status_sweep_fix;
                        break;
                }
                break;

            case KEY_WIND_SPEED:
                switch (statusValue) {
                    case 0:
                        resId = R.string.device_acpartner_status_speed_low;
                        break;
                    case 1:
                        resId = R.string.device_acpartner_status_speed_medium;
                        break;
                    case 2:
                        resId = R.string.device_acpartner_status_speed_high;
                        break;
                    case 3:
                        resId = R.string.device_acpartner_status_speed_auto;
                        break;
                    default:
                        resId = R.string.device_acpartner_status_speed_low;
                }
                break;
        }
        return resId;
    }

    /**
     * Differs from getControlTextRes in two tables. It handles wind_direction instead of
     * swing_flap, and its wind-speed scale starts at auto (0 auto, 1 low, 2 medium, 3 high, others
     * auto). That scale matches the S0–S3 entries of getCommandTextMap, not the status-code bits.
     */
    public static int getDirectionTextRes(int statusValue, String code) {
        int resId = 0;
        switch (code) {
            case KEY_MODE:
                switch (statusValue) {
                    case MODE_HEAT:
                        resId = R.string.device_acpartner_status_mode_heat;
                        break;
                    case MODE_COOL:
                        resId = R.string.device_acpartner_status_mode_cool;
                        break;
                    case MODE_AUTO:
                        resId = R.string.device_acpartner_status_speed_auto;
                        break;
                    case MODE_DRY:
                        resId = R.string.device_acpartner_status_mode_dry;
                        break;
                    case MODE_FAN:
                        resId = R.string.device_acpartner_status_mode_fan;
                        break;
                    default:
                        resId = R.string.device_acpartner_status_mode_cool;
                }
                break;

            case KEY_WIND_DIRECTION:
                switch (statusValue) {
                    case 0:
                        resId = R.string.device_acpartner_status_sweep_swing;
                        break;
                    case 1:
                        resId = R.string.device_acpartner_status_sweep_fix;
                        break;
                    default:
                        resId = R.string.device_acpartner_status_sweep_fix;
                        break;
                }
                break;

            case KEY_WIND_SPEED:
                switch (statusValue) {
                    case 0:
                        resId = R.string.device_acpartner_status_speed_auto;
                        break;
                    case 1:
                        resId = R.string.device_acpartner_status_speed_low;
                        break;
                    case 2:
                        resId = R.string.device_acpartner_status_speed_medium;
                        break;
                    case 3:
                        resId = R.string.device_acpartner_status_speed_high;
                        break;
                    default:
                        resId = R.string.device_acpartner_status_speed_auto;
                }
        }
        return resId;
    }

    /**
     * Turns each segment into one display line, keeping segment order. It first tries an exact
     * lookup in getCommandTextMap, which is rebuilt for every segment. If that fails, a D segment
     * shows the fixed-sweep text, a T segment shows its number with a degree sign, and anything
     * else shows the unknown-hint text. Empty, null or non-matching input gives an empty list.
     */
    public static List<String> getStatusTexts(String statusString) {
        if (TextUtils.isEmpty(statusString) || !statusString.matches(STATUS_PATTERN_REGEX)) {
            return new ArrayList<>();
        }
        // 分割成各个子项
        String[] parts = statusString.split("_");
        List<String> texts = new ArrayList<>();
        for (String part : parts) {
            String result = getCommandTextMap().get(part);
            if (result == null) {
                if (part.matches("[dD]\\d+")) {
                    result = LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_sweep_fix);
                } else if (part.matches("[tT]\\d+")) {
                    // "T26" becomes "26 ℃". T253 and T254 never get here because the table already
                    // maps them to the temperature-down and temperature-up texts.
                    result = part.replace("T", "") + " ℃";
                } else {
                    result = LumiConfigWrapper.getApp().getString(R.string.doorlock_unknow_hint);
                }
            }
            texts.add(result);
        }
        return texts;
    }

    /**
     * Collects the quoted items from the first [1,"…",…] array found anywhere in the input:
     * 'ok[1,"P1","M0"]' gives ["P1","M0"]. Later arrays are ignored, and null input or no match
     * gives an empty list.
     */
    public static List<String> extractCommands(String input) {
        List<String> result = new ArrayList<>();
        if (input == null) {
            return result;
        }
        // 查找第一个"[1,...]"格式的子串
        Matcher listMatcher = COMMAND_LIST_PATTERN.matcher(input);
        if (listMatcher.find()) {
            String listStr = listMatcher.group();
            // 提取其中的所有引号内容
            Matcher itemMatcher = COMMAND_ITEM_PATTERN.matcher(listStr);
            while (itemMatcher.find()) {
                result.add(itemMatcher.group());
            }
        }
        return result;
    }

    /**
     * Shifts each field value into place and adds the results. All eleven keys must be present,
     * because unboxing a missing one throws NullPointerException. Values are neither masked nor
     * range-checked, so one too wide for its field carries into the next. Example: is_on 1, mode
     * 1, temperature 24, air_condition_type 1 and the rest 0 give 0x10000000 + 0x01000000 + 0x1800
     * + 1 = 0x11001801 = 285218817.
     */
    public static long encodeStatus(HashMap<String, Integer> data) {
        return (long) (data.get(KEY_IS_ON) << IS_ON_SHIFT)
                + (data.get(KEY_MODE) << MODE_SHIFT)
                + (data.get(KEY_WIND_SPEED) << WIND_SPEED_SHIFT)
                + (data.get(KEY_WIND_DIRECTION) << WIND_DIRECTION_SHIFT)
                + (data.get(KEY_SWING_FLAP) << SWING_FLAP_SHIFT)
                + (data.get(KEY_TEMPERATURE) << TEMPERATURE_SHIFT)
                + (data.get(KEY_EXPAND) << EXPAND_SHIFT)
                + (data.get(KEY_COMPRESS) << COMPRESS_SHIFT)
                + (data.get(KEY_IS_COMMAND) << IS_COMMAND_SHIFT)
                + (data.get(KEY_LED_SCREEN) << LED_SCREEN_SHIFT)
                + (data.get(KEY_AIR_CONDITION_TYPE));
    }

    /**
     * Same as extractField with LOW_NIBBLE_MASK; decodeStatus stores this value as
     * air_condition_type.
     */
    public static int getLowNibble( long statusCode) {
        // 直接用掩码提取第3-0位
        // 例如：statusCode & 0x0000000F
        return (int) (statusCode & LOW_NIBBLE_MASK);
    }

    /**
     * Normalises a decoded map in place, but only when acType is non-zero; with acType 0 the map
     * is untouched. Each listed field outside its range is replaced by a default, not the nearest
     * bound: temperature 31 becomes 24, mode 7 becomes 1, and any non-zero led_screen becomes 0
     * because its range is 0..0. The type is then overwritten with acType. All six keys must be
     * present.
     */
    public static void applyDefaults(Map<String , Integer> realReportResult , int acType) {
        if(acType != 0){
            clampValue(realReportResult, KEY_IS_ON, 0, 2, 1);
            clampValue(realReportResult, KEY_MODE, 0, 4, 1);
            clampValue(realReportResult, KEY_WIND_SPEED, 0, 3, 0);
            clampValue(realReportResult, KEY_SWING_FLAP, 0, 1, 0);
            clampValue(realReportResult, KEY_LED_SCREEN, 0, 0, 0);
            clampValue(realReportResult, KEY_TEMPERATURE, TEMPERATURE_MIN, TEMPERATURE_MAX, 24);
            realReportResult.put(KEY_AIR_CONDITION_TYPE, acType);
        }
    }

    /**
     * The range is inclusive, and the default is written only for a value outside [min, max]. A
     * missing key or null value throws NullPointerException when unboxed to int.
     */
    public static void clampValue(Map<String, Integer> map, String key, int min, int max, int defaultVal) {
        int value = map.get(key);
        if (value > max || value < min) {
            map.put(key, defaultVal);
        }
    }

    /**
     * Returns the shared instance after rebuilding it. Its codes use the command scale, not the
     * status-code bits: M0 is cool and M1 heat, S0 is auto and S1–S3 low to high. decodeStatus, by
     * contrast, reads mode 0 as heat and wind speed 0 as low. P0 and P1 texts end with a colon,
     * and D0 is the only direction entry.
     */
    public static Map<String, String> getCommandTextMap() {
        DISPLAY_TEXT_MAP.clear();
        DISPLAY_TEXT_MAP.put("P0", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_control_power_on) + ":");
        DISPLAY_TEXT_MAP.put("P1", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_control_power_off) + ":");

        DISPLAY_TEXT_MAP.put("M0", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_mode_cool));
        DISPLAY_TEXT_MAP.put("M1", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_mode_heat));
        DISPLAY_TEXT_MAP.put("M2", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_speed_auto));
        DISPLAY_TEXT_MAP.put("M3", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_mode_fan));
        DISPLAY_TEXT_MAP.put("M4", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_mode_dry));

        DISPLAY_TEXT_MAP.put("T253", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_control_temperature_down));
        DISPLAY_TEXT_MAP.put("T254", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_control_temperature_up));

        DISPLAY_TEXT_MAP.put("S0", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_speed_auto));
        DISPLAY_TEXT_MAP.put("S1", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_speed_low));
        DISPLAY_TEXT_MAP.put("S2", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_speed_medium));
        DISPLAY_TEXT_MAP.put("S3", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_speed_high));

        DISPLAY_TEXT_MAP.put("L0", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_light_close));
        DISPLAY_TEXT_MAP.put("L1", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_light_open));

        DISPLAY_TEXT_MAP.put("D0", LumiConfigWrapper.getApp().getString(R.string.device_acpartner_status_sweep_swing));

        return DISPLAY_TEXT_MAP;
    }

    /**
     * Rebuilds the shared table from a command letter (P, M, T, S, D) to the field key it sets and
     * returns that instance. Only upper-case letters are entries, which is why parseStatusMap
     * skips lowercase segments.
     */
    public static Map<String, String> getDisplayTextMap() {
        COMMAND_CODE_MAP.clear();
        COMMAND_CODE_MAP.put("P", KEY_IS_ON);
        COMMAND_CODE_MAP.put("M", KEY_MODE);
        COMMAND_CODE_MAP.put("T", KEY_TEMPERATURE);
        COMMAND_CODE_MAP.put("S", KEY_WIND_SPEED);
        COMMAND_CODE_MAP.put("D", KEY_WIND_DIRECTION);
        return COMMAND_CODE_MAP;
    }

    /**
     * 0 gives the swing-on icon; 1 and every other value give swing-off.
     */
    public static int getSwingIconRes(int type) {
        int ret;
        switch (type){
            case 0://开
                ret = R.mipmap.air_swing_on;
                break;
            case 1://关
            default:
                ret = R.mipmap.air_swing_off;
                break;
        }
        return ret;
    }

    /**
     * Uses the status-code mode scale: 0 warm, 1 cold, 2 auto, 3 dehumidify. 4 and any unknown
     * value fall back to the fan icon.
     */
    public static int getModeIconRes(int type) {
        int ret;
        switch (type){
            case 0: //制热
                ret = R.mipmap.air_mode_warm;
                break;
            case 1: //制冷
                ret = R.mipmap.air_mode_cold;
                break;
            case 2://自动
                ret = R.mipmap.air_mode_aut;
                break;
            case 3://除湿
                ret = R.mipmap.air_mode_dehumi;
                break;
            case 4://送风
            default:
                ret = R.mipmap.air_mode_win;
                break;
        }
        return ret;
    }

    /**
     * Returns null when attrCode is absent or getControlTextRes has no table for it (resource 0);
     * otherwise the localised text for that value. A key mapped to null throws
     * NullPointerException on unboxing.
     */
    public static String getStatusText(Context context, HashMap<String, Integer> statusMap, String attrCode) {
        int textRes = 0;
        if (statusMap.containsKey(attrCode)) {
            textRes = getControlTextRes(statusMap.get(attrCode), attrCode);
        }
        return textRes != 0 ? context.getString(textRes) : null;
    }

    /**
     * 0 to 2 give the one- to three-bar icons; 3 and any other value give the auto icon.
     */
    public static int getSpeedIconRes(int type) {
        int ret;
        switch (type){
            case 0: //低
                ret = R.mipmap.air_speed_1;
                break;
            case 1: //中
                ret = R.mipmap.air_speed_2;
                break;
            case 2://高
                ret = R.mipmap.air_speed_3;
                break;
            case 3://自动
            default:
                ret = R.mipmap.air_speed_aut;
                break;
        }
        return ret;
    }

    /**
     * Inverse of encodeStatus, filling all eleven keys. For 285218817 (0x11001801) it yields is_on
     * 1, mode 1, temperature 24 (0x18), air_condition_type 1 and 0 elsewhere. The values are raw
     * field contents and are not range-checked; applyDefaults can normalise them.
     */
    public static HashMap<String,Integer> decodeStatus(long statusCode) {
        HashMap<String, Integer> decodeMap = new HashMap<>();

        int isOn = extractField(statusCode, IS_ON_MASK, IS_ON_SHIFT);
        int mode = extractField(statusCode, MODE_MASK, MODE_SHIFT);
        int windSpeed = extractField(statusCode, WIND_SPEED_MASK, WIND_SPEED_SHIFT);
        int windDirection = extractField(statusCode, WIND_DIRECTION_MASK, WIND_DIRECTION_SHIFT);
        int swingFlap = extractField(statusCode, SWING_FLAP_MASK, SWING_FLAP_SHIFT);
        int temperature = extractField(statusCode, TEMPERATURE_MASK, TEMPERATURE_SHIFT);
        int expand = extractField(statusCode, EXPAND_MASK, EXPAND_SHIFT);
        int compress = extractField(statusCode, COMPRESS_MASK, COMPRESS_SHIFT);
        int ledScreen = extractField(statusCode, LED_SCREEN_MASK, LED_SCREEN_SHIFT);
        int isCommand = extractField(statusCode, IS_COMMAND_MASK, IS_COMMAND_SHIFT);
        int type = extractField(statusCode, LOW_NIBBLE_MASK, LOW_NIBBLE_SHIFT);

        decodeMap.put(KEY_IS_ON, isOn);
        decodeMap.put(KEY_MODE, mode);
        decodeMap.put(KEY_WIND_SPEED, windSpeed);
        decodeMap.put(KEY_WIND_DIRECTION, windDirection);
        decodeMap.put(KEY_SWING_FLAP, swingFlap);
        decodeMap.put(KEY_TEMPERATURE, temperature);
        decodeMap.put(KEY_EXPAND, expand);
        decodeMap.put(KEY_COMPRESS, compress);
        decodeMap.put(KEY_IS_COMMAND, isCommand);
        decodeMap.put(KEY_LED_SCREEN, ledScreen);
        decodeMap.put(KEY_AIR_CONDITION_TYPE, type);

        return decodeMap;
    }

    /**
     * The int mask widens to long with sign extension, so a negative mask such as IS_ON_MASK also
     * keeps every bit above 31 before the shift. The result is then cast back to int.
     */
    public static int extractField(long statusCode, int mask, int shift) {
        return (int) ((statusCode & mask) >> shift);
    }

    // 解码各字段值的方法
    public static int decodeMode(long statusCode) {
        return (int) ((statusCode & MODE_MASK) >> MODE_SHIFT);
    }

    /**
     * Reads bits 27–24 with the same scale as getControlTextRes; values above 4 fall back to cool.
     */
    public static int getModeTextRes( long statusCode) {
        int modeValue = decodeMode(statusCode);
        switch (modeValue) {
            case 0x00:
                return R.string.device_acpartner_status_mode_heat;
            case 0x01:
                return R.string.device_acpartner_status_mode_cool;
            case 0x02:
                return R.string.device_acpartner_status_speed_auto;
            case 0x03:
                return R.string.device_acpartner_status_mode_dry;
            case 0x04:
                return R.string.device_acpartner_status_mode_fan;
            default:
                return R.string.device_acpartner_status_mode_cool;
        }
    }

    public static int decodeWindSpeed( long statusCode) {
        return (int) ((statusCode & WIND_SPEED_MASK) >> WIND_SPEED_SHIFT);
    }

    public static int decodeSwingFlap( long statusCode) {
        return (int) ((statusCode & SWING_FLAP_MASK) >> SWING_FLAP_SHIFT);
    }

    /**
     * Reads bits 17–16: 1 is fixed, while 0, 2 and 3 are swing. getControlTextRes instead maps
     * unknown swing values to fixed.
     */
    public static int getSwingTextRes( long statusCode) {
        int swingFlapValue = decodeSwingFlap(statusCode);
        switch (swingFlapValue) {
            case 0x00:
                return R.string.device_acpartner_status_sweep_swing;
            case 0x01:
                return R.string.device_acpartner_status_sweep_fix;
            default:
                return R.string.device_acpartner_status_sweep_swing;
        }
    }

    public static int decodeTemperature(long statusCode) {
        return (int) ((statusCode & TEMPERATURE_MASK) >> TEMPERATURE_SHIFT);
    }

    /**
     * Builds a command string such as "M1_T26" in the map's iteration order, so a HashMap may emit
     * segments in any order. A key with no letter, such as swing_flap, is logged and ends the
     * loop: segments already appended are kept and all later entries are dropped. Null or empty
     * input returns "".
     */
    public static String buildCommand(Map<String, Integer> controls) {
        if (controls == null || controls.isEmpty()) {
            return "";
        }
        String key;
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Integer> entry : controls.entrySet()) {
            key = entry.getKey();
            switch (key) {
                case KEY_IS_ON:
                    key = "P";
                    break;
                case KEY_MODE:
                    key = "M";
                    break;
                case KEY_WIND_SPEED:
                    key = "S";
                    break;
                case KEY_WIND_DIRECTION:
                    key = "D";
                    break;
                case KEY_TEMPERATURE:
                    key = "T";
                    break;
                default:
                    Logger.e("un support ac function:", entry.getKey());
                    key = "";
            }
            if (key.isEmpty()) {
                break;
            }
            builder.append("_").append(key).append(entry.getValue());
        }
        // Drops the leading underscore that every segment adds; if nothing was appended, the
        // builder is empty and "" is returned.
        if (builder.length() > 1) {
            return builder.substring(1);
        }

        return builder.toString();
    }

    /**
     * Applies the 17..30 range of TEMPERATURE_MIN and TEMPERATURE_MAX.
     */
    public static String encodeTemperature(int value , long statusCode) {
        return encodeClampedTemperature(value, statusCode, TEMPERATURE_MIN, TEMPERATURE_MAX);
    }

    /**
     * Unlike clampValue, this moves an out-of-range value to the nearest bound, then replaces bits
     * 15–8 and keeps every other bit, including those above 31. Example: value 35 on 0x11001801
     * clamps to 30 (0x1E) and returns "285220353" (0x11001E01).
     */
    public static String encodeClampedTemperature(int value, long statusCode, int min, int max) {
        // 1. 限制值在合法范围
        int clampedValue = Math.min(Math.max(value, min), max);
        // 2. 清除原温度字段并设置新温度
        long clearedStatus = statusCode & CLEAR_TEMPERATURE_MASK;
        long newStatus = clearedStatus | (clampedValue << TEMPERATURE_SHIFT);
        return String.valueOf(newStatus);
    }

    /**
     * The value is ORed in unmasked, so one wider than the field spills into higher bits. Mode 3
     * on 0x11001801 returns "318773249" (0x13001801).
     */
    public static String encodeMode(int value , long statusCode) {
        // 8. 清除并设置MODE字段
        long cleared = statusCode & CLEAR_MODE_MASK;
        long newStatus = cleared | (value << MODE_SHIFT);
        return String.valueOf(newStatus);
    }

    /**
     * CLEAR_IS_ON_MASK is the positive int 0x0FFFFFFF, so widening keeps only bits 27–0 and drops
     * every input bit above 27. The long cast before the shift keeps the new nibble positive.
     * Turning 0x11001801 off returns "16783361" (0x01001801).
     */
    public static String encodeIsOn(boolean isOn , long statusCode) {
        // 1. 清除第31-28位（IS_ON）
        long cleared = statusCode & CLEAR_IS_ON_MASK;
        // 2. 设置新值（1或0）
        int powerValue = isOn ? 1 : 0;
        // 3. 左移对应位置
        long newStatus = cleared | ((long) powerValue << IS_ON_SHIFT);
        return String.valueOf(newStatus);
    }

    /**
     * Replaces bits 17–16 and keeps the rest; the value is not masked, so only 0..3 stay inside
     * the field.
     */
    public static String encodeSwingFlap(int value , long statusCode) {
        // 7. 清除并设置SWING_FLAP字段
        long cleared = statusCode & CLEAR_SWING_FLAP_MASK;
        long newStatus = cleared | (value << SWING_FLAP_SHIFT);
        return String.valueOf(newStatus);
    }

    /**
     * The negative int literal sign-extends into the long, giving the same mask as
     * CLEAR_WIND_SPEED_MASK. Bits 23–20 are cleared and the unmasked value is ORed in, so anything
     * wider than four bits spills upward.
     */
    public static String encodeWindSpeed(int value , long statusCode) {
        long mask = 0xFF0FFFFF; // 8. 清除并设置WIND_SPEED字段
        long cleared = statusCode & mask;
        long newStatus = cleared | (value << WIND_SPEED_SHIFT);
        return String.valueOf(newStatus);
    }

    /**
     * Returns a fixed decimal code string for each listed key or command name, or null for any
     * other. A null argument throws NullPointerException from the string switch.
     */
    public static String getKeyCode(String code){
        switch (code){
            case KEY_IS_ON:
                return "4026531584";
            case KEY_MODE:
                return "4278190064";
            case KEY_SWING_FLAP:
                return "4294836208";
            case KEY_WIND_SPEED:
                return "4293918704";
            case KEY_WIND_DIRECTION:
                return "4294574064";
            case COMMAND_TEMP_UP:
                return "4294964208";
            case COMMAND_TEMP_DOWN:
                return "4294964464";
            case VALUE_HEAT:
                return "4043309040";
            case VALUE_COOL:
                return "4060086256";
            case VALUE_DEHUMIDIFY:
                return "4093640688";
            default:
                return null;
        }
    }
}
