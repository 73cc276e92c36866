/*
 * Turns x-axis values into labels by treating each value as an offset from startTime: whole days
 * shown as MM/dd in WEEK mode, and whole months shown as a month name from a resource array in
 * YEAR mode. Mode and start time must be set before the chart asks for labels.
 */
package chart.axis;

import com.drabevan.module.chart.LumiChartManager;
import com.drabevan.module.chart.R;

import app.util5.DateUtils2;

import java.util.Date;

import com.github.mikephil.charting.formatter.ValueFormatter;

import axis.AxisTimeFormat;

public class DateValueFormatter extends ValueFormatter {

    public AxisTimeFormat.DateMode dateMode;
    public long startTime = 0;


    public final String formatDate(float value) {
        String label = "";
        // The cast truncates, e.g. 2.7 becomes offset 2, two days or two months after startTime.
        int day = (int) value;
        // A null mode throws NullPointerException here.
        switch (dateMode) {
            case WEEK:
                label = DateUtils2.formatTime(DateUtils2.addDays(new Date(startTime), day), "MM/dd");
                break;
            case YEAR:
                long newTime = DateUtils2.addMonths(new Date(startTime), day);
                int month = DateUtils2.getMonth(new Date(newTime));
                label = getMonthName(month);
                break;

        }
        return label;
    }

    public final String getMonthName(int month) {
        String[] months = LumiChartManager.Companion.getInstance().getApp().getResources().getStringArray(R.array.common_months);
        // An index outside the array gives an empty label.
        if (month >= 0 && month < months.length) {
            return months[month];
        } else {
            return "";
        }
    }

    public void setDateMode(AxisTimeFormat.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getFormattedValue(float value) {
        return formatDate(value);
    }
}
