/*
 * Formats an axis whose labels are the value cast to int plus the suffix. Computed values round
 * via DateUtils2.roundValue and otherwise pass through unchanged. The range ends are the first and
 * last entries of a ChartUtils.getAllAxisInYExLux list.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class IntSuffixAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;

    public IntSuffixAxisFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Truncation toward zero, not rounding: 299.8 labels as "299".
        return (int) value + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 300);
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
        // Uses formatDecimal, while getComputedString uses formatValue; callers of each may see
        // different text for one value.
        return DateUtils2.formatDecimal(value);
    }

    @Override
    public String getComputedString(float value) {
        return DateUtils2.formatValue(value);
    }
}
