/*
 * Maps raw readings onto a log10 axis and back. adjustData compresses values before plotting,
 * getRangeValues derives the axis top from raw levels, and the string methods invert the mapping
 * for display. Positions 0 and LOG_ONE_VALUE are decoded as special cases, because every reading
 * below 1 lands on 0 and a reading of exactly 1 is moved off it.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LogAxisFormatter extends ValueFormatter implements ComputedValueProvider {
    public String suffix;

    // 原始值为1时对应的对数坐标值
    public static final float LOG_ONE_VALUE = 0.1f;


    public boolean extremum;
    public boolean noData;

    public LogAxisFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public float adjustData(float value) {
        if (value < 1) {
            return 0;
        } else if (value == 1) {
            return LOG_ONE_VALUE;
        } else {
            // For example, 100 maps to 2 and 5000 to about 3.699.
            return (float) Math.log10(value);
        }
    }

    public void setExtremum(boolean extremum) {
        this.extremum = extremum;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return  getComputedString(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        return (float) dataToBeComputed;
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {
        // yMax arrives in log units, so 10^yMax goes to getLuxAxisInY (3 becomes 1000). The last
        // returned level is logged again, and the bottom stays at 0.
        List<Float> value = ChartUtils.getLuxAxisInY((float) Math.pow(10, yMax));
        return new float[]{0, (float) Math.log10(value.get(value.size() - 1))};
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return value;
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        return DateUtils2.formatNumber((double) (value == 0 ? 0 : value == LOG_ONE_VALUE ? 1 : Math.pow(10, value)));
    }

    @Override
    public String getComputedString(float value) {
        // Math.round of 10^value gives whole raw numbers: 2 shows as "100", LOG_ONE_VALUE as "1"
        // and 0 as "0".
        return (Long.toString(Math.round(value == 0 ? 0 : value == LOG_ONE_VALUE ? 1 : Math.pow(10, value))));
    }
}
