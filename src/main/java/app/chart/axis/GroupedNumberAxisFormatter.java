/*
 * Formats whole-number style values. Axis labels use the default-locale NumberFormat, while both
 * computed-string methods round to scale 0 and format with English grouping. Values pass through
 * adjustData and handleValueByUnitAccordingly unchanged. The range ends are the first and last
 * entries of ChartUtils.getAllAxisInYExLux.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class GroupedNumberAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;

    public GroupedNumberAxisFormatter(String suffix){
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // NumberFormat.getInstance() follows the device locale and keeps up to three fraction
        // digits. For example, 1234.5678 reads "1,234.568" in an English locale, but may use other
        // separators elsewhere.
        return NumberFormat.getInstance().format(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 500);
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
        // Fixing Locale.ENGLISH keeps comma grouping regardless of device settings, unlike the
        // axis label.
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(DateUtils2.roundToScale(value, 0));
    }

    @Override
    public String getComputedString(float value) {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(DateUtils2.roundToScale(value, 0));
    }
}
