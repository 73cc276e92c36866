/*
 * Holds integer state, mode and type codes, a range limit of 15, and string identifiers for named
 * fields. The codes overlap in value: STATE_OFF, MODE_0, TYPE_0 and DEFAULT_ZERO are all 0, so an
 * int alone does not show which group it belongs to. The string values are the lower-case forms of
 * their constant names.
 */
package app.privevo;

public class PriveVoConstants {
    /**
     * ON is 1 and OFF is 0, so a plain nonzero test treats STATE_TWO, STATE_THREE and STATE_FIVE
     * as on too.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    /**
     * These values equal the numbers in their names. There is no STATE_FOUR.
     */
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FIVE = 5;

    /**
     * Each mode's value equals its suffix, from 0 to 3.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * The only bound defined here is 15. The TYPE codes run from 0 to 4.
     */
    public static final int MAX_RANGE = 15;
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * Each string here matches its constant's name in lower case. For example, AC_CTR_RANGE is
     * "ac_ctr_range".
     */
    public static final String QUICK_COOL_CFG = "quick_cool_cfg";
    public static final String AC_STATE = "ac_state";
    public static final String RELAY_STATUS = "relay_status";
    public static final String AC_LOAD_POWER = "ac_load_power";
    public static final String BRAND_ID = "brand_id";
    public static final String REMOTE_ID = "remote_id";
    public static final String EN_RELAY_AUTO_OFF = "en_relay_auto_off";
    public static final String IR_DEVICE_TYPE = "ir_device_type";
    public static final String STATUS_TYPE = "status_type";
    public static final String EN_NNLIGHT = "en_nnlight";
    public static final String AC_MODE = "ac_mode";
    public static final String AC_TYPE = "ac_type";
    public static final String ON_OFF_STATUS = "on_off_status";
    public static final String QUICK_COOL_TIME_CFG = "quick_cool_time_cfg";
    public static final String AC_CTR_RANGE = "ac_ctr_range";
    public static final String TH_SENSOR_DID = "th_sensor_did";
    public static final String SET_ELE_INFO = "set_ele_info";
    public static final String MATCH_STATUS = "match_status";
    public static final String SEND_AC_CMD = "send_ac_cmd";
    public static final String TEMPERATURE_VALUE = "temperature_value";
    public static final String HUMIDITY_VALUE = "humidity_value";
    public static final String SLEEP_FUNC_CFG = "sleep_func_cfg";
    /**
     * These three range identifiers share the current_ prefix and end in _range, like
     * AC_CTR_RANGE.
     */
    public static final String CURRENT_MODEL_RANGE= "current_model_range";
    public static final String CURRENT_WIND_RANGE= "current_wind_range";
    public static final String CURRENT_TEMPERATURE_RANGE= "current_temperature_range";

    public static final int DEFAULT_ZERO = 0;

}
