/*
 * Packs an air conditioner's state into the low 32 bits of a long, unpacks it again, and reads a
 * short text form of part of that state. encode shifts each value from a key-to-int map into its
 * field and adds it. decode masks and shifts every field back into a fresh map under the same
 * keys, so a map whose values fit their field widths survives a round trip. The single-field
 * getters read one field straight from a code, and the getXxxStringRes methods turn that field
 * into a string resource id. parseCode stands apart: it maps letter-prefixed text segments onto
 * five of the same keys.
 */
package ac.state;

import com.drabevan.ir.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 空调状态的编码器，用于编码和解码空调状态码，状态码是一个长整型，使用其低32位，不同的位域表示不同的含义<br>
 *     {28-31位-是否开启|24-27位-模式选择|20-23位-风速选择|18-19位-风向|16-17位-摆头/风向调节|8-15位-空调温度|
 *     7位-拓宽/壁装|6位-压缩机状态|5位-LED屏显|
 *     4位-是否命令一体|0-3位-空调类型}
 *
 * <p>
 *     文本状态码由 "_" 分隔的片段组成，每段为一个字母加数字，如 M0_T30_S1_P1_D0；
 *     字母 P、M、T、S、D 分别对应是否开启、模式、温度、风速、风向
 */
public class AcStateCodec {
    public static final int COMMAND_SHIFT = 4;//用载入位移量(是否命令一体位域)
    /**
     * The type field is the lowest 4 bits with shift 0, so it is stored and read without shifting.
     */
    public static final int AIR_CONDITION_TYPE_MASK = 0x0000000F;
    public static final int AIR_CONDITION_TYPE_SHIFT = 0;

    public static final String KEY_IS_ON = "is_on";
    public static final String KEY_MODE = "mode";
    public static final String KEY_WIND_SPEED = "wind_speed";
    public static final String KEY_WIND_DIRECTION = "wind_direction";
    public static final String KEY_SWING_FLAP = "swing_flap";
    public static final String KEY_TEMPERATURE = "temperature";
    public static final String KEY_EXPAND = "expand";
    public static final String KEY_COMPRESS = "compress";
    public static final String KEY_LED_SCREEN = "led_screen";
    public static final String KEY_IS_COMMAND = "is_command";
    public static final String KEY_AIR_CONDITION_TYPE = "air_condition_type";

    /**
     * Values for the 4-bit on/off field at bits 28–31.
     */
    public static final int OFF = 0;
    public static final int ON = 1;

    /**
     * The 16–30 range fits easily in the 8-bit temperature field; nothing in this class clamps or
     * checks it.
     */
    public static final int MAX_TEMPERATURE = 30;
    public static final int MIN_TEMPERATURE = 16;

    /**
     * These hold the same values as SPEED_LOW to SPEED_HIGH below. getSpeedStringRes switches on
     * the SPEED_ set, which also has SPEED_AUTO = 3.
     */
    public static final int WIND_SPEED_LOW = 0;
    public static final int WIND_SPEED_MEDIUM = 1;
    public static final int WIND_SPEED_HIGH = 2;

    public static final int MODE_HEAT = 0;
    public static final int MODE_COOL = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_DRY = 3;
    public static final int MODE_FAN = 4;
    /**
     * parseCode matches this against the whole string. It needs one or more segments, each a
     * letter, at least one digit and an optional underscore. "M0_T30" and "M0_T30_" match; "" and
     * "M_T30" do not.
     */
    public static final String PATTERN_CODE = "([a-zA-Z]\\d+_?)+";
    public static final int SPEED_LOW = 0;
    public static final int SPEED_MEDIUM = 1;
    public static final int IS_ON_MASK = 0xF0000000;//用载入掩码(是否开启位域)
    public static final int SPEED_HIGH = 2;
    public static final int IS_ON_SHIFT = 28;//用载入位移量(是否开启位域)
    public static final int SPEED_AUTO = 3;
    /**
     * Each *_MASK_INVERSE is the bitwise complement of its field mask. ANDing a code with it
     * zeroes that one field and keeps every other bit, so a field can be cleared before a new
     * value is put in.
     */
    public static final int IS_ON_MASK_INVERSE = 0x0FFFFFFF;//用来和状态码进行与运算的掩码(是否开启位域)
    public static final int MODE_MASK = 0x0F000000;//用载入掩码(模式选择位域)
    public static final int MODE_SHIFT = 24;//用载入位移量(模式选择位域)
    public static final int MODE_MASK_INVERSE = 0xF0FFFFFF;//用来和状态码进行与运算的掩码(模式选择位域)
    public static final int SPEED_MASK = 0x00F00000;//用载入掩码(风速选择位域)
    public static final int SPEED_SHIFT = 20;//用载入位移量(风速选择位域)
    public static final int SPEED_MASK_INVERSE = 0xFF0FFFFF;//用来和状态码进行与运算的掩码(风速选择位域)
    /**
     * Wind direction takes bits 18–19 and swing takes bits 16–17, so each holds only 0–3.
     */
    public static final int WIND_DIRECTION_MASK = 0x000C0000;//用载入掩码(风向选择位域)
    public static final int WIND_DIRECTION_SHIFT = 18;//用载入位移量(风向选择位域)
    public static final int SWING_MASK = 0x00030000;//用载入掩码(摆头/风向调节位域)
    public static final int SWING_SHIFT = 16;
    public static final int SWING_MASK_INVERSE = 0xFFFCFFFF;//用来和状态码进行与运算的掩码(摆头/风向调节位域)
    public static final int TEMPERATURE_MASK = 0x0000FF00;//用载入掩码(空调温度位域)
    public static final int TEMPERATURE_SHIFT = 8;//用载入位移量(空调温度位域)
    public static final int TEMPERATURE_MASK_INVERSE = 0xFFFF00FF;//用来和状态码进行与运算的掩码(空调温度位域)
    public static final int EXPAND_MASK = 0x00000080;//用载入掩码(拓宽/壁装位域)
    public static final int EXPAND_SHIFT = 7;//用载入位移量(拓宽/壁装位域)
    public static final int COMPRESS_MASK = 0x00000040;//用载入掩码(压缩机位域)
    public static final int COMPRESS_SHIFT = 6;//用载入位移量(压缩机位域)
    public static final int LED_SCREEN_MASK = 0x00000020;//用载入掩码(LED屏显位域)
    public static final int LED_SCREEN_SHIFT = 5;//用载入位移量(LED屏显位域)
    public static final int COMMAND_MASK = 0x00000010;//用载入掩码(是否命令一体位域)
    /**
     * Maps the one-letter prefix of a text segment to the state key it sets, filled in the static
     * block below. Lookups are case-sensitive, so a lowercase prefix finds no key and its segment
     * is ignored.
     */
    public static Map<String, String> CODE_KEY_MAP = new HashMap<>();

