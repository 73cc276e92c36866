/*
 * Declares conversions of chart values to strings and floats, plus range computation; only
 * handleValueByUnitAccordingly has a default, which returns its input unchanged.
 */
package app.chart;

public interface ComputedValueProvider {
    String getComputedString(float value);

    String getComputedValueWithAlgthm(float value);

    float getComputedValue(double value);

    default float handleValueByUnitAccordingly(float value) {
        return value;
    }

    float[] getRangeValues(float chartMin, float chartMax);

    float adjustData(float value);
}
