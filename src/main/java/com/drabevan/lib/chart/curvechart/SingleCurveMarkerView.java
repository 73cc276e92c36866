/*
 * Marker popup for curve points. refreshContent fills its text view from a SingleCurveEntity,
 * through a RefreshMarkerListener when one is set and otherwise through the entity's descStr with
 * the date label, suffix and value formatter. Placement starts centred above the point and lifted
 * by rightOffset, then is pulled back inside the chart view's left, right and bottom edges. When
 * it would cross the top, it instead sits beside the point: on the right unless that overflows.
 */
package com.drabevan.lib.chart.curvechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.R;

import app.chart.ComputedValueProvider;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * 图表点击显示marker
 */
@SuppressLint("ViewConstructor")
public class SingleCurveMarkerView extends MarkerView {
    public final TextView contentView;
    public String suffix = " ℃";
    public float rightOffset = 10.0f;
    public ComputedValueProvider algorithmFormatter;
    public RefreshMarkerListener refreshMarkerListener;
    public String dateLabel;

    public interface RefreshMarkerListener{
        String refreshMarker(SingleCurveEntity curveEntity);
        void hideMarker();
    }


    public SingleCurveMarkerView(Context context, ComputedValueProvider algorithmFormatter) {
        super(context, R.layout.chart_custom_marker_view);
        contentView = (TextView) findViewById(R.id.tvContent);
        contentView.setLineSpacing(getResources().getDimension(R.dimen.px5), 1);

        this.algorithmFormatter = algorithmFormatter;
        dateLabel = getResources().getString(R.string.curve_date);
    }


    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // getOffset builds a new point on each call, so changing it here affects only this
        // placement.
        MPPointF offset = getOffset();
        View chartView = getChartView();
        float width = getWidth();
        float height = getHeight();

        if (posX + offset.x < 0) {
            // Example: posX 30 and width 100 give a default x offset of -50, which reaches -20, so
            // offset.x becomes -30 and the marker starts at x 0.
            offset.x = -(posX);
        } else if (chartView != null && posX + width + offset.x > chartView.getWidth()) {
            offset.x  = chartView.getWidth() - posX - width;
        }

        if (posY + offset.y < 0) {
            if (chartView != null && posX + width + rightOffset > chartView.getWidth()) {
                // Example: posX 950, width 100, rightOffset 10 and a 1000-wide chart give 1060 >
                // 1000, so offset.x is -110 and the marker ends 10 px left of the point.
                offset.x  = -rightOffset - width;
            } else {
                offset.x  = rightOffset;
            }
            offset.y  = -(posY);
        } else if (chartView != null && posY + height + offset.y > chartView.getHeight()) {
            // The bottom clamp puts the marker's bottom exactly on the chart view's bottom edge.
            offset.y  = chartView.getHeight() - posY - height;
        }

        return offset;
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof SingleCurveEntity) {
            SingleCurveEntity curveEntity = (SingleCurveEntity) e;
            // When a listener is set, its text fully replaces the default descStr text.
            if (refreshMarkerListener == null) {
                contentView.setText(curveEntity.descStr(dateLabel, suffix, algorithmFormatter));
            } else {
                contentView.setText(refreshMarkerListener.refreshMarker(curveEntity));
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: width 100, height 60 and rightOffset 10 give (-50, -70): centred over the point
        // with its bottom 10 px above it; an odd width is halved with integer division.
        return new MPPointF(-(getWidth()/2), -getHeight() - rightOffset);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setRightOffset(float rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setRefreshMarkerListener(RefreshMarkerListener listener) {
        this.refreshMarkerListener = listener;
    }
}
