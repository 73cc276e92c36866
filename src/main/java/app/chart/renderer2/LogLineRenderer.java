/*
 * Draws line charts in which each entry may carry a LogEntity that marks its outgoing segment as
 * dashed. drawLinear draws a multi-coloured set one segment at a time, each segment with its
 * entry's colour and dash setting, and draws a single-coloured set as one path through all visible
 * points. Highlights draw a vertical line from a position derived from the left axis range down to
 * the zero line, plus an optional horizontal line. linePath, fillPath and lineBuffer are reused
 * across calls and are reset or overwritten before each use.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.bean.LogEntity;

import axis.AxisTimeFormat;

import com.github.mikephil.charting.data.ChartData;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LogLineRenderer extends LineChartRenderer {

    /**
     * Reused for the highlight lines.
     */
    public Path linePath = new Path();
    /**
     * Reused for the single-colour line path.
     */
    public Path fillPath = new Path();
    /**
     * Reused point buffer; drawLinear replaces it with a larger array when it is too small.
     */
    public float[] lineBuffer = new float[4];
    public DashPathEffect dashPathEffect;

    public LogLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Round joins soften the corners where consecutive segments meet.
        mRenderPaint.setStrokeJoin(Paint.Join.ROUND);

        // The dash and gap lengths come from AxisTimeFormat; the effect is applied only to
        // segments whose LogEntity asks for a dash.
        float[] mIntervals = new float[]{AxisTimeFormat.dashLength, AxisTimeFormat.dashGap};
        dashPathEffect = new DashPathEffect(mIntervals, 0);
    }
    @Override
    public void drawHighlighted(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
        ChartData lineData = mChart.getLineData();
        for (com.github.mikephil.charting.highlight.Highlight high : indices) {
            ILineDataSet set = (ILineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            // The y pixel is computed for the value phaseY, not for the entry's y, so once the
            // animation completes it is the pixel of value 1; the marker is drawn one pixel below
            // it.
            com.github.mikephil.charting.utils.MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), mAnimator.getPhaseY() * 1.0f);

            high.setDraw(high.getXPx(), (float) pix.y + 1.0f);
            // The lines are placed at the highlight's stored x pixel, not at the entry's x.
            drawHighlightLines(c, high.getXPx(), (float) pix.y, set);
        }
    }
    @Override
    public void drawHighlightLines(Canvas c, float xValue, float yValue, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        // mChart must be a LineChart here, because the vertical line reads the left axis range.
        LineChart linechart = (LineChart) mChart;
        if (set.isVerticalHighlightIndicatorEnabled()) {

            linePath.reset();

            // The vertical highlight line spans from the pixel of value 0 up to a position derived
            // from the axis max. For example, h = 200, min = -10 and max = 30 give bottom_pix =
            // mViewPortHandler.contentBottom() - 50 and top_pix = 29 / 40 * 200 = 145.
            float h = Math.abs(mViewPortHandler.getContentRect().top-mViewPortHandler.getContentRect().bottom);

            float min = linechart.getAxisLeft().getAxisMinimum();
            float max = linechart.getAxisLeft().getAxisMaximum();
            float bottom_pix = mViewPortHandler.contentBottom() - (h * (0 - (min)) / (max - min));
            // top_pix is an offset from the top of the view, while bottom_pix is measured up from
            // the content bottom.
            float top_pix = (max - 1) / (max - min) * h;
            linePath.moveTo(xValue, top_pix);

            linePath.lineTo(xValue, bottom_pix);
            c.drawPath(linePath,mHighlightPaint);
        }
        if(set.isHorizontalHighlightIndicatorEnabled()) {
            linePath.reset();
            // The horizontal line spans the full content width at the given y pixel.
            linePath.moveTo(mViewPortHandler.contentLeft(), yValue);
            linePath.lineTo(mViewPortHandler.contentRight(), yValue);
            c.drawPath(linePath,mHighlightPaint);
        }
    }
    @Override
    public void drawLinear(Canvas c, ILineDataSet dataSet) {
        int entryCount = dataSet.getEntryCount();
        final boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // A stepped pair needs four points (a horizontal segment, then a vertical one), while a
        // straight pair needs two.
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        this.mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas;
        // Dashed sets are drawn into mBitmapCanvas instead of the given canvas.
        if (dataSet.isDashedLineEnabled())
            canvas = mBitmapCanvas;
        else
            canvas = c;

        // mXBounds holds the visible entry index range: min, max and range = max - min.
        mXBounds.set(mChart, dataSet);

        // The fill goes straight onto c before any line is drawn, so the lines appear over it.
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        if (dataSet.getColors().size() > 1) {
            // Each drawLines call needs pointsPerEntryPair * 2 floats. The initial 4-float buffer
            // is grown to pointsPerEntryPair * 4, which is 16 floats when stepped and 8 otherwise.
            if (lineBuffer.length <= pointsPerEntryPair * 2)
                lineBuffer = new float[pointsPerEntryPair * 4];
            // Each visible entry draws the segment to its next entry; the last visible entry gets
            // a zero-length segment at its own point.
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j ++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) {
                    continue;
                }
                lineBuffer[0] = e.getX();
                lineBuffer[1] = e.getY() * phaseY;
                if (j < mXBounds.max) {
                    Entry next = dataSet.getEntryForIndex(j+1);
                    if (next == null)
                        break;
                    // A stepped pair draws (x0, y0) to (x1, y0), then (x1, y0) to (x1, y1).
                    if (isDrawSteppedEnabled) {
                        lineBuffer[2] = next.getX();
                        lineBuffer[3] = lineBuffer[1];
                        lineBuffer[4] = lineBuffer[2];
                        lineBuffer[5] = lineBuffer[3];
                        lineBuffer[6] = next.getX();
                        lineBuffer[7] = next.getY() * phaseY;
                    } else {
                        lineBuffer[2] = next.getX();
                        lineBuffer[3] = next.getY() * phaseY;
                    }
                } else {
                    lineBuffer[2] = lineBuffer[0];
                    lineBuffer[3] = lineBuffer[1];
                }

                trans.pointValuesToPixel(lineBuffer);
                // The points are in pixels now. A segment starting right of the content ends the
                // loop, and one ending left of it is skipped. A segment is also skipped when its
                // start fails the top check and its end fails the bottom check.
                if (!mViewPortHandler.isInBoundsRight(lineBuffer[0]))
                    break;
                if (!mViewPortHandler.isInBoundsLeft(lineBuffer[2]))
                    continue;
                if (!mViewPortHandler.isInBoundsTop(lineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(lineBuffer[3]))
                    continue;
                this.mRenderPaint.setColor(dataSet.getColor(j));

                // The dash is chosen per segment from the entry's LogEntity; an entry without one
                // is drawn solid.
                LogEntity logEntity= (LogEntity) dataSet.getEntryForIndex(j).getData();
                if(logEntity!=null&&logEntity.isDrawDash()) {
                    this.mRenderPaint.setPathEffect(dashPathEffect);
                } else {
                    this.mRenderPaint.setPathEffect(null);
                }

                // For steps, both strokes are lengthened by 2 pixels at each end so they overlap
                // at the corner. The horizontal stroke is extended sideways. The vertical stroke
                // is extended in the direction it runs, which is found by comparing its start and
                // end y pixels.
                if(isDrawSteppedEnabled) {
                     if(lineBuffer[5]>lineBuffer[7]){
                        lineBuffer[0] -= 2;
                        lineBuffer[2] += 2;
                        lineBuffer[5] = lineBuffer[5]+2;
                        lineBuffer[7] = lineBuffer[7]-2;
                    }else{
                         lineBuffer[0] -= 2;
                         lineBuffer[2] += 2;
                         lineBuffer[5] = lineBuffer[5]-2;
                         lineBuffer[7] = lineBuffer[7]+2;
                    }
                }

                // Draws pointsPerEntryPair * 2 floats, which is two segments when stepped and one
                // otherwise.
                canvas.drawLines(lineBuffer, 0, pointsPerEntryPair * 2,
                        this.mRenderPaint);
            }
        } else {
            // The single-colour path needs entryCount * pointsPerEntryPair * 2 floats. When the
            // buffer is smaller, it is reallocated at twice that size; for example 50 unstepped
            // entries need 200 floats and get 400.
            if (lineBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2)
                lineBuffer = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];

            if (dataSet.getEntryForIndex(mXBounds.min) != null) {
                int j = 0;
                for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x ++) {
                    // Each visible index adds the pair from the previous entry to itself; at index
                    // 0 both are the first entry, which gives a zero-length start. Null entries
                    // are skipped without writing anything.
                    Entry e1 = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));
                    Entry e2 = dataSet.getEntryForIndex(x);
                    if (e1 == null || e2 == null) continue;
                    lineBuffer[j++] = e1.getX();
                    lineBuffer[j++] = e1.getY() * phaseY;
                    if (isDrawSteppedEnabled) {
                        lineBuffer[j++] = e2.getX();
                        lineBuffer[j++] = e1.getY() * phaseY;
                        lineBuffer[j++] = e2.getX();
                        lineBuffer[j++] = e1.getY() * phaseY;
                    }
                    lineBuffer[j++] = e2.getX();
                    lineBuffer[j++] = e2.getY() * phaseY;
                }
                if (j > 0) {
                    trans.pointValuesToPixel(lineBuffer);
                    // size covers the points for the whole visible range, (range + 1) *
                    // pointsPerEntryPair * 2 floats; for example 11 visible unstepped entries give
                    // 44.
                    final int size = Math.max((mXBounds.range + 1)
                            * pointsPerEntryPair, pointsPerEntryPair) * 2;
                    this.mRenderPaint.setColor(dataSet.getColor());
                    // The path starts at the first point and follows the points in order, stopping
                    // at the first one whose x pixel is smaller than the one before it.
                    fillPath.reset();
                    fillPath.moveTo(lineBuffer[0],
                            lineBuffer[1]);
                    for (int i = 2; i < size; i += 2) {
                        if (lineBuffer[i] >= lineBuffer[i - 2]) {
                            fillPath.lineTo(lineBuffer[i],
                                    lineBuffer[i + 1]);
                        } else {
                            break;
                        }
                    }
                    canvas.drawPath(fillPath,
                            this.mRenderPaint);
                }
            }
        }
        // Clears any dash left from the last segment so it does not carry into later drawing with
        // mRenderPaint.
        this.mRenderPaint.setPathEffect(null);
    }

}
