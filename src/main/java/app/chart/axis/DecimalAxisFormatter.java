/*
 * Formats axis values through DateUtils2.formatValue followed by the suffix. adjustData and
 * handleValueByUnitAccordingly return data unchanged, and getComputedValue rounds with
 * DateUtils2.roundValue. The axis range comes from ChartUtils.getAllAxisInYExLux.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DecimalAxisFormatter extends ValueFormatter implements ComputedValueProvider {
    public String suffix;

    public DecimalAxisFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Built from getComputedString, so the axis label and the computed string share one
        // formatter.
        return  getComputedString(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 100);
        // Only the first and last entries of the returned list become the range ends, so the list
        // must be non-empty; get(0) on an empty list throws IndexOutOfBoundsException.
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
