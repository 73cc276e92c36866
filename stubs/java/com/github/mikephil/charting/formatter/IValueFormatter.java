// Stand-in for MPAndroidChart 3.1.0 (JitPack only): the older value label formatter interface.
package com.github.mikephil.charting.formatter;


@Deprecated
public interface IValueFormatter {
}
