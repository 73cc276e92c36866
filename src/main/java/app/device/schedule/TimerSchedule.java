/*
 * Models one timer schedule entry and converts both ways between a hex scheduleCode and structured
 * fields: user number, user type, id type, three daily time slots, weekday validity, month
 * validity and an end/start date pair. Building from fields calls encode, which concatenates
 * ScheduleCodec pieces into scheduleCode. Building from a code calls parse, which splits the
 * decoded bytes back into fields. ScheduleBuilder gathers the values and picks which path to use.
 * Both encode and parse catch their exceptions, so bad input leaves the object partly filled
 * instead of failing.
 */
package app.device.schedule;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.log.ByteUtil;
import common.ClockAlignmentStrategy;
import com.drabevan.module.smart_connect.utils.CryptoUtils;
import app.log.ScheduleCodec;

/**
 * 定时计划条目。
 * <p>
 * 可通过构造函数的两种方式：
 * 使用已有的 {@link #scheduleCode} 字符串；
 * 或组合多个结构化字段。
 * </p>
 */
public class TimerSchedule {
    public static final String UNSET = "-1";
    /**
     * Both dates get this value before parse runs, so a code that stops before the date bytes
     * keeps it.
     */
    public static final String UNSET_TIME = "-1000";

    public String endTime;
    public String startTime;
    public String idType;      // id类型
    public String userType;   // 用户类型
    public String userNumber; // 用户标号 (编号)
    public String[] timeSlots; // 三个时段起止组合
    public String[] weekValidity; // 一周内有效时间
    public String[] monthValidity; // 一月内有效时间
    /**
     * Set either by encode or by the code constructor. parse never rewrites it, so it keeps any
     * spaces the caller passed.
     */
    public String scheduleCode; // Hex 字符串

    /**
     * 构建 TimerSchedule
     */
    public static class ScheduleBuilder {
        public ScheduleBuilder(String code) {
            this.code = code;
            // simpleMode makes build ignore every structured field and decode this code instead.
            this.simpleMode = true;
        }

        public ScheduleBuilder(String uNum, String ut, String tId) {
            // Same as the four-argument form with no template, so times, slots and validity stay
            // null until the setters run.
            this(uNum, ut, tId, null);
        }


        public static final String REPEAT_NONE = "FF";
        public static final String REPEAT_01 = "01";
        public static final String REPEAT_02 = "02";
        public static final String REPEAT_03 = "03";
        public static final String REPEAT_04 = "04";
        public static final String REPEAT_05 = "05";

        public static final String CYCLE_00 = "00";
        public static final String CYCLE_10 = "10";
        public static final String CYCLE_01 = "01";
        public static final String CYCLE_02 = "02";


        public static final String FOREVER = "FOREVER";
        public boolean simpleMode = false;


        public String code;

        /**
         * Copies the date pair and the three arrays from param. The arrays are shared references,
         * so changing an element in one builder's array also changes it in param's.
         */
        public ScheduleBuilder(String uNum, String ut, String tId, ScheduleBuilder param) {
            idType = tId;
            userType = ut;
            userNumber = uNum;
            if (param != null) {
                startTime = param.startTime;
                endTime = param.endTime;
                timeSlots = param.timeSlots;
                weekValidity = param.weekValidity;
                monthValidity = param.monthValidity;
            }

        }

        /**
         * Takes the decode path when simpleMode is set and the encode path otherwise. Setters
         * chained after the code constructor therefore have no effect on the result.
         */
        public TimerSchedule build() {
            if (simpleMode) {
                return new TimerSchedule(code, null);
            }
            return new TimerSchedule(idType, userType, userNumber, endTime, startTime, timeSlots, weekValidity, monthValidity, null);
        }

        public String idType; // id类型
        public String userType; // 用户类型
        public String userNumber; // 用户标号

        public String endTime;
        public String startTime;

        public String[] timeSlots; // 三个时段起止组合
        public String[] weekValidity; // 一周内有效时间
        public String[] monthValidity; // 一月内有效时间


