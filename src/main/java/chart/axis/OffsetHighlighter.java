package chart.axis;

public class OffsetHighlighter extends r1.b_2 {
    public s1.b_2 chart;
    public int startOffset = 1;
    public int endOffset = 1;

    public OffsetHighlighter(s1.b_2 chart) {
        super(chart);
        this.chart = chart;
    }

    @Override
    public r1.d_2 f(float x, float xPx, float yPx) {

        // no highlight outside the drawable x range
        float firstCanDraw = chart.getXChartMin() + startOffset;
        // Example: x range 0–10 with both offsets 1 allows highlights only for 1 through 9;
        // anything else gives null.
        if( x > (chart.getXChartMax() - endOffset) || x < firstCanDraw ){
            return null;
        }

        return super.f(x, xPx, yPx);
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
