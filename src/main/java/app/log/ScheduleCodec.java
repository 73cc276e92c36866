/*
 * Encodes schedule settings into hex strings: a date range, daily time slots, day masks and packed
 * mode fields. It also decodes week-bit bytes back to day labels. Day labels resolve through the
 * shared dayCodeMap, which numbers weekday names 1 to 7 from Monday and maps the strings "1" to
 * "31" to themselves, so bit n - 1 marks day n. Each encoder catches its own exceptions and
 * returns a fallback: "" for most of them, "FFFF" for the packed fields.
 */
package app.log;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.drabevan.module.smart_connect.utils.CryptoUtils;

public class ScheduleCodec {

    /**
     * Filled once by the static block; weekday names and day-of-month strings don't collide, so
     * both kinds share one map.
     */
    public static HashMap<String, Integer> dayCodeMap = new HashMap<>();
    public static String[] weekdayNames = {"星期一","星期二","星期三","星期四","星期五","星期六","星期日"};
    static {
        for(int i=0; i<weekdayNames.length ;i++){
            dayCodeMap.put(weekdayNames[i], i + 1);
        }
        for(int i=1; i<=31 ;i++){
            dayCodeMap.put(String.valueOf(i), i);
        }
    }

    /**
     * 将开始和结束日期编码为16个十六进制字符：[startDate(4字节)][endDate(4字节)]
     * 如果开始或结束日期为"FOREVER"、空或"-1"，则对应位段编码为FFFFFFFF
     * @param start 开始日期
     * @param end   结束日期
     * @return 16字符十六进制字符串
     */
    public static  String encodeDateRange(String start, String end) {
        try {
            // Each date becomes its parseToSeconds value as four little-endian bytes, or FFFFFFFF
            // when it is "FOREVER", empty or "-1". Any exception discards both halves and returns
            // "".
            String s1 = ("FOREVER".equals(start) || TextUtils.isEmpty(start) || "-1".equals(start)) ? "FFFFFFFF" : CryptoUtils.toHex(ByteUtil.uint32ToBytesLE(SyncClock.parseToSeconds(start)));
            String s2 = ("FOREVER".equals(end) || TextUtils.isEmpty(end) || "-1".equals(end)) ? "FFFFFFFF" : CryptoUtils.toHex(ByteUtil.uint32ToBytesLE(SyncClock.parseToSeconds(end)));
            return s1 + s2;
        }catch(Exception e){
            e.printStackTrace();
        }

        return "";
    }


    public static  String encodeTimeSlots(String[] slots) {
        if(slots == null || slots.length == 0){
            // No slots gives 24 F digits, the length of three encoded slots.
            return "FFFFFFFFFFFFFFFFFFFFFFFF";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for(String seg : slots) {
                // Each slot "HH:MM-HH:MM" yields four bytes, hour then minute for each side, so
                // "08:30-17:05" gives 081e1105.
                for (String unit : seg.split("-")) {
                    String[] vals = unit.split(":");
                    sb.append(toTwoDigitHex(vals[0])).append(toTwoDigitHex(vals[1]));
                }
            }
            return sb.toString();
        }catch(Exception e){
            e.printStackTrace();
        }

        return "";
    }

    public static String encodeWeekMask(String[] days) {
        // With no days, every bit is set.
        if(days == null || days.length == 0) return "FFFFFFFF";

        try {
            int mask = 0;
            for (String d : days) {
                // Unknown day strings are skipped. Day n is bit n - 1, as decodeWeekBits numbers them.
                if (ScheduleCodec.dayCodeMap.get(d) != null)
                    mask |= 1 << (ScheduleCodec.dayCodeMap.get(d) - 1);
            }
            // Four little-endian bytes, the lowest first, as parse reads them.
            return CryptoUtils.toHex(ByteUtil.uint32ToBytesLE(mask));
        }catch(Exception e){
            e.printStackTrace();
        }

        return "";
    }
    public static String encodeWeekMaskDefault(String[] days) {
        // 7F sets bits 0 to 6, all seven weekdays; Monday plus Sunday gives 1 | 64 = 65, or "41".
        if(days == null || days.length == 0) return "7F";

        try {
            int mask = 0;
            for (String d : days) {
                // Monday is bit 0, as decodeWeekdayNames reads it.
                if (ScheduleCodec.dayCodeMap.get(d) != null)
                    mask |= 1 << (ScheduleCodec.dayCodeMap.get(d) - 1);
            }
            return padToTwoDigits(Integer.toHexString(mask));
        }catch(Exception e){
            e.printStackTrace();
        }

        return "";
    }

