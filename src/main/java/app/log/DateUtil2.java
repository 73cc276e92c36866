/*
 * Snaps times to fixed points in the hour and can then shift the result by whole hours: up to the
 * next half hour, down to the hour, or down to ten minutes. Calendar.getInstance uses the default
 * time zone, and its lenient fields let an hour past 23 or below 0 roll into the next or previous
 * day.
 */
package app.log;

import java.util.Calendar;
import java.util.Date;

public class DateUtil2 {

    /**
     * Passes "=" so that no hour shift follows the rounding.
     */
    public static Date roundedNow() {
        Date now = new Date();
        Date rounded = roundToHalfHour(now,0,"=");
        return rounded;
    }
    /**
     * Returns the start of the current hour, with no shift.
     */
    public static Date currentHourStart() {
        Date now = new Date();
        Date rounded = shiftHours(now,0,"=");
        return rounded;
    }


    /**
     * 将日期按照半点向上取整（例如 12:02 -> 12:30, 12:37 -> 13:00），再按 opt 增减小时
     * @param date
     * @return
     */
    public static Date roundToHalfHour(Date date,int sHours,String opt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long currentTime = cal.getTimeInMillis();
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Milliseconds are never cleared, so they cancel out of diff and carry into the result.
        long diff = currentTime - cal.getTimeInMillis();

        // 12:02 gives 12:30, exactly 12:30 stays 12:30, and exactly 12:00 stays 12:00. 12:37 moves
        // to 13:00, and at 23:37 the hour becomes 24, which rolls to midnight of the next day.
        if (diff <= 30 * 60 * 1000 && diff > 0) {
            cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, 30);
        } else if(diff == 0){
            cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, 0);
        }else {
            cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY) + 1); // Add 1 hour
            cal.set(Calendar.MINUTE, 0);
        }
        cal.set(Calendar.SECOND, 0); // Ensure seconds are 0

        // "+" adds sHours, "-" subtracts them, and any other opt leaves the hour as it is.
        switch(opt){
            case "+":
                cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY) + sHours);
                break;
            case "-":
                cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY) - sHours);
                break;
            default:
                cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY));
                break;
        }

        return cal.getTime();
    }

    public static Date shiftHours(Date start,int sHours,String opt){
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        // Truncates to the hour by zeroing minutes and seconds, then applies the same opt rule as
        // roundToHalfHour; 10:45 with 3 and "-" gives 07:00.
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        switch(opt){
            case "+":
                cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY) + sHours);
                break;
            case "-":
                cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY) - sHours);
                break;
            default:
                cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY));
                break;
        }

        return cal.getTime();
    }

    public static Date minusHours(Date start,int subtractHours){
        return shiftHours(start,subtractHours,"-");
    }
    public static Date plusHours(Date start,int subtractHours){
        return shiftHours(start,subtractHours,"+");
    }

    /**
     * 计算下一个 10 分钟时间片
     */
    public static Date nextTenMinuteSlot(Date time) {
        // 将分钟向下取整到 10 的倍数
        Date rounded = floorToTenMinutes(time);
        // Always moves forward, so 12:37 gives 12:40 and exactly 12:40 gives 12:50.
        return new Date(rounded.getTime() + 10 * 60 * 1000);
    }

    /**
     * 将时间向下取整到最近的 10 分钟
     */
    public static Date floorToTenMinutes(Date time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        int minute = cal.get(Calendar.MINUTE);
        // Integer division drops the last minute digit, so 37 becomes 30.
        int roundedMinute = (minute / 10) * 10;
        cal.set(Calendar.MINUTE, roundedMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
