/*
 * Holds string key constants whose values each start with info_ or ctrl_. The class has no state
 * or behaviour of its own.
 */
package device.keys;

public class DeviceKeys {
    /**
     * These are compile-time constants, so Java inlines their values into the classes that use
     * them. Changing a value means recompiling every user, not just this class.
     */
    public static final String INFO_KNOCK_DEFAULT = "info_knock_default";

    public static final String INFO_MOVE_DEFAULT = "info_move_default";

    public static final String INFO_OPEN_CLOSE = "info_open_close";

    public static final String INFO_TVOC_DEFAULT = "info_tvoc_default";

    public static final String CTRL_SCENE_ALL = "ctrl_scene_all";
    public static final String  CTRL_SCENE_BACK = "ctrl_scene_back";
    public static final String CTRL_SCENE_OUT = "ctrl_scene_out";
    public static final String CTRL_USB = "ctrl_usb";
    public static final String CTRL_IFTTT_DEFAULT= "ctrl_ifttt_default";
    public static final String INFO_MOTION_DEFAULT =
            "info_motion_default";
    /**
     * Has the same value as INFO_MOTION_DEFAULT, so a string compared against either constant
     * matches both, and the two cannot be told apart at run time.
     */
    public static final String INFO_MOTION_DEFAULT_ALT = "info_motion_default";
    public static final String INFO_MOTION_A = "info_motion_a";
    public static final String INFO_SWITCH_DEFAULT = "info_switch_default";
    public static final String CTRL_ALL_C = "ctrl_all_c";
    public static final String INFO_VIBRATION = "info_vibration";
    public static final String CTRL_LIGHT_DEFAULT = "ctrl_light_default";
    public static final String CTRL_SCENE_DEFAULT = "ctrl_scene_default";
    public static final String INFO_CUBE_DEFAULT = "info_cube_default";
    public static final String INFO_HT_H = "info_ht_h";
    public static final String INFO_HT_T = "info_ht_t";
    public static final String INFO_TP_D = "info_tp_d";
    public static final String INFO_LOCK_DEFAULT = "info_lock_default";
    public static final String INFO_MAGNET_DEFAULT = "info_magnet_default";
    public static final String INFO_WATERLEAK_DEFAULT = "info_waterleak_default";
    public static final String INFO_SMOKE_A = "info_smoke_a";
    public static final String CTRL_ALERT_DEFAULT = "ctrl_alert_default";
    public static final String INFO_GAS_A = "info_gas_a";
    public static final String CTRL_FM_DEFAULT = "ctrl_fm_default";
    public static final String CTRL_CURTAIN_DEFAULT = "ctrl_curtain_default";
    public static final String CTRL_CAMERA = "ctrl_camera";
    public static final String CTRL_AC_DEFAULT = "ctrl_ac_default";
    public static final String CTRL_AC_A = "ctrl_ac_a";
    public static final String CTRL_PLUG_DEFAULT = "ctrl_plug_default";
    /**
     * Equal in value to CTRL_ALL_C, so any map or comparison keyed on the string treats the two
     * names as one key. A switch cannot list both as case labels, because equal constants count as
     * a duplicate label.
     */
    public static final String CTRL_ALL_C_ALT = "ctrl_all_c";
}
