/*
 * Suppresses touch highlights near the chart's ends. An x value is highlighted only if it lies
 * between the data minimum plus startOffset and the data maximum minus endOffset, e.g. min 0, max
 * 10 and both offsets 1 allow x from 1 to 9.
 */
package chart.axis;

import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

public class OffsetHighlighter extends ChartHighlighter<BarLineScatterCandleBubbleDataProvider> {
    /**
     * Kept as a field so the bounds can be read from the chart on each touch.
     */
    public BarLineScatterCandleBubbleDataProvider chart;
    public int startOffset = 1;
    public int endOffset = 1;

    public OffsetHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
        this.chart = chart;
    }

    @Override
    protected Highlight getHighlightForX(float x, float xPx, float yPx) {

        // no highlight outside the drawable x range
        float firstCanDraw = chart.getXChartMin() + startOffset;
        if( x > (chart.getXChartMax() - endOffset) || x < firstCanDraw ){
            return null;
        }

        return super.getHighlightForX(x, xPx, yPx);
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public static final String LAST = "LAST";
    public static final String CURRENT = "CURRENT";
}
