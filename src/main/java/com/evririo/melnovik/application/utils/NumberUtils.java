package com.evririo.melnovik.application.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppGlobals;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 数值文本解析（ValueParser 的全部方法），外加提示、防连点与时间文本的常用方法
 */
public class NumberUtils extends ValueParser {

    /**
     * 两次点击的最短间隔
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    //////////////////////////////// 数值解析：失败时返回默认值（未给出时为 0） ////////////////////////////////

    public static int parseInt(String value) {
        return toIntOrDefault(value, 0);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    public static int parseIntValue(String value) {
        return toIntOrDefault(value, 0);
    }

    public static int parseIntValueOrDefault(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    public static int toInt(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    public static int toIntOrZero(String value) {
        return toIntOrDefault(value, 0);
    }

    public static int string2Int(String value) {
        return toIntOrDefault(value, 0);
    }

    public static int string2IntOrDefault(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    /**
     * 两位十六进制文本转整数，如 "7f" 为 127
     */
    public static int parseTwoDigit(String value) {
        return parseTwoDigitOrDefault(value, 0);
    }

    public static int parseTwoDigitOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value, 16);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 整数文本转 long；带小数的文本截去小数部分
     */
    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            try {
                return new BigDecimal(value.trim()).longValue();
            } catch (Exception ex) {
                return 0L;
            }
        }
    }

    public static long parseLongValue(String value) {
        return parseLong(value);
    }

    public static long toLong(String value) {
        return parseLong(value);
    }

    public static long string2Long(String value) {
        return parseLong(value);
    }

    public static long parseNumber(String value) {
        return parseLong(value);
    }

    public static float parseFloat(String value) {
        return toFloatOrDefault(value, 0f);
    }

    public static float parseFloatOrDefault(String value, float defaultValue) {
        return toFloatOrDefault(value, defaultValue);
    }

    public static float toFloatValue(String value) {
        return toFloatOrDefault(value, 0f);
    }

    public static double parseDouble(String value) {
        return toDouble(value);
    }

    public static double string2Double(String value) {
        return toDouble(value);
    }

    public static double parseDecimal(String value) {
        return toDouble(value);
    }

    /**
     * 能解析为浮点数的文本
     */
    public static boolean isFloatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Float.parseFloat(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 没有小数部分的数值
     */
    public static boolean isInteger(double value) {
        return value == Math.floor(value) && !Double.isInfinite(value);
    }

    /**
     * 两个文本按数值比较相等，如 "1" 与 "1.0"；任一不是数值时按文本比较
     */
    public static boolean isSameNumber(String v1, String v2) {
        try {
            return new BigDecimal(v1.trim()).compareTo(new BigDecimal(v2.trim())) == 0;
        } catch (Exception e) {
            return TextUtils.equals(v1, v2);
        }
    }

    /**
     * 按步长取整，如步长 0.5 时 21.3 为 21.5
     */
    public static float roundToStep(float value, float step) {
        if (step <= 0) {
            return value;
        }
        return Math.round(value / step) * step;
    }

    /**
     * 整数值不带小数，如 21.0 为 "21"，21.5 为 "21.5"
     */
    public static String formatFloat2IntIfNeed(float value) {
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 容量文本：size 以 unitCode 对应单位（0 B、1 KB、2 MB、3 GB、4 TB）计，换算到合适的单位并保留
     * 一位小数，如 (1536, 2) 为 "1.5GB"，(0.5, 3) 为 "512.0MB"
     */
    public static String formatSize(float size, int unitCode) {
        int unit = Math.max(0, Math.min(unitCode, SIZE_UNITS.length - 1));
        float value = size;
        while (Math.abs(value) >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        while (value != 0 && Math.abs(value) < 1 && unit > 0) {
            value *= 1024;
            unit--;
        }
        return String.format(Locale.ENGLISH, "%.1f%s", value, SIZE_UNITS[unit]);
    }

    /**
     * 设备状态值文本转整数；不是数值时为 0
     */
    public static int parseState(String value) {
        return toIntOrDefault(value, 0);
    }

    /**
     * 配置版本号文本转数值，如 "8" 为 8.0；不是数值时抛出异常，由调用方按不支持处理
     */
    public static double parseVersion(String version) {
        return Double.parseDouble(version.trim());
    }

    //////////////////////////////// 空气质量 ////////////////////////////////

    /**
     * TVOC（ppb）等级，分档同曲线色条：131 以下 0 优，262 以下 1 良，436 以下 2 中，4363 以下 3 差，其余 4 很差
     */
    public static int toVocLevel(float ppb) {
        if (ppb < 131) {
            return 0;
        } else if (ppb < 262) {
            return 1;
        } else if (ppb < 436) {
            return 2;
        } else if (ppb < 4363) {
            return 3;
        }
        return 4;
    }

    private static final int[] VOC_LEVEL_TEXT_IDS = {
            R.string.common_excellent,
            R.string.common_good,
            R.string.common_fair,
            R.string.common_poor,
            R.string.device_voc_bad
    };

    /**
     * toVocLevel 所得等级的文本
     */
    public static String getLevelText(int level) {
        int index = Math.max(0, Math.min(level, VOC_LEVEL_TEXT_IDS.length - 1));
        return AppGlobals.getAppContext().getString(VOC_LEVEL_TEXT_IDS[index]);
    }

    //////////////////////////////// 时间文本 ////////////////////////////////

    private static final int[] WEEK_DAY_SHORT_IDS = {
            R.string.doorlock_log_shortdate_sun,
            R.string.doorlock_log_shortdate_mon,
            R.string.doorlock_log_shortdate_tue,
            R.string.doorlock_log_shortdate_wed,
            R.string.doorlock_log_shortdate_thu,
            R.string.doorlock_log_shortdate_fri,
            R.string.doorlock_log_shortdate_sat
    };

    /**
     * 星期列表（0 周日 … 6 周六，逗号分隔）的显示文本：工作日、周末、每天、法定节假日（7）、法定工作日（8）
     * 按原样匹配，其余列出各天，如 "1,3" 为“一 三”；含非数字项时为空
     */
    public static String getDayHintStr(Context context, String weekDays) {
        if (TextUtils.isEmpty(weekDays) || "?".equals(weekDays)) {
            return "";
        }
        if ("6,0".equals(weekDays) || "0,6".equals(weekDays)) {
            return context.getString(R.string.common_time_weekend);
        } else if ("1,2,3,4,5".equals(weekDays)) {
            return context.getString(R.string.common_time_weekdays);
        } else if ("1,2,3,4,5,6,0".equals(weekDays) || "0,1,2,3,4,5,6".equals(weekDays)) {
            return context.getString(R.string.common_time_everyday);
        } else if ("7".equals(weekDays)) {
            return context.getString(R.string.common_time_legal_holiday);
        } else if ("8".equals(weekDays)) {
            return context.getString(R.string.common_time_legal_work_day);
        }
        String[] split = weekDays.trim().split(",");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isDigitsOnly(split[i]) || TextUtils.isEmpty(split[i])) {
                return "";
            }
            builder.append(context.getString(WEEK_DAY_SHORT_IDS[toIntOrDefault(split[i], 0) % 7]));
            if (i < split.length - 1) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * 七位星期掩码（二进制文本，Integer.toBinaryString 所得，如 "11111"）转为 getDayHintStr 的星期列表
     * （0 周日 … 6 周六）。mondayFirst 为 true 时最低位是周一（ScheduleCodec 的顺序），否则最低位是周日
     */
    public static String binaryToLabel(String binary, boolean mondayFirst) {
        StringBuilder builder = new StringBuilder();
        if (binary == null) {
            return "";
        }
        for (int bit = 0; bit < 7 && bit < binary.length(); bit++) {
            if (binary.charAt(binary.length() - 1 - bit) == '1') {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(mondayFirst ? (bit + 1) % 7 : bit);
            }
        }
        return builder.toString();
    }

    /**
     * binaryToLabel 的反向：星期列表（如 "1,2,3,4,5"）转为掩码；非数字项跳过
     */
    public static int parseBinaryInterval(String weekDays, boolean mondayFirst) {
        int mask = 0;
        if (TextUtils.isEmpty(weekDays)) {
            return mask;
        }
        for (String day : weekDays.trim().split(",")) {
            if (!TextUtils.isEmpty(day) && TextUtils.isDigitsOnly(day)) {
                int weekDay = toIntOrDefault(day, 0) % 7;
                mask |= 1 << (mondayFirst ? (weekDay + 6) % 7 : weekDay);
            }
        }
        return mask;
    }

    /**
     * 星期掩码的显示文本（每天、工作日、周末或各天）
     */
    public static String formatIntervalText(Context context, String binary, boolean mondayFirst) {
        return getDayHintStr(context, binaryToLabel(binary, mondayFirst));
    }

    /**
     * 网关配网提示里“手动切换”的链接：打开系统 Wi-Fi 设置，由用户手动切换网络
     */
    public static void openManualSwitchSection(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * cron 日期段（"日 月 星期"，如 "* * 1,2,3,4,5"）的重复文本：日、月都不限且星期为 "*" 或 "?"，或日为 "?"
     * 时为每天，否则按星期段取 getDayHintStr
     */
    public static String getRepeatText(Context context, String cronDays) {
        if (context == null || TextUtils.isEmpty(cronDays)) {
            return "";
        }
        String[] fields = cronDays.trim().split(" +");
        String week = fields[fields.length - 1];
        if (fields.length == 3 && "*".equals(fields[1])
                && ("?".equals(fields[0]) || ("*".equals(fields[0]) && ("*".equals(week) || "?".equals(week))))) {
            return context.getString(R.string.common_time_everyday);
        }
        return getDayHintStr(context, week);
    }


    /**
     * "HH:mm" 中的小时，去掉前面的标签（如“次日”）
     */
    public static String formatHour(String hourText) {
        return hourText == null ? "" : hourText.replaceAll("[^0-9]", "");
    }

    private static int toMinutes(String time) {
        if (time == null || !time.contains(":")) {
            return 0;
        }
        String[] parts = time.split(":");
        return toIntOrDefault(formatHour(parts[0]), 0) * 60 + toIntOrDefault(formatHour(parts[1]), 0);
    }

    /**
     * 从 startTime 到 endTime 的分钟数（"HH:mm"，可带“次日”等标签）；结束早于开始时为负
     */
    public static int compareTime(String startTime, String endTime) {
        return toMinutes(endTime) - toMinutes(startTime);
    }

    public static int getTimeDiffMinutes(String startTime, String endTime) {
        return compareTime(startTime, endTime);
    }

    /**
     * cron 的 "分 时" 转为 "HH:mm"，如 "5 8 " 为 "08:05"
     */
    public static String toTimeText(String cronTime) {
        if (TextUtils.isEmpty(cronTime)) {
            return "";
        }
        String[] parts = cronTime.trim().split(" +");
        int minute = toIntOrDefault(parts[0], 0);
        int hour = parts.length > 1 ? toIntOrDefault(parts[1], 0) : 0;
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    public static String formatTime(String cronTime) {
        return toTimeText(cronTime);
    }

    /**
     * 结束时间 "HH:mm"；早于开始时间时前加“次日”
     */
    public static String formatEndTime(String endCronTime, String startCronTime) {
        String end = toTimeText(endCronTime);
        if (!TextUtils.isEmpty(startCronTime) && compareTime(toTimeText(startCronTime), end) < 0) {
            return AppGlobals.getAppContext().getString(R.string.common_time_next_day) + end;
        }
        return end;
    }

    /**
     * 默认时区相对 GMT 的小时数，如 "+8"、"-3.5"
     */
    public static String getDefaultTimeZone() {
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        String hours = String.valueOf(Math.abs(offset / (3600 * 1000)));
        int tenths = Math.abs(offset % (3600 * 1000) / (360 * 1000));
        if (tenths != 0) {
            hours += "." + tenths;
        }
        return (offset >= 0 ? "+" : "-") + hours;
    }

    //////////////////////////////// 提示 ////////////////////////////////

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(AppGlobals.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showErrorToast(String message) {
        showToast(message);
    }

    public static void showOfflineToast(Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, R.string.device_hint_device_offline, Toast.LENGTH_SHORT).show();
    }

    //////////////////////////////// 页面状态与防连点 ////////////////////////////////

    /**
     * 两次点击间隔不足 MIN_CLICK_INTERVAL 时返回 true（任何对象的点击都计入）
     */
    public static synchronized boolean isFastClick(Object target) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean shouldIgnoreClick(Object target) {
        return isFastClick(target);
    }

    public static boolean shouldBlockControl(Object target) {
        return isFastClick(target);
    }

    public static boolean shouldBlockClick(Object target) {
        return isFastClick(target);
    }

    public static boolean isClickBlocked(Object target) {
        return isFastClick(target);
    }

    /**
     * Activity 为空、正在关闭或已销毁
     */
    public static boolean isInvalidContext(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Fragment 未添加或已脱离 Activity
     */
    public static boolean isFragmentInvalid(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || isInvalidContext(fragment.getActivity());
    }
}
