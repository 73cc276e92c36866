/*
 * Picks the chart highlight for a touch from the entries at the touched x value, but returns it
 * only while a two-call state machine is locked. updateHighlightState counts calls in
 * pendingCount, and every second call sets highlightLocked. While locked, points outside minX to
 * maxX count toward unlocking instead. setMinMax supplies that range, and resetState returns to
 * the unlocked start. This state is shared by every highlight request on the instance.
 */
package app.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.List;

public class RangeChartHighlighter extends ChartHighlighter {

    /**
     * Starts false, so the first touch after construction or resetState returns no highlight.
     */
    public boolean highlightLocked = false;

    public int pendingCount = 0;

    public long maxX;

    public long minX;

    public RangeChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // Converts the touch pixel to chart values; x is read before the pooled point is recycled.
        MPPointD pos = getValsForTouch(x, y);
        float xVal = (float)pos.x;
        MPPointD.recycleInstance(pos);
        return getHighlightForX(xVal, x, y);
    }

    @Override
    public Highlight getHighlightForX(float x, float x2, float y2) {
        List<Highlight> closestValues = getHighlightsAtXValue(x, x2, y2);
        if(closestValues.isEmpty()) {
            return null;
        }
        // 检查高亮更新是否合法
        if (!updateHighlightState(x)) {
            return null;
        }

        float leftdist = getMinimumDistance(closestValues, y2, YAxis.AxisDependency.LEFT);
        float rightdist = getMinimumDistance(closestValues, y2, YAxis.AxisDependency.RIGHT);

        // The axis whose entries lie nearer the touch y wins; on a tie the right axis is used.
        YAxis.AxisDependency axis = leftdist < rightdist ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
        Highlight detail = getClosestHighlightByPixel(closestValues, x2, y2, axis, mChart.getMaxHighlightDistance());
        return detail;
    }

    @Override
    public List<Highlight> getHighlightsAtXValue(float x, float x2, float y2) {
        // The same buffer is cleared and refilled on each call, so a returned list changes with
        // the next call.
        mHighlightBuffer.clear();
        BarLineScatterCandleBubbleData chartData = getData();
        if(chartData == null) {
            return mHighlightBuffer;
        }
        int dataSetCount = chartData.getDataSetCount();
        for(int i = 0; i < dataSetCount; i++) {
            IDataSet dataSet = chartData.getDataSetByIndex(i);
            if(!dataSet.isHighlightEnabled()) {
                continue;
            }

            // CLOSEST rounding takes the entries nearest x in each data set that has highlighting
            // enabled.
            List<Highlight> entries = buildHighlights(dataSet, i, x, DataSet.Rounding.CLOSEST);
            mHighlightBuffer.addAll(entries);
        }

        return mHighlightBuffer;
    }

    public void resetState() {
        highlightLocked = false;
        pendingCount = 0;
    }


    /**
     * 更新高亮状态，使用连续两次的数据合法来解锁X轴区间的检查机制
     * @param pointX 当前计算的点的X坐标
     * @return boolean 是否允许进行高亮显示
     */
    public final boolean updateHighlightState(float pointX) {
        // 如果高亮被锁定，检查新的点X是否在当前区间内
        if (highlightLocked && (pointX < minX || pointX > maxX)) {
            // Out-of-range points while locked add to the shared counter; when it reaches 2 the
            // lock is released and the counter restarts.
            pendingCount++;
            if (pendingCount == 2) {
                highlightLocked = false;
                pendingCount = 0;
            }
        } else {
            // In every other case the counter also grows, and reaching 2 sets the lock. From the
            // unlocked start, in-range calls therefore return false, true, true and so on.
            pendingCount++;
            if (pendingCount == 2) {
                highlightLocked = true;
                pendingCount = 0;
            }
        }
        return highlightLocked;
    }

    /**
     * 设置新的X值范围并同时设定最大和最小值
     * @param newMinX 最新更新的最小X值
     * @param newMaxX 最新更新的最大X值
     */
    public void setMinMax(long newMinX, long newMaxX) {
        // These long bounds are compared against the float x in updateHighlightState.
        this.minX = newMinX;
        this.maxX = newMaxX;
    }

}
