/*
 * Formats axis values through DateUtils2.formatValue followed by the suffix, and rounds computed
 * values with DateUtils2.roundValue. Data passes through adjustData and
 * handleValueByUnitAccordingly unchanged. getRangeValues takes the outer entries of a
 * ChartUtils.getAllAxisInYExLux list built from fixed arguments.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DecimalRangeAxisFormatter extends ValueFormatter implements ComputedValueProvider {
    public String suffix;

    public DecimalRangeAxisFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Reuses getComputedString, so labels and computed strings cannot drift apart.
        return  getComputedString(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 6);
        // The range is just the list's first and last values, which needs at least one entry, or
        // get(0) throws IndexOutOfBoundsException.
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
        return DateUtils2.formatValue(value);
    }

    @Override
    public String getComputedString(float value) {
        return DateUtils2.formatValue(value);
    }
}
