// Stand-in for MPAndroidChart 3.1.0 (JitPack only): what renderers ask of any chart.
package com.github.mikephil.charting.interfaces.dataprovider;


import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.MPPointF;

public interface ChartInterface {
    float getXChartMin();

    float getXChartMax();

    float getYChartMin();

    float getYChartMax();

    float getMaxHighlightDistance();

    MPPointF getCenterOffsets();

    ChartData getData();

    int getMaxVisibleCount();
}