    static {
        CODE_KEY_MAP.put("P", KEY_IS_ON);
        CODE_KEY_MAP.put("M", KEY_MODE);
        CODE_KEY_MAP.put("T", KEY_TEMPERATURE);
        CODE_KEY_MAP.put("S", KEY_WIND_SPEED);
        CODE_KEY_MAP.put("D", KEY_WIND_DIRECTION);
    }

    /**
     * Keeps only the field's bits, then shifts them down to bit 0. Example: code 0x11001A00 with
     * TEMPERATURE_MASK 0x0000FF00 gives 0x1A00, and shifting right by 8 gives 26.
     */
    public static int extractBits(long statusCode, int mask, int shift) {
        return (int) ((statusCode & mask) >> shift);
    }

    public static int getAirConditionType(long statusCode) {
        return (int) (statusCode & AIR_CONDITION_TYPE_MASK);
    }

    /**
     * All eleven keys must be present: each map.get result is unboxed, and a missing key throws
     * NullPointerException. Values are added rather than ORed, so a value wider than its field
     * carries into the field above; callers must keep each value in range. Example: is_on 1, mode
     * 1, temperature 26 and all else 0 give 0x10000000 + 0x01000000 + 0x1A00 = 0x11001A00.
     */
    public static long encode(HashMap<String, Integer> map) {
        long statusCode = 0;
        statusCode += map.get(KEY_IS_ON) << IS_ON_SHIFT;
        statusCode += map.get(KEY_MODE) << MODE_SHIFT;
        statusCode += map.get(KEY_WIND_SPEED) << SPEED_SHIFT;
        statusCode += map.get(KEY_WIND_DIRECTION) << WIND_DIRECTION_SHIFT;
        statusCode += map.get(KEY_SWING_FLAP) << SWING_SHIFT;
        statusCode += map.get(KEY_TEMPERATURE) << TEMPERATURE_SHIFT;
        statusCode += map.get(KEY_EXPAND) << EXPAND_SHIFT;
        statusCode += map.get(KEY_COMPRESS) << COMPRESS_SHIFT;
        statusCode += map.get(KEY_IS_COMMAND) << COMMAND_SHIFT;
        statusCode += map.get(KEY_LED_SCREEN) << LED_SCREEN_SHIFT;
        // The type sits at bits 0–3, so it is added without a shift.
        statusCode += map.get(KEY_AIR_CONDITION_TYPE);
        return statusCode;
    }

    public static int getMode(long statusCode) {
        return (int) ((statusCode & MODE_MASK) >> MODE_SHIFT);
    }

    /**
     * Any mode value outside 0–4 falls back to the cool label.
     */
    public static int getModeStringRes(long statusCode) {
        int res;
        switch (getMode(statusCode)) {
            case MODE_HEAT:
                res = R.string.device_acpartner_status_mode_heat;
                break;
            case MODE_COOL:
                res = R.string.device_acpartner_status_mode_cool;
                break;
            case MODE_AUTO:
                res = R.string.device_acpartner_status_speed_auto;
                break;
            case MODE_DRY:
                res = R.string.device_acpartner_status_mode_dry;
                break;
            case MODE_FAN:
                res = R.string.device_acpartner_status_mode_fan;
                break;
            default:
                res = R.string.device_acpartner_status_mode_cool;
                break;
        }
        return res;
    }

