/*
 * Fills bar coordinates so each bar runs from its entry's x to the next entry's x, which makes the
 * bars adjoin along the time axis; the last bar has zero width at its own x. An unstacked value
 * makes one bar between the value and zero. Stacked values make one segment each, with positives
 * piled up from zero and negatives piled up from minus the negative sum. Vertical edges are scaled
 * by phaseY, and phaseX limits how many entries are fed.
 */
package app.chart.renderer2;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class LogStackedBarBuffer extends com.github.mikephil.charting.buffer.BarBuffer {
    public LogStackedBarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size, dataSetCount, containsStacks);
    }
    @Override
    public void feed(com.github.mikephil.charting.interfaces.datasets.IBarDataSet data) {
        float right;
        float bottom;
        float top;

        // size can be fractional. With 10 entries at phaseX 0.55, size is 5.5, so indices 0 to 5
        // are fed. Index 5 gets no next entry because 5 >= 4.5, so it has zero width during the
        // animation.
        float size = data.getEntryCount() * phaseX;
        for (int i = 0; i < size; i ++) {
            BarEntry e = data.getEntryForIndex(i);
            Entry eNext = i < (size - 1) ? data.getEntryForIndex(i + 1) : null;
            if (e == null) {
                continue;
            }
            float x = e.getX();
            float y = e.getY();

            final float[] vals = e.getYVals();

            // a bar reaches to the next entry's x; the last bar ends at its own x
            if (!this.mContainsStacks || vals == null) {
                right = eNext == null ? x : eNext.getX();
                // On an inverted axis, the top and bottom edges swap.
                if (mInverted) {
                    bottom = y >= 0.f ? y : 0.f;
                    top = y <= 0.f ? y : 0.f;
                }
                else {
                    top = y >= 0.f ? y : 0.f;
                    bottom = y <= 0.f ? y : 0.f;
                }
                // Only the edge away from zero is scaled, so the bars grow out from the zero line.
                if (top > 0.f) {
                    top *= phaseY;
                }
                else {
                    bottom *= phaseY;
                }
                addBar(x, top, right, bottom);
                continue;
            }

            // For example, with vals {2, -1, 3}, negY starts at -1 and posY at 0, giving segments
            // 0 to 2, -1 to 0 and 2 to 5.
            float negY = -e.getNegativeSum();
            float posY = 0.f;
            for (int k = 0; k < vals.length; k ++) {
                final float value = vals[k];
                float yStart;
                // A zero value while posY or negY is exactly zero becomes a zero-height segment at
                // 0.
                if (value == 0.f && (posY == 0.f || negY == 0.f)) {
                    y = value;
                    yStart = y;
                }
                else if (value >= 0.f) {
                    y = posY;
                    yStart = posY + value;
                    posY = yStart;
                }
                else {
                    y = negY;
                    yStart = negY + Math.abs(value);
                    negY += Math.abs(value);
                }
                right = eNext == null ? x : eNext.getX();
                if (mInverted) {
                    bottom = y >= yStart ? y : yStart;
                    top = y <= yStart ? y : yStart;
                }
                else {
                    top = y >= yStart ? y : yStart;
                    bottom = y <= yStart ? y : yStart;
                }
                // Both edges of a segment are scaled by phaseY.
                addBar(x, top * phaseY, right, bottom * phaseY);

            }
        }

        reset();
    }
}
