/*
 * Y axis renderer that draws each distinct label text once and leaves out the grid lines at the
 * skipped positions. computeAxisValues fills the entry arrays, through
 * computeAxisLabelsForInterval when force labels is on and computeAxisLabelsForCount otherwise.
 * drawYLabels records the indexes it skips in drawnLabels. renderGridLines then omits those lines
 * and clears the set, so the skipping depends on labels having been drawn before grid lines. After
 * the grid it also draws a solid line along the content bottom.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YAxisLabelRenderer extends YAxisRenderer {
    // 记录因标签重复而未绘制的标签索引，这些位置的网格线也不绘制
    public Set<Integer> drawnLabels = new HashSet<>();

    public YAxisLabelRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer trans) {
        super(viewPortHandler, axis, trans);
    }

    @Override
    public void computeAxisValues(float min, float max) {

        // 获取轴上标签数量
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);

        // 没有有效的范围 || 不应显示标签
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }

        // 使用当前范围
        double rawInterval = range / (labelCount - 1);

        // Force labels chooses counting steps up to max; otherwise one entry more than the label
        // count is produced.
        if(mYAxis.isForceLabelsEnabled()) {
            computeAxisLabelsForInterval(min, max, rawInterval);
        } else {
            computeAxisLabelsForCount(min, max, rawInterval, labelCount);
        }

    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;

        // 绘制网格线
        if (mYAxis.isDrawGridLinesEnabled()) {

            // Saves the canvas so the clip set next is undone by restoreToCount at the end.
            int clipRestoreCount = c.save();

            c.clipRect(getGridClippingRect());

            // Entry pixel positions as interleaved x, y pairs; array index i belongs to entry i /
            // 2.
            float[] zeroLineRef = getTransformedPositions();

            // 使用初始值设置线颜色、线宽、线效果
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path zeroLinePath = mRenderGridLinesPath;
            zeroLinePath.reset();

            //绘制每条网格线，跳过标签重复的位置
            for (int i = 0; i < zeroLineRef.length; i += 2) {

                // drawnLabels holds entry indexes recorded by drawYLabels, matching i / 2 here.
                if (drawnLabels.isEmpty()
                        || !drawnLabels.contains(i / 2)) {
                    c.drawPath(linePath(zeroLinePath, i, zeroLineRef), mGridPaint);
                }
                // Reset after each line so the next linePath call starts from an empty path.
                zeroLinePath.reset();

            }

            // Clearing here means each set of skipped indexes serves one grid pass only.
            if (!drawnLabels.isEmpty()) {
                drawnLabels.clear();
            }

            // 设置画笔线效果为null，避免影响其他绘制
            mGridPaint.setPathEffect(null);

            // 绘制0轴线
            c.drawPath(createZeroLinePath(zeroLinePath), mGridPaint);

            c.restoreToCount(clipRestoreCount);

        }

        // The library zero line is drawn after the canvas is restored, outside the grid clip.
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }

    }

    @Override
    public void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {


        // from and to follow the bottom and top entry flags: with both off, entries 1 through
        // mEntryCount - 2 are drawn.
        int from = !mYAxis.isDrawBottomYLabelEntryEnabled() ? 1 : 0;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;

        List<String> addedItems = new ArrayList<>();

        // 绘制标签，重复的标签只绘制一次
        for (int i = from; i < to; i++) {

            String text = mYAxis.getFormattedLabel(i);

            // Only the first index with a given text is drawn. For example, 1.01 and 1.02 shown
            // with one decimal both read 1.0, so the second index is recorded for grid skipping.
            if (!addedItems.contains(text)) {
                addedItems.add(text);
            } else {
                drawnLabels.add(i);
                continue;
            }

            // positions holds x, y pairs, so i * 2 + 1 is the y of entry i.
            c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);

        }

    }

    /**
     * 根据展示轴上标签间隔来计算定轴上的标签
     * @param min 当前轴上的最小值
     * @param max 当前轴上的最大值
     * @param rawInterval 标签之间的间隔
     */
    public final void computeAxisLabelsForInterval(float min, float max, double rawInterval) {

        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        double current = min;
        if (rawInterval != 0.0) {
            // Example: min 0, max 100, interval 25 counts 5 entries, 0 through 100. Centered
            // labels add one more slot, at 125.
            for (double interval = current; interval <= max; interval += rawInterval) {
                ++n;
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
            mAxis.mEntries[i] = (float) current;
            current += rawInterval;
        }

        // Example: interval 0.25 gives 1 decimal, 0.05 gives 2.
        if (rawInterval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(rawInterval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }

            float offset = (float) rawInterval / 2f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * 根据轴上标签数量来计算定轴上的标签
     * @param min 当前轴上的最小值
     * @param max 当前轴上的最大值
     * @param rawInterval 标签之间的间隔
     * @param labelCount 当前标签数量
     */
    public final void computeAxisLabelsForCount(float min, float max, double rawInterval, int labelCount) {

        // One entry more than labelCount is produced: min 0, max 100, labelCount 5 gives interval
        // 25 and 6 entries 0, 25, 50, 75, 100, 125.
        labelCount = labelCount + 1;

        double current = min;

        mAxis.mEntryCount = labelCount;

        if (mAxis.mEntries.length < labelCount) {
            mAxis.mEntries = new float[labelCount];
        }

        for (int i = 0; i < labelCount; ++i) {

            if (current == 0.0) {
                current = 0.0;
            }

            // When the axis formatter is a ComputedValueProvider, it maps each stepped value to
            // the stored entry; otherwise the value is stored as is. The unmapped current value
            // drives the next step.
            if(mAxis.getValueFormatter() instanceof ComputedValueProvider) {
                ComputedValueProvider provider = (ComputedValueProvider) mAxis.getValueFormatter();
                mAxis.mEntries[i] = provider.getComputedValue(current);
            } else {
                mAxis.mEntries[i] = (float) current;
            }
            current += rawInterval;

        }

        if (rawInterval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(rawInterval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < labelCount) {
                mAxis.mCenteredEntries = new float[labelCount];
            }

            // Centered entries shift the stored entries, mapped ones included, by half the raw
            // interval.
            float offset = (float) rawInterval / 2f;

            for (int i = 0; i < labelCount; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * Horizontal path along the content bottom, from x 0 to the content's right edge plus the
     * right offset; callers pass a path that is already reset.
     */
    public Path createZeroLinePath(Path zeroLinePath) {
        zeroLinePath.moveTo(0, mViewPortHandler.contentBottom());
        zeroLinePath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());
        return zeroLinePath;
    }
}