        public ScheduleBuilder setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public ScheduleBuilder setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }


        /**
         * Varargs let callers pass slots one by one or as an array. An array passed directly is
         * stored, not copied.
         */
        public ScheduleBuilder setTimeSlots(String... timeSlots) {
            this.timeSlots = timeSlots;
            return this;
        }


        public ScheduleBuilder setMonthValidity(String... monthValidity) {
            this.monthValidity = monthValidity;
            return this;
        }


        public ScheduleBuilder setWeekValidity(String... weekValidity) {
            this.weekValidity = weekValidity;
            return this;
        }

    }

    public TimerSchedule(String scheduleCode, ClockAlignmentStrategy strategy) {
        this(scheduleCode);
    }

    /**
     * 根据结构化字段创建定时条目，并自动生成 scheduleCode。
     *
     * @param idType        id类型
     * @param userType      用户类型
     * @param userNumber    用户标号
     * @param endTime       时间
     * @param startTime     时间
     * @param timeSlots     三个时段起止组合
     * @param weekValidity  一周内有效时间
     * @param monthValidity 一月内有效时间
     */
    public TimerSchedule(String idType, String userType, String userNumber,
                         String endTime, String startTime,
                         String[] timeSlots,
                         String[] weekValidity,
                         String[] monthValidity, ClockAlignmentStrategy strategy) {
        this(idType, userType, userNumber, endTime, startTime, timeSlots, weekValidity, monthValidity);
    }

    /**
     * 使用已有的 scheduleCode 字符串创建定时条目。
     *
     * @param scheduleCode Hex 字符串（可带空格分隔符）
     */
    public TimerSchedule(String scheduleCode) {
        // Both times start as UNSET_TIME, so a parse that stops early leaves a recognizable value
        // instead of null.
        this.endTime = UNSET_TIME;
        this.startTime = UNSET_TIME;
        this.scheduleCode = scheduleCode;
        parse(scheduleCode);
    }


    /**
     * 根据结构化字段创建定时条目，并自动生成 scheduleCode。
     *
     * @param idType        id类型
     * @param userType      用户类型
     * @param userNumber    用户标号
     * @param endTime       时间
     * @param startTime     时间
     * @param timeSlots     三个时段起止组合
     * @param weekValidity  一周内有效时间
     * @param monthValidity 一月内有效时间
     */
    public TimerSchedule(String idType, String userType, String userNumber,
                         String endTime, String startTime,
                         String[] timeSlots,
                         String[] weekValidity,
                         String[] monthValidity) {
        this.idType = idType;
        this.userType = userType;
        this.userNumber = userNumber;
        this.endTime = endTime;
        this.startTime = startTime;
        this.timeSlots = timeSlots;
        this.weekValidity = weekValidity;
        this.monthValidity = monthValidity;
        // Runs last, so every field is set before the code is built.
        encode();
    }

    /**
     * 根据结构化字段编码生成 scheduleCode。
     */
    public final void encode() {
        StringBuilder sb = new StringBuilder();
        try {
            // Pieces are appended in a fixed order: user fields, slots, weekdays, month validity,
            // then dates. This matches the byte order parse reads back: bytes 0–1, 2–13, 14, 15–18
            // and 19–26.
            sb.append(ScheduleCodec.encodeScheduleFields(userNumber, userType, idType));

            sb.append(ScheduleCodec.encodeTimeSlots(timeSlots));

            sb.append(ScheduleCodec.encodeWeekMaskDefault(weekValidity));

            sb.append(ScheduleCodec.encodeWeekMask(monthValidity));

            // End time is encoded before start time, matching parse, which reads endTime from byte
            // 19 and startTime from byte 23.
            sb.append(ScheduleCodec.encodeDateRange(endTime, startTime));

            scheduleCode = sb.toString();

        } catch (Exception ex) {
            // On failure scheduleCode keeps its previous value, which is null for a freshly built
            // object.
            ex.printStackTrace();
        }
    }

    /**
     * 将 scheduleCode 解析为结构化字段。
     *
     * @param code Hex 字符串，可带空格分隔符
     */
    public final void parse(String code) {
        // 去除可能存在的分隔符空格
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.replace(" ", ""))) {
            return;
        }
        // The length check counts the raw string, spaces included. Reaching the last field needs
        // 27 bytes (54 hex digits). A shorter code throws inside the try, which is caught after
        // the fields already read have been set.
        if (code.length() < 8) {
            return;
        }
        String pure = code.replace(" ", "");
        try {
            byte[] bytes = CryptoUtils.hexToBytes(pure);

            StringBuilder code23 = new StringBuilder();
            // Byte 1 goes first, so the pair is read little-endian. With eight-character pieces,
            // bytes 0x34 and 0x12 give 0001001000110100, which splits into idType 0001 (1),
            // userType 00 (0) and userNumber 1000110100 (564).
            code23.append(ScheduleCodec.padToEightBits(Integer.toBinaryString(bytes[1])));
            code23.append(ScheduleCodec.padToEightBits(Integer.toBinaryString(bytes[0])));

            idType = ScheduleCodec.toTwoDigitHex(String.valueOf(Integer.parseInt(code23.substring(0, 4), 2)));
            userType = ScheduleCodec.toTwoDigitHex(String.valueOf(Integer.parseInt(code23.substring(4, 6), 2)));
            userNumber = ScheduleCodec.toTwoDigitHex(String.valueOf(Integer.parseInt(code23.substring(6, code23.length()), 2)));


            timeSlots = new String[3];
            // Each slot is four bytes read as ints in the order hour:minute-hour:minute. Bytes 08
            // 1E 12 00 give "8:30-18:0", with no zero padding.
            timeSlots[0] = (int) bytes[2] + ":" + (int) bytes[3] + "-" + (int) bytes[4] + ":" + (int) bytes[5];
            timeSlots[1] = (int) bytes[6] + ":" + (int) bytes[7] + "-" + (int) bytes[8] + ":" + (int) bytes[9];
            timeSlots[2] = (int) bytes[10] + ":" + (int) bytes[11] + "-" + (int) bytes[12] + ":" + (int) bytes[13];

            weekValidity = ScheduleCodec.decodeWeekdayNames(bytes[14]);
            monthValidity = ScheduleCodec.decodeWeekBits(bytes[15], bytes[16], bytes[17], bytes[18]);
            // Both dates are 32-bit little-endian counts of seconds: end at offset 19, start at
            // offset 23.
            endTime = formatTime(ByteUtil.readUInt32LE(bytes, 19));
            startTime = formatTime(ByteUtil.readUInt32LE(bytes, 23));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String formatTime(long value) {
        // -1 marks an unset date and comes back as the text "-1" instead of a formatted date.
        if (value == -1) return "-1";
        // The value is in seconds, hence the ×1000. Formatting uses the device's default time
        // zone, so 0 prints as 1970/01/01 00:00 only on a UTC device.
        Date date = new Date(value * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }


    public String getEndTime() {
        return startTime;
    }


    public String getStartTime() {
        return endTime;
    }


    public String appendCode(String code) {
        // With code "A1", the result is "A1," followed by this entry's scheduleCode. A null
        // scheduleCode appears as the text "null".
        return code + "," + scheduleCode;
    }

    @NonNull
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        // Only userNumber passes through toTwoDigitHex here. The other fields print as stored, and
        // the two dates are joined with no separator.
        sb.append("用户标号：").append(ScheduleCodec.toTwoDigitHex(userNumber)).append("\n")
                .append(" 用户类型：").append(userType).append("\n")
                .append("id类型：").append(idType).append("\n")
                .append(" 3个时段起止时间：").append(Arrays.toString(timeSlots)).append("\n").
                append(" 一周内有效时间：").append(Arrays.toString(weekValidity)).append("\n")
                .append(" 一月内有效时间：").append(Arrays.toString(monthValidity)).append("\n").
                append(" 开始与结束时间：").append(endTime + startTime);
        return sb.toString();
    }
}
