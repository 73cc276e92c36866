/*
 * Formats an integer-labelled axis: labels truncate to int and append the suffix. The two
 * computed-string methods use different DateUtils2 formatters. adjustData and
 * handleValueByUnitAccordingly return data unchanged, and the range comes from the outer entries
 * of ChartUtils.getAllAxisInYExLux.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class IntRangeAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;

    public IntRangeAxisFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // The int cast truncates toward zero, so 9.9 labels as "9" and -2.7 as "-2".
        return (int) value + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 4400);
        return new float[]{value.get(0), value.get(value.size() - 1)};
    }


    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return value;
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        // Uses formatDecimal, whereas getComputedString uses formatValue, so the two strings for
        // one value can differ.
        return DateUtils2.formatDecimal(value);
    }

    @Override
    public String getComputedString(float value) {
        return DateUtils2.formatValue(value);
    }
}
