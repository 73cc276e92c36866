// Stand-in for MPAndroidChart 3.1.0 (JitPack only): finds the pie slice under a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieHighlighter implements IHighlighter {
    protected PieChart mChart;

    public PieHighlighter(PieChart chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        float touchDistanceToCenter = mChart.distanceToCenter(x, y);
        if (touchDistanceToCenter > mChart.getRadius()) {
            return null;
        }
        // The library first divides this angle by the animator's Y phase; this stub does not.
        float angle = mChart.getAngleForPoint(x, y);
        int index = mChart.getIndexForAngle(angle);
        if (index < 0 || mChart.getData() == null) {
            return null;
        }
        IPieDataSet set = mChart.getData().getDataSet();
        if (set == null || index >= set.getEntryCount()) {
            return null;
        }
        PieEntry entry = set.getEntryForIndex(index);
        return new Highlight(index, entry.getY(), x, y, 0, set.getAxisDependency());
    }
}
