/*
 * Room type converter pair that stores a Calendar as epoch milliseconds in a long column and
 * rebuilds a Calendar from that number on read.
 */
package app.db.converter;

import androidx.room.TypeConverter;

import java.util.Calendar;

/**
 * 类描述：Room 普通类 与 基本类型 转换 Calendar 与 long 转换
 */

public class CalendarConverter {
    @TypeConverter
    public long calendarToMillis(Calendar calendar) {
        // A null Calendar is stored as 0, which reads back as the epoch instant rather than null.
        return calendar == null ? 0 : calendar.getTimeInMillis();
    }

    @TypeConverter
    public Calendar millisToCalendar(long value) {
        // Negative stored values are negated first, so -5000 and 5000 both rebuild the same
        // instant.
        long millis = value < 0 ? -value : value;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
