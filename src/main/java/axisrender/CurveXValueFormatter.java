package axisrender;

import com.drabevan.module.chart.utils.ChartUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import app.util5.DateUtils2;
import axis.AxisTimeFormat;

/**
 * The x labels of a curve page, whose x values are seconds after ChartUtils.STARTTIME_OF_SECONDS
 * (less zero): the time of day in the day view, the date in the week and month views, the month in
 * the year view.
 */
public class CurveXValueFormatter extends ValueFormatter {
    private AxisTimeFormat.DateMode dateMode = AxisTimeFormat.DateMode.DAY;
    private List<AxisTimeFormat.Label> labels = new ArrayList<>();
    private float zero;

    public CurveXValueFormatter setDateMode(AxisTimeFormat.DateMode dateMode) {
        this.dateMode = dateMode;
        return this;
    }

    public CurveXValueFormatter setLabels(List<AxisTimeFormat.Label> labels) {
        this.labels = labels;
        return this;
    }

    public CurveXValueFormatter updateZero(float zero) {
        this.zero = zero;
        return this;
    }

    @Override
    public String getFormattedValue(float value) {
        long millis = ChartUtils.restoreTime((long) (value - zero)) * 1000L;
        switch (dateMode) {
            case DAY:
                return DateUtils2.formatMillis(millis, "HH:mm");
            case YEAR:
                return DateUtils2.formatMillis(millis, "yyyy/MM");
            default:
                return DateUtils2.formatMillis(millis, "MM/dd");
        }
    }
}
