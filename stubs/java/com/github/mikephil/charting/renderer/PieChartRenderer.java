// Stand-in for MPAndroidChart 3.1.0 (JitPack only): draws the slices, hole, values and highlight of a pie chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws one pie data set straight onto the chart canvas: wedges sized by the chart's draw angles
 * times the Y phase, then the hole, translucent ring and centre text, labels at each slice's
 * middle angle, and enlarged wedges for highlights. Unlike the library, it keeps no buffer bitmap,
 * ignores slice spacing and the value-line and outside-slice options, draws centre text as one
 * line in the value paint, and has no getPaintHole or getPaintCenterText.
 */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mEntryLabelsPaint;
    private final RectF mArcRect = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        PieData pieData = mChart.getData();
        if (pieData == null || pieData.getDataSet() == null) {
            return;
        }
        IPieDataSet dataSet = pieData.getDataSet();
        if (!dataSet.isVisible() || dataSet.getEntryCount() == 0) {
            return;
        }
        float[] drawAngles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        mArcRect.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j] * mAnimator.getPhaseY();
            if (Math.abs(dataSet.getEntryForIndex(j).getY()) > Utils.FLOAT_EPSILON) {
                mRenderPaint.setColor(dataSet.getColor(j));
                c.drawArc(mArcRect, angle, sliceAngle, true, mRenderPaint);
            }
            angle += sliceAngle;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) {
            return;
        }
        IPieDataSet dataSet = data.getDataSet();
        if (!dataSet.isDrawValuesEnabled() && !mChart.isDrawEntryLabelsEnabled()) {
            return;
        }
        applyValueTextStyle(dataSet);
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        // Without a hole the labels sit at 0.7 of the radius, where the library uses 0.64. With a
        // hole both put them midway through the ring: a radius of 100 and a hole of 50 give (100 +
        // 50) / 2 = 75.
        float labelRadius = mChart.isDrawHoleEnabled() ? (radius + radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.7f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float yValueSum = data.getYValueSum();
        ValueFormatter formatter = dataSet.getValueFormatter();
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q");
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            PieEntry entry = dataSet.getEntryForIndex(j);
            float angle = mChart.getRotationAngle() + (j == 0 ? 0f : absoluteAngles[j - 1]) + drawAngles[j] / 2f;
            float x = (float) (labelRadius * Math.cos(Math.toRadians(angle)) + center.x);
            float y = (float) (labelRadius * Math.sin(Math.toRadians(angle)) + center.y);
            float value = mChart.isUsePercentValuesEnabled() && yValueSum != 0 ? entry.getY() / yValueSum * 100f : entry.getY();
            if (dataSet.isDrawValuesEnabled()) {
                drawValue(c, formatter.getPieLabel(value, entry), x, y, dataSet.getValueTextColor(j));
            }
            if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                c.drawText(entry.getLabel(), x, y + lineHeight * 1.5f, mEntryLabelsPaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = radius * (mChart.getHoleRadius() / 100f);
        float transparentRadius = radius * (mChart.getTransparentCircleRadius() / 100f);
        if (transparentRadius > holeRadius) {
            c.drawCircle(center.x, center.y, transparentRadius, mTransparentCirclePaint);
        }
        if (Color.alpha(mHolePaint.getColor()) > 0) {
            c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
        CharSequence centerText = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && centerText != null) {
            c.drawText(centerText.toString(), center.x, center.y + Utils.calcTextHeight(mValuePaint, "Q") / 2f, mValuePaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius() + set.getSelectionShift();
        RectF highlightedRect = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        for (Highlight high : indices) {
            int index = (int) high.getX();
            if (index < 0 || index >= drawAngles.length || !set.isHighlightEnabled()) {
                continue;
            }
            float angle = mChart.getRotationAngle() + (index == 0 ? 0f : absoluteAngles[index - 1]);
            mRenderPaint.setColor(set.getColor(index));
            c.drawArc(highlightedRect, angle, drawAngles[index] * mAnimator.getPhaseY(), true, mRenderPaint);
        }
        drawExtras(c);
    }
}