    public static int getSwing(long statusCode) {
        return (int) ((statusCode & SWING_MASK) >> SWING_SHIFT);
    }

    /**
     * Only 1 gives the fixed label; 0 and the other 2-bit values, 2 and 3, all give the swing
     * label.
     */
    public static int getSwingStringRes(long statusCode) {
        int res;
        switch (getSwing(statusCode)) {
            case 0:
                res = R.string.device_acpartner_status_sweep_swing;
                break;
            case 1:
                res = R.string.device_acpartner_status_sweep_fix;
                break;
            default:
                res = R.string.device_acpartner_status_sweep_swing;
                break;
        }
        return res;
    }

    /**
     * Returns the raw 8-bit field, 0–255, with no clamping to MIN_TEMPERATURE or MAX_TEMPERATURE.
     */
    public static int getTemperature(long statusCode) {
        return (int) ((statusCode & TEMPERATURE_MASK) >> TEMPERATURE_SHIFT);
    }

    /**
     * Reads all eleven fields with extractBits and stores them under the keys encode reads, so
     * decode(encode(m)) gives back m when every value fits its field. Example: 0x11001A00 decodes
     * to is_on 1, mode 1, temperature 26 and 0 for every other key.
     */
    public static HashMap<String, Integer> decode(long statusCode) {
        HashMap<String, Integer> map = new HashMap<>();
        int isOn = extractBits(statusCode, IS_ON_MASK, IS_ON_SHIFT);
        int mode = extractBits(statusCode, MODE_MASK, MODE_SHIFT);
        int speed = extractBits(statusCode, SPEED_MASK, SPEED_SHIFT);
        int windDirection = extractBits(statusCode, WIND_DIRECTION_MASK, WIND_DIRECTION_SHIFT);
        int swingFlap = extractBits(statusCode, SWING_MASK, SWING_SHIFT);
        int temperature = extractBits(statusCode, TEMPERATURE_MASK, TEMPERATURE_SHIFT);
        int expand = extractBits(statusCode, EXPAND_MASK, EXPAND_SHIFT);
        int compress = extractBits(statusCode, COMPRESS_MASK, COMPRESS_SHIFT);
        int ledSScreen = extractBits(statusCode, LED_SCREEN_MASK, LED_SCREEN_SHIFT);
        int isCommand = extractBits(statusCode, COMMAND_MASK, COMMAND_SHIFT);
        int airConditionType = extractBits(statusCode, AIR_CONDITION_TYPE_MASK, AIR_CONDITION_TYPE_SHIFT);
        map.put(KEY_IS_ON, isOn);
        map.put(KEY_MODE, mode);
        map.put(KEY_WIND_SPEED, speed);
        map.put(KEY_WIND_DIRECTION, windDirection);
        map.put(KEY_SWING_FLAP, swingFlap);
        map.put(KEY_TEMPERATURE, temperature);
        map.put(KEY_EXPAND, expand);
        map.put(KEY_COMPRESS, compress);
        map.put(KEY_IS_COMMAND, isCommand);
        map.put(KEY_LED_SCREEN, ledSScreen);
        map.put(KEY_AIR_CONDITION_TYPE, airConditionType);
        return map;
    }

    public static int getSpeed(long statusCode) {
        return (int) ((statusCode & SPEED_MASK) >> SPEED_SHIFT);
    }

    /**
     * SPEED_AUTO (3) is the only speed above the WIND_SPEED_ constants; values 4–15 fall back to
     * the low label.
     */
    public static int getSpeedStringRes(long statusCode) {
        int res;
        switch (getSpeed(statusCode)) {
            case SPEED_LOW:
                res = R.string.device_acpartner_status_speed_low;
                break;
            case SPEED_MEDIUM:
                res = R.string.device_acpartner_status_speed_medium;
                break;
            case SPEED_HIGH:
                res = R.string.device_acpartner_status_speed_high;
                break;
            case SPEED_AUTO:
                res = R.string.device_acpartner_status_speed_auto;
                break;
            default:
                res = R.string.device_acpartner_status_speed_low;
                break;
        }
        return res;
    }

    /**
     * Returns an empty map, not null, for null or non-matching input. Example: "M0_T30_S1_P1_D0"
     * gives mode 0, temperature 30, wind_speed 1, is_on 1 and wind_direction 0. Unknown letters
     * are skipped, and a repeated letter keeps its last value. A digit run beyond int range makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static Map<String, Integer> parseCode(String code) {
        Map<String, Integer> map = new HashMap<>();
        if (code == null || !code.matches(PATTERN_CODE)) {
            return map;
        }
        // split drops the empty string after a trailing underscore, and the pattern allows no
        // other empty part. Every part therefore starts with a letter, so substring(0, 1) always
        // has a character to take.
        String[] parts = code.split("_");
        for (String item : parts) {
            String prefix = item.substring(0, 1);
            String key = CODE_KEY_MAP.get(prefix);
            if (key != null) {
                map.put(key, Integer.parseInt(item.substring(1)));
            }
        }
        return map;
    }
}
