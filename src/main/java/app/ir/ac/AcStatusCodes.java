/*
 * Reads and builds air-conditioner status strings made of codes separated by underscores, each
 * code a one-letter prefix followed by an integer, such as "P0_M1_T26". The parse methods find a
 * code with extractCode and read its number, returning -1 when the code is absent or not numeric;
 * the encode methods simply join prefix and number. The speed choices and temperature limits for
 * each mode come from a list of LMIRAcStatusFunctionsBean matched by mode number. getModeText and
 * getSpeedText turn parsed values into string resources.
 */
package app.ir.ac;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.ir.R;
import com.drabevan.ir.meldador.controllers.bean.LMIRAcStatusFunctionsBean;

import java.util.Collections;
import java.util.List;

public final class AcStatusCodes {

    public static final String PREFIX_POWER = "P";
    public static final String PREFIX_MODE = "M";
    public static final String PREFIX_TEMP = "T";
    public static final String PREFIX_SPEED = "S";
    public static final String PREFIX_DIRECTION = "D";
    public static final String PREFIX_LIGHT = "L";


    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;


    public static final int MODE_COOL = 0;
    public static final int MODE_HEAT = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_FAN = 3;
    public static final int MODE_DRY = 4;

    public static final int SPEED_AUTO = 0;//0,auto 1,low 2,medium 3,high
    public static final int SPEED_LOW = 1;
    public static final int SPEED_MEDIUM = 2;
    public static final int SPEED_HIGH = 3;


    /**
     * Switch and swing states use the same 0 and 1 values as the generic flags.
     */
    public static final int SWITCH_OFF = FLAG_OFF;
    public static final int SWITCH_ON = FLAG_ON;

    public static final int SWING_OFF = FLAG_OFF;
    public static final int SWING_ON = FLAG_ON;

    public static String encodeMode(int mode) {
        return PREFIX_MODE + mode;
    }

    /**
     * Returns only a power code, not the whole status. A current value of 0 gives "P1", and any
     * other value, including a missing code (-1), gives "P0".
     */
    public static String toPowerState(String current) {
        int power = parseCodeValue(PREFIX_POWER, current);
        return power == FLAG_OFF? PREFIX_POWER + FLAG_ON : PREFIX_POWER + FLAG_OFF;
    }

    public static String encodeSpeed(int speed) {
        return PREFIX_SPEED + speed;
    }

    /**
     * Cycles through the speeds allowed for the current mode and wraps to the first. With speeds
     * [0, 1, 3] and current "S3", index 2 moves past the end back to 0, giving "S0". Returns null
     * when the current speed is not in that list, which includes an unknown mode, since the list
     * is then empty.
     */
    public static String nextSpeed(String current, List<LMIRAcStatusFunctionsBean> acStatusBuilder) {
        List<Integer> speeds = getSpeedsForMode(current, acStatusBuilder);
        int index = speeds.indexOf(parseSpeed(current));
        if(index != -1) {
            if(++index >= speeds.size()) {
                index = 0;
            }
            return encodeSpeed(speeds.get(index));
        }
        return null;
    }

    public static String encodeTemp(int temp) {
        return PREFIX_TEMP + temp;
    }


