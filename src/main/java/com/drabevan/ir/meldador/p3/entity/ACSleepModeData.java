/*
 * Holds an air-conditioner sleep schedule and converts it between a schedule string and editable
 * fields. The string is an on/off flag followed by entries of the form "minute hour * * weekdays"
 * plus a command, four for the schedule and an optional fifth for delayed close. decodeData and
 * decodeP3Data parse the string into start/end times, a weekday list and per-entry temperatures,
 * and formatStringData rebuilds the string from those fields. Non-P3 commands are hex AC state
 * codes handled through AcStateCodec, while P3 commands are underscore-joined tokens such as
 * M0_T26_S1, and P3 data is also mirrored into a list of SleepBean segments for display. Setters
 * raise isChange, and isChange() confirms a change by rebuilding the string and comparing it with
 * oldData.
 */
package com.drabevan.ir.meldador.p3.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drabevan.ir.R;

import annotation.FieldFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Regex;

import app.core.IrSdk;

import ac.state.AcStateCodec;

/**
 * Parcelable so the schedule can be passed between Android components; the parcel layout is
 * defined by writeToParcel and read back by the Parcel constructor in the same order.
 */
public class ACSleepModeData implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Creator<ACSleepModeData> CREATOR = new Creator<ACSleepModeData>() {
        @Override
        public ACSleepModeData createFromParcel(Parcel in) {
            return new ACSleepModeData(in);
        }

