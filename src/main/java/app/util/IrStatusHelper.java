/*
 * Decodes and renders a device status held as a six-slot Integer array ordered power, mode,
 * temperature, swing, dial, light, where -1 marks a slot with no value. parseStatus builds the
 * array from either a literal power string or an underscore-separated list of letter-prefixed
 * numbers. buildStatusText turns an array back into one localized line through getStatusText, and
 * toStatusIndex maps a key code to a slot. The remaining helpers map key codes to icons, filter
 * location and brand lists by keyword, and group brands by initial letter.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.ir.R;
import com.drabevan.ir.meldador.bean.BrandsItem;
import com.drabevan.ir.meldador.bean.LocationInfo;
import com.drabevan.ir.meldador.data.base.SearchableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IrStatusHelper {
    /**
     * -1 marks a status slot with no value; parseStatus leaves a slot at its starting value when
     * its part is missing, and buildStatusText skips -1 slots.
     */
    public static final int NO_VALUE = -1;
    public static final int ZERO_VALUE = 0;
    public static final int ONE_VALUE = 1;
    public static final int TWO_VALUE = 2;
    public static final int THREE_VALUE = 3;
    public static final int FOUR_VALUE = 4;
    public static final int FIVE_VALUE = 5;
    public static final int SIX_VALUE = 6;
    public static final int SEVEN_VALUE = 7;
    public static final int EIGHT_VALUE = 8;
    public static final int NINE_VALUE = 9;
    public static final int TEN_VALUE = 10;
    public static final int ELEVEN_VALUE = 11;
    public static final int NEG_ONE_VALUE = -1;
    public static final int ONE_CODE = 1;
    public static final int TWO_CODE = 2;
    public static final int THREE_CODE = 3;
    public static final int FOUR_CODE = 4;
    public static final int FIVE_CODE = 5;
    public static final int CODE_11 = 11;
    public static final int CODE_22 = 22;
    public static final int KEY_CODE_42 = 42;
    public static final int KEY_CODE_43 = 43;
    public static final int KEY_CODE_44 = 44;
    public static final int KEY_CODE_45 = 45;
    public static final int KEY_CODE_46 = 46;
    public static final int KEY_CODE_47 = 47;
    public static final int KEY_CODE_48 = 48;
    public static final int KEY_CODE_49 = 49;
    public static final int KEY_CODE_PLUS = 50;
    public static final int KEY_CODE_REDUCE = 51;
    public static final int CODE_106 = 106;
    public static final int CODE_116 = 116;
    public static final int STATE_INDEX_0 = 0;
    public static final int STATE_INDEX_1 = 1;
    /**
     * Positions of each field in the six-slot status arrays used by parseStatus and
     * buildStatusText.
     */
    public static final int INDEX_POWER = 0;
    public static final int INDEX_MODE = 1;
    public static final int INDEX_TEMPERATURE = 2;
    public static final int INDEX_SWING = 3;
    public static final int INDEX_DIAL = 4;
    public static final int INDEX_LIGHT = 5;
    public static final int KEY_CODE_9592 = 9592;
    /**
     * Mode values as getStatusText renders them for slot 1.
     */
    public static final int MODE_COOL = 0;
    public static final int MODE_HEAT = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_FAN = 3;
    public static final int MODE_DRY = 4;
    /**
     * Speed values as getStatusText renders them for slot 3.
     */
    public static final int SPEED_AUTO = 0;
    public static final int SPEED_LOW = 1;
    public static final int SPEED_MEDIUM = 2;
    public static final int SPEED_HIGH = 3;
    /**
     * Sweep values as getStatusText renders them for slot 4.
     */
    public static final int SWEEP_SWING = 0;
    public static final int SWEEP_FIX = 1;
    /**
     * 26 is also the temperature slot of DEFAULT_STATUS.
     */
    public static final int DEFAULT_SETPOINT = 26;
    public static final int MAX_TEMPERATURE = 30;
    public static final int MIN_TEMPERATURE = 16;
    public static final int FAN_INDEX_0 = 0;
    public static final int FAN_INDEX_1 = 1;
    public static final int KEY_CODE_116 = 116;
    public static final int KEY_CODE_136 = 136;
    public static final int KEY_CODE_141 = 141;
    public static final int KEY_CODE_146 = 146;
    public static final int KEY_CODE_151 = 151;
    public static final int KEY_CODE_161 = 161;
    public static final int KEY_CODE_201 = 201;
    public static final int KEY_CODE_206 = 206;
    public static final int KEY_CODE_567 = 567;
    public static final int KEY_CODE_699 = 699;
    public static final int KEY_CODE_747 = 747;
    public static final int KEY_CODE_14 = 14;
    public static final int CODE_23 = 23;
    public static final int KEY_CODE_9362 = 9362;
    public static final int KEY_CODE_9367 = 9367;
    public static final int KEY_CODE_9372 = 9372;
    public static final int KEY_CODE_9402 = 9402;
    public static final int KEY_CODE_9407 = 9407;
    public static final int KEY_CODE_9422 = 9422;
    public static final int KEY_CODE_9637 = 9637;
    /**
     * parseStatus treats the whole string power_on as power 0 and power_off as power 1.
     */
    public static final String POWER_OFF_STATE = "power_off";
    public static final String POWER_ON_STATE = "power_on";
    /**
     * Default slots are power 1 (off, as parseStatus reads it), mode 0, temperature 26, swing 0,
     * dial 1 and light -1. The array is public and writable, so readers take copies through
     * copyDefaultStatus.
     */
    public static Integer[] DEFAULT_STATUS = {1, 0, 26, 0, 1, -1};
    /**
     * Slot prefixes in a status string; parseStatus tests the same letters, written there as
     * literals.
     */
    public static final String PREFIX_POWER = "P";
    public static final String PREFIX_MODE = "M";
    public static final String PREFIX_TEMPERATURE = "T";
    public static final String PREFIX_SWING = "S";
    public static final String PREFIX_DIAL = "D";
    public static final String PREFIX_LIGHT = "L";

    /**
     * Returns "" for a null or empty map, and the only value for a one-entry map whatever its key.
     * Otherwise it returns the value under "def", which is null when that key is absent.
     */
    public static String getDefaultValue(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return "";
        }
        Iterator<String> iterator = map.keySet().iterator();
        if (map.size() == 1 && iterator.hasNext()) {
            return map.get(iterator.next());
        }
        return map.get("def");
    }

    /**
     * Maps a key code to its status slot: 9402 to power, 9407 to mode, 699 to temperature, 14 to
     * swing and 9422 to dial; any other code gives -1.
     */
    public static int toStatusIndex(int keyCode) {
        switch (keyCode) {
            case KEY_CODE_9407:
                return 1;
            case KEY_CODE_9402:
                return 0;
            case KEY_CODE_9422:
                return 4;
            case 699:
                return 2;
            case 14:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Same as parseStatus(status, true), so missing fields fall back to DEFAULT_STATUS.
     */
    public static Integer[] parseStatus(String status) {
        return parseStatus(status, true);
    }

    public static Integer[] parseStatus(String status, boolean useDefault) {
        // Without defaults, every slot starts at -1 except dial, which starts at 1.
        Integer[] values = useDefault ? copyDefaultStatus() : new Integer[]{-1, -1, -1, -1, 1, -1};
        if (TextUtils.isEmpty(status)) {
            return values;
        }
        // The literal power strings set only the power slot; all other slots keep their starting
        // values.
        if (POWER_ON_STATE.equals(status)) {
            values[INDEX_POWER] = 0;
        } else if (POWER_OFF_STATE.equals(status)) {
            values[INDEX_POWER] = 1;
        } else {
            // Each underscore-separated part is a letter followed by a number; with defaults,
            // "P0_M1_T24" yields [0, 1, 24, 0, 1, -1]. Parts starting with other letters are
            // skipped, and a repeated letter keeps the last value parsed.
            String[] parts = status.split("_");
            int length = parts.length;
            for (int i = INDEX_POWER; i < length; i++) {
                String part = parts[i];
                if (part.startsWith("P")) {
                    try {
                        // replace strips every occurrence of the letter, not just the prefix; a
                        // remainder that does not parse leaves the slot unchanged.
                        values[INDEX_POWER] = Integer.parseInt(part.replace("P", ""));
                    } catch (Exception ignored) {
                    }
                } else if (part.startsWith("M")) {
                    try {
                        values[1] = Integer.parseInt(part.replace("M", ""));
                    } catch (Exception ignored) {
                    }
                } else if (part.startsWith("T")) {
                    try {
                        values[2] = Integer.parseInt(part.replace("T", ""));
                    } catch (Exception ignored) {
                    }
                } else if (part.startsWith("S")) {
                    try {
                        values[3] = Integer.parseInt(part.replace("S", ""));
                    } catch (Exception ignored) {
                    }
                } else if (part.startsWith("D")) {
                    try {
                        values[4] = Integer.parseInt(part.replace("D", ""));
                    } catch (Exception ignored) {
                    }
                } else if (part.startsWith("L")) {
                    try {
                        values[5] = Integer.parseInt(part.replace("L", ""));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return values;
    }

    /**
     * Copies DEFAULT_STATUS so callers can edit the result without changing the shared defaults.
     */
    public static final Integer[] copyDefaultStatus() {
        return Arrays.copyOf(DEFAULT_STATUS, DEFAULT_STATUS.length);
    }

    /**
     * Picks a drawable for a key code; 166 has no named constant here, and unknown codes get the
     * fallback icon.
     */
    public static int getControllerIcon(int keyCode) {
        switch (keyCode) {
            case 1:
                return R.drawable.lumi_ir_match_controller_power;
            case 43:
                return R.drawable.lumi_ir_match_controller_channel_increase;
            case 44:
                return R.drawable.lumi_ir_match_controller_channel_reduce;
            case 45:
                return R.drawable.lumi_ir_match_controller_menu;
            case 50:
                return R.drawable.lumi_ir_match_controller_plus;
            case 51:
                return R.drawable.lumi_ir_match_controller_reduce;
            case 146:
                return R.drawable.lumi_ir_match_controller_play;
            case 166:
                return R.drawable.lumi_ir_match_controller_pause;
            case 9637:
                return R.drawable.lumi_ir_match_controller_camera;
            default:
                return R.drawable.lumi_ir_match_controller_unknow;
        }
    }

    /**
     * An empty keyword returns the same list instance. Otherwise the result is a new list of the
     * entries whose name contains the keyword, compared case-sensitively, with null names skipped.
     */
    public static List<LocationInfo> filterLocations(List<LocationInfo> list, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return list;
        }
        ArrayList result = new ArrayList();
        for (LocationInfo locationInfo : list) {
            if (locationInfo.getName() != null && locationInfo.getName().contains(keyword)) {
                result.add(locationInfo);
            }
        }
        return result;
    }

    /**
     * An empty keyword returns the same list instance; otherwise the result is a new filtered
     * list.
     */
    public static List<BrandsItem> filterBrands(List<BrandsItem> list, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return list;
        }
        ArrayList result = new ArrayList();
        for (BrandsItem brandsItem : list) {
            // The language test runs for each item against Locale.getDefault(), not against the
            // isChineseLanguage setting used elsewhere in this class.
            if (Locale.getDefault().getLanguage().equals("zh")) {
                // In Chinese, a brand matches case-sensitively on its name or, failing that, its
                // pinyin; other languages match on the name only, ignoring case.
                if (brandsItem.getName() != null && brandsItem.getName().contains(keyword)) {
                    result.add(brandsItem);
                } else if (brandsItem.getPinyin() != null && brandsItem.getPinyin().contains(keyword)) {
                    result.add(brandsItem);
                }
            } else if (brandsItem.getName() != null && brandsItem.getName().toLowerCase().contains(keyword.toLowerCase())) {
                result.add(brandsItem);
            }
        }
        return result;
    }

    /**
     * For each brand, walks InitialHelper.initials and creates an empty list for each initial it
     * visits. The brand goes into the first matching initial's list, and the walk stops there.
     */
    public static Map<Character, List<BrandsItem>> groupBrandsByInitial(List<BrandsItem> list) {
        HashMap map = new HashMap();
        for (BrandsItem brandsItem : list) {
            for (Character ch : InitialHelper.initials) {
                char charValue = ch.charValue();
                List brands = (List) map.get(ch);
                if (brands == null) {
                    brands = new ArrayList();
                    map.put(ch, brands);
                }
                if (matchesInitial(ch, brandsItem)) {
                    brands.add(brandsItem);
                    break;
                } else if (charValue == '#') {
                    brands.add(brandsItem);
                }
            }
        }
        return map;
    }

    /**
     * In Chinese, compares the lowercased first character of the real name, then of the pinyin,
     * against the lowercased initial; an empty real name never matches. Other languages defer to
     * InitialHelper.matches.
     */
    public static <T extends SearchableInfo> boolean matchesInitial(Character ch, BrandsItem brandsItem) {
        if (isChineseLanguage()) {
            if (brandsItem.getRealName().length() <= 0) {
                return false;
            }
            if (Character.valueOf(brandsItem.getRealName().toLowerCase().charAt(INDEX_POWER)).equals(Character.valueOf(Character.toLowerCase(ch.charValue())))) {
                return true;
            }
            return brandsItem.getPinyin().length() > 0 && Character.valueOf(brandsItem.getPinyin().toLowerCase().charAt(INDEX_POWER)).equals(Character.valueOf(Character.toLowerCase(ch.charValue())));
        }
        return InitialHelper.matches(ch, brandsItem);
    }

    /**
     * Reads the language from LumiConfigWrapper and tests whether it ends with "zh".
     */
    public static boolean isChineseLanguage() {
        return LumiConfigWrapper.getLanguage().endsWith("zh");
    }

    /**
     * Joins the set slots in index order: power as an on or off string, mode and slot 3 through
     * getStatusText, and temperature with a ℃ suffix. Null and -1 values are skipped, as are all
     * slots from 4 on, and Chinese uses a full-width comma with no space before ℃. In English, [0,
     * 0, 26, 1, 1, -1] gives the on string, the cool string, "26 ℃" and the low-speed string,
     * comma-separated.
     */
    public static String buildStatusText(Context context, Integer[] values) {
        if (values == null || context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = INDEX_POWER; i < values.length; i++) {
            Integer value = values[i];
            if (value != null && i != 4) {
                if (i != 0) {
                    if (i != 1 && i != 3) {
                        if (i == 2) {
                            if (value != null && value.intValue() != -1) {
                                if (sb.length() > 0) {
                                    sb.append(isChineseLanguage() ? "，" : ", ");
                                }
                                sb.append(values[i]);
                                sb.append(isChineseLanguage() ? "℃" : " ℃");
                            }
                        }
                        continue;
                    }
                    if (value != null && value.intValue() != -1) {
                        if (sb.length() > 0) {
                            sb.append(isChineseLanguage() ? "，" : ", ");
                        }
                        sb.append(getStatusText(context, values[i], Integer.valueOf(i)));
                    }
                } else if (value != null && value.intValue() != -1) {
                    if (sb.length() > 0) {
                        sb.append(isChineseLanguage() ? "，" : ", ");
                    }
                    // Power 0 reads as on and any other value as off.
                    sb.append(values[i].intValue() == 0 ? context.getString(R.string.device_acpartner_control_power_on) : context.getString(R.string.device_acpartner_control_power_off));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Chooses a string by slot and value: slot 1 maps 0–4 to mode strings (2 shows the auto
     * string), slot 3 maps 0–3 to speed strings, and slot 4 maps 0 and 1 to sweep strings. Other
     * values in those slots give the no-data string, and a null context or index returns "".
     */
    public static String getStatusText(Context context, Integer value, Integer index) {
        if (index == null || context == null) {
            return "";
        }
        int resId;
        if (value == null) {
            resId = R.string.device_info_no_data_empty;
            value = Integer.valueOf(resId);
        } else {
            resId = 0;
        }
        switch (index.intValue()) {
            case 1:
                switch (value.intValue()) {
                    case 0:
                        resId = R.string.device_acpartner_status_mode_cool;
                        break;
                    case 1:
                        resId = R.string.device_acpartner_status_mode_heat;
                        break;
                    case 2:
                        resId = R.string.device_acpartner_status_speed_auto;
                        break;
                    case 3:
                        resId = R.string.device_ir_ac_mode_fan;
                        break;
                    case 4:
                        resId = R.string.device_acpartner_status_mode_dry;
                        break;
                    default:
                        resId = R.string.device_info_no_data_empty;
                        break;
                }
                break;
            case 3:
                switch (value.intValue()) {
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
                        resId = R.string.device_info_no_data_empty;
                        break;
                }
                break;
            case 4:
                switch (value.intValue()) {
                    case 0:
                        resId = R.string.device_acpartner_status_sweep_swing;
                        break;
                    case 1:
                        resId = R.string.device_acpartner_status_sweep_fix;
                        break;
                    default:
                        resId = R.string.device_info_no_data_empty;
                        break;
                }
                break;
        }
        return context.getString(resId);
    }
}
