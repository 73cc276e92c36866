/*
 * Formats whole-number style values. Axis labels use the default-locale NumberFormat, and the
 * computed strings round to scale 0 and use English grouping. Values pass through adjustData and
 * handleValueByUnitAccordingly unchanged. getComputedValue rounds with DateUtils2.roundValue, and
 * the range ends come from the outer entries of ChartUtils.getAllAxisInYExLux.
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

public class NumberAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;

    public NumberAxisFormatter(String suffix){
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Device locale decides the separators and up to three fraction digits are kept. In an
        // English locale 12345.25 reads "12,345.25".
        return NumberFormat.getInstance().format(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {

        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 10000);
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
        // Rounds to scale 0 first, then applies English comma grouping independent of the device
        // locale.
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(DateUtils2.roundToScale(value, 0));
    }

    @Override
    public String getComputedString(float value) {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(DateUtils2.roundToScale(value, 0));
    }
}
