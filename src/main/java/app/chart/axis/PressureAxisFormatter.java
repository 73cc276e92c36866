/*
 * Formats values that are stored at 1000 times the displayed number. Range and rounding work on
 * value/1000 and multiply back by 1000, so stored data keeps its scale. useKpa picks the helper's
 * fixed last argument and whether handleValueByUnitAccordingly and getComputedValueWithAlgthm
 * apply an extra factor of 7.5; getAxisLabel and getComputedString do not read it.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PressureAxisFormatter extends ValueFormatter implements ComputedValueProvider  {

    public String suffix;
    public boolean useKpa;

    public PressureAxisFormatter(String suffix,boolean userKpa) {
        this.suffix = suffix;
        this.useKpa = userKpa;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getComputedString(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        // Rounding happens on the displayed number, so 101325 becomes
        // DateUtils2.roundValue(101.325) times 1000.
        return (float) DateUtils2.roundValue(dataToBeComputed / 1000) * 1000;
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {

        List<Float> value = ChartUtils.getAllAxisInYExLux(yMin/1000, yMax/1000, 0.1f, 0, useKpa?120:900);
        // The helper sees displayed numbers, and both returned ends are scaled back by 1000 to
        // match stored data.
        return new float[]{value.get(0)*1000, value.get(value.size() - 1)*1000};
    }

    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        if(useKpa){
            return (float) DateUtils2.roundValue(value / 1000) * 1000;
        }else {
            // The 7.5 factor is applied after rounding and scaling back, so the result is 7.5
            // times the rounded stored value.
            return (float) DateUtils2.roundValue(value / 1000) * 1000 * 7.5f;
        }
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        if(useKpa){
            return DateUtils2.formatValue(value/1000);
        }else {
            return  DateUtils2.formatValue((value/1000)*7.5f);
        }
    }

    @Override
    public String getComputedString(float value) {
        return DateUtils2.formatValue(value/1000);
    }
}
