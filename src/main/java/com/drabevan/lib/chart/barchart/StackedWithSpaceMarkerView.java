/*
 * Marker popup for the stacked bar chart: it shows a text view, which is hidden when the touched
 * stack segment's value is zero. It places itself beside the highlighted bar. To do that it
 * converts the data's bar width to pixels through the left-axis transformer and puts the marker on
 * the bar's right side. When the marker would cross the content's right edge it flips to the left,
 * and it is held inside the content area vertically.
 */
package com.drabevan.lib.chart.barchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.R;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class StackedWithSpaceMarkerView extends MarkerView {

    public final TextView contentView;
    public final ValueFormatter xAxisValueFormatter;
    public final DecimalFormat decimalFormat;

    public StackedWithSpaceMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.chart_custom_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        contentView = (TextView) findViewById(R.id.tvContent);
        contentView.setLineSpacing(getResources().getDimension(R.dimen.px5), 1);
        decimalFormat = new DecimalFormat("###.0");
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        BarChart chart  = (BarChart) getChartView();
        offset.x = 0;
        // By default the marker is lifted 28 px above the touch point; offset is one shared field
        // that is reset and returned on each call.
        offset.y = -28f;
        if (chart != null) {
            float mBarWidthHalf = measureBarWidth(chart) / 2;
            if (xpos + mBarWidthHalf + getWidth() > chart.getViewPortHandler().contentRight()) {
                // Flipped case: with a bar half-width of 20 and a marker width of 100, offset.x is
                // -92, so the marker spans xpos-92 to xpos+8.
                offset.x  = -(mBarWidthHalf + getWidth() - 28f);
            } else {
                // Normal case: with a half-width of 20, offset.x is -8, so the marker starts 28 px
                // left of the bar's right edge.
                offset.x = mBarWidthHalf - 28f;
            }
            // Near the top, the offset sets the marker's top exactly at offsetTop, replacing the
            // default -28.
            if (ypos < chart.getViewPortHandler().offsetTop() + 28f) {
                offset.y  = chart.getViewPortHandler().offsetTop() - ypos;
            } else if (ypos + getHeight() - 56f > chart.getViewPortHandler().contentBottom()) {
                // Near the bottom, the marker is shifted up by exactly the amount that ypos +
                // height - 56 goes past contentBottom.
                offset.y  = chart.getViewPortHandler().contentBottom() - (ypos + getHeight() - 56f);
            }

        }
        return offset;
    }

    public MPPointF offset = new MPPointF();
    public RectF bounds = new RectF();
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof StackedWithSpaceBarEntry) {
            int stackIndex;

            // A negative stack index means no single segment was hit, so the first segment's value
            // decides visibility.
            if (highlight.getStackIndex() < 0) {
                stackIndex = 0;
            } else {
                stackIndex = highlight.getStackIndex();
            }
            // The entry must have a y-value array with more than stackIndex items.
            float val = ((StackedWithSpaceBarEntry) e).getYVals()[stackIndex];
            if (val == 0) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        }
        // The base call comes after the visibility change, so the marker is measured and laid out
        // in its new state.
        super.refreshContent(e, highlight);
    }

    public float measureBarWidth(BarChart barChart) {
        float barWidth = ((BarData) barChart.getData()).getBarWidth();
        bounds.set(0, 0, barWidth, 0);
        // The range 0..barWidth in value units becomes pixels at the current zoom; the rect's
        // height stays 0 because only its width is read.
        barChart.getTransformer(YAxis.AxisDependency.LEFT).rectValueToPixel(bounds);
        return bounds.width();
    }
}
