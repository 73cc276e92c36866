/*
 * Route paths for the OTA firmware upgrade screens, and the key names for values passed to them.
 */
package ota.config;

public class OtaConstants {

    public static final String PATH_OTA = "/ota/";

    public static final String PATH_FRAGMENT = "/fragment";

    public static final String PATH_FIRMWARE_UPGRADE = PATH_OTA + "firmware_upgrade";

    /**
     * Concatenation gives "/ota/firmware_upgrade" for the upgrade path and
     * "/ota/firmware_upgrade/fragment" for this one.
     */
    public static final String PATH_FIRMWARE_UPGRADE_FRAGMENT = PATH_FIRMWARE_UPGRADE + PATH_FRAGMENT;


    public static final String KEY_DID = "did";

    public static final String KEY_IS_BLE_OTA = "isBleOta";

    public static final String KEY_IS_BATTERY_DEVICE = "isBatteryDevice";

    public static final String KEY_ACTIVATE_ICON_URL = "activateIconUrl";

    public static final String KEY_ACTIVATE_TIP_TEXT = "activateTipText";

    public static final String KEY_CUR_AGL_VERSION = "curAglVersion";
}
