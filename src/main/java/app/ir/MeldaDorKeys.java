/*
 * Holds shared constants: four integer statuses numbered 1 to 4 and eleven string keys.
 */
package app.ir;

public final class MeldaDorKeys {
    public static final int STATUS_1 = 1;

    public static final int STATUS_2 = 2;

    public static final int STATUS_3 = 3;

    public static final int STATUS_4 = 4;

    public static final String P3_WORK_MODE_KEY = "KEY_P3_WORK_MODE";

    public static final String IR_IS_SHARING_DEVICE_KEY = "KEY_IR_IS_SHARING_DEVICE";

    public static final String IR_STATUS_TYPE_KEY = "KEY_IR_STATUS_TYPE";

    public static final String IR_CONTROLLER_CATEGORY_ID_KEY = "KEY_IR_CONTROLLER_CATEGORY_ID";

    public static final String IR_CONTROLLER_ID_KEY = "KEY_IR_CONTROLLER_ID";

    public static final String IR_CONTROLLER_MODEL_KEY = "KEY_IR_CONTROLLER_MODEL";

    public static final String IR_CONTROLLER_NAME_KEY = "KEY_IR_CONTROLLER_NAME";

    /**
     * Unlike the KEY_-prefixed names above, the last four keys are plain lowercase words.
     */
    public static final String DEVICE_NAME_KEY = "deviceName";

    public static final String POSITION_KEY = "position";

    public static final String MODEL_KEY = "model";

    public static final String DID_KEY = "did";
}
