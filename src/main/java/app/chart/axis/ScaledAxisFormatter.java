/*
 * Formats values held at a fixed multiple of the displayed number. getScale is 1 when
 * useMatterResources is set and 100 otherwise, and scaleValue divides by it. Rounding, range and
 * display all work on scaled values, and the results are multiplied back by getScale so stored
 * data keeps its units.
 */
package app.chart.axis;

import com.drabevan.module.chart.utils.ChartUtils;

import app.chart.ComputedValueProvider;
import app.util5.DateUtils2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class ScaledAxisFormatter extends ValueFormatter implements ComputedValueProvider {

    public String suffix;
    public boolean useMatterResources;

    public ScaledAxisFormatter(String suffix, boolean matterResource) {
        this.suffix = suffix;
        this.useMatterResources = matterResource;
    }

    public final float getScale(){
        if (useMatterResources) {
            return 1;
        }
        return 100;
    }

    public final float scaleValue(float value){
        return value / getScale();
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // The cast truncates after scaling, so 2550 at scale 100 labels as "25".
        return (int) scaleValue(value) + suffix;
    }

    @Override
    public float getComputedValue(double dataToBeComputed) {
        // Rounds the displayed number, then restores storage scale: 2550 at scale 100 rounds
        // DateUtils2.roundValue(25.5) and multiplies by 100.
        return (float) DateUtils2.roundValue(scaleValue((float) dataToBeComputed)) * getScale();
    }

    @Override
    public float[] getRangeValues(float yMin, float yMax) {

        // Both bounds are scaled and rounded before the helper sees them, and the returned ends
        // are scaled back up. For example, yMax 4000 at scale 100 enters as
        // DateUtils2.roundValue(40).
        List<Float> value = ChartUtils.getAllAxisInYExLux((float) DateUtils2.roundValue(scaleValue(yMin)), (float) DateUtils2.roundValue(scaleValue(yMax)), 1, 0, 100);

        return new float[]{value.get(0) * getScale(), value.get(value.size() - 1) * getScale()};
    }

    @Override
    public float adjustData(float value) {
        return value;
    }

    @Override
    public float handleValueByUnitAccordingly(float value) {
        return scaleValue(value) * getScale();
    }

    @Override
    public String getComputedValueWithAlgthm(float value) {
        return DateUtils2.formatValue(scaleValue(value));
    }

    @Override
    public String getComputedString(float value) {
        return DateUtils2.formatValue(scaleValue(value));
    }
}
