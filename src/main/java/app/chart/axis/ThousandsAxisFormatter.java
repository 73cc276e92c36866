/*
 * Formats whole-number style values. Axis labels go through the default-locale NumberFormat, while
 * both computed strings round to scale 0 and use English grouping. Data passes through adjustData
 * and handleValueByUnitAccordingly unchanged. getRangeValues keeps only the first and last entries
 * of ChartUtils.getAllAxisInYExLux.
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

public class ThousandsAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;

    public ThousandsAxisFormatter(String suffix){
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Separators and fraction digits (up to three) depend on the device locale. In an English
        // locale 9876.5 shows as "9,876.5".
        return NumberFormat.getInstance().format(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) DateUtils2.roundValue(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {

        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 1000);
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
        // Rounds to scale 0, then formats with Locale.ENGLISH so grouping uses commas on every
        // device.
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(DateUtils2.roundToScale(value, 0));
    }

    @Override
    public String getComputedString(float value) {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(DateUtils2.roundToScale(value, 0));
    }
}
