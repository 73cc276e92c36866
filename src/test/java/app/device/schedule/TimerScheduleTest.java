package app.device.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.log.ScheduleCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 110: a timer schedule (identity, three time slots, weekdays, days of the month and its
 * validity dates) written as its hex code reads back as the same schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerScheduleTest {

    @Test
    public void aScheduleCodeReadsBackAsTheSchedule() {
        String[] week = {ScheduleCodec.weekdayNames[0], ScheduleCodec.weekdayNames[2], ScheduleCodec.weekdayNames[6]};
        TimerSchedule written = new TimerSchedule("2", "1", "5", "2027/03/31 18:00", "2027/01/01 08:30",
                new String[] {"08:30-12:00", "13:00-17:45", "20:00-22:00"}, week, new String[] {"1", "15", "31"});

        assertEquals(54, written.scheduleCode.length());
        TimerSchedule read = new TimerSchedule(written.scheduleCode);

        assertEquals("02", read.idType);
        assertEquals("01", read.userType);
        assertEquals("05", read.userNumber);
        assertArrayEquals(new String[] {"8:30-12:0", "13:0-17:45", "20:0-22:0"}, read.timeSlots);
        assertArrayEquals(week, read.weekValidity);
        assertArrayEquals(new String[] {"1", "15", "31"}, read.monthValidity);
        assertEquals("2027/03/31 18:00", read.endTime);
        assertEquals("2027/01/01 08:30", read.startTime);
    }
}
