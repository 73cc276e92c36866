// Stand-in for MPAndroidChart 3.1.0 (JitPack only): the older axis label formatter interface.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

@Deprecated
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