    public static int parseCodeValue(String prefix, String code) {
        String value = extractCode(prefix, code);
        if(value == null || TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            // substring(1) drops the one-letter prefix, so "T26" yields 26; if the rest is not
            // numeric, the stack trace is printed and the method falls through to -1.
            return Integer.parseInt(value.substring(1));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int parseMode(String statusCodes) {
        if(TextUtils.isEmpty(statusCodes)) {
            return -1;
        }
        return parseCodeValue(PREFIX_MODE, statusCodes);
    }

    /**
     * An unknown mode and a null context both give an empty string.
     */
    public static String getModeText(Context context, String statusCodes) {
        if(context == null) {
            return "";
        }
        int mode = parseMode(statusCodes);
        if(mode != -1) {
            if (mode == MODE_COOL) {
                return context.getString(R.string.device_acpartner_status_mode_cool);
            } else if (mode == MODE_HEAT) {
                return context.getString(R.string.device_acpartner_status_mode_heat);
            } else if (mode == MODE_AUTO) {
                return context.getString(R.string.device_acpartner_status_speed_auto);
            } else if (mode == MODE_FAN) {
                return context.getString(R.string.device_acpartner_status_mode_fan);
            } else if (mode == MODE_DRY) {
                return context.getString(R.string.device_acpartner_status_mode_dry);
            }
        }

        return "";
    }

    public static List<Integer> getSpeedsForMode(String statusCodes, List<LMIRAcStatusFunctionsBean> modeBeanList) {
        final int mode = parseMode(statusCodes);
        if (mode != -1 && modeBeanList != null) {
            for (LMIRAcStatusFunctionsBean modeBean : modeBeanList) {
                if (modeBean.getMode() == mode) {
                    // The first bean whose mode matches supplies the speeds; otherwise an
                    // immutable empty list is returned.
                    return modeBean.getSpeeds();
                }
            }
        }
        return Collections.emptyList();
    }

    public static int parseSpeed(String statusCodes) {
        if(TextUtils.isEmpty(statusCodes)) {
            return -1;
        }
        return parseCodeValue(PREFIX_SPEED, statusCodes);
    }

    public static String getSpeedText(Context context, String statusCodes) {
        if(context == null) {
            return "";
        }
        int speed = parseSpeed(statusCodes);
        if(speed != -1) {
            if (speed == SPEED_AUTO) {
                return context.getString(R.string.device_acpartner_status_speed_auto);
            } else if (speed == SPEED_LOW) {
                return context.getString(R.string.device_acpartner_status_speed_low);
            } else if (speed == SPEED_MEDIUM) {
                return context.getString(R.string.device_acpartner_status_speed_medium);
            } else if (speed == SPEED_HIGH) {
                return context.getString(R.string.device_acpartner_status_speed_high);
            }
        }


        return "";
    }


    public static int parseTemp(String statusCodes) {
        if(TextUtils.isEmpty(statusCodes)) {
            return -1;
        }
        return parseCodeValue(PREFIX_TEMP, statusCodes);
    }

    /**
     * Returns {lowest, highest} temperature for the current mode; for example temps [30, 16, 24]
     * give {16, 30}, and with no match the result stays {0, 0}. The bean's own list is sorted in
     * place. If several beans share the mode, the last one wins, because the loop does not stop.
     */
    public static int[] getTempRange(String statusCodes, List<LMIRAcStatusFunctionsBean> modeBeanList) {
        final int mode = parseMode(statusCodes);
        int[] t = new int[2];
        if (modeBeanList == null) return t;
        if (mode != -1) {
            for (LMIRAcStatusFunctionsBean modeBean : modeBeanList) {
                if (modeBean.getMode() == mode) {
                    List<Integer> temps = modeBean.getTemps();
                    if (temps != null && !temps.isEmpty()) {
                        Collections.sort(temps);
                        t[0] = temps.get(0);
                        t[1] = temps.get(temps.size() - 1);
                    }
                }
            }
        }
        return t;
    }

    public static boolean hasMode(int mode, List<LMIRAcStatusFunctionsBean> modeBeanList) {
        if (modeBeanList == null || modeBeanList.isEmpty()) return false;
        for (LMIRAcStatusFunctionsBean modeBean : modeBeanList) {
            if (modeBean.getMode() == mode) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPowerOn(String statusCodes) {
        if(TextUtils.isEmpty(statusCodes)) {
            return false;
        }
        // A power value equal to FLAG_OFF (0) makes this return true.
        return parseCodeValue(PREFIX_POWER, statusCodes) == FLAG_OFF;
    }

    public static boolean containsCode(String code, String codes) {
        if (TextUtils.isEmpty(codes)) {
            return false;
        }
        // This is a plain substring test, so "T2" also matches inside "T26".
        return codes.contains(code);
    }

    /**
     * Returns the code from the first occurrence of prefix up to the next underscore or the end;
     * in "P0_M1_T26", "M" gives "M1" and "T" gives "T26". Returns null for empty input or a
     * missing prefix.
     */
    public static String extractCode(String prefix,  String codes) {
        if (TextUtils.isEmpty(codes)) {
            return null;
        }
        int start = codes.indexOf(prefix);
        int end = codes.indexOf("_", start);
        if (end == -1) {
            end = codes.length();
        }
        if (start != -1) {
            return codes.substring(start, end);
        }
        return null;
    }

    /**
     * target is the new value without its prefix, and every occurrence of the old code is
     * replaced; for example ("T", "24", "P0_M1_T26") gives "P0_M1_T24". Codes without that prefix
     * come back unchanged.
     */
    public static String replaceCode(String prefix, String target, String codes) {
        String subCodes = extractCode(prefix, codes);
        if (subCodes != null) {
            return codes.replace(subCodes, prefix + target);
        }
        return codes;
    }

}
