/*
 * Formats and rounds chart values in one of two modes picked by usePpb. In ppb mode, values are
 * shown as whole numbers and pass through unchanged. In the other mode, they go through DateUtils2
 * decimal helpers and ChartUtils2.convertValue. The same flag also picks the fixed arguments that
 * getRangeValues hands to ChartUtils.getAllAxisInYExLux, and only the first and last entries of
 * that list are used.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util2.ChartUtils2;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class ConcentrationAxisFormatter extends ValueFormatter implements ComputedValueProvider {
    public String suffix;
    public boolean usePpb = false;

    public ConcentrationAxisFormatter(String suffix,boolean usePpb) {
        this.suffix = suffix;
        this.usePpb = usePpb;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Ppb labels truncate toward zero, so 12.9 shows as "12". The other mode formats through
        // DateUtils2.formatDecimal without calling convertValue.
        return  (usePpb? (int)value:DateUtils2.formatDecimal(value)) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return usePpb?(float)dataToBeComputed:(float)DateUtils2.roundDecimal(dataToBeComputed);
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        List<Float> value ;
        if (usePpb) {
            value = ChartUtils.getAllAxisInYExLux(yMin, yMax, 1, 0, 10000);
        }else {
            value = ChartUtils.getAllAxisInYExLux(yMin, yMax,0.1f, 0, 25);
        }
        return new float[]{value.get(0), value.get(value.size() - 1)};
    }

    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return usePpb?value:ChartUtils2.convertValue(value);
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        // Ppb values round up here instead of truncating as the label does, so 12.1 yields "13".
        // The other mode converts with ChartUtils2.convertValue before formatting.
        return usePpb?String.valueOf((int) Math.ceil(value)):DateUtils2.formatDecimal(ChartUtils2.convertValue(value));
    }

    @Override
    public String getComputedString(float value) {
        return usePpb?String.valueOf((int) Math.ceil(value)):DateUtils2.formatDecimal(value);
    }
}
