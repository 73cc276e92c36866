/*
 * Formats temperatures stored either as plain values or at 100 times the displayed number.
 * scaleValue removes that factor, and results are multiplied back by getScale. When useCelsius is
 * false, rounding and handleValueByUnitAccordingly switch to the x*1.8+32 form. getAxisLabel and
 * getComputedString always show the scaled stored value.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class TemperatureAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;
    public boolean useCelsius;
    public boolean useMatterResources;

    public TemperatureAxisFormatter(String suffix,boolean centigrade,boolean matterResources) {
        this.suffix = suffix;
        this.useCelsius = centigrade;
        this.useMatterResources = matterResources;
    }

    private float getScale(){
        if (useMatterResources) {
            return 1;
        }
        return 100;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Truncates after scaling, so 2570 at scale 100 labels as "25".
        return (int) scaleValue(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        if(useCelsius){
            return (float) DateUtils2.roundDecimal(scaleValue((float) dataToBeComputed))* getScale();
        }else {
            // Rounding is done on the Fahrenheit reading, which is converted back with (F-32)/1.8
            // and rescaled. For example, 2500 at scale 100 gives 25, then 77, then 25 times 100
            // again if rounding leaves 77 unchanged.
            return (float) ((DateUtils2.roundDecimal(scaleValue((float) dataToBeComputed)*1.8+32) - 32)/1.8*this.getScale());
        }
    }

    public final float scaleValue(float value){
        // getScale is 1 whenever useMatterResources is true, so both branches return the same
        // result in that case.
        return useMatterResources?value:value/ getScale();
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {

        float min = (float) DateUtils2.roundDecimal(scaleValue(yMin));
        float max = (float) DateUtils2.roundDecimal(scaleValue(yMax));
        // The last two fixed arguments switch with useCelsius: -60/100 versus -80/240.
        List<Float> value = ChartUtils.getAllAxisInYExLux(min, max, 1, useCelsius?-60:-80, useCelsius?100:240);
        return new float[]{DateUtils2.roundFloat(value.get(0))*getScale(), DateUtils2.roundFloat(value.get(value.size() - 1)) * getScale()};
    }

    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        if(useCelsius){
            return  DateUtils2.roundFloat(scaleValue(value)) * getScale();
        }else {
            // Unlike getComputedValue, this returns the Fahrenheit reading times the scale, not a
            // value converted back.
            return  DateUtils2.roundFloat(scaleValue(value)*1.8f+32) * getScale();
        }
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        if(useCelsius){
            return DateUtils2.formatValue(scaleValue(value));
        }else {
            return DateUtils2.formatValue(scaleValue(value)*1.8f+32);
        }
    }

    @Override
    public String getComputedString(float value) {
        return DateUtils2.formatValue(scaleValue(value));
    }
}
