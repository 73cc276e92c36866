/*
 * Draws a y-axis whose entries run evenly from min to max with both ends included, mapped through
 * the formatter when it is a ComputedValueProvider. drawYLabels skips any label whose text repeats
 * an earlier one and records its entry index in skippedIndices. renderGridLines leaves out the
 * grid lines at those indices, draws a solid baseline along the bottom, then empties the set, so
 * it acts on whatever the latest label pass recorded.
 */
package chart.axis;

import android.graphics.Canvas;
import android.graphics.Path;

import app.chart.ComputedValueProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisLabelRenderer extends YAxisRenderer {
    // indices of labels skipped as duplicates; their grid lines are not drawn
    public Set<Integer> skippedIndices = new HashSet<>();

    public YAxisLabelRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount != 0 && !(range <= 0) && !Double.isInfinite(range)) {
            // e.g. min 0, max 100 and 4 labels give interval 25. computeEntries adds one more
            // entry, so the values are 0, 25, 50, 75 and 100.
            double rawInterval = range / labelCount;
            computeEntries((float) min, (float) max, rawInterval, labelCount);
        } else {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
        }
    }

    private void computeEntries(float min, float max, double interval, int originCount) {
        int labelCount = originCount;
        labelCount += 1;
        double first = min;
        double zero;
        mAxis.mEntryCount = labelCount;
        if (mAxis.mEntries.length < labelCount) {
            mAxis.mEntries = new float[labelCount];
        }
        for (int i = 0; i < labelCount; i++) {
            // turns -0.0 into 0.0
            if (first == 0.0) {
                zero = 0.0;
                first = zero;
            }
            // A ComputedValueProvider formatter replaces each stored value with whatever
            // getComputedValue returns for it.
            if (mAxis.getValueFormatter() instanceof ComputedValueProvider) {
                ComputedValueProvider vp = (ComputedValueProvider) mAxis.getValueFormatter();
                float value = vp.getComputedValue(first);
                mAxis.mEntries[i] =value;
            } else {
                mAxis.mEntries[i] = (float) first;
            }
            first += interval;
        }
        // e.g. interval 0.25 gives ceil(0.60) = 1 decimal place.
        if (interval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }
        if (mAxis.isCenterAxisLabelsEnabled()) {
            if (mAxis.mCenteredEntries.length < labelCount) {
                mAxis.mCenteredEntries = new float[labelCount];
            }
            float offset = (float) interval / 2;
            for (int i = 0; i < labelCount; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }


    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            Path zeroLinePath = mRenderGridLinesPath;
            zeroLinePath.reset();
            // positions holds x/y pairs, so i / 2 is the entry index that drawYLabels recorded.
            // The shared path is reset after each line.
            for (int i = 0; i < positions.length; i += 2) {
                if (skippedIndices.isEmpty() || !skippedIndices.contains(i / 2)) {
                    c.drawPath(linePath(zeroLinePath, i, positions), mGridPaint);
                }
                zeroLinePath.reset();
            }
            if (!skippedIndices.isEmpty()) {
                skippedIndices.clear();
            }
            // The baseline is drawn without the dash effect, so it is always solid.
            mGridPaint.setPathEffect(null);
            c.drawPath(buildLinePath(zeroLinePath), mGridPaint);
            c.restoreToCount(clipRestoreCount);
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    @Override
    public void drawYLabels(Canvas c, float posX, float[] positions, float offset) {
        // Bottom and top entries are left out when their flags are off.
        int from = !mYAxis.isDrawBottomYLabelEntryEnabled() ? 1 : 0;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        List<String> labels = new ArrayList<>();

        for (int i = from; i < to; i++) {
            String text = mYAxis.getFormattedLabel(i);
            // Labels are compared as text, e.g. values 1.0 and 1.2 formatted as whole numbers both
            // read 1, so the second is not drawn and its index is recorded.
            if (!labels.contains(text)) {
                labels.add(text);
                c.drawText(text, posX, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }else{
                skippedIndices.add(i);
            }
        }
    }


    /**
     * Appends one horizontal line at the content bottom from x 0 to the content's right edge plus
     * the right offset; the caller's path already holds no segments here.
     */
    public Path buildLinePath(Path mRenderLimitLinesPathBuffer) {
        mRenderLimitLinesPathBuffer.moveTo(0, mViewPortHandler.contentBottom());
        mRenderLimitLinesPathBuffer.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());
        return mRenderLimitLinesPathBuffer;
    }

}
