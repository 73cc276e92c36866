/*
 * Fills the Y axis label arrays (mEntries, mEntryCount, mDecimals and, with centered labels,
 * mCenteredEntries) and draws a solid line along the bottom of the content area after the grid.
 * computeAxisValues picks the path. It leaves the axis empty when there are no labels or the range
 * is zero or infinite. It uses the library's own computation when customRenderEnabled is false,
 * and even spacing from min via computeLinearLabels when forceAverage or fullScale is set.
 * Otherwise computeAxisLabels snaps the spacing to a power of ten. The flags are plain fields read
 * on each computeAxisValues call, so a change applies at the next axis computation.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LogYAxisRenderer extends YAxisRenderer {

    /**
     * When true, computeAxisValues skips the interval snapping of computeAxisLabels and spaces
     * labels by exactly range / (labelCount - 1).
     */
    public boolean forceAverage = false;

    public LogYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Fills entries from min in steps of interval, up to max inclusive. Example: min 0, max 100,
     * interval 25 gives 5 entries 0, 25, 50, 75, 100. With centered labels one extra slot is
     * counted first, giving 6 entries ending at 125.
     */
    private void computeLinearLabels(float min, float max, double interval) {
        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        double current = min;
        if (interval != 0.0) {
            // Counts the steps by repeated addition, so rounding in the sum decides whether a
            // value very close to max is counted. A zero interval leaves the count at its starting
            // value.
            for (double step = current; step <= max; step += interval) {
                n++;
            }
        }

        mAxis.mEntryCount = n;

        // The arrays are only grown, never shrunk, so slots past mEntryCount can hold older
        // values. Loops over them must stop at mEntryCount.
        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }

        for (int i = 0; i < n; ++i) {
            // Turns -0.0 into 0.0; the comparison is true for both because -0.0 == 0.0 in Java.
            if (current == 0.0) {
                current = 0.0;
            }

            mAxis.mEntries[i] = (float) current;
            current += interval;
        }

        // Decimals needed to show one step: interval 0.25 gives ceil(0.60) = 1, interval 0.05
        // gives ceil(1.30) = 2, and intervals of 1 or more give 0.
        if (interval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }

            // Centered labels sit halfway between entries, so interval 25 shifts each entry by
            // 12.5.
            float offset = (float) interval / 2f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * Adds a horizontal segment along the bottom of the content area, from the left edge of the
     * view to the content's right edge plus the right offset. moveTo and lineTo append to the
     * path, so the caller resets it first.
     */
    private Path createZeroLinePath(Path zeroLinePath) {
        zeroLinePath.moveTo(0, mViewPortHandler.contentBottom());
        zeroLinePath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());
        return zeroLinePath;
    }

    @Override
    public void computeAxisValues(float min, float max) {
        // 获取轴上标签数量
        int labelCount = mAxis.getLabelCount();
        // Absolute value, so min greater than max still yields a positive range.
        double range = Math.abs(max - min);

        // 没有有效的范围 || 不应显示标签
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            // Fresh empty arrays and a zero count leave nothing for later readers of the axis
            // entries.
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }

        // 使用当前范围
        if (!customRenderEnabled) {
            super.computeAxisValues(min, max);
            return;
        }

        // Even spacing for labelCount labels across the range: range 100 with 5 labels gives 25.
        double rawInterval = range / (labelCount - 1);

        // forceAverage keeps the plain range / (labelCount - 1) spacing with no rounding.
        // The full scale (the configured range) is labelled evenly too.
        if(forceAverage || fullScale) {
            computeLinearLabels(min, max, rawInterval);
        } else {
            // min is passed as both rawMin and min. Forced labels therefore start exactly at min,
            // while unforced ones start at the first multiple of the snapped interval at or above
            // min.
            computeAxisLabels(min, min, max, labelCount, (float) range, rawInterval);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        // The library grid is drawn first; the bottom line is then drawn over it with the same
        // paint.
        super.renderGridLines(c);

        if (mYAxis.isDrawGridLinesEnabled()) {

            // Reuses the renderer's grid path buffer, reset so that no grid line geometry is drawn
            // again.
            Path zeroLinePath = mRenderGridLinesPath;
            zeroLinePath.reset();

            // Clearing the path effect keeps the bottom line solid even when grid lines are
            // dashed; the paint keeps the null effect afterwards.
            mGridPaint.setPathEffect(null);

            // 绘制0轴线
            c.drawPath(createZeroLinePath(zeroLinePath), mGridPaint);

        }
    }

    /**
     * Counts entries the same way as computeLinearLabels, but fills entry i with 10 to the power
     * i, whatever min and interval are. Example: min 0, max 3, interval 1 gives 4 entries 1, 10,
     * 100, 1000.
     */
    public final void computeLogLabels(float min, float max, double interval) {

        int n = 0;

        double current = min;
        if (interval != 0.0) {
            for (double step = current; step <= max; step += interval) {
                n++;
            }
        }

        mAxis.mEntryCount = n;

        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }

        for (int i = 0; i < n; ++i) {

            if (current == 0.0) {
                current = 0.0;
            }

            mAxis.mEntries[i] = (float) Math.pow(10, i);
        }

        if (interval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }

            float offset = (float)interval / 2f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * First raises the interval to the granularity, then snaps it to ten times a power of ten when
     * it exceeds five times that power. With force labels on, the snapped interval is replaced by
     * labelCount evenly spaced entries from rawMin. Otherwise entries run over the multiples of
     * the interval between min and max.
     */
    public final void computeAxisLabels(
            float rawMin,
            float min,
            float max,
            int labelCount,
            float range,
            double interval) {

        if (this.mAxis.isGranularityEnabled() && interval < this.mAxis.getGranularity()) {
            interval = this.mAxis.getGranularity();
        }

        // 将间隔调整为合适的数量级
        double niceInterval = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));

        // The int cast on the logarithm truncates toward zero. Interval 70 gives power 10, and 70
        // / 10 = 7 exceeds 5, so the interval becomes 100. Interval 37 gives 37 / 10 = 3, so it
        // stays 37.
        if ((int) (interval / niceInterval) > 5) {
            interval = Math.floor(niceInterval * 10);
        }

        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // The force-labels setting is what selects the evenly spaced branch below.
        boolean reversed = mAxis.isForceLabelsEnabled();

        if (reversed) {

            interval = (range / (labelCount - 1));

            mAxis.mEntryCount = labelCount;

            if (mAxis.mEntries.length < labelCount) {
                mAxis.mEntries = new float[labelCount];
            }

            for (int i = 0; i < labelCount; ++i) {
                mAxis.mEntries[i] = rawMin;
                rawMin += interval;
            }

        } else {

            // Example: min 3, max 95, interval 20 gives first 20 and last 80, so 4 entries 20, 40,
            // 60, 80. A zero interval gives no entries unless labels are centered.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;

            if (mAxis.isCenterAxisLabelsEnabled()) {
                first -= interval;
            }

            // nextUp lifts last just above the largest multiple, so the counting loop still
            // reaches it despite rounding.
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);

            if (interval != 0.0) {
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;

            if (mAxis.mEntries.length < n) {
                mAxis.mEntries = new float[n];
            }

            double f = first;

            for (int i = 0; i < n; ++i) {

                if (f == 0.0) { // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;
                }

                mAxis.mEntries[i] = (float)f;
                f += interval;
            }

            // labelCount now holds the entry count, which sizes the centered array below.
            labelCount = n;
        }

        if (interval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < labelCount) {
                mAxis.mCenteredEntries = new float[labelCount];
            }

            float offset = (float)interval / 2f;

            for (int i = 0; i < labelCount; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /** False: the plain labels of YAxisRenderer. */
    public boolean customRenderEnabled = true;
    /**
     * When true, labels are evenly spaced from min just as with forceAverage.
     */
    public boolean fullScale;

    public void setCustomRenderEnabled(boolean enabled) {
        this.customRenderEnabled = enabled;
    }

    public void setFullScale(boolean fullScale) {
        this.fullScale = fullScale;
    }

    public void setForceAverage(boolean forceAverage) {
        this.forceAverage = forceAverage;
    }
}
