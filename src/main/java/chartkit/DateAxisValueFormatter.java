package chartkit;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util5.DateUtils2;
import axis.AxisTimeFormat;

/**
 * The labels of a time axis whose x values are ms after AxisTimeFormat.BASE_TIME: the hour in the
 * day view, the date in the week and month views, the month in the year view.
 */
public class DateAxisValueFormatter extends ValueFormatter {
    public AxisTimeFormat.DateMode dateMode = AxisTimeFormat.DateMode.DAY;

    public void setDateMode(AxisTimeFormat.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    @Override
    public String getFormattedValue(float value) {
        long time = (long) value + AxisTimeFormat.BASE_TIME;
        switch (dateMode) {
            case DAY:
                return DateUtils2.formatMillis(time, "HH:mm");
            case YEAR:
                return DateUtils2.formatMillis(time, "yyyy/MM");
            default:
                return DateUtils2.formatMillis(time, "MM/dd");
        }
    }
}
