/*
 * Draws bar charts whose bars stretch from each entry's x to the next entry's x, with the geometry
 * coming from LogStackedBarBuffer. initBuffers creates one such buffer per data set. drawDataSet
 * then configures and feeds that buffer, converts it to pixels and paints each bar with a solid
 * colour or a vertical gradient, plus an optional border. Highlights are painted separately as a
 * rectangle of fixed pixel width, AxisTimeFormat.barWidth, whose left edge is the highlighted x.
 * drawDataSet reads mBarBuffers by data-set index, so initBuffers must have run for the current
 * data before any drawing.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;

import axis.AxisTimeFormat;

import com.github.mikephil.charting.data.ChartData;

import com.github.mikephil.charting.highlight.Range;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LogBarRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {

    public LogBarRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    @Override
    public void drawHighlighted(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
        ChartData barData = mChart.getBarData();
        // Each highlight is traced back to its data set and entry; a set that is missing or has
        // highlighting turned off is skipped, and so is an entry outside the visible x bounds.
        for (com.github.mikephil.charting.highlight.Highlight high : indices) {
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }

            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // A highlight counts as stacked only when it names a stack segment and the entry
            // really holds stacked values; otherwise the bar is treated as a single value.
            boolean isStack = high.getStackIndex() >= 0 && e.isStacked() ? true : false;
            float top, bottom;
            if (isStack) {
                // With full-bar highlighting the rectangle spans the whole stack, from the
                // positive sum down to minus the negative sum; otherwise it covers only the
                // selected segment's range.
                if (mChart.isHighlightFullBarEnabled()) {
                    top = e.getPositiveSum();
                    bottom = -e.getNegativeSum();
                } else {
                    Range range = e.getRanges()[high.getStackIndex()];
                    top = range.from;
                    bottom = range.to;
                }
            } else {
                // A plain bar is highlighted from its value down to zero.
                top = e.getY();
                bottom = 0.f;
            }
            prepareBarRect(high.getX(), top, bottom, trans);
            // Records the point where a marker should be drawn for this highlight.
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
    @Override
    public void initBuffers() {
        ChartData barData = mChart.getBarData();
        // Each buffer reserves four floats (left, top, right, bottom) per bar, and per segment for
        // stacked sets; for example 10 entries with stack size 3 need 10 * 4 * 3 = 120 floats.
        mBarBuffers = new com.github.mikephil.charting.buffer.BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i ++) {
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = (com.github.mikephil.charting.interfaces.datasets.IBarDataSet) barData.getDataSetByIndex(i);
            mBarBuffers[i] = new LogStackedBarBuffer(set.getEntryCount() * 4 * (set.isStacked() ?
                    set.getStackSize() : 1), barData.getDataSetCount(), set.isStacked());
        }
    }
    @Override
    public void drawDataSet(Canvas c, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
        final float phaseX = this.mAnimator.getPhaseX();
        final float phaseY = this.mAnimator.getPhaseY();
        // The buffer's phases, data-set index, inversion and bar width are set before feed,
        // because feed reads them while it fills the coordinates.
        com.github.mikephil.charting.buffer.BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        // Converts the filled value coordinates to screen pixels in place, so the loop below works
        // in pixels.
        trans.pointValuesToPixel(buffer.buffer);
        final boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            this.mRenderPaint.setColor(dataSet.getColor());
        }
        // Each bar takes four consecutive floats, so j / 4 is the bar's position in the buffer.
        for (int j = 0; j < buffer.size(); j += 4) {
            // A bar whose right edge lies left of the content area is skipped. The first bar whose
            // left edge lies right of it ends the loop, so the bars after it are not drawn.
            if (!this.mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;
            if(!this.mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!isSingleColor) {
                this.mRenderPaint.setColor(dataSet.getColor(j / 4));
            }

            // The gradient runs vertically from the bar's bottom pixel to its top pixel. When
            // per-bar gradient colours are also present, the shader set below replaces this one.
            if (dataSet.getGradientColor() != null) {
                final com.github.mikephil.charting.model.GradientColor gradient = dataSet.getGradientColor();
                this.mRenderPaint.setShader(
                        new LinearGradient(
                                buffer.buffer[j],
                                buffer.buffer[j + 3],
                                buffer.buffer[j],
                                buffer.buffer[j + 1],
                                gradient.getStartColor(),
                                gradient.getEndColor(),
                                Shader.TileMode.MIRROR));
            }

            if (dataSet.getGradientColors() != null) {
                this.mRenderPaint.setShader(
                        new LinearGradient(
                                buffer.buffer[j],
                                buffer.buffer[j + 3],
                                buffer.buffer[j],
                                buffer.buffer[j + 1],
                                dataSet.getGradientColor(j / 4).getStartColor(),
                                dataSet.getGradientColor(j / 4).getEndColor(),
                                Shader.TileMode.MIRROR));
            }

            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3], this.mRenderPaint);

            // The border is stroked over the same rectangle after the fill, and only when the set
            // has a positive border width.
            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }
    @Override
    public void setHighlightDrawPos(com.github.mikephil.charting.highlight.Highlight high, RectF bar) {
        // The marker point is the bar's left edge, one pixel below its top.
        high.setDraw(bar.left, bar.top + 1.0f);
    }
    /**
     * Builds the highlight rectangle as a zero-width rect at x and transforms it to pixels with
     * the vertical animation phase. It then sets the width to AxisTimeFormat.barWidth pixels, so
     * the highlight width does not change with zoom.
     */
    public void prepareBarRect(float x, float top, float bottom, Transformer trans) {
        mBarRect.set(x, top, x, bottom);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
        mBarRect.right = mBarRect.left + AxisTimeFormat.barWidth;
    }
}
