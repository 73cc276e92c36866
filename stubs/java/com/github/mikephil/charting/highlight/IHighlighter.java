// Stand-in for MPAndroidChart 3.1.0 (JitPack only): finds the value under a touch.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