        @Override
        public ACSleepModeData[] newArray(int size) {
            return new ACSleepModeData[size];
        }
    };
    public static final int END_BEGIN_MIN_TIME = 240;
    public static final int END_BEGIN_MIN_TIME_P3 = 90;
    /**
     * Upper bound for deleteMinute when a delayed-close entry is parsed in updateTimeData; parsed
     * values are clamped to 0..60.
     */
    private static final int DEF_DELAY_MINUTE_MAX = 60;
    /**
     * Default AC state code restored by resetDefData; in the non-P3 branch of formatStringData it
     * is the base state whose temperature is swapped per entry.
     */
    private static final long DEF_CMD_CODE = 285219841;
    private static final int DEF_START_HOUR = 23;
    private static final int DEF_START_MINUTE = 0;
    private static final int DEF_END_HOUR = 7;
    private static final int DEF_END_MINUTE = 0;
    /**
     * Command written for the fifth, delayed-close entry in the non-P3 string form; the P3 form
     * writes "P1" instead.
     */
    private static final String DELAY_CMD_CODE = "0fffff00";
    /**
     * Default temperatures for the four schedule entries, in entry order: start, the entry after
     * start, the entry before end, and end.
     */
    private static List<Integer> defTempList = Arrays.asList(26, 28, 27, 27);

    /**
     * Default weekdays for non-P3 devices; weekdays are numbered 0..6, and adjustWeekNum wraps
     * values above 6 back to 0.
     */
    private static List<Integer> defWeekList = Arrays.asList(1, 2, 3, 4,5);
    /**
     * P3 default covers all seven weekdays, including 0.
     */
    private static List<Integer> defWeekListP3 = Arrays.asList(1, 2, 3, 4,5,6,0);
    boolean isOpen = false;
    int startHour = DEF_START_HOUR;
    int startMinute = DEF_START_MINUTE;
    int endHour = DEF_END_HOUR;
    int endMinute = DEF_END_MINUTE;
    boolean isDelayClose = false;
    ACIntervalParamsEntity paramsEntity;
    /**
     * Minutes between the end entry and the delayed-close entry; used only while isDelayClose is
     * true.
     */
    int deleteMinute = 5;
    /**
     * Weekdays taken from the first entry; other entries reuse this list, shifted by a day when
     * they fall after midnight.
     */
    List<Integer> weekList = new ArrayList();
    /**
     * Temperatures in entry order, clamped to 16..30 when parsed; formatStringData reads indexes 0
     * to 3.
     */
    List<Integer> tempList = new ArrayList();
    /**
     * In the non-P3 form, the state code of the first entry, kept as the template for re-encoding
     * every entry.
     */
    long cmdCode = DEF_CMD_CODE;
    private int currentMode = -1;            //模式
    private int currentSpeed = -1;          //风速
    private boolean isSwipeFanOpen = false;           //扫风
    private boolean isOpenLight = false;            //照明灯
    private boolean isTimeChange = false;   //时间是否被人为改变过，默认是没有的
    boolean isP3Device = false;
    /**
     * Dirty flag raised by setters; isChange() further checks it against a rebuilt string.
     */
    boolean isChange = false;
    String originData;
    /**
     * Baseline string that isChange() compares against; set when data is loaded or defaults are
     * reset.
     */
    String oldData = null;
    private int minTempValue;
    private int maxTempValue;
    private boolean isSupportSpeeds;                 //支持风速
    private boolean isSupportSwipeFan;               //支持扫风
    private boolean isSupportBoardLight;             //支持面板灯

    /**
     * P3 display segments: three time ranges with a temperature each, built from the first four
     * entries.
     */
    private ArrayList<SleepBean> sleepBeanList = new ArrayList<>();


    /**
     * JSON snapshot of sleepBeanList taken by changeTempData to detect edits between calls.
     */
    private String sleepBeanListOldStr;

    /**
     * Matches one entry: optional leading brackets, digits and commas, then ["minute hour * *
     * weekdays","command". Group 1 is the minute, group 2 the hour, group 3 the weekday list,
     * group 5 the command; for [1,["0 23 * * 1,2,3","M0_T26" the groups are 0, 23, 1,2,3 and
     * M0_T26.
     */
    @FieldFormat("RegExp")
    private String regexForSleepData = "\\[*\\d*,*\\[\"(\\d+) (\\d+) \\* \\* ((\\d,*)+)\",\"((\\w\\d+_*)+)\"";
    Pattern pattern = Pattern.compile(regexForSleepData);
    /**
     * Accepts HH:MM or H:MM times with hours 0..23 and minutes 00..59; used to validate segment
     * bounds before comparing them.
     */
    Regex timeRegex = new Regex("([01]?[0-9]|2[0-3]):[0-5][0-9]");

    /**
     * Reads fields in the order writeToParcel writes them, so any change in one must be mirrored
     * in the other. paramsEntity is not part of the parcel, so a recreated instance has it null
     * until setParamsEntity is called.
     */
    public ACSleepModeData(final Parcel in) {
        isOpen = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        isDelayClose = in.readByte() != 0;
        deleteMinute = in.readInt();
        cmdCode = in.readLong();
        originData = in.readString();
        currentMode = in.readInt();
        currentSpeed = in.readInt();
        isSwipeFanOpen = in.readByte() != 0;
        isOpenLight = in.readByte() != 0;

        isSupportSpeeds = in.readByte() != 0;
        isSupportSwipeFan = in.readByte() != 0;
        isSupportBoardLight = in.readByte() != 0;

        maxTempValue = in.readInt();
        minTempValue = in.readInt();
        isTimeChange = in.readByte() != 0;
        isP3Device = in.readByte() != 0;
        isChange = in.readByte() != 0;
        oldData = in.readString();
        sleepBeanListOldStr = in.readString();
        sleepBeanList = in.createTypedArrayList(SleepBean.CREATOR);
        regexForSleepData = in.readString();
        // readArrayList results are appended to the lists already created by the field
        // initializers.
        weekList.addAll(in.readArrayList(Integer.class.getClassLoader()));
        tempList.addAll(in.readArrayList(Integer.class.getClassLoader()));

    }

    /**
     * Non-P3 entry point: the string becomes both current data and change baseline, and it is
     * decoded at once, falling back to defaults when it is empty or malformed.
     */
    public ACSleepModeData(String originData) {
        this.originData = originData;
        this.oldData = originData;
        decodeData();
    }

    /**
     * Sets the P3 flag first so later formatting and defaults use the token command form and the
     * seven-day weekday list.
     */
    public ACSleepModeData(String originData, boolean isP3Device) {
        this.isP3Device = isP3Device;
        this.originData = originData;
        this.oldData = originData;
        if (paramsEntity != null) {
            decodeP3Data();
            parseOriginData2SleepMode(originData);
        }
    }

    /**
     * Clamps a temperature to 16..30; for example, 35 gives 30, 10 gives 16 and 24 stays 24.
     */
    private Integer adjustTemperature(int value) {
        if (value <= 30) {
            if (value < 16) {
                return 16;
            }
        } else {
            return 30;
        }
        return value;
    }

    /**
     * Shifts a weekday forward by adjustVal with one wrap past 6, so 6 shifted by 1 gives 0 and 6
     * shifted by 2 gives 1.
     */
    private int adjustWeekNum(Integer week, int adjustVal) {
        int weekNum = week + adjustVal;
        if (weekNum > 6) {
            weekNum -= 7;
        }
        return weekNum;
    }

    /***
     * 将时间段展示转为原始数据来发送
     */
    private String changeSleepMode(String originData, List<SleepBean> sleepBeanList) {
        // Writes edited P3 segments back into the first four entries of the string; with fewer
        // than three segments the string is returned unchanged. Entry 0 takes segment 0's left
        // bound, entries 1..3 take the right bound of the previous segment, and temperatures come
        // from segments 0, 1 and 2, with entry 3 repeating segment 2's. A fifth delayed-close
        // entry, if present, is left as it is.
        if (sleepBeanList.size() < 3) {
            return originData;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int nextDayIncrement = 0;
        // Splitting on "]," strips that separator from every piece but the last, so it is added
        // back at the end of the loop; the last piece keeps its closing "]]".
        String[] sleepModeList = originData.split("],");
        for (int i = 0; i < 4; i++) {
            String sleepModeStr = sleepModeList[i];
            Matcher matcher = pattern.matcher(sleepModeStr);
            if (matcher.find()) {
                String[] timeStrArray = null;
                if (i == 0) {
                    timeStrArray = sleepBeanList.get(i).getLeftBoundsContent().split(":");
                    startHour = Integer.parseInt(timeStrArray[0]);
                    startMinute = Integer.parseInt(timeStrArray[1]);
                    nextDayIncrement = 0;
                } else {
                    SleepBean targetBean = sleepBeanList.get(i - 1);
                    timeStrArray = targetBean.getRightBoundsContent().split(":");
                    //判断是否到了第二天了
                    nextDayIncrement = getNextDayCount(targetBean.getRightBoundsContent(), sleepBeanList.get(0).getLeftBoundsContent());
                }
                // Bounds are "HH:MM" but entries store minute before hour, so the parts are
                // swapped; parseInt drops leading zeros, so "06:30" becomes "30 6".
                sleepModeStr = sleepModeStr.replace(matcher.group(1) + " " + matcher.group(2),
                        Integer.parseInt(timeStrArray[1]) + " " + Integer.parseInt(timeStrArray[0]));

                //将周期的数组换为路由器可识别的数据类型
                sleepModeStr = sleepModeStr.replace(matcher.group(3),
                        this.formatWeekData(nextDayIncrement));

                // The time part contains no letters, so the first T token in the piece is the
                // command's temperature.
                if (i < 3) {
                    //替换温度
                    sleepModeStr = sleepModeStr.replaceFirst("[tT]\\d+", "T" + sleepBeanList.get(i).getValue());
                } else if (i == 3) {
                    //替换第三个时间段的温度
                    sleepModeStr = sleepModeStr.replaceFirst("[tT]\\d+", "T" + sleepBeanList.get(2).getValue());
                    // The last entry's time is segment 2's right bound, which is also copied into
                    // the end fields so later formatting keeps it.
                    endHour = Integer.parseInt(timeStrArray[0]);
                    endMinute = Integer.parseInt(timeStrArray[1]);
                }

                // Restores the "]," separator removed by the split, except on the final piece,
                // which still carries its own closing brackets.
                if (i < sleepModeList.length - 1) {
                    sleepModeStr += "],";
                }
                sleepModeList[i] = sleepModeStr;
            }
        }

        for (String s : sleepModeList) {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    /**
     * Decodes the non-P3 string: character 1 is the open flag, and cutting 5 leading and 3
     * trailing characters and then removing brackets leaves time and command strings alternating,
     * separated by ",". At least 8 pieces (four entries) are required, and a fifth pair is read as
     * the delayed-close entry. Short input, a bad number or a bad hex value throws and falls back
     * to defaults.
     */
    private void decodeData() {
        if (TextUtils.isEmpty(originData)) {
            resetDefData();
            return;
        }
        // Cleared because the parsers below append to these lists.
        weekList.clear();
        tempList.clear();
        try {
            String isOpenStr = originData.substring(1, 2);
            String dataStr = originData.substring(5, originData.length() - 3).replace("[", String.valueOf("")).replace("]", String.valueOf(""));
            String[] dataArray = dataStr.split("\",\"");
            if (dataArray.length >= 8) {
                // Pairs are handled in order because the delayed-close pair (time index 8)
                // measures from the end time set by pair 3 (time index 6).
                for (int i = 0; i < dataArray.length / 2; i++) {
                    updateCmdData(dataArray, i * 2 + 1);
                    updateTimeData(dataArray, i * 2);
                }
                // isOpen is updated only after every pair parsed without error.
                isOpen = isOpenStr.equals("1");
            } else {
                resetDefData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetDefData();
        }
    }

    /**
     * Same framing as decodeData, but commands are underscore-joined tokens parsed by updateCmd4P3
     * instead of hex codes.
     */
    private void decodeP3Data() {
        if (TextUtils.isEmpty(originData)) {
            resetDefData();
            return;
        }
        weekList.clear();
        tempList.clear();
        try {
            String isOpenStr = originData.substring(1, 2);
            String dataStr = originData.substring(5, originData.length() - 3).replace("[", String.valueOf("")).replace("]", String.valueOf(""));
            String[] dataArray = dataStr.split("\",\"");
            if (dataArray.length >= 8) {
                for (int i = 0; i < dataArray.length / 2; i++) {
                    updateCmd4P3(dataArray, i * 2 + 1);
                    updateTimeData(dataArray, i * 2);
                }
                isOpen = isOpenStr.equals("1");
            } else {
                resetDefData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetDefData();
        }
    }

    /**
     * Builds a P3 command such as M1_T26_S2_D0: mode and temperature always, then speed, swing and
     * light only when the device supports them. Unset mode or speed (-1) is stored back as 0.
     * Swing is inverted: D0 means open, matching updateCmd4P3.
     */
    private String formatCmdData(int temperature) {
        StringBuilder builder = new StringBuilder();
        if (currentMode == -1) {
            currentMode = 0;
        }
        if (currentSpeed == -1) {
            currentSpeed = 0;
        }
        builder.append("M").append(currentMode).append("_");
        builder.append("T").append(temperature);
        if (isSupportSpeeds) {
            builder.append("_");
            builder.append("S").append(currentSpeed);
        }
        if (isSupportSwipeFan) {
            builder.append("_");
            builder.append("D").append(isSwipeFanOpen ? 0 : 1);
        }
        if (isSupportBoardLight) {
            builder.append("_");
            builder.append("L").append(isOpenLight ? 1 : 0);
        }
        return builder.toString();
    }

    /**
     * 转换初始json数据
     */
    private void formatStringData() {
        // Rebuilds originData from fields. The P3 form writes start, 30 minutes after start, 30
        // minutes before end and end, plus an optional delayed-close entry with command P1. An
        // entry's weekdays shift by one day when its time wraps past midnight or falls at or
        // before the start time.
        if (isP3Device) {
            originData = "";
            originData = "[" + (isOpen ? "1" : "0") + ",";
            // Fills defaults when nothing was decoded, so the get(0..3) calls below have values.
            if (tempList.size() == 0) {
                tempList.addAll(defTempList);
            }
            String tempStr = formatCmdData(tempList.get(0));
            originData += "[\"" + startMinute + " " + startHour + " * * " + formatWeekData(0) + "\",\"" + tempStr + "\"]" + ",";
            tempStr = formatCmdData(tempList.get(1));

            // Example: a start of 23:45 gives 1455 minutes, so minute 15 and hour 24; hour 24 is
            // reduced to 0 and the weekdays shift by one.
            int tempInt10 = (startHour * 60 + startMinute + 30) % 60;
            int tempInt11 = (int) Math.floor((startHour * 60 + startMinute + 30) / 60);
            int nextDayIncrement = 0;
            if (tempInt11 >= 24) {
                nextDayIncrement = 1;
            }
            if (nextDayIncrement > 0) {
                //如果大于等于24，则减法计算
                tempInt11 = tempInt11 - 24;
            }

            originData += "[\"" + tempInt10 + " " + tempInt11 + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + tempStr + "\"]" + ",";

            tempStr = formatCmdData(tempList.get(2));
            // Adding 30 gives the same minute as subtracting 30 modulo 60, and adding 1410 modulo
            // 1440 subtracts 30 minutes with wraparound. For an end of 00:10 this gives minute 40
            // and hour 23, i.e. 23:40.
            int tempInt20 = (endHour * 60 + endMinute + 30) % 60;
            int tempInt21 = (int) Math.floor(((endHour * 60 + endMinute + (60 * 24 - 30)) % (60 * 24)) / 60);
            nextDayIncrement = 0;
            int beginTime = startHour * 60 + startMinute;
            int endTime = tempInt21 * 60 + tempInt20;
            // Example: with a start of 23:00 and a third entry at 06:30, 390 <= 1380, so the entry
            // belongs to the next day.
            if (endTime <= beginTime) {
                //如果下一时间段小于上一时间段，向星期内的下一天偏移一天
                nextDayIncrement = 1;
            }

            originData += "[\"" + tempInt20 + " " + tempInt21 + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + tempStr + "\"]" + ",";

            nextDayIncrement = 0;
            int endTotalMinutes = endHour * 60 + endMinute;
            int startTotalMinutes = startHour * 60 + startMinute;
            if (endTotalMinutes <= startTotalMinutes) {
                //如果下一时间段小于上一时间段，向星期内的下一天偏移一天
                nextDayIncrement = 1;
            }
            tempStr = formatCmdData(tempList.get(3));
            originData += "[\"" + endMinute + " " + endHour + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + tempStr + "\"]";
            if (isDelayClose) {
                originData += ",";
                // Example: an end of 23:50 plus 20 minutes is 1450, which wraps to 00:10 and adds
                // one more day shift on top of the end entry's shift.
                int delayMinutes = endHour * 60 + endMinute + deleteMinute;
                if (delayMinutes >= 60 * 24) {
                    delayMinutes -= 60 * 24;
                    nextDayIncrement += 1;
                }
                originData += "[\"" + (delayMinutes % 60) + " " + (delayMinutes / 60) + " * * " + formatWeekData(nextDayIncrement) + "\",\"P1\"]";
            }
            originData += "]";
        } else {
            // Non-P3 form: each entry's command is the cmdCode state with only its temperature
            // replaced, encoded as lowercase hex. The second entry is one hour after start and the
            // third one hour before end, both keeping the minute of their reference time.
            originData = "[" + (isOpen ? "1" : "0") + ",";
            HashMap<String, Integer> stateMap = AcStateCodec.decode(cmdCode);
            stateMap.put("temperature", tempList.get(0));
            long tempVal = AcStateCodec.encode(stateMap);
            originData += "[\"" + startMinute + " " + startHour + " * * " + formatWeekData(0) + "\",\"" + Long.toHexString(tempVal) + "\"]" + ",";
            stateMap.put("temperature", tempList.get(1));
            tempVal = AcStateCodec.encode(stateMap);
            int tempInt1 = startHour + 1;
            int nextDayIncrement = 0;
            if (tempInt1 >= 24) {
                nextDayIncrement = 1;
            }
            if (nextDayIncrement > 0) {
                //如果大于等于24，则减法计算
                tempInt1 = startHour - 24 + 1;
            }
            originData += "[\"" + startMinute + " " + tempInt1 + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + Long.toHexString(tempVal) + "\"]" + ",";

            stateMap.put("temperature", tempList.get(2));
            tempVal = AcStateCodec.encode(stateMap);

            // The third entry is one hour before end; for an end of 00:30 it is -30, which counts
            // as next day and then wraps to 1410, so the hour is 23 and the minute is taken from
            // endMinute.
            int tempInt2 = endHour * 60 - 60 + endMinute;
            nextDayIncrement = 0;
            int beginTime = startHour * 60 + startMinute;
            if (tempInt2 <= beginTime) {
                //如果下一时间段小于上一时间段，向星期内的下一天偏移一天
                nextDayIncrement = 1;
            }
            if (tempInt2 < 0) {
                tempInt2 += 24 * 60;
            }
            originData += "[\"" + endMinute + " " + tempInt2 / 60 + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + Long.toHexString(tempVal) + "\"]" + ",";
            nextDayIncrement = 0;
            int endTotalMinutes = endHour * 60 + endMinute;
            int startTotalMinutes = startHour * 60 + startMinute;
            if (endTotalMinutes <= startTotalMinutes) {
                //如果下一时间段小于上一时间段，向星期内的下一天偏移一天
                nextDayIncrement = 1;
            }
            stateMap.put("temperature", tempList.get(3));
            tempVal = AcStateCodec.encode(stateMap);

            originData += "[\"" + endMinute + " " + endHour + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + Long.toHexString(tempVal) + "\"]";
            if (isDelayClose) {
                originData += ",";
                int delayMinutes = endHour * 60 + endMinute + deleteMinute;
                if (delayMinutes >= 60 * 24) {
                    delayMinutes -= 60 * 24;
                    nextDayIncrement += 1;
                }
                originData += "[\"" + (delayMinutes % 60) + " " + (delayMinutes / 60) + " * * " + formatWeekData(nextDayIncrement) + "\",\"" + DELAY_CMD_CODE + "\"]";
            }
            originData += "]";
        }
    }

    /**
     * Joins weekList with commas after shifting each day; an empty list gives an empty string, and
     * [5,6,0] shifted by 1 gives "6,0,1".
     */
    private String formatWeekData(int adjustVal) {
        String result = "";
        for (int i = 0; i < weekList.size() - 1; i++) {
            result += adjustWeekNum(weekList.get(i), adjustVal) + ",";
        }
        if (weekList.size() > 0) {
            result += adjustWeekNum(weekList.get(weekList.size() - 1), adjustVal);
        }
        return result;
    }

    /**
     * Returns 1 when secondTime is at or before firstTime, meaning it lies past midnight relative
     * to firstTime, and 0 otherwise or when either string does not fully match timeRegex. For
     * example, with a first time of 23:00, 23:30 gives 0 and 06:30 gives 1.
     */
    private int getNextDayCount(String secondTime, String firstTime) {
        if (timeRegex.matches(firstTime) && timeRegex.matches(secondTime)) {
            String[] timeStrArray0 = firstTime.split(":");
            String[] timeStrArray1 = secondTime.split(":");
            try {
                if (Integer.parseInt(timeStrArray0[0]) * 60 + Integer.parseInt(timeStrArray0[1]) >= Integer.parseInt(timeStrArray1[0])
                        * 60 + Integer.parseInt(timeStrArray1[1])) {
                    //如果第二个小于第一个，当前时间点已经到了第二天了
                    return 1;
                } else {
                    return 0;
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Zero-pads to HH:MM for segment bounds, so (6, 5) gives "06:05".
     */
    private String getTimeFormatString(int hour, int minute) {
        StringBuilder builder = new StringBuilder();
        if (hour < 10) {
            builder.append("0").append(hour).append(":");
        } else {
            builder.append(hour).append(":");
        }
        if (minute < 10) {
            builder.append("0").append(minute);
        } else {
            builder.append(minute);
        }
        return builder.toString();
    }

    /**
     * Turns the first four entries into up to three segments: an entry's time opens segment i and
     * closes segment i-1, and the fourth entry only closes segment 2. Temperatures come from
     * AcStateCodec.parseCode on the command group; pieces that do not match the pattern are
     * skipped. The list field is cleared and refilled, so callers holding it see the new contents.
     */
    private List<SleepBean> parseOriginData2SleepMode(String originData) {
        sleepBeanList.clear();
        String[] sleepModeList = originData.split("],");
        for (int i = 0; i < 4; i++) {
            String sleepModeStr = sleepModeList[i];
            Matcher matcher = pattern.matcher(sleepModeStr);
            if (matcher.find()) {
                SleepBean sleepBean = new SleepBean();
                sleepBean.setBgColor(IrSdk.getInstance().getContext().getResources().getColor(R.color.lumi_ir_colorPrimary));
                sleepBean.setBgColor2(IrSdk.getInstance().getContext().getResources().getColor(R.color.lumi_ir_gray_FBFBFB));
                Integer temperature = (Integer) AcStateCodec.parseCode(matcher.group(5)).get("temperature");
                if (temperature != null) {
                    sleepBean.setValue(temperature);
                }
                int hour = Integer.parseInt(matcher.group(2));
                int minute = Integer.parseInt(matcher.group(1));
                //将获取到的时间点数据换为颜色条展示的时间点数据类型对应
                String leftBoundSt = getTimeFormatString(hour, minute);
                if (i == 0) {
                    sleepBean.setLeftBoundsContent(leftBoundSt);
                } else {
                    sleepBeanList.get(i - 1).setRightBoundsContent(leftBoundSt);
                    sleepBean.setLeftBoundsContent(leftBoundSt);
                }
                if (i == 3) {
                    break;
                } else {
                    sleepBeanList.add(sleepBean);
                }

            }
        }
        return sleepBeanList;
    }

    /**
     * Restores the 23:00 to 07:00 defaults, the weekday set for the device type, the default
     * temperatures and the default code, then rebuilds the string and makes it the new baseline so
     * isChange() reports no change.
     */
    private void resetDefData() {
        isChange = false;
        startMinute = DEF_START_MINUTE;
        startHour = DEF_START_HOUR;
        endMinute = DEF_END_MINUTE;
        endHour = DEF_END_HOUR;
        cmdCode = DEF_CMD_CODE;
        weekList.clear();
        if (isP3Device) {
            weekList.addAll(defWeekListP3);
        } else {
            weekList.addAll(defWeekList);
        }
        tempList.clear();
        tempList.addAll(defTempList);
        formatStringData();
        oldData = originData;
    }

    /**
     * Parses P3 tokens such as M0_T26_S1_D0_L1: each token is matched by the letter it contains
     * and its value is read after the first character. T values are clamped and appended to
     * tempList, D0 means swing open, and any non-zero L means light on. An empty command adds no
     * temperature.
     */
    private void updateCmd4P3(String[] dataArray, int index) {
        String currentData = dataArray[index];
        if (TextUtils.isEmpty(currentData)) {
            return;
        }
        String[] cmdDataArray = currentData.split("_");
        for (String cmdData : cmdDataArray) {
            if (cmdData.contains("M")) {
                currentMode = Integer.parseInt(cmdData.substring(1));
            }
            if (cmdData.contains("T")) {
                tempList.add(adjustTemperature(Integer.parseInt(cmdData.substring(1))));
            }
            if (cmdData.contains("S")) {
                currentSpeed = Integer.parseInt(cmdData.substring(1));
            }
            if (cmdData.contains("D")) {
                isSwipeFanOpen = Integer.parseInt(cmdData.substring(1)) == 0;
            }
            if (cmdData.contains("L")) {
                isOpenLight = Integer.parseInt(cmdData.substring(1)) != 0;
            }
        }
    }

    /**
     * Parses the hex state code; only the first entry's code (index 1) becomes cmdCode, and every
     * entry contributes a clamped temperature extracted with mask 0x0000FF00 and shift 8.
     */
    private void updateCmdData(String[] dataArray, int index) {
        String currentData = dataArray[index];
        long temp = Long.parseLong(currentData, 16);
        if (index == 1) {
            cmdCode = temp;
        }
        int temperature = AcStateCodec.extractBits(temp, 0x0000FF00, 8);
        tempList.add(adjustTemperature(temperature));
    }

    /**
     * Time strings are "minute hour * * weekdays". The start entry (index 0) also provides
     * weekdays, the fourth (index 6) gives the end, and the fifth (index 8) gives the delay;
     * indexes 2 and 4 are derived from start and end, so they are not read.
     */
    private void updateTimeData(String[] dataArray, int index) {
        String currentData = dataArray[index];
        String[] timeStrArray = currentData.split(" ");
        if (index == 0) {
            startMinute = Integer.parseInt(timeStrArray[0]);
            startHour = Integer.parseInt(timeStrArray[1]);
            //更新星期（星期数据为最后一个字符串）
            String[] weekArray = timeStrArray[timeStrArray.length - 1].split(",");
            for (String week : weekArray) {
                weekList.add(Integer.parseInt(week));
            }
        } else if (index == 6) {
            endMinute = Integer.parseInt(timeStrArray[0]);
            endHour = Integer.parseInt(timeStrArray[1]);
        } else if (index == 8) {
            // Delay is the forward distance from end to this entry: for an end of 23:50 and an
            // entry at 00:05, 5 - 1430 is negative, so adding 1440 gives 15 minutes, which is then
            // clamped to 0..60.
            Integer[] delayArray = new Integer[]{Integer.parseInt(timeStrArray[0]), Integer.parseInt(timeStrArray[1])};
            int tempInt0 = delayArray[1] * 60 + delayArray[0];
            int curTimeInt = endHour * 60 + endMinute;
            if (tempInt0 - curTimeInt < 0) {
                tempInt0 += 24 * 60;
            }
            deleteMinute = tempInt0 - curTimeInt;
            if (deleteMinute < 0) {
                deleteMinute = 0;
            } else if (deleteMinute > DEF_DELAY_MINUTE_MAX) {
                deleteMinute = DEF_DELAY_MINUTE_MAX;
            }
            isDelayClose = true;
        }
    }

    /***
     * 监测数据是否被改变了
     */
    public void changeTempData() {
        // The first call only records a JSON snapshot of the segments; later calls set isChange
        // from whether the segments differ from the previous snapshot and then move the snapshot
        // forward, so an unchanged call clears the flag.
        if (TextUtils.isEmpty(sleepBeanListOldStr)) {
            sleepBeanListOldStr = JSON.toJSONString(sleepBeanList);
        } else {
            String sleepBeanListNewStr = JSON.toJSONString(sleepBeanList);
            boolean isEquals = sleepBeanListOldStr.equals(sleepBeanListNewStr);
            isChange = !isEquals;
            sleepBeanListOldStr = sleepBeanListNewStr;
        }
    }

    /**
     * Copies schedule fields from another instance; weekList and tempList are assigned as the same
     * list objects, so later edits through either instance affect both. paramsEntity,
     * sleepBeanList, the temperature bounds and isTimeChange are not copied; for P3 the string and
     * segments are rebuilt from the copied fields.
     */
    public void copy(ACSleepModeData data) {
        isChange = data.isChange;
        isOpen = data.isOpen;
        startHour = data.startHour;
        startMinute = data.startMinute;
        endHour = data.endHour;
        endMinute = data.endMinute;
        isDelayClose = data.isDelayClose;
        deleteMinute = data.deleteMinute;
        cmdCode = data.cmdCode;
        originData = data.originData;
        oldData = data.oldData;
        weekList = data.weekList;
        tempList = data.tempList;
        currentMode = data.currentMode;
        currentSpeed = data.currentSpeed;
        isP3Device = data.isP3Device;
        isSwipeFanOpen = data.isSwipeFanOpen;
        isOpenLight = data.isOpenLight;
        isSupportSpeeds = data.isSupportSpeeds;
        isSupportSwipeFan = data.isSupportSwipeFan;
        isSupportBoardLight = data.isSupportBoardLight;
        if (isP3Device) {
            formatStringData();
            parseOriginData2SleepMode(originData);
        }
    }

    /**
     * No file descriptors are written, so no content flags are needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a P3 command for a model: a temperature the model does not list is replaced by its
     * highest listed value, and mode -1 falls back to the model's mode. Speed S1, swing D0 and
     * light L1 are appended when the model does not disable them (dis flag not 1) and provides
     * values; for example, mode -1, model mode 2, temperature 26 with speeds available gives
     * M2_T26_S1.
     */
    public String generateDefaultCmd(ACIntervalParamsEntity.ModelsBean modelsBean, int temp) {
        StringBuilder builder = new StringBuilder();
        int temperature;
        if (!modelsBean.getTemps().contains(temp)) {
            temperature = Collections.max(modelsBean.getTemps());//只取列表中最热温度
        } else {
            temperature = temp;
        }
        builder.append("M").append(currentMode == -1 ? modelsBean.getMode() : currentMode).append("_");
        builder.append("T").append(temperature);
        if (modelsBean.getDisS() != 1 && !isEmpty(modelsBean.getSpeeds())) {
            builder.append("_");
            builder.append("S").append(1);
        }
        if (modelsBean.getDisD() != 1 && !isEmpty(modelsBean.getDirects())) {
            builder.append("_");
            builder.append("D").append(0);
        }
        if (modelsBean.getDisL() != 1 && !isEmpty(modelsBean.getLight())) {
            builder.append("_");
            builder.append("L").append(1);
        }
        return builder.toString();
    }

    /**
     * Builds a P3 default schedule from the first model: fixed entries at 23:00, 23:30, 06:30 and
     * 07:00 on all seven weekdays, with the last two both using the third default temperature.
     * Returns an empty string without paramsEntity, and overwrites weekList as a side effect.
     */
    public String generateDefaultData() {
        if (paramsEntity == null) {
            return "";
        }
        weekList.clear();
        weekList.addAll(defWeekListP3);
        String headStr = "[" + (isOpen ? "1" : "0") + ",";
        String one = "[\"0 23 * * " + formatWeekData(0) + "\",\"" + generateDefaultCmd(paramsEntity.getModels().get(0), defTempList.get(0)) + "\"]" + ",";
        String two = "[\"30 23 * * " + formatWeekData(0) + "\",\"" + generateDefaultCmd(paramsEntity.getModels().get(0), defTempList.get(1)) + "\"]" + ",";
        String three = "[\"30 6 * * " + formatWeekData(0) + "\",\"" + generateDefaultCmd(paramsEntity.getModels().get(0), defTempList.get(2)) + "\"]" + ",";
        String four = "[\"0 7 * * " + formatWeekData(0) + "\",\"" + generateDefaultCmd(paramsEntity.getModels().get(0), defTempList.get(2)) + "\"]" + ",";
        return headStr + one + two + three + four;
    }

    public long getCmdCode() {
        return cmdCode;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getDeleteMinute() {
        return deleteMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getMaxTempValue() {
        return maxTempValue;
    }

    public int getMinTempValue() {
        return minTempValue;
    }

    /**
     * Rebuilds the string from fields first; for P3 the segment bounds and temperatures are then
     * laid over it, which also updates the start and end fields.
     */
    public String getOriginData() {
        formatStringData();
        if (isP3Device) {
            originData = changeSleepMode(originData, sleepBeanList);
        }
        return originData;
    }

    public ACIntervalParamsEntity getParamsEntity() {
        return paramsEntity;
    }

    /**
     * Hour of the non-P3 second entry, one hour after start with wrap; 23 gives 0.
     */
    public int getSecondHour() {
        return (startHour + 1 >= 24) ? startHour - 23 : startHour + 1;
    }

    public int getSecondMinute() {
        return startMinute;
    }

    public ArrayList<SleepBean> getSleepBeanList() {
        return sleepBeanList;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public List<Integer> getTempList() {
        return tempList;
    }

    /**
     * Hour of the non-P3 third entry, one hour before end with wrap; 0 gives 23.
     */
    public int getThirdHour() {
        return (endHour - 1 < 0) ? endHour + 23 : endHour - 1;
    }

    public int getThirdMinute() {
        return endMinute;
    }

    public List<Integer> getWeekList() {
        return weekList;
    }

    /**
     * Unshifted comma-joined weekdays, the format setWeekString parses.
     */
    public String getWeekString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < weekList.size() - 1; i++) {
            stringBuilder.append(weekList.get(i));
            stringBuilder.append(",");
        }
        if (weekList.size() > 0) {
            stringBuilder.append(weekList.get(weekList.size() - 1));
        }
        return stringBuilder.toString();
    }

    /**
     * The flag alone is not enough: the string is rebuilt and compared with oldData, so edits that
     * restore the original values report false. This call overwrites originData as a side effect.
     */
    public boolean isChange() {
        if (!isChange) {
            return false;
        }
        formatStringData();
        return !originData.equals(oldData);
    }

    public boolean isDelayClose() {
        return isDelayClose;
    }

    /**
     * Treats null the same as an empty collection.
     */
    public boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isOpenLight() {
        return isOpenLight;
    }

    public boolean isP3Device() {
        return isP3Device;
    }

    public boolean isSupportBoardLight() {
        return isSupportBoardLight;
    }

    public boolean isSupportSpeeds() {
        return isSupportSpeeds;
    }

    public boolean isSupportSwipeFan() {
        return isSupportSwipeFan;
    }

    public boolean isSwipeFanOpen() {
        return isSwipeFanOpen;
    }

    public boolean isTimeChange() {
        return isTimeChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    /**
     * Setters from here on raise isChange only when the new value differs from the stored one.
     */
    public void setCmdCode(long cmdCode) {
        if (cmdCode != this.cmdCode) {
            isChange = true;
        }
        this.cmdCode = cmdCode;
    }

    /**
     * Replacing an unset mode (-1) does not count as a change.
     */
    public void setCurrentMode(int currentMode) {
        if (currentMode != this.currentMode && this.currentMode != -1) {
            isChange = true;
        }
        this.currentMode = currentMode;
    }

    public void setCurrentSpeed(int currentSpeed) {
        if (currentSpeed != this.currentSpeed) {
            isChange = true;
        }
        this.currentSpeed = currentSpeed;
    }

    public void setDelayClose(boolean delayClose) {
        if (delayClose != isDelayClose) {
            isChange = true;
        }
        isDelayClose = delayClose;
    }

    public void setDeleteMinute(int deleteMinute) {
        if (this.deleteMinute != deleteMinute) {
            isChange = true;
        }
        this.deleteMinute = deleteMinute;
    }

    /**
     * Time setters also raise isTimeChange.
     */
    public void setEndHour(int endHour) {
        if (endHour != this.endHour) {
            isChange = true;
            isTimeChange = true;
        }
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        if (endMinute != this.endMinute) {
            isChange = true;
            isTimeChange = true;
        }
        this.endMinute = endMinute;
    }

    public void setMaxTempValue(int maxTempValue) {
        this.maxTempValue = maxTempValue;
    }

    public void setMinTempValue(int minTempValue) {
        this.minTempValue = minTempValue;
    }

    public void setOpen(boolean open) {
        if (isOpen != open) {
            isChange = true;
        }
        isOpen = open;
    }

    public void setOpenLight(boolean openLight) {
        if (isOpenLight != openLight) {
            isChange = true;
        }
        isOpenLight = openLight;
    }

    /**
     * Stores the string as current data and baseline; with paramsEntity set, an empty string or
     * one with fewer than four entries is replaced by generateDefaultData, and the result is
     * decoded and turned into segments. oldData keeps the passed-in string, so a replaced default
     * differs from the baseline.
     */
    public void setOriginData(String originData) {
        this.originData = originData;
        this.oldData = originData;
        if (paramsEntity != null) {
            String[] sleepModeList = originData.split("],");
            if (TextUtils.isEmpty(originData) || sleepModeList.length < 4) {
                this.originData = generateDefaultData();
            }
            decodeP3Data();
            parseOriginData2SleepMode(this.originData);
        }

    }

    /**
     * Changes only the flag; it does not re-decode or rebuild existing data.
     */
    public void setP3Device(boolean p3Device) {
        isP3Device = p3Device;
    }

    public void setParamsEntity(ACIntervalParamsEntity paramsEntity) {
        this.paramsEntity = paramsEntity;
    }

    public void setStartHour(int startHour) {
        if (startHour != this.startHour) {
            isChange = true;
            isTimeChange = true;
        }
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        if (startMinute != this.startMinute) {
            isChange = true;
            isTimeChange = true;
        }
        this.startMinute = startMinute;
    }

    public void setSupportBoardLight(boolean supportBoardLight) {
        isSupportBoardLight = supportBoardLight;
    }

    public void setSupportSpeeds(boolean supportSpeeds) {
        isSupportSpeeds = supportSpeeds;
    }

    public void setSupportSwipeFan(boolean supportSwipeFan) {
        isSupportSwipeFan = supportSwipeFan;
    }

    public void setSwipeFanOpen(boolean swipeFanOpen) {
        if (swipeFanOpen != isSwipeFanOpen) {
            isChange = true;
        }
        isSwipeFanOpen = swipeFanOpen;
    }

    /**
     * Compares lists by their JSON text, so the same values in a different order count as a
     * change; the given list is stored as is.
     */
    public void setTempList(List<Integer> tempList) {
        if (!TextUtils.equals(JSON.toJSONString(tempList), JSON.toJSONString(this.tempList))) {
            isChange = true;
        }
        this.tempList = tempList;
    }

    public void setTimeChange(boolean timeChange) {
        isTimeChange = timeChange;
    }

    public void setWeekList(List<Integer> weekList) {
        if (!TextUtils.equals(JSON.toJSONString(weekList), JSON.toJSONString(this.weekList))) {
            isChange = true;
        }
        this.weekList = weekList;
    }


    /**
     * Parses into a local list first, so input with a non-number, including an empty string,
     * throws before weekList is cleared and leaves it unchanged.
     */
    public void setWeekString(String weekString) {
        List<Integer> tempList = new ArrayList<>();
        try {
            String[] weekArray = weekString.split(",");
            for (String week : weekArray) {
                tempList.add(Integer.parseInt(week));
            }
            weekList.clear();
            if (!TextUtils.equals(JSON.toJSONString(tempList), JSON.toJSONString(weekList))) {
                isChange = true;
            }
            weekList.addAll(tempList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the string from fields, then the segments from that string, so display segments
     * follow field edits.
     */
    public void updateSleepBeanList() {
        formatStringData();
        parseOriginData2SleepMode(originData);
    }

    /**
     * Write order must match the Parcel constructor exactly; adding a field means adding it at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isOpen ? 1 : 0));
        parcel.writeInt(startHour);
        parcel.writeInt(startMinute);
        parcel.writeInt(endHour);
        parcel.writeInt(endMinute);
        parcel.writeByte((byte) (isDelayClose ? 1 : 0));
        parcel.writeInt(deleteMinute);
        parcel.writeLong(cmdCode);
        parcel.writeString(originData);
        parcel.writeInt(currentMode);
        parcel.writeInt(currentSpeed);
        parcel.writeByte((byte) (isSwipeFanOpen ? 1 : 0));
        parcel.writeByte((byte) (isOpenLight ? 1 : 0));

        parcel.writeByte((byte) (isSupportSpeeds ? 1 : 0));
        parcel.writeByte((byte) (isSupportSwipeFan ? 1 : 0));
        parcel.writeByte((byte) (isSupportBoardLight ? 1 : 0));

        parcel.writeInt(maxTempValue);
        parcel.writeInt(minTempValue);
        parcel.writeByte((byte) (isTimeChange ? 1 : 0));
        parcel.writeByte((byte) (isP3Device ? 1 : 0));
        parcel.writeByte((byte) (isChange ? 1 : 0));
        parcel.writeString(oldData);
        parcel.writeString(sleepBeanListOldStr);
        parcel.writeTypedList(sleepBeanList);
        parcel.writeString(regexForSleepData);

        parcel.writeList(weekList);
        parcel.writeList(tempList);
    }
}
