package preference;

import com.drabevan.external.utils.unit.FunctionUnit;

/**
 * The temperature unit the user prefers. Celsius is the default unit.
 */
public class TemperatureUnitConfig {

    private static final TemperatureUnitConfig INSTANCE = new TemperatureUnitConfig();

    public static TemperatureUnitConfig getInstance() {
        return INSTANCE;
    }

    /**
     * True while the preference is Celsius.
     */
    public boolean isDefaultUnit() {
        return FunctionUnit.INSTANCE.isCelsius();
    }
}