    public static String encodeScheduleFields(String funcTarget,String modeTarget,String configTarget) {
        try {
            String funStr = Integer.toBinaryString(Integer.parseInt(funcTarget));
            String modeStr = Integer.toBinaryString(Integer.parseInt(modeTarget));
            String configStr = Integer.toBinaryString(Integer.parseInt(configTarget));

            StringBuilder builder = new StringBuilder();
            // Pads func to 10 bits, mode to 2 and config to 4, then joins them as config, mode,
            // func into 16 bits. A value wider than its field is not cut.
            for(int i=0; i< 10 - funStr.length(); i++){
                builder.append("0");
            }
            String t1 = builder.append(funStr).toString();

            StringBuilder builderM = new StringBuilder();
            for(int i=0; i< 2 - modeStr.length(); i++){
                builderM.append("0");
            }
            String t2 = builderM.append(modeStr).toString();

            StringBuilder builderC = new StringBuilder();
            for(int i=0; i< 4 - configStr.length(); i++){
                builderC.append("0");
            }
            String t3 = builderC.append(configStr).toString();

            String t4 = t3 + t2 + t1;

            // The first 8 bits become h1 and the rest h2, written low byte first. func 5, mode 1,
            // config 2 gives 0010 01 0000000101, so h1 = 0x24, h2 = 0x05 and the result is "0524".
            String a = t4.substring(0,8);
            String b = t4.substring(8,t4.length());
            int h1 = Integer.parseInt(a,2);
            int h2 = Integer.parseInt(b,2);

            return padToTwoDigits(Integer.toHexString(h2)) + padToTwoDigits(Integer.toHexString(h1));
        }catch(Exception e){
            e.printStackTrace();
        }

        return "FFFF";
    }


    /**
     * 将十进制数字字符串转为至少两位的十六进制字符串
     */
    public static String toTwoDigitHex(String val) {
        // Decimal in, lowercase hex out, so "30" gives 1e and "5" gives 05.
        int num = Integer.valueOf(val);
        String hex = Integer.toHexString(num);
        return hex.length() < 2 ? "0" + hex : hex;
    }

    public static String padToTwoDigits(String val) {
        return val.length() < 2 ? "0" + val : val;
    }
    public static String padToEightBits(String val) {
        StringBuilder builderM = new StringBuilder();
        for(int i=0; i< 8 - val.length(); i++){
            builderM.append("0");
        }
        return builderM.append(val).toString();
    }

    /**
     * 将 d、c、b、a 四个字节依次拼成32位二进制串，从最低位起按 1 开始编号，
     * 返回为1的位的编号（最高位不计）
     *
     * @return 数组中包含选中的编号（数值形式，如 1、2、3 等）
     */
    public static String[] decodeWeekBits(byte a, byte b, byte c, byte d) {
        StringBuilder binaryBuilder = new StringBuilder();
        List<String> selected = new ArrayList<>();
        // A -1 byte is spelled as eight ones directly, because Integer.toBinaryString of a
        // negative byte gives 32 digits.
        String ds = (d == -1) ? "11111111" : padToEightBits(Integer.toBinaryString(d));
        binaryBuilder.append(ds);
        String cs = (c == -1) ?"11111111" : padToEightBits(Integer.toBinaryString(c));
        binaryBuilder.append(cs);
        String bs = (b == -1) ?"11111111" : padToEightBits(Integer.toBinaryString(b));
        binaryBuilder.append(bs);
        String as = (a == -1) ?"11111111" : padToEightBits(Integer.toBinaryString(a));
        binaryBuilder.append(as);


        // Reading from the last char numbers the lowest bit of a as 1. The loop stops above index
        // 0, so the top bit of d, number 32, is never read. With a = 0x05 and the rest zero the
        // result is {"1", "3"}, the mask encodeWeekMask writes for days 1 and 3.
        int j = 1;
        for(int i=binaryBuilder.length() - 1; i > 0; i--){
            if (binaryBuilder.charAt(i) == '1') {
                selected.add(String.valueOf(j));
            }
            j++;
        }

        return selected.toArray(new String[selected.size()]);
    }
    public static String[] decodeWeekdayNames(byte weekByte){
        String binaryStr = padToEightBits(Integer.toBinaryString(weekByte));
        List<String> selected = new ArrayList<>();
        int j = 0;
        // The loop skips index 0, so only the low seven bits map to weekdayNames, Monday first;
        // 0x41 gives Monday and Sunday.
        for(int i=binaryStr.length() - 1; i > 0; i--){
            if (binaryStr.charAt(i) == '1') {
                selected.add(weekdayNames[j]);
            }
            j++;
        }
        return selected.toArray(new String[selected.size()]);
    }
}
