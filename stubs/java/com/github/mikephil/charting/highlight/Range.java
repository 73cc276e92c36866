// Stand-in for MPAndroidChart 3.1.0 (JitPack only): the span of one part of a stacked bar.
package com.github.mikephil.charting.highlight;

public final class Range {
    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }

    /** Whether value lies in (from, to]. */
    public boolean contains(float value) {
        return value > from && value <= to;
    }
}
