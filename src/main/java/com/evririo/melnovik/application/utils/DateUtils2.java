package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.drabevan.external.utils.RegexUtil;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils2 {
    public static final SimpleDateFormat formatter = new SimpleDateFormat();
    public static final SimpleDateFormat formatterWithZone = new SimpleDateFormat();
    public static Calendar calendarWork;
    public static Calendar calendar;
    public static final String FORMAT_DATE_TIME_SLASH = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_DATE_TIME_DASH = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_SLASH = "yyyy/MM/dd";
    public static final String FORMAT_MONTH_DAY_SLASH = "MM/dd";
    public static final String FORMAT_MONTH_DAY_DASH = "MM-dd";
    public static final String FORMAT_HOUR_MINUTE_12 = "hh:mm";
    public static final String FORMAT_TIME_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_TIME_24 = "HH:mm:ss";
    public static final String FORMAT_MONTH_DAY_TIME_SLASH = "MM/dd HH:mm";
    public static final String FORMAT_MONTH_DAY_TIME_DASH = "MM-dd HH:mm";
    public static final String FORMAT_MONTH_DAY_TIME_SECOND = "MM/dd HH:mm:ss";
    public static final String UNIT_DAY = "day";
    public static final String UNIT_MONTH = "month";
    public static final int FLAG_SIX = 6;
    public static final int FLAG_EIGHT = 8;
    public static final int FLAG_SIXTEEN = 16;
    public static final String FORMAT_YEAR_MONTH_SLASH = "yyyy/MM";
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_NONE = 0;
    public static final String FORMAT_MONTH_NUMBER = "M";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MINUTE_SECOND = "mm:ss";
    public static Pattern pwdPattern = RegexUtil.INSTANCE.getMPwdFormatPattern();
    public static Pattern posDevServiceNamePattern = RegexUtil.INSTANCE.getMPosDevServiceNameFormatPattern();
    public static Pattern chineseNumPattern = RegexUtil.INSTANCE.getMChiNumPattern();
    public static Pattern numPattern = RegexUtil.INSTANCE.getMNumPattern();
    public static Pattern numValuePattern = RegexUtil.INSTANCE.getMNumValuePattern();
    public static Pattern scientificNotationPattern = RegexUtil.INSTANCE.getMScientificNotationPattern();
    public static Pattern namePattern = RegexUtil.INSTANCE.getMNamePattern();
    public static Pattern nameEndPattern = RegexUtil.INSTANCE.getMNameEndPattern();
    public static Pattern chinesePattern = RegexUtil.INSTANCE.getChinesePattern();
    public static Pattern emailPattern = RegexUtil.INSTANCE.getMEmailPattern();
    public static String phoneMaskRegex = "(\\d{3})\\d{4}(\\d{4})";
    public static String emailMaskRegex = "(^[A-Za-z\\d]+)\\w{1,3}(@\\w+)";
    public static long ONE_DAY_MILLIS = 86400000L;

    public static final int[] weekDayNameResIds = new int[]{
            R.string.common_time_week_saturday, //
            R.string.common_time_week_sunday, //
            R.string.common_time_week_monday, //
            R.string.common_time_week_tuesday, //
            R.string.common_time_week_wednesday, //
            R.string.common_time_week_thursday, //
            R.string.common_time_week_friday
    };

    public static boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        }
        return email.length() <= 100 && email.contains("@") && email.contains(".");
    }

    public static boolean isValidPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return false;
        }
        Matcher matcher = numPattern.matcher(phone);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    public static int getDayOfWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int idx = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (idx < 0 || idx >= 7) {
            idx = 0;
        }
        return idx;
    }

    /**
     * 将String 解析为 int 型
     */
    public static int parseIntOrZero(String str) {
        if (isIntegerString(str)) {
            return Integer.parseInt(str, 10);
        } else {
            return 0;
        }
    }

    /**
     * 将String 解析为 Double 型
     */
    public static double parseDoubleOrDefault(String str) {
        if (isNumeric(str)) {
            return Double.parseDouble(str);
        } else {
            return -1;
        }
    }

    public static boolean isNumeric(String str) {
        if (str != null) {
            Pattern pattern = Pattern.compile("-?[0-9]+(.?[0-9]+)?");
            Matcher isNum = pattern.matcher(str);
            if (isNum.matches()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIntegerString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^-?\\d+$");
        return pattern.matcher(str).matches();
    }

    public static TimeZone parseTimeZone(String tz) {
        if (tz == null) {
            return TimeZone.getDefault();
        }
        String[] tzs = tz.split("\\.");
        float hours = 0;
        try {
            hours = Float.valueOf("0." + tzs[1]);
        } catch (Exception e) {

        }

        TimeZone timeZone = TimeZone.getTimeZone("GMT" + tzs[0]);
        if (tzs[0].startsWith("-")) {
            timeZone.setRawOffset((int) (timeZone.getRawOffset() - hours * (3600 * 1000)));
        } else {
            timeZone.setRawOffset((int) (timeZone.getRawOffset() + hours * (3600 * 1000)));
        }
        return timeZone;
    }

    /**
     * 去掉小数部分末尾多余的 0
     */
    public static String stripTrailingZeros(String number) {
        if (number == null) {
            return null;
        }
        if (!number.contains(".")) {
            return number;
        }
        String[] parts = number.split("\\.");
        String decimal = parts[1].replaceAll("\\.?0*$", "").replaceAll("\\.$", "").trim();
        return parts[0] + (!TextUtils.isEmpty(decimal) ? "." + decimal : "");
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double roundToTwoDecimals(double d) {
        return Double.valueOf(String.format(Locale.ENGLISH, "%.2f", d));
    }

    /**
     * 四舍五入保留一位小数
     */
    public static double roundToOneDecimal(double d) {
        return Double.valueOf(String.format(Locale.ENGLISH, "%.1f", d));
    }

    public static boolean isValidPosDevServiceName(String posDevServiceName) {
        if (posDevServiceName == null) {
            return false;
        }

        Matcher matcher = posDevServiceNamePattern.matcher(posDevServiceName);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    public static boolean isNonNullString(String str) {
        return str != null;
    }

    public static boolean isNotNullString(String str) {
        return str != null;
    }

    public static boolean isDigitsOnly(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    public static long getDayOffsetMillis(Date d, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天 0 点 偏移offset 个月的时间戳
     */
    public static long getMonthOffsetMillis(Date d, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, offset);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天 0 点 偏移offset 周的时间戳
     */
    public static long getWeekOffsetMillis(Date d, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.WEEK_OF_MONTH, offset);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天 0 点 偏移offset 年的时间戳
     */
    public static long getYearOffsetMillis(Date d, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.YEAR, offset);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天所在的年份
     */
    public static int getYearOfDate(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取某天是所在年的第一天
     */
    public static long getYearStartMillis(int offset) {
        return getYearStartOffsetMillis(new Date(), offset, null);
    }

    /**
     * 前N年
     */
    public static long getYearStartMillisAgo(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year - offset);
        calendar.set(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天是所在年的第一天
     */
    public static long getYearStartMillis(int offset, String tmlZone) {
        return getYearStartOffsetMillis(new Date(), offset, tmlZone);
    }

    /**
     * 获取所在年第一天 0 点偏移 offset 个月的时间戳
     */
    public static long getYearStartOffsetMillis(Date d, int offset, String tmlZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, offset);
        return calendar.getTime().getTime();
    }

    public static long getWeekStartMillis() {
        return getWeekStartMillis(new Date().getTime(), null);
    }

    public static long getWeekStartMillis(String tmlZone) {
        return getWeekStartMillis(new Date().getTime(), tmlZone);
    }

    public static long getWeekStartMillis(long time) {
        return getWeekStartMillis(time, null);
    }

    /**
     * 获取某天所在周（周日为第一天）0 点的时间戳
     */
    public static long getWeekStartMillis(long time, String zone) {
        calendarWork = Calendar.getInstance();
        calendarWork.setTimeZone(TimeZone.getDefault());
        calendarWork.setFirstDayOfWeek(Calendar.SUNDAY);
        calendarWork.setTime(new Date(time));
        calendarWork.set(Calendar.DAY_OF_WEEK, calendarWork.getFirstDayOfWeek());
        calendarWork.set(Calendar.HOUR_OF_DAY, 0);
        calendarWork.set(Calendar.MINUTE, 0);
        calendarWork.set(Calendar.SECOND, 0);
        calendarWork.set(Calendar.MILLISECOND, 0);
        return calendarWork.getTimeInMillis();
    }

    /**
     * 获取某天是所在周第一天
     */
    public static long getWeekStartOffsetMillis(Date d, int offset) {
        return getWeekStartOffsetMillis(d, offset, null);
    }

    public static long getWeekStartOffsetMillis(int offset) {
        return getWeekStartOffsetMillis(new Date(), offset, null);
    }

    public static long getWeekStartOffsetMillis(int offset, String tmlZone) {
        return getWeekStartOffsetMillis(new Date(), offset, tmlZone);
    }

    /**
     * 获取礼拜几的名字
     */
    public static String getWeekdayNameOfDate(Date d) {
        return DateUtils2.getRepeatDayName(DateUtils2.getDayOfWeekIndex(d));
    }

    /**
     * 获取上月最后一天 0 点 偏移offset 天的时间戳
     */
    public static long getMonthDayOffsetMillis(Date d, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天所在月最后一天
     */
    public static long getMonthEndMillis(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天所在月的天数
     */
    public static int getDaysInMonth(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当天 20 点起 24 小时的时间范围
     */
    public static long[] getEveningRangeMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, calendar.getTimeInMillis()};
    }

    /**
     * 当天 12 点起 24 小时的时间范围
     */
    public static long[] getNoonRangeMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, calendar.getTimeInMillis()};
    }

    public static long getDayStartMillis(String tmlZone) {
        return getDayStartMillis(new Date().getTime(), tmlZone);
    }

    public static long getTodayStartMillis() {
        return getDayStartMillis(new Date().getTime());
    }

    public static long getDayStartMillis(long time) {
        return getDayStartMillis(time, null);
    }

    /**
     * 获取某天 0 点的时间戳
     */
    public static long getDayStartMillis(long time, String tmlZone) {
        calendarWork = Calendar.getInstance();
        calendarWork.setTimeZone(TimeZone.getDefault());
        calendarWork.setTime(new Date(time));
        calendarWork.set(Calendar.HOUR_OF_DAY, 0);
        calendarWork.set(Calendar.MINUTE, 0);
        calendarWork.set(Calendar.SECOND, 0);
        calendarWork.set(Calendar.MILLISECOND, 0);
        return calendarWork.getTime().getTime();
    }

    public static long getCurrentMillis() {
        return new Date().getTime();
    }

    /**
     * 向上取整到整点后偏移 offset 天的时间戳
     */
    public static long getCeilHourDayOffsetMillis(long time, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.get(Calendar.MINUTE) > 0) {
            calendar.add(Calendar.HOUR, 1);
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime().getTime();
    }

    /**
     * 获取某天是所在周的星期六第一天
     */
    public static long getSaturdayStartMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某天是所在周的星期天第一天
     */
    public static long getSundayStartMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String maskPhoneNumber(String phoneNumber) {
        return phoneNumber.replaceAll(phoneMaskRegex, "$1****$2");
    }

    public static String maskEmail(String emailAddress) {
        return emailAddress.replaceAll(emailMaskRegex, "$1***$2");
    }

    public static String getWeekdayString(Context context, long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return getWeekdayString(context, cal.get(Calendar.DAY_OF_WEEK));
    }

    public static boolean isValidNumberValue(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        Matcher matcher = numValuePattern.matcher(value);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isValidPositiveInt(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        Matcher matcher = numPattern.matcher(value);
        if (!matcher.matches()) {
            return false;
        }
        Pattern compile = Pattern.compile("[1-9][0-9]*");
        if (compile.matcher(value).matches()) {
            if (Integer.valueOf(value) > Integer.MIN_VALUE && Integer.valueOf(value) < Integer.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    public static int parseIntSafe(String str) {
        if (isDigitsOnly(str)) {
            return Integer.parseInt(str, 10);
        } else {
            return 0;
        }
    }

    public static long parseLongSafe(String str) {
        if (isDigitsOnly(str)) {
            return Long.parseLong(str, 10);
        } else {
            return 0L;
        }
    }

    public static boolean isValidName(String name) {
        if (name == null) {
            return false;
        }

        Matcher matcher = namePattern.matcher(name);
        Matcher matcher2 = nameEndPattern.matcher(name);
        if (!matcher.matches() || !matcher2.matches()) {
            return false;
        }

        return true;
    }

    /**
     * 获取所在周周日 0 点偏移 offset 天的时间戳
     */
    public static long getWeekStartOffsetMillis(Date d, int offset, String tmlZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(d);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime().getTime();
    }

    public static String getWeekdayString(Context context, int dayOfWeek) {
        return context.getString(weekDayNameResIds[dayOfWeek % 7]);
    }

    public static boolean hasInvalidChar(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            //判断是否含有允许范围之外的字符
            if (c != '\u0000' && c != '\t' && c != '\n' && c != '\r' && //
                    !(c >= '\u0020' && c <= '\uD7FF') && !(c >= '\uE000' && c <= '\uFFFD') && !(c >= 0x10000 && c <= 0x10FFFF)) {
                return true;
            }
        }
        return false;
    }

    public static String getRepeatDayName(int dayOfWeek) {
        String[] days = AppGlobals.getAppContext().getResources().getStringArray(R.array.repeat_days);
        return days[dayOfWeek];
    }

    public static String getTimeZoneGmtString() {
        final TimeZone tz = TimeZone.getDefault();
        if (tz == null) {
            return "";
        }
        int offsetFromUtc = tz.getOffset(Calendar.getInstance(tz).getTimeInMillis());
        String tmlDiff = String.valueOf(Math.abs(offsetFromUtc / (3600 * 1000)));
        // 小数部分以十分之一小时计
        int tenths = offsetFromUtc % (3600 * 1000) / (360 * 1000);
        if (tenths != 0) {
            tmlDiff += "." + String.valueOf(Math.abs(tenths));
        }
        tmlDiff = offsetFromUtc >= 0 ? "+" + tmlDiff : "-" + tmlDiff;
        return formatGmtOffsetWithZone(tmlDiff);
    }

    public static String getTimeSpanText(String startTime, String endTime) {
        long timeSpan = dateparse.DateParser.parseMillis(startTime, endTime);
        return formatRelativeDateTimeShort(AppGlobals.getAppContext(), timeSpan);
    }

    public static boolean isChineseLocale() {
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            return true;
        }
        return false;
    }

    public static boolean isValidScientificNotation(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        Matcher matcher = scientificNotationPattern.matcher(number);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        Matcher matcher = pwdPattern.matcher(password);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    public static String getTimeZoneOffsetText() {
        TimeZone tz = AppGlobals.getTimeZone();
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        if (tz == null) {
            return "";
        }
        int offsetFromUtc = tz.getOffset(Calendar.getInstance(tz).getTimeInMillis());
        String tmlDiff = String.valueOf(Math.abs(offsetFromUtc / (3600 * 1000)));
        // 小数部分以十分之一小时计
        int tenths = offsetFromUtc % (3600 * 1000) / (360 * 1000);
        if (tenths != 0) {
            tmlDiff += "." + String.valueOf(Math.abs(tenths));
        }
        tmlDiff = offsetFromUtc >= 0 ? "+" + tmlDiff : "-" + tmlDiff;
        return tmlDiff;
    }

    /**
     * 将 GMT 偏移文本（如 GMT+08:00）转换为小时偏移（如 +8）
     */
    public static String parseGmtOffsetText(String gmtText) {
        if (gmtText == null) {
            return "+8";
        }
        if (Pattern.compile("^[-+\u2013]\\d+$").matcher(gmtText).matches()) {
            return gmtText;
        }
        try {
            String[] parts;
            boolean negative;
            if (gmtText.contains("\u2013")) {
                parts = gmtText.split("\u2013");
                negative = true;
            } else if (gmtText.contains("-")) {
                parts = gmtText.split("-");
                negative = true;
            } else if (gmtText.contains("+")) {
                parts = gmtText.split("\\+");
                negative = false;
            } else {
                return "+8";
            }
            String[] hourMinute = parts[parts.length - 1].split(":");
            StringBuilder sb = new StringBuilder(negative ? "-" : "+");
            sb.append(Integer.parseInt(hourMinute[0]));
            int minutes = Integer.parseInt(hourMinute[1]);
            if (minutes > 0) {
                sb.append(".");
                sb.append(minutes * 10 / 60);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "+8";
        }
    }

    public static int hexCharToInt(char c) {
        if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        } else {
            return (c - '0');
        }
    }

    /**
     * 16进制转int
     */
    public static int parseHexString(String val) {
        int value = 0;
        for (int i = 0; i < val.length(); i++) {
            value *= 16;
            value += DateUtils2.hexCharToInt(val.charAt(i));
        }
        return value;
    }

    public static String toPaddedHex(int value) {
        if (value >= 0 && value < 16) {
            return "0" + Integer.toHexString(value);
        }
        return Integer.toHexString(value);
    }

    /**
     * 补双位
     */
    public static String padTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    public static boolean isChineseNumber(String number) {
        if (number == null) {
            return false;
        }
        Matcher matcher = chineseNumPattern.matcher(number);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 秒数转 时钟格式
     */
    public static String formatSecondsAsClock(Context context, int duration) {
        if (duration <= 0) {
            return "00:00";
        }
        int minutes = duration / 60;
        int hours = minutes / 60;
        if (hours > 99) {
            return "99:59:59";
        }
        minutes = minutes % 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes);
    }

    /**
     * 毫秒时间戳转 时钟格式
     */
    public static String formatMillisAsClock(Context context, long mseconds) {
        int seconds = (int) (mseconds / 1000);
        int minutes, secondsL;

        if (seconds <= 0) {
            return "00:00";
        }
        minutes = seconds / 60;
        if (minutes < 60) {
            secondsL = seconds % 60;
            return padTwoDigits(minutes) + ":" + padTwoDigits(secondsL);
        } else {
            int hour = minutes / 60;
            if (hour > 99) {
                return "99:59:59";
            }

            secondsL = minutes % 60;
            return padTwoDigits(hour) + ":" + padTwoDigits(secondsL) + ":" + padTwoDigits(seconds - hour * 3600 - secondsL * 60);
        }
    }

    /**
     * 毫秒数转 秒表格式 如00:00.00
     */
    public static String formatMillisAsStopwatch(Context context, int millitime) {
        int minutes, seconds, millis;

        if (millitime <= 0) {
            return "00:00.00";
        }

        minutes = millitime / (60 * 1000);
        seconds = (millitime - minutes * 60 * 1000) / 1000;
        millis = (int) ((millitime % 1000) * 1.0f / 10.0f);
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds) + "." + padTwoDigits(millis);
    }

    /**
     * 秒数转 时钟格式 短格式
     */
    public static String formatDurationSeconds(Context context, long duration) {
        StringBuilder sb = new StringBuilder();
        Resources resources = context.getResources();
        boolean isChineseLocalse = isChineseLocale();

        int hours = (int) (duration / 3600);
        if (hours > 0) {
            sb.append(hours);
            if (!isChineseLocalse) {
                sb.append(" ");
            }
            sb.append(resources.getString(R.string.common_time_hour2));
            if (!isChineseLocalse) {
                sb.append(" ");
            }
        }

        int mins = (int) ((duration % 3600) / 60);
        if (mins > 0) {
            sb.append(mins);
            if (!isChineseLocalse) {
                sb.append(" ");
            }
            sb.append(resources.getString(R.string.common_time_min));
            if (!isChineseLocalse) {
                sb.append(" ");
            }
        }

        int secs = (int) (duration % 60);
        if (duration == 0 || secs != 0) {
            sb.append(secs);
            if (!isChineseLocalse) {
                sb.append(" ");
            }
            sb.append(resources.getString(R.string.common_time_sec));
        }

        return sb.toString();
    }

    /**
     * 毫秒数转 时长格式 如10天05小时20分钟
     */
    public static String formatDurationChinese(Context context, long time) {
        int days, hours, mins;
        int seconds = (int) (time / 1000);
        String value;

        if (time <= 0) {
            return padTwoDigits(0) + context.getString(R.string.common_time_min_with_space);
        }

        mins = seconds / 60;
        if (mins < 60) {
            value = padTwoDigits(mins) + context.getString(R.string.common_time_min_with_space);
        } else if (mins >= 60 && mins < 60 * 24) {
            hours = mins / 60;
            mins = mins % 60;
            value = padTwoDigits(hours) + context.getString(R.string.common_time_hour_with_space) + padTwoDigits(mins) + context.getString(R.string.common_time_min_with_space);
        } else {
            days = mins / (60 * 24);
            hours = (mins - days * 24 * 60) / 60;
            mins = mins % 60;
            value = padTwoDigits(days) + context.getString(R.string.common_time_day_with_space) + padTwoDigits(hours) + context.getString(R.string.common_time_hour_with_space2) + padTwoDigits(mins) + context.getString(R.string.common_time_min_with_space);
        }

        return value.trim();
    }

    /**
     * 毫秒数转 时长格式，含天、时、分、秒
     */
    public static String formatDurationDetailed(Context context, long time) {
        int days, hours, mins, secs;
        int seconds = (int) (time / 1000);
        int millis = (int) (time % 1000);
        String value;

        if (time <= 0) {
            return "0" + context.getString(R.string.common_time_min_with_space) + " 0" + context.getString(R.string.common_time_sec_with_space);
        }

        mins = seconds / 60;
        if (mins < 60) {
            secs = seconds % 60;
            if (millis >= 500) {
                secs += 1;
            }
            value = mins + context.getString(R.string.common_time_min_with_space) + " " + secs + context.getString(R.string.common_time_sec_with_space);
        } else if (mins >= 60 && mins < 60 * 24) {
            hours = mins / 60;
            mins = mins % 60;
            secs = seconds - hours * 60 * 60 - mins * 60;
            if (millis >= 500) {
                secs += 1;
            }
            value = hours + " " + context.getString(R.string.common_time_hour3) + " " + mins + context.getString(R.string.common_time_min_with_space) + " " + secs + context.getString(R.string.common_time_sec_with_space);
        } else {
            days = mins / (60 * 24);
            hours = (mins - days * 24 * 60) / 60;
            mins = mins % 60;
            secs = seconds - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60;
            if (millis >= 500) {
                secs += 1;
            }
            value = days + context.getString(R.string.common_time_day_with_space) + " " + hours + context.getString(R.string.common_time_hour_with_space2) + " " + mins + context.getString(R.string.common_time_min_with_space) + " " + secs + context.getString(R.string.common_time_sec_with_space);
        }

        return value.trim();
    }

    /**
     * 毫秒时间戳转 时间格式
     */
    public static String formatRelativeDate(Context context, long time) {
        return formatRelativeDateTime(context, time, null);
    }

    public static String formatRelativeDateShort(Context context, long time) {
        return formatRelativeDate(context, time);
    }

    public static String formatRelativeDateTime(Context context, long time, String tmlZone) {
        return formatSmartDateTime(context, time, false, tmlZone);
    }

    public static String formatRelativeDateTimeShort(Context context, long time) {
        return formatDateOrRelativeDayWithYear(context, time, false);
    }

    public static String formatSmartDateTime(Context context, long time, boolean includeToday, String tmlZone) {
        if (time == 0) {
            return "";
        }

        Calendar current = Calendar.getInstance();
        calendarWork = Calendar.getInstance();

        int currentDateOfYear = current.get(Calendar.DAY_OF_YEAR);
        int currentYear = current.get(Calendar.YEAR);
        int dateOfYear = 0;
        int year = 0;

        calendarWork.setTimeZone(TimeZone.getDefault());
        calendarWork.setTimeInMillis(time);
        dateOfYear = calendarWork.get(Calendar.DAY_OF_YEAR);
        year = calendarWork.get(Calendar.YEAR);
        String result;
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.setTimeZone(TimeZone.getDefault());

        if (year != currentYear) {
            formatter.applyPattern(FORMAT_DATE);
            result = formatter.format(calendarWork.getTime());
        } else {
            if (dateOfYear == currentDateOfYear) {
                formatter.applyPattern(FORMAT_TIME_HOUR_MINUTE);
                result = formatter.format(calendarWork.getTime());
                if (includeToday) {
                    result = String.format("%s %s", context.getResources().getString(R.string.common_time_today), result);
                }
            } else if (currentDateOfYear - dateOfYear == 1) {
                formatter.applyPattern(FORMAT_TIME_HOUR_MINUTE);
                result = String.format("%s %s", context.getResources().getString(R.string.common_time_yesterday), formatter.format(calendarWork.getTime()));
            } else {
                formatter.applyPattern(FORMAT_MONTH_DAY_TIME_SLASH);
                result = formatter.format(calendarWork.getTime());
            }
        }

        return String.format("%s ", result);
    }

    public static String formatYearMonthDayHourMinute(long time) {
        formatter.applyPattern(FORMAT_DATE_TIME_SLASH);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    public static String formatDateOrRelativeDay(Context context, long time) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (context != null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long diffMillis = calendar.getTimeInMillis() - time;
            if (diffMillis <= 0) {
                return context.getString(R.string.common_time_today);
            } else if (diffMillis > 0 && diffMillis <= ONE_DAY_MILLIS) {
                return context.getString(R.string.common_time_yesterday);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        int timeYear = calendar.get(Calendar.YEAR);

        if (timeYear != year) {
            formatter.applyPattern(FORMAT_DATE_SLASH);
        } else {
            formatter.applyPattern(FORMAT_MONTH_DAY_SLASH);
        }
        return formatter.format(calendar.getTime());
    }

    public static String formatDateOrRelativeDayWithYear(Context context, long time, boolean hasYear) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (context != null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long diffMillis = calendar.getTimeInMillis() - time;
            if (diffMillis <= 0 && diffMillis > -86400000L) {
                return context.getString(R.string.common_time_today);
            } else if (diffMillis > 0 && diffMillis <= ONE_DAY_MILLIS) {
                return context.getString(R.string.common_time_yesterday);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        int timeYear = calendar.get(Calendar.YEAR);

        if (timeYear != year || hasYear) {
            formatter.applyPattern(FORMAT_DATE_SLASH);
        } else {
            formatter.applyPattern(FORMAT_MONTH_DAY_SLASH);
        }
        return formatter.format(calendar.getTime());
    }

    public static String formatDateWithDayShift(long time, int mode) {
        formatter.applyPattern(FORMAT_DATE);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (mode == MODE_ONE) {
            int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            calendar.set(Calendar.DAY_OF_MONTH, day);
        } else if (mode == MODE_TWO) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return formatter.format(calendar.getTime());
    }

    public static String formatDateWithOffset(long time, int offset, String tmlZone) {
        formatterWithZone.applyPattern(FORMAT_DATE_TIME_DASH);
        calendarWork = Calendar.getInstance();
        calendarWork.setTimeInMillis(time);
        formatterWithZone.setTimeZone(getTimeZoneFromString(tmlZone));
        calendarWork.add(Calendar.DAY_OF_MONTH, offset);
        return formatterWithZone.format(calendarWork.getTime());
    }


    public static String formatMonthDayHourMinute(long time) {
        formatter.applyPattern(FORMAT_MONTH_DAY_TIME_SLASH);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        return formatter.format(calendar.getTime());
    }

    public static String formatMonthDaySlash(long time) {
        formatter.applyPattern(FORMAT_MONTH_DAY_SLASH);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    public static String formatMonthDayDash(long time) {
        formatter.applyPattern(FORMAT_MONTH_DAY_DASH);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    public static String formatTimeHourMinute12(long time) {
        if (time == 0) {
            return "";
        }
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.setTimeZone(TimeZone.getDefault());
        formatter.applyPattern(FORMAT_HOUR_MINUTE_12);
        return formatter.format(calendar.getTime());
    }

    public static String formatTimeHourMinute(long time) {
        if (time == 0) {
            return "";
        }
        formatter.applyPattern(FORMAT_TIME_HOUR_MINUTE);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(time);
    }

    public static String getAmPmText(Context context, long time) {
        if (time == 0 || context == null) {
            return "";
        }
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (calendar.getTime().getHours() < 12) {
            return context.getResources().getString(R.string.common_am);
        } else {
            return context.getResources().getString(R.string.common_time_pm);
        }
    }

    public static String formatGmtOffsetFromHours(String tmlZone) {
        try {
            int diff = (int) (Float.parseFloat(tmlZone) * 60.0f);
            StringBuilder sb = new StringBuilder();
            NumberFormat formatter01 = new DecimalFormat("00");
            sb.append("GMT");
            sb.append(diff >= 0 ? "+" : "-");
            diff = Math.abs(diff);
            sb.append(formatter01.format(diff / 60));
            sb.append(":");
            sb.append(formatter01.format(diff % 60));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmlZone;
    }

    public static String formatGmtOffsetWithZone(String tmlZone) {
        try {
            int diff = (int) (Float.parseFloat(tmlZone) * 60.0f);
            StringBuilder sb = new StringBuilder();
            NumberFormat formatter01 = new DecimalFormat("00");
            sb.append("GMT");
            sb.append(diff > 0 ? "+" : "-");
            diff = Math.abs(diff);
            sb.append(formatter01.format(diff / 60));
            sb.append(":");
            sb.append(formatter01.format(diff % 60));
            Calendar.getInstance();
            SimpleDateFormat formatter0101 = new SimpleDateFormat(FORMAT_DATE_TIME_SLASH);
            TimeZone timeZone = TimeZone.getTimeZone("GMT" + tmlZone);
            formatter0101.setTimeZone(timeZone);
            return String.format("%s", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmlZone;
    }

    public static TimeZone getTimeZoneFromString(String offset) {
        if (TextUtils.isEmpty(offset)) {
            return TimeZone.getDefault();
        }
        if (!offset.contains(".") && !offset.contains("GMT")) {
            return TimeZone.getTimeZone("GMT" + offset);
        }
        if (offset.contains("GMT")) {
            return TimeZone.getTimeZone(offset);
        }
        String[] offsetArr = offset.split("\\.");
        float hours = 0;
        try {
            hours = Float.valueOf("0." + offsetArr[1]);
        } catch (Exception e) {

        }
        return TimeZone.getTimeZone("GMT" + offsetArr[0] + ":" + ((int) (hours * 60)));
    }


    public static String formatWithPattern(long millis, String pattern) {
        return formatWithPattern(millis, pattern, null);
    }

    public static String formatWithPattern(long millis, String pattern, String tmlZone) {
        formatterWithZone.applyPattern(pattern);
        formatterWithZone.setTimeZone(TimeZone.getDefault());
        return formatterWithZone.format(millis);
    }

    public static String formatMinuteSecond(long time) {
        if (time < 0) {
            return "";
        }
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        formatter.applyPattern(FORMAT_MINUTE_SECOND);
        return formatter.format(calendar.getTime());
    }

    public static int getMonthIndex(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.MONTH);
    }

    public static String formatFloat(Float number) {
        if (number - (float) number.intValue() == 0.0f) {
            return String.valueOf(number.intValue());
        } else {
            return new DecimalFormat("############.#").format(number);
        }
    }

    /**
     * 精度为1 且非整数时显示原小数 整数时只显示整数部分
     */
    public static String formatDecimalTrimZero(Double number) {
        BigDecimal bigDecimal = new BigDecimal(number.doubleValue());
        double newNumber = bigDecimal.setScale(1, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(newNumber) - newNumber == 0.0D) {
            return String.valueOf((long) newNumber);
        } else {
            return String.valueOf(newNumber);
        }
    }

    public static String formatOneDecimal(Double number) {
        return String.format(Locale.ENGLISH, "%.1f", number);
    }

    public static String formatOneDecimalFloat(Float number) {
        return String.format(Locale.ENGLISH, "%.1f", number);
    }

    public static boolean containsChinese(String str) {
        Matcher matcher = chinesePattern.matcher(str);

        if (matcher.find()) {
            return true;
        }

        return false;
    }

    public static String removeNbsp(String s) {
        byte[] sd = {(byte) 0xc2, (byte) 0xa0};
        try {
            return s.replaceAll(new String(sd, "utf-8"), " ");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * @return 得到的整数被几天包含
     */
    public static int millisToDays(long millis) {
        return (int) (millis / 86400000L);
    }

    public static float roundFloatOneDecimal(float value) {
        return roundFloat(value, 1);
    }

    public static float roundFloat(float value, int decimalDigits) {
        return Float.parseFloat(String.format(Locale.ENGLISH, "%." + decimalDigits + "f", value));
    }

}
