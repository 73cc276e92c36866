/*
 * Y axis whose label for an index is the value formatter's text for that entry, or an empty string
 * when the index is outside mEntries.
 */
package app.chart;

import com.github.mikephil.charting.components.YAxis;

public class FormattedYAxis extends YAxis {

    public FormattedYAxis() {}


    @Override
    public String getFormattedLabel(int index) {
        if (index >= 0 && index < mEntries.length) {
            return getValueFormatter().getAxisLabel(mEntries[index], this);
        } else {
            return "";
        }
    }
}
