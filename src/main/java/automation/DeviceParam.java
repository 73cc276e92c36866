/*
 * Holds one device parameter's description and current value, with every field kept as a String.
 */
package automation;

public class DeviceParam {
    public String defaultValue;
    public String maxValue;
    public String minValue;
    public String paramId;
    public String paramName;
    public String paramType;
    public String paramUnit;
    public String step;
    public String value;

    /**
     * Every field starts as an empty string, so a new instance has no null fields.
     */
    public DeviceParam() {
        this.paramType = "";
        this.paramName = "";
        this.minValue = "";
        this.defaultValue = "";
        this.maxValue = "";
        this.paramUnit = "";
        this.paramId = "";
        this.value = "";
        this.step = "";
    }
}
