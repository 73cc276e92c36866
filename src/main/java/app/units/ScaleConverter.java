/*
 * Converts between two scales by the fixed factor 436.3, and toUnits truncates toward zero.
 */
package app.units;

public class ScaleConverter {

    public static int toUnits(float mg) {
        return (int) (mg * 436.3f);
    }

    public static float fromUnits(float ppb) {
        return ppb / 436.3f;
    }
}
