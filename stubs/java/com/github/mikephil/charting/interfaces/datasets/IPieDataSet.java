// Stand-in for MPAndroidChart 3.1.0 (JitPack only): a pie chart data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSelectionShift();
}
