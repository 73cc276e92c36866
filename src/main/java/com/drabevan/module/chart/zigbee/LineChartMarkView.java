/*
 * Marker shown for a highlighted line-chart point. refreshContent turns the entry into two
 * labelled lines, a date and time and a whole-number value, and records the highlight's pixel y.
 * getOffset combines that y with yBaseLine so the marker is drawn at one fixed height instead of
 * at the point.
 */
package com.drabevan.module.chart.zigbee;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.R;

import axis.AxisTimeFormat;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import app.util5.DateUtils2;

import com.github.mikephil.charting.utils.MPPointF;

public class LineChartMarkView extends MarkerView {


    public Chart chart;
    public IAxisValueFormatter formatter;
    public TextView infoText;
    public float yBaseLine = 0;
    public float highlightY = 0;

    public LineChartMarkView(final Context context, IAxisValueFormatter xAxisValueFormatter, Chart chart) {
        super(context, R.layout.chart_electric_mark_view);

        this.formatter = xAxisValueFormatter;
        this.infoText = (TextView) findViewById(R.id.tv_mark_info);
        // Adds the px5 dimension as extra spacing between the two text lines.
        this.infoText.setLineSpacing(getResources().getDimension(R.dimen.px5), 1f);
        this.chart = chart;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        float x = entry.getX();
        // x is an offset from AxisTimeFormat.BASE_TIME, truncated to whole milliseconds, e.g. x =
        // 60000 is one minute after it.
        String dateTimeShow = DateUtils2.formatMillis((long) x + AxisTimeFormat.BASE_TIME, "MM/dd HH:mm");
        float y = entry.getY();
        // The cast truncates toward zero: 42.9 shows 42 and -3.7 shows -3.
        String showY = ((int) y) + "";
        String mark_info_time = getResources().getString(R.string.curve_zigbee_time);
        String mark_info_power = getResources().getString(R.string.curve_zigbee_signal);
        infoText.setText(mark_info_time + dateTimeShow + "\n"
                + mark_info_power + showY
        );

        // Saved for getOffset, which the base class calls after this when it draws the marker.
        this.highlightY = highlight.getYPx();

        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        MPPointF offset;
        // Cancels the point's own y and puts yBaseLine in its place: a highlight at 300 px with
        // baseline 50 gives offset -250, so the marker draws at 50 before any bounds adjustment by
        // the base class.
        offset = new MPPointF(0, this.yBaseLine - this.highlightY);

        return offset;
    }

    public void setYBaseLine(float yBaseLine) {
        this.yBaseLine = yBaseLine;
    }

}
