/*
 * Turns a touch into highlights by finding, in each highlight-enabled data set, the entry whose
 * time span holds the touched x value, rather than the entry with the nearest x.
 * getHighlightsAtXValue walks the data sets and collects what buildHighlights returns, at most one
 * highlight per set. findEntryAtX reads each entry's data as a LogEntity, so every entry it
 * searches must carry one.
 */
package app.chart.renderer2;

import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.bean.LogEntity;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class LogHighlighter extends com.github.mikephil.charting.highlight.ChartHighlighter {
    public LogHighlighter(com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }
    @Override
    public List<com.github.mikephil.charting.highlight.Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        // mHighlightBuffer is reused across calls: it is cleared first and the same list object is
        // returned, so a held reference changes on the next touch.
        mHighlightBuffer.clear();
        ChartData data = getData();
        if (data == null) {
            return mHighlightBuffer;
        }

        final int dataSetCount = data.getDataSetCount();
        for (int i = 0; i < dataSetCount; i++) {
            IDataSet dataSet = data.getDataSetByIndex(i);
            if (!dataSet.isHighlightEnabled()) {
                continue;
            }
            mHighlightBuffer.addAll(buildHighlights(dataSet, i, xVal, x, DataSet.Rounding.CLOSEST));
        }

        return mHighlightBuffer;
    }

    public List<com.github.mikephil.charting.highlight.Highlight> buildHighlights(IDataSet set, int dataSetIndex, float xVal, float pix,
                                        DataSet.Rounding rounding) {
        ArrayList<com.github.mikephil.charting.highlight.Highlight> highlights = new ArrayList<com.github.mikephil.charting.highlight.Highlight>();
        Entry e = findEntryAtX((DataSet) set, xVal);
        if (e == null) {
            return highlights;
        }
        // The highlight keeps the touched x value and pixel rather than the entry's own x, so the
        // marker sits where the user touched, at the height of the entry's y.
        com.github.mikephil.charting.utils.MPPointD pos = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(xVal, e.getY());
        com.github.mikephil.charting.highlight.Highlight high = new com.github.mikephil.charting.highlight.Highlight(xVal, e.getY(),
                pix,
                (float) pos.y,
                dataSetIndex, set.getAxisDependency());
        highlights.add(high);
        return highlights;
    }
    /**
     * Returns the first entry whose span, from getTimeStampShort to getEndTimeStampShort with both
     * ends included, contains xVal; it returns null when none does or the set is empty. For
     * example, with chart x from 0 to 100 and xVal 30, 70 >= 30, so the scan starts at the left;
     * with xVal 80 it starts from the right. Where spans overlap, the scan direction decides which
     * entry is returned.
     */
    public final Entry findEntryAtX(DataSet set, float xVal) {
        LogEntity temp;
        if (set.getEntryCount() == 0)
            return null;

        //当前右侧的时间到当前x的时间小于点击x的值到左侧的时间时，
        // 从右向左扫描，反之从左向右扫描
        if ((mChart.getXChartMax() - xVal)
                >= (xVal - mChart.getXChartMin())) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // The cast throws if an entry's data is not a LogEntity, and null data makes the
                // comparison below throw.
                temp = (LogEntity) e.getData();

                if ((xVal >= temp.getTimeStampShort())
                        && (xVal <= temp.getEndTimeStampShort())) {
                    return e;
                }
            }

        } else {
            //从右至左扫描
            for (int i = set.getEntryCount()-1; i>=0; i--) {
                Entry e = set.getEntryForIndex(i);

                temp = (LogEntity) e.getData();

                if ((xVal >= temp.getTimeStampShort())
                        && (xVal <= temp.getEndTimeStampShort())) {
                    return e;
                }
            }

        }


        return null;

    }


}
