/*
 * Classifies device model strings: each static method takes a model and tests it against a fixed
 * set of literals through a string switch, equals or contains, or returns a category code or a
 * list of related models. No state is shared and calls may be made in any order, but several
 * checks build on others: isSensor and isSubDevice on isGatewayDevice, isCurtain on
 * isCurtainAq2Type, isPlugOrGatewayPlug on isPlug, isSwitchOrPlug on isThreeKeySwitch,
 * isThermostat on isAirrtcPcacn, and supportsChart on ten narrower checks. The methods compare
 * inline literals rather than the public constants, so editing a constant changes no method's
 * result.
 */
package com.drabevan.module.chart;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state and is used only through static members, so no setup is needed before
 * any call. Each predicate is independent of call order. A model that appears in no switch simply
 * falls to the default branch and gets false, "N/A" or a one-element list.
 */
public class DeviceModelUtils {

    /**
     * Model constants appear in rows of related names interleaved with app identifiers, keys and
     * category codes; the declaration order has no effect on any method. Several constants hold
     * equal strings, so compare them by value, not by name.
     */
    public static final String MODEL_GATEWAY_ACN01 = "lumi.gateway.acn01";
    public static final String MODEL_PLUG_MAKR01 = "lumi.plug.makr01";
    public static final String MODEL_CTRL_LN2_V1 = "lumi.ctrl_ln2.v1";
    public static final String MODEL_SENSOR_SWITCH_ES3 = "lumi.sensor_switch.es3";
    public static final String MODEL_SENSOR_MOTION_AQ2 = "lumi.sensor_motion.aq2";
    /**
     * Identifiers starting with "app." are not matched by any switch or substring test below. For
     * these identifiers the predicates return false, except isSubDevice, which negates
     * isGatewayDevice and so returns true.
     */
    public static final String APP_IFTTT_ALERT_USER = "app.ifttt.alert_user01";
    /**
     * Category-code strings. getCategoryCode returns string literals with these same values, so a
     * returned code can be compared with one of these constants through equals. Renaming or
     * changing a constant here leaves getCategoryCode's output as it was.
     */
    public static final String CODE_AK016 = "AK016";
    public static final String CODE_AK045 = "AK045";
    public static final String CODE_AK069 = "AK069";
    public static final String MODEL_GATEWAY_AEU = "lumi.gateway.aeu";
    public static final String MODEL_PLUG_V1 = "lumi.plug.v1";
    public static final String MODEL_SWITCH_B2NAUS01 = "lumi.switch.b2naus01";
    public static final String MODEL_SENSOR_SWITCH_V1 = "lumi.sensor_switch.v1";
    public static final String MODEL_SENSOR_MOTION_ES2 = "lumi.sensor_motion.es2";
    /**
     * Holds the same string as APP_IFTTT_ALERT_USER, so equals comparisons and switch cases treat
     * the two constants as one value.
     */
    public static final String APP_IFTTT_ALERT_USER01 = "app.ifttt.alert_user01";
    public static final String CODE_AK026 = "AK026";
    public static final String CODE_AK046 = "AK046";
    public static final String CODE_AU001 = "AU001";
    public static final String MODEL_GATEWAY_AEU01 = "lumi.gateway.aeu01";
    public static final String MODEL_PLUG_MITW01 = "lumi.plug.mitw01";
    public static final String MODEL_SWITCH_B2NACN01 = "lumi.switch.b2nacn01";
    public static final String MODEL_SENSOR_SWITCH_V2 = "lumi.sensor_switch.v2";
    public static final String MODEL_MOTION_AGL02 = "lumi.motion.agl02";
    public static final String APP_IFTTT_V1 = "app.ifttt.v1";
    public static final String CODE_AK027 = "AK027";
    public static final String CODE_AP008 = "AP008";
    public static final String CODE_AU002 = "AU002";
    /**
     * Only the ccn01 variant, MODEL_TOILET_CCN01, is listed in isGatewayDevice; this bare string
     * is not, so isSubDevice returns true for it.
     */
    public static final String MODEL_TOILET = "melnovik.toilet";
    public static final String MODEL_PLUG_MMEU01 = "lumi.plug.mmeu01";
    public static final String MODEL_SWITCH_B2NACN02 = "lumi.switch.b2nacn02";
    public static final String MODEL_SENSOR_86SW1 = "lumi.sensor_86sw1";
    public static final String MODEL_MOTION_AKR01 = "lumi.motion.akr01";
    public static final String APP_SCENE_V1 = "app.scene.v1";
    public static final String CODE_AL001 = "AL001";
    public static final String CODE_AK037 = "AK037";
    public static final String CODE_AK049 = "AK049";
    public static final String MODEL_TOILET_CCN01 = "melnovik.toilet.ccn01";
    public static final String MODEL_CTRL_86PLUG = "lumi.ctrl_86plug";
    public static final String MODEL_SWITCH_N2ACN1 = "lumi.switch.n2acn1";
    public static final String MODEL_REMOTE_B186A = "lumi.remote.b186a";
    public static final String MODEL_MOTION_AGL04 = "lumi.motion.agl04";
    public static final String APP_TIMER_V1 = "app.timer.v1";
    public static final String CODE_AL002 = "AL002";
    public static final String CODE_AK038 = "AK038";
    public static final String CODE_AK065 = "AK065";
    /**
     * Equal to MODEL_CURTAIN. isCurtain lists this exact string, so passing either constant to it
     * returns true.
     */
    public static final String LUMI_CURTAIN = "lumi.curtain";
    public static final String MODEL_CTRL_86PLUG_AQ1 = "lumi.ctrl_86plug.aq1";
    public static final String MODEL_CTRL_HVAC = "lumi.ctrl_hvac";
    public static final String MODEL_REMOTE_B186ACN01 = "lumi.remote.b186acn01";
    public static final String MODEL_SENSOR_MOTION_V1 = "lumi.sensor_motion.v1";
    public static final String APP_POSITION_V1 = "app.position.v1";
    public static final String CODE_AS001 = "AS001";
    public static final String CODE_AK039 = "AK039";
    public static final String CODE_AK050 = "AK050";
    /**
     * Same string as MODEL_CURTAIN_HAGL08. isCurtain's cases do not include it, so isCurtain
     * returns false here, while the hagl04, hagl06 and hagl07 strings return true.
     */
    public static final String LUMI_CURTAIN_HAGL08 = "lumi.curtain.hagl08";
    public static final String MODEL_CTRL_86PLUG_ES1 = "lumi.ctrl_86plug.es1";
    public static final String MODEL_CTRL_HVAC_ES1 = "lumi.ctrl_hvac.es1";
    public static final String MODEL_REMOTE_B186ACN02 = "lumi.remote.b186acn02";
    public static final String MODEL_SENSOR_MOTION_V2 = "lumi.sensor_motion.v2";
    public static final String APP_MOBILEPUSH_V1 = "app.mobilepush.v1";
    public static final String CODE_AS002 = "AS002";
    public static final String CODE_AK040 = "AK040";
    public static final String CODE_AK066 = "AK066";
    public static final String MODEL_AIRER = "lumi.airer";
    public static final String MODEL_CTRL_86PLUG_V1 = "lumi.ctrl_86plug.v1";
    public static final String MODEL_AIRRTC_TCPECN01 = "lumi.airrtc.tcpecn01";
    public static final String MODEL_REMOTE_B186ACN03 = "lumi.remote.b186acn03";
    public static final String MODEL_SENSOR_HT = "lumi.sensor_ht";
    public static final String APP_IFTTT_ALERT_HOME = "app.ifttt.alert_home";
    public static final String CODE_AS003 = "AS003";
    public static final String CODE_AR002 = "AR002";
    public static final String CODE_AU004 = "AU004";
    public static final String MODEL_AIRER_ACN02 = "lumi.airer.acn02";
    public static final String MODEL_PLUG_SACN02 = "lumi.plug.sacn02";
    public static final String MODEL_AIRRTC_TCPECN02 = "lumi.airrtc.tcpecn02";
    public static final String MODEL_SENSOR_86SW1_AQ1 = "lumi.sensor_86sw1.aq1";
    public static final String MODEL_SENSOR_HT_ES1 = "lumi.sensor_ht.es1";
    public static final String APP_WEATHER = "app.weather";
    public static final String CODE_AS004 = "AS004";
    public static final String CODE_AR003 = "AR003";
    public static final String CODE_AD010 = "AD010";
    public static final String MODEL_HUB = "lumi.hub";
    public static final String MODEL_PLUG_SACN03 = "lumi.plug.sacn03";
    public static final String MODEL_AIRRTC_TCPCO2ECN01 = "lumi.airrtc.tcpco2ecn01";
    public static final String MODEL_SENSOR_86SW1_ES1 = "lumi.sensor_86sw1.es1";
    public static final String MODEL_SENSOR_HT_AGL02 = "lumi.sensor_ht.agl02";
    public static final String APP_IFTTT_POSITION_USER_ALERT = "app.ifttt.position_user_alert";
    public static final String CODE_AS005 = "AS005";
    public static final String CODE_AR005 = "AR005";
    public static final String CODE_MS009 = "MS009";
    public static final String MODEL_HUB_AQ1 = "lumi.hub.aq1";
    public static final String MODEL_SWITCH_B1 = "lumi.switch.b1";
    public static final String MODEL_AIRRTC_PCACN2 = "lumi.airrtc.pcacn2";
    public static final String MODEL_SENSOR_86SW1_V1 = "lumi.sensor_86sw1.v1";
    public static final String MODEL_SENSOR_HT_V1 = "lumi.sensor_ht.v1";
    public static final String APP_IFTTT_POSITION_SYS_ALERT = "app.ifttt.position_sys_alert";
    public static final String CODE_AS006 = "AS006";
    public static final String CODE_AR004 = "AR004";
    /**
     * Key names, together with AC_STATE_KEY, BRAND_ID_KEY, REMOTE_ID_KEY, STATUS_TYPE_KEY and
     * SUPPORT_CONFIG_UI_LIST_KEY. They are plain names, not model strings, so none of the
     * predicates in this class match them.
     */
    public static final String DEVICE_JOIN_TYPE_KEY = "deviceJoinType";
    public static final String MODEL_DONGLE = "lumi.dongle";
    public static final String MODEL_SWITCH_L1 = "lumi.switch.l1";
    public static final String MODEL_AIRRTC_PCACN3 = "lumi.airrtc.pcacn3";
    public static final String MODEL_SENSOR_86SW1_AQHM01 = "lumi.sensor_86sw1.aqhm01";
    public static final String MODEL_WEATHER = "lumi.weather";
    public static final String AC_STATE_KEY = "ac_state";
    public static final String CODE_AS007 = "AS007";
    public static final String CODE_AP007 = "AP007";
    /**
     * Join-type ints are declared in three runs: 100 to 102, 200 to 202, and 300. Every method
     * here takes a String model, so these values are never passed into any check in this class.
     */
    public static final int DEVICE_JOIN_TYPE_100 = 100;
    public static final String MODEL_DONGLE_V1 = "lumi.dongle.v1";
    public static final String MODEL_CTRL_NEUTRAL1 = "lumi.ctrl_neutral1";
    public static final String MODEL_CTRL_DUALCHN = "lumi.ctrl_dualchn";
    public static final String MODEL_SENSOR_86SW1_AQHM02 = "lumi.sensor_86sw1.aqhm02";
    public static final String MODEL_WEATHER_ES1 = "lumi.weather.es1";
    public static final String BRAND_ID_KEY = "brand_id";
    public static final String CODE_AS008 = "AS008";
    public static final String CODE_EK013 = "EK013";
    public static final int DEVICE_JOIN_TYPE_101 = 101;
    /**
     * The bare camera model contains "lumi.camera", so isCamera's substring test returns true for
     * it. isGatewayDevice also lists it.
     */
    public static final String MODEL_CAMERA = "lumi.camera";
    public static final String MODEL_SWITCH_B1LA = "lumi.switch.b1la";
    public static final String MODEL_CTRL_DUALCHN_AQ1 = "lumi.ctrl_dualchn.aq1";
    public static final String MODEL_SENSOR_86SW1_AQHM03 = "lumi.sensor_86sw1.aqhm03";
    public static final String MODEL_WEATHER_V1 = "lumi.weather.v1";
    public static final String REMOTE_ID_KEY = "remote_id";
    public static final String CODE_AS009 = "AS009";
    public static final String CODE_AD004 = "AD004";
    public static final int DEVICE_JOIN_TYPE_102 = 102;
    public static final String MODEL_CAMERA_GWAGL = "lumi.camera.gwagl";
    public static final String MODEL_SWITCH_L1A = "lumi.switch.l1a";
    public static final String MODEL_CTRL_DUALCHN_ES1 = "lumi.ctrl_dualchn.es1";
    public static final String MODEL_SENSOR_86SW1_AQHM04 = "lumi.sensor_86sw1.aqhm04";
    public static final String MODEL_SENSOR_SMOKE = "lumi.sensor_smoke";
    public static final String STATUS_TYPE_KEY = "status_type";
    public static final String CODE_AS010 = "AS010";
    public static final String CODE_AD005 = "AD005";
    public static final int DEVICE_JOIN_TYPE_200 = 200;
    public static final String MODEL_CAMERA_AQ1 = "lumi.camera.aq1";
    public static final String MODEL_CTRL_NEUTRAL1_AQ1 = "lumi.ctrl_neutral1.aq1";
    public static final String MODEL_CTRL_DUALCHN_V1 = "lumi.ctrl_dualchn.v1";
    public static final String MODEL_REMOTE_B286OPCN01 = "lumi.remote.b286opcn01";
    public static final String MODEL_SENSOR_SMOKE_V1 = "lumi.sensor_smoke.v1";
    public static final String MODEL_LIGHT_CBACN1 = "lumi.light.cbacn1";
    public static final String CODE_AP001 = "AP001";
    public static final String CODE_MP003 = "MP003";
    public static final int DEVICE_JOIN_TYPE_201 = 201;
    public static final String MODEL_CAMERA_ESCN01 = "lumi.camera.escn01";
    public static final String MODEL_CTRL_NEUTRAL1_ES1 = "lumi.ctrl_neutral1.es1";
    public static final String MODEL_RELAY_C2ACN01 = "lumi.relay.c2acn01";
    public static final String MODEL_REMOTE_B486OPCN01 = "lumi.remote.b486opcn01";
    public static final String MODEL_SENSOR_NATGAS = "lumi.sensor_natgas";
    public static final String MODEL_SWITCH_B3N01 = "lumi.switch.b3n01";
    public static final String CODE_AP002 = "AP002";
    public static final String CODE_XL004 = "XL004";
    public static final int DEVICE_JOIN_TYPE_202 = 202;
    public static final String MODEL_CAMERA_V1 = "lumi.camera.v1";
    public static final String MODEL_CTRL_NEUTRAL1_V1 = "lumi.ctrl_neutral1.v1";
    public static final String MODEL_RELAY_C4ACN01 = "lumi.relay.c4acn01";
    public static final String MODEL_REMOTE_B686OPCN01 = "lumi.remote.b686opcn01";
    public static final String MODEL_SENSOR_NATGAS_V1 = "lumi.sensor_natgas.v1";
    public static final String MODEL_SWITCH_N3ACN1 = "lumi.switch.n3acn1";
    public static final String CODE_AP003 = "AP003";
    public static final String CODE_XL005 = "XL005";
    public static final int DEVICE_JOIN_TYPE_300 = 300;
    public static final String MODEL_CAMERA_GWAGL01 = "lumi.camera.gwagl01";
    public static final String MODEL_SWITCH_B1LAUS01 = "lumi.switch.b1laus01";
    public static final String MODEL_CTRL_DIMMER3 = "lumi.ctrl_dimmer3";
    public static final String MODEL_SENSOR_86SW2 = "lumi.sensor_86sw2";
    public static final String MODEL_SENSOR_WLEAK = "lumi.sensor_wleak";
    public static final String MODEL_SWITCH_L3ACN1 = "lumi.switch.l3acn1";
    public static final String CODE_AP009 = "AP009";
    public static final String CODE_XL006 = "XL006";
    public static final String MODEL_CAMERA_GWAGL02 = "lumi.camera.gwagl02";
    public static final String MODEL_SWITCH_B1LACN01 = "lumi.switch.b1lacn01";
    public static final String MODEL_CTRL_DIMMER3_ES1 = "lumi.ctrl_dimmer3.es1";
    public static final String MODEL_REMOTE_B286A = "lumi.remote.b286a";
    public static final String MODEL_FLOOD = "lumi.flood";
    public static final String MODEL_SWITCH_N3ACN3 = "lumi.switch.n3acn3";
    public static final String CODE_AW001 = "AW001";
    public static final String CODE_XK002 = "XK002";
    public static final String MODEL_ACPARTNER = "lumi.acpartner";
    public static final String MODEL_SWITCH_B1LACN02 = "lumi.switch.b1lacn02";
    public static final String MODEL_CTRL_DIMMER3_V1 = "lumi.ctrl_dimmer3.v1";
    public static final String MODEL_REMOTE_B286ACN01 = "lumi.remote.b286acn01";
    public static final String MODEL_SENSOR_WLEAK_AQ1 = "lumi.sensor_wleak.aq1";
    public static final String MODEL_SWITCH_B3L01 = "lumi.switch.b3l01";
    public static final String CODE_AW003 = "AW003";
    public static final String CODE_XK003 = "XK003";
    public static final String MODEL_AIRCONDITION = "lumi.aircondition";
    public static final String MODEL_SWITCH_L1AKR1 = "lumi.switch.l1akr1";
    public static final String MODEL_DIMMER_C3EGL01 = "lumi.dimmer.c3egl01";
    public static final String MODEL_REMOTE_B286ACN02 = "lumi.remote.b286acn02";
    public static final String MODEL_SENSOR_WLEAK_ES1 = "lumi.sensor_wleak.es1";
    public static final String MODEL_SWITCH_L3ACN01 = "lumi.switch.l3acn01";
    public static final String CODE_EA006 = "EA006";
    public static final String CODE_XK004 = "XK004";
    public static final String MODEL_ACPARTNER_AQ1 = "lumi.acpartner.aq1";
    public static final String MODEL_SWITCH_L1ACN1 = "lumi.switch.l1acn1";
    public static final String MODEL_CTRL_RGB = "lumi.ctrl_rgb";
    public static final String MODEL_REMOTE_B286ACN03 = "lumi.remote.b286acn03";
    public static final String MODEL_SENSOR_WLEAK_V1 = "lumi.sensor_wleak.v1";
    public static final String MODEL_SWITCH_L3ACN3 = "lumi.switch.l3acn3";
    public static final String CODE_EK009 = "EK009";
    public static final String CODE_AR001 = "AR001";
    public static final String MODEL_ACPARTNER_ES1 = "lumi.acpartner.es1";
    public static final String MODEL_SWITCH_B2 = "lumi.switch.b2";
    public static final String MODEL_CTRL_RGB_AQ1 = "lumi.ctrl_rgb.aq1";
    public static final String MODEL_SENSOR_86SW2_AQ1 = "lumi.sensor_86sw2.aq1";
    public static final String MODEL_FLOOD_AGL02 = "lumi.flood.agl02";
    public static final String MODEL_LIGHT_WACN01 = "lumi.light.wacn01";
    public static final String CODE_EK010 = "EK010";
    public static final String CODE_AC003 = "AC003";
    public static final String MODEL_ACPARTNER_V1 = "lumi.acpartner.v1";
    public static final String MODEL_SWITCH_L2 = "lumi.switch.l2";
    public static final String MODEL_CTRL_RGB_ES1 = "lumi.ctrl_rgb.es1";
    public static final String MODEL_SENSOR_86SW2_ES1 = "lumi.sensor_86sw2.es1";
    public static final String MODEL_AIRMONITOR_ACN01 = "lumi.airmonitor.acn01";
    /**
     * Not in SPEAKER_LIST, which holds only MODEL_SPEAKER_SGL02's string.
     */
    public static final String MODEL_SPEAKER_SGL01 = "melnovik.speaker.sgl01";
    public static final String CODE_EK011 = "EK011";
    public static final String CODE_AC004 = "AC004";
    public static final String MODEL_ACPARTNER_V3 = "lumi.acpartner.v3";
    public static final String MODEL_CTRL_NEUTRAL2 = "lumi.ctrl_neutral2";
    public static final String MODEL_DIMMER_RGBEGL01 = "lumi.dimmer.rgbegl01";
    public static final String MODEL_SENSOR_86SW2_V1 = "lumi.sensor_86sw2.v1";
    public static final String MODEL_CTRL_DOORLOCK = "lumi.ctrl_doorlock";
    public static final String MODEL_SPEAKER_SGL02 = "melnovik.speaker.sgl02";
    public static final String CODE_MP001 = "MP001";
    public static final String CODE_AG016 = "AG016";
    public static final String SUPPORT_CONFIG_UI_LIST_KEY = "support_config_ui_list";
    public static final String MODEL_ACPARTNER_ACN04 = "lumi.acpartner.acn04";
    public static final String MODEL_SWITCH_B2LA = "lumi.switch.b2la";
    public static final String MODEL_LIGHT_RGBAC1 = "lumi.light.rgbac1";
    public static final String MODEL_SENSOR_86SW2_AQHM01 = "lumi.sensor_86sw2.aqhm01";
    public static final String MODEL_LOCK = "lumi.lock";
    public static final String CODE_MP002 = "MP002";
    public static final String CODE_AS023 = "AS023";
    /**
     * Not a category code. getCategoryCode returns "N/A" for unknown models, never "others".
     */
    public static final String OTHERS_CATEGORY = "others";
    public static final String MODEL_AIRCONDITION_ACN04 = "lumi.aircondition.acn04";
    public static final String MODEL_CTRL_NEUTRAL2_AQ1 = "lumi.ctrl_neutral2.aq1";
    public static final String MODEL_DIMMER_RCBAC1 = "lumi.dimmer.rcbac1";
    public static final String MODEL_SENSOR_86SW2_AQHM02 = "lumi.sensor_86sw2.aqhm02";
    public static final String MODEL_LOCK_ACN02 = "lumi.lock.acn02";
    public static final String CODE_AA001 = "AA001";
    public static final String CODE_MS001 = "MS001";
    public static final String CODE_AS020 = "AS020";
    /**
     * Every VIRTUAL_IR_* constant begins with this prefix. isVirtualIr compares exact strings,
     * though, so a value that only shares the prefix, such as "virtual.ir.xyz", returns false.
     */
    public static final String VIRTUAL_PREFIX = "virtual.";
    public static final String MODEL_AIRCONDITION_ACN05 = "lumi.aircondition.acn05";
    public static final String MODEL_CTRL_NEUTRAL2_ES1 = "lumi.ctrl_neutral2.es1";
    public static final String MODEL_LIGHT_CWACN1 = "lumi.light.cwacn1";
    public static final String MODEL_SENSOR_86SW2_AQHM03 = "lumi.sensor_86sw2.aqhm03";
    public static final String MODEL_LOCK_AQ1 = "lumi.lock.aq1";
    public static final String CODE_AA002 = "AA002";
    public static final String CODE_MS003 = "MS003";
    public static final String CODE_AR006 = "AR006";
    /**
     * The bare "virtual.ir" is not among isVirtualIr's cases, so it returns false. Each of the
     * thirteen suffixed VIRTUAL_IR_* values returns true.
     */
    public static final String VIRTUAL_IR = "virtual.ir";
    public static final String MODEL_ACPARTNER_P3 = "lumi.acpartner.p3";
    public static final String MODEL_CTRL_NEUTRAL2_V1 = "lumi.ctrl_neutral2.v1";
    public static final String MODEL_LIGHT = "lumi.light";
    public static final String MODEL_SENSOR_86SW2_AQHM04 = "lumi.sensor_86sw2.aqhm04";
    public static final String MODEL_LOCK_ACN03 = "lumi.lock.acn03";
    public static final String CODE_AA003 = "AA003";
    public static final String CODE_MS002 = "MS002";
    public static final String CODE_AP011 = "AP011";
    public static final String MODEL_GATEWAY = "lumi.gateway";
    public static final String MODEL_PLUG_SGWA = "lumi.plug.sgwa";
    public static final String MODEL_SWITCH_B2LAUS01 = "lumi.switch.b2laus01";
    public static final String MODEL_LIGHT_AQCN01 = "lumi.light.aqcn01";
    public static final String MODEL_CONTROLLER_N4ACN = "lumi.controller.n4acn";
    public static final String MODEL_LOCK_ACN04 = "lumi.lock.acn04";
    public static final String CODE_AD002 = "AD002";
    public static final String CODE_MS004 = "MS004";
    public static final String CODE_AK028 = "AK028";
    public static final String MODEL_GATEWAY_AQHM = "lumi.gateway.aqhm";
    public static final String MODEL_PLUG_SGWACN = "lumi.plug.sgwacn";
    public static final String MODEL_SWITCH_B2LACN01 = "lumi.switch.b2lacn01";
    public static final String MODEL_LIGHT_AQCN02 = "lumi.light.aqcn02";
    public static final String MODEL_CONTROLLER_N4ACN1 = "lumi.controller.n4acn1";
    /**
     * getCategoryCode maps this lock to "AD010". isLockWbzac1 and isLockAcn04OrWbzac1 return true
     * for it, but isLock returns false.
     */
    public static final String MODEL_LOCK_WBZAC1 = "melnovik.lock.wbzac1";
    public static final String CODE_AG001 = "AG001";
    public static final String CODE_MS005 = "MS005";
    public static final String CODE_AK029 = "AK029";
    public static final String MODEL_GATEWAY_IRA = "lumi.gateway.ira";
    public static final String MODEL_PLUG_SGWACN01 = "lumi.plug.sgwacn01";
    public static final String MODEL_SWITCH_B2LACN02 = "lumi.switch.b2lacn02";
    public static final String MODEL_LIGHT_CWJWCN01 = "lumi.light.cwjwcn01";
    public static final String MODEL_CONTROLLER_N4ACN2 = "lumi.controller.n4acn2";
    public static final String MODEL_VIBRATION = "lumi.vibration";
    public static final String CODE_AG003 = "AG003";
    public static final String CODE_MK001 = "MK001";
    public static final String CODE_AM013 = "AM013";
    public static final String MODEL_GATEWAY_SA = "lumi.gateway.sa";
    /**
     * Equal to MODEL_PLUG_SGWACN01. That string is a gateway in isGatewayDevice and is accepted by
     * isPlugOrGatewayPlug, but isPlug itself rejects it.
     */
    public static final String LUMI_PLUG_SGWACN01 = "lumi.plug.sgwacn01";
    public static final String MODEL_SWITCH_L2AKR1 = "lumi.switch.l2akr1";
    public static final String MODEL_LIGHT_WJWCN01 = "lumi.light.wjwcn01";
    public static final String MODEL_CONTROLLER_N4ACN3 = "lumi.controller.n4acn3";
    public static final String MODEL_VIBRATION_AQ1 = "lumi.vibration.aq1";
    public static final String CODE_AG005 = "AG005";
    public static final String CODE_MG001 = "MG001";
    public static final String CODE_AS021 = "AS021";
    public static final String MODEL_GATEWAY_AQCN01 = "lumi.gateway.aqcn01";
    public static final String MODEL_CURTAIN = "lumi.curtain";
    public static final String MODEL_SWITCH_L2ACN1 = "lumi.switch.l2acn1";
    public static final String MODEL_LIGHT_CWJWCN02 = "lumi.light.cwjwcn02";
    public static final String MODEL_CONTROLLER_N4ACN4 = "lumi.controller.n4acn4";
    public static final String MODEL_VIBRATION_AGL01 = "lumi.vibration.agl01";
    public static final String CODE_AG006 = "AG006";
    public static final String CODE_MK002 = "MK002";
    public static final String CODE_AG013 = "AG013";
    public static final String MODEL_GATEWAY_AQHM01 = "lumi.gateway.aqhm01";
    public static final String MODEL_CURTAIN_ES1 = "lumi.curtain.es1";
    public static final String MODEL_SWITCH_L2ACN01 = "lumi.switch.l2acn01";
    public static final String MODEL_LIGHT_CWOPCN01 = "lumi.light.cwopcn01";
    /**
     * This switch model passes isControllerN4 through its equals branch and isThreeKeySwitch
     * through a switch case. Through that fallback it also passes isSwitchOrPlug.
     */
    public static final String MODEL_SWITCH_N4ACN4 = "lumi.switch.n4acn4";
    public static final String MODEL_SEN_ILL = "lumi.sen_ill";
    public static final String CODE_AG009 = "AG009";
    public static final String CODE_XL001 = "XL001";
    public static final String CODE_AM010 = "AM010";
    public static final String MODEL_GATEWAY_AQHM02 = "lumi.gateway.aqhm02";
    public static final String MODEL_CURTAIN_AQ2 = "lumi.curtain.aq2";
    public static final String MODEL_CTRL_LN1 = "lumi.ctrl_ln1";
    public static final String MODEL_LIGHT_CWOPCN02 = "lumi.light.cwopcn02";
    public static final String MODEL_SWITCH_N4ACN3 = "lumi.switch.n4acn3";
    public static final String MODEL_SEN_ILL_AGL01 = "lumi.sen_ill.agl01";
    public static final String CODE_AG010 = "AG010";
    public static final String CODE_XL002 = "XL002";
    public static final String CODE_AR007 = "AR007";
    public static final String MODEL_GATEWAY_AQHM03 = "lumi.gateway.aqhm03";
    public static final String MODEL_CURTAIN_V1 = "lumi.curtain.v1";
    public static final String MODEL_SWITCH_B1NA = "lumi.switch.b1na";
    public static final String MODEL_LIGHT_CWOPCN03 = "lumi.light.cwopcn03";
    public static final String MODEL_MAGNET = "lumi.magnet";
    public static final String MODEL_SEN_ILL_AKR01 = "lumi.sen_ill.akr01";
    public static final String CODE_AK009 = "AK009";
    public static final String CODE_XL003 = "XL003";
    public static final String CODE_AS022 = "AS022";
    public static final String MODEL_GATEWAY_AQHM04 = "lumi.gateway.aqhm04";
    public static final String MODEL_CURTAIN_HAGL04 = "lumi.curtain.hagl04";
    public static final String MODEL_CTRL_LN1_AQ1 = "lumi.ctrl_ln1.aq1";
    public static final String MODEL_CTRL_CT = "lumi.ctrl_ct";
    public static final String MODEL_SENSOR_MAGNET = "lumi.sensor_magnet";
    public static final String MODEL_SEN_ILL_MGL01 = "lumi.sen_ill.mgl01";
    public static final String CODE_AK001 = "AK001";
    public static final String CODE_AW002 = "AW002";
    public static final String CODE_AM003 = "AM003";
    public static final String MODEL_GATEWAY_AQ1 = "lumi.gateway.aq1";
    public static final String MODEL_CURTAIN_VAKR01 = "lumi.curtain.vakr01";
    public static final String MODEL_CTRL_LN1_ES1 = "lumi.ctrl_ln1.es1";
    public static final String MODEL_CTRL_CT_ES1 = "lumi.ctrl_ct.es1";
    public static final String MODEL_SENSOR_MAGNET_AQ2 = "lumi.sensor_magnet.aq2";
    public static final String VIRTUAL_IR_DEFAULT = "virtual.ir.default";
    public static final String CODE_AK002 = "AK002";
    public static final String CODE_AS014 = "AS014";
    public static final String CODE_AL003 = "AL003";
    public static final String MODEL_GATEWAY_ES1 = "lumi.gateway.es1";
    public static final String MODEL_CURTAIN_VAGL02 = "lumi.curtain.vagl02";
    public static final String MODEL_CTRL_LN1_V1 = "lumi.ctrl_ln1.v1";
    public static final String MODEL_DIMMER_CWEGL01 = "lumi.dimmer.cwegl01";
    public static final String MODEL_SENSOR_MAGNET_ES2 = "lumi.sensor_magnet.es2";
    public static final String VIRTUAL_IR_STB = "virtual.ir.stb";
    public static final String CODE_AK003 = "AK003";
    public static final String CODE_AS013 = "AS013";
    public static final String CODE_EA003 = "EA003";
    public static final String MODEL_GATEWAY_ESCN01 = "lumi.gateway.escn01";
    public static final String MODEL_CURTAIN_HAGL06 = "lumi.curtain.hagl06";
    public static final String MODEL_SWITCH_B1NAUS01 = "lumi.switch.b1naus01";
    public static final String MODEL_CTRL_VRV = "lumi.ctrl_vrv";
    public static final String MODEL_MAGNET_AGL02 = "lumi.magnet.agl02";
    public static final String VIRTUAL_IR_TV = "virtual.ir.tv";
    public static final String CODE_AK004 = "AK004";
    public static final String CODE_AS012 = "AS012";
    public static final String CODE_AL004 = "AL004";
    public static final String MODEL_GATEWAY_RJ45ECN01 = "lumi.gateway.rj45ecn01";
    public static final String MODEL_CURTAIN_HAGL07 = "lumi.curtain.hagl07";
    public static final String MODEL_SWITCH_B1NACN01 = "lumi.switch.b1nacn01";
    public static final String MODEL_AIRRTC_VRFEGL01 = "lumi.airrtc.vrfegl01";
    public static final String MODEL_MAGNET_AKR01 = "lumi.magnet.akr01";
    public static final String VIRTUAL_IR_BOX = "virtual.ir.box";
    public static final String CODE_AK005 = "AK005";
    public static final String CODE_AK036 = "AK036";
    public static final String CODE_AM011 = "AM011";
    public static final String MODEL_GATEWAY_V3 = "lumi.gateway.v3";
    public static final String MODEL_CURTAIN_HAGL08 = "lumi.curtain.hagl08";
    public static final String MODEL_SWITCH_B1NACN02 = "lumi.switch.b1nacn02";
    public static final String MODEL_CTRL_VRV_ES1 = "lumi.ctrl_vrv.es1";
    public static final String MODEL_SENSOR_MAGNET_V1 = "lumi.sensor_magnet.v1";
    public static final String VIRTUAL_IR_DVD = "virtual.ir.dvd";
    public static final String CODE_AK006 = "AK006";
    public static final String CODE_AK022 = "AK022";
    public static final String CODE_AK056 = "AK056";
    public static final String MODEL_GATEWAY_IRAGL01 = "lumi.gateway.iragl01";
    public static final String MODEL_PLUG = "lumi.plug";
    public static final String MODEL_SWITCH_N1ACN1 = "lumi.switch.n1acn1";
    public static final String MODEL_SENSOR_SWITCH = "lumi.sensor_switch";
    public static final String MODEL_SENSOR_MAGNET_V2 = "lumi.sensor_magnet.v2";
    public static final String VIRTUAL_IR_AC = "virtual.ir.ac";
    public static final String CODE_AK007 = "AK007";
    public static final String CODE_AK023 = "AK023";
    public static final String CODE_AK055 = "AK055";
    public static final String MODEL_GATEWAY_IRAGL5 = "lumi.gateway.iragl5";
    public static final String MODEL_PLUG_AQ1 = "lumi.plug.aq1";
    public static final String MODEL_SWITCH_L0ACN1 = "lumi.switch.l0acn1";
    public static final String MODEL_REMOTE_B1A = "lumi.remote.b1a";
    public static final String MODEL_SENSOR_CUBE = "lumi.sensor_cube";
    public static final String VIRTUAL_IR_PRO = "virtual.ir.pro";
    public static final String CODE_AK008 = "AK008";
    public static final String CODE_AK024 = "AK024";
    public static final String CODE_AK054 = "AK054";
    public static final String MODEL_GATEWAY_IRAGL6 = "lumi.gateway.iragl6";
    public static final String MODEL_PLUG_ES1 = "lumi.plug.es1";
    public static final String MODEL_SWITCH_N0ACN1 = "lumi.switch.n0acn1";
    public static final String MODEL_REMOTE_B1ACN01 = "lumi.remote.b1acn01";
    public static final String MODEL_SENSOR_CUBE_AQGL01 = "lumi.sensor_cube.aqgl01";
    public static final String VIRTUAL_IR_PA = "virtual.ir.pa";
    public static final String CODE_AK010 = "AK010";
    public static final String CODE_AK025 = "AK025";
    public static final String CODE_AK064 = "AK064";
    public static final String MODEL_GATEWAY_IRAGL7 = "lumi.gateway.iragl7";
    public static final String MODEL_PLUG_MA = "lumi.plug.ma";
    public static final String MODEL_SWITCH_N0ACN2 = "lumi.switch.n0acn2";
    public static final String MODEL_REMOTE_B1ACN02 = "lumi.remote.b1acn02";
    public static final String MODEL_SENSOR_CUBE_ES1 = "lumi.sensor_cube.es1";
    public static final String VIRTUAL_IR_FAN = "virtual.ir.fan";
    public static final String CODE_AK011 = "AK011";
    public static final String CODE_AG011 = "AG011";
    public static final String CODE_AK057 = "AK057";
    public static final String MODEL_GATEWAY_IRAKR01 = "lumi.gateway.irakr01";
    public static final String MODEL_PLUG_MAUS01 = "lumi.plug.maus01";
    public static final String MODEL_CTRL_LN2 = "lumi.ctrl_ln2";
    public static final String MODEL_REMOTE_B1AKR1 = "lumi.remote.b1akr1";
    public static final String MODEL_SENSOR_CUBE_V1 = "lumi.sensor_cube.v1";
    public static final String VIRTUAL_IR_SLR = "virtual.ir.slr";
    public static final String CODE_AK012 = "AK012";
    public static final String CODE_AS015 = "AS015";
    public static final String CODE_AK058 = "AK058";
    public static final String MODEL_GATEWAY_SACN = "lumi.gateway.sacn";
    public static final String MODEL_PLUG_MACN01 = "lumi.plug.macn01";
    public static final String MODEL_SWITCH_B2NA = "lumi.switch.b2na";
    public static final String MODEL_SENSOR_SWITCH_AQ2 = "lumi.sensor_switch.aq2";
    public static final String MODEL_REMOTE_CAGL01 = "lumi.remote.cagl01";
    public static final String VIRTUAL_IR_LIGHT = "virtual.ir.light";
    public static final String CODE_AK013 = "AK013";
    public static final String CODE_AS011 = "AS011";
    public static final String CODE_AK059 = "AK059";
    public static final String MODEL_GATEWAY_SACN01 = "lumi.gateway.sacn01";
    public static final String MODEL_PLUG_MAEU01 = "lumi.plug.maeu01";
    public static final String MODEL_CTRL_LN2_AQ1 = "lumi.ctrl_ln2.aq1";
    public static final String MODEL_SENSOR_SWITCH_AQ3 = "lumi.sensor_switch.aq3";
    public static final String MODEL_MOTION = "lumi.motion";
    public static final String VIRTUAL_IR_AIRCLEANER = "virtual.ir.aircleaner";
    public static final String CODE_AK014 = "AK014";
    public static final String CODE_AK043 = "AK043";
    public static final String CODE_AK067 = "AK067";
    public static final String MODEL_GATEWAY_ACN = "lumi.gateway.acn";
    public static final String MODEL_PLUG_MAUS02 = "lumi.plug.maus02";
    public static final String MODEL_CTRL_LN2_ES1 = "lumi.ctrl_ln2.es1";
    public static final String MODEL_SENSOR_SWITCH_ES2 = "lumi.sensor_switch.es2";
    public static final String MODEL_SENSOR_MOTION = "lumi.sensor_motion";
    public static final String VIRTUAL_IR_WATERHEATER = "virtual.ir.waterheater";
    public static final String CODE_AK015 = "AK015";
    public static final String CODE_AK044 = "AK044";
    public static final String CODE_AK068 = "AK068";
    // speaker
    public static final List<String> SPEAKER_LIST = Arrays.asList(new String[]{"melnovik.speaker.sgl02"});

    // gateways, hubs, cameras and AC partners
    public static boolean isGatewayDevice(String model) {
        // Matches 37 exact strings. Besides gateways, the set includes the sgwacn01 plug, both
        // dongles, the aircondition acn04 and acn05 models, cameras and the toilet ccn01 model. A
        // null model throws NullPointerException, because a switch on a String first calls
        // hashCode; isSensor and isSubDevice inherit this. Unlisted gateway strings such as
        // "lumi.gateway.sacn01" or "lumi.gateway.aqcn01" return false.
        switch (model) {
            case "lumi.gateway.aq1":
            case "lumi.gateway.es1":
            case "lumi.plug.sgwacn01":
            case "lumi.gateway.acn01":
            case "lumi.gateway.aeu01":
            case "lumi.acpartner":
            case "lumi.gateway":
            case "lumi.hub":
            case "lumi.gateway.rj45ecn01":
            case "lumi.camera.escn01":
            case "lumi.gateway.v3":
            case "lumi.acpartner.aq1":
            case "lumi.acpartner.es1":
            case "lumi.gateway.iragl01":
            case "lumi.gateway.irakr01":
            case "lumi.dongle.v1":
            case "lumi.aircondition.acn04":
            case "lumi.aircondition.acn05":
            case "lumi.hub.aq1":
            case "lumi.camera.gwagl01":
            case "lumi.camera.gwagl02":
            case "melnovik.toilet.ccn01":
            case "lumi.gateway.aqhm01":
            case "lumi.gateway.aqhm02":
            case "lumi.gateway.aqhm03":
            case "lumi.gateway.aqhm04":
            case "lumi.gateway.escn01":
            case "lumi.camera.aq1":
            case "lumi.gateway.iragl5":
            case "lumi.gateway.iragl6":
            case "lumi.gateway.iragl7":
            case "lumi.acpartner.acn04":
            case "lumi.camera":
            case "lumi.dongle":
            case "lumi.acpartner.v1":
            case "lumi.acpartner.v3":
            case "lumi.camera.v1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true for the four aqhm01 to aqhm04 gateways, and for no others. Each of the four is
     * also accepted by isGatewayDevice and isIrGateway. The bare "lumi.gateway.aqhm" string
     * returns false. A null model throws at the switch; isAqhm01Or02Gateway is the null-tolerant,
     * narrower check.
     */
    public static boolean isAqhmGateway(String model) {
        switch (model) {
            case "lumi.gateway.aqhm01":
            case "lumi.gateway.aqhm02":
            case "lumi.gateway.aqhm03":
            case "lumi.gateway.aqhm04":
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls equals on the literal, so a null model returns false instead of throwing.
     * isLockAcn04Model gives the same answer for non-null input but throws on null.
     */
    public static boolean isLockAcn04(String model) {
        return "lumi.lock.acn04".equals(model);
    }

    /**
     * Accepts nine exact models: the iragl01, irakr01, iragl5, iragl6 and iragl7 gateways plus the
     * four aqhm gateways. All nine are in isGatewayDevice. isIrOrSaGateway, in contrast, uses
     * substrings and rejects the aqhm models. A null model throws NullPointerException.
     */
    public static boolean isIrGateway(String model) {
        switch (model) {
            case "lumi.gateway.iragl01":
            case "lumi.gateway.irakr01":
            case "lumi.gateway.aqhm01":
            case "lumi.gateway.aqhm02":
            case "lumi.gateway.aqhm03":
            case "lumi.gateway.aqhm04":
            case "lumi.gateway.iragl5":
            case "lumi.gateway.iragl6":
            case "lumi.gateway.iragl7":
                return true;
            default:
                return false;
        }
    }

    /**
     * The null guard returns false before equals is called. isTemperatureHumiditySensor also
     * returns true for this model through its "lumi.sensor_ht" substring test.
     */
    public static boolean isSensorHtAgl02(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.sensor_ht.agl02");
    }

    /**
     * Accepts the same five models that getCompatibleModels returns for "lumi.ctrl_hvac": the
     * model itself and its four companions. isThermostat returns true for all five. A null model
     * throws at the switch.
     */
    public static boolean isHvac(String model) {
        switch (model) {
            case "lumi.ctrl_hvac.es1":
            case "lumi.airrtc.tcpecn01":
            case "lumi.airrtc.tcpecn02":
            case "lumi.ctrl_hvac":
            case "lumi.airrtc.tcpco2ecn01":
                return true;
            default:
                return false;
        }
    }

    /**
     * The null guard keeps this usable inside supportsChart. The bare "lumi.sen_ill" string
     * returns false. isIlluminanceSupported accepts these three models and, in addition, the two
     * "lumi.motion" models.
     */
    public static boolean isIlluminationSensor(String model) {
        if (model == null) {
            return false;
        }
        switch (model) {
            case "lumi.sen_ill.agl01":
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.mgl01":
                return true;
            default:
                return false;
        }
    }

    /**
     * All three models are also accepted by isLight. The cwopcn light models are not included. A
     * null model throws NullPointerException.
     */
    public static boolean isLightJwcn(String model) {
        switch (model) {
            case "lumi.light.cwjwcn01":
            case "lumi.light.cwjwcn02":
            case "lumi.light.wjwcn01":
                return true;
            default:
                return false;
        }
    }

    /**
     * Includes both bare strings "lumi.sensor_wleak" and "lumi.flood", which getCompatibleModels
     * pairs with each other. isFloodAgl02 tests just one member of this set, and it is
     * null-guarded where this method is not.
     */
    public static boolean isWaterLeakSensor(String model) {
        switch (model) {
            case "lumi.sensor_wleak":
            case "lumi.flood":
            case "lumi.sensor_wleak.v1":
            case "lumi.flood.agl02":
            case "lumi.sensor_wleak.aq1":
            case "lumi.sensor_wleak.es1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Six models. The other "lumi.light" variants declared above return false here: cbacn1,
     * rgbac1, wacn01 and the three cwopcn models. A null model throws.
     */
    public static boolean isLight(String model) {
        switch (model) {
            case "lumi.light.aqcn01":
            case "lumi.light.aqcn02":
            case "lumi.light":
            case "lumi.light.cwjwcn01":
            case "lumi.light.cwjwcn02":
            case "lumi.light.wjwcn01":
                return true;
            default:
                return false;
        }
    }

    /**
     * A null model throws at the switch. For a null-tolerant test of the acn04 lock alone,
     * isLockAcn04 compares from the literal side.
     */
    public static boolean isLock(String model) {
        // Neither "melnovik.lock.wbzac1" nor the bare "lumi.lock" is included. getCompatibleModels
        // expands "lumi.lock" to acn02 and acn03, which are here.
        switch (model) {
            case "lumi.lock.acn02":
            case "lumi.lock.acn03":
            case "lumi.lock.acn04":
            case "lumi.lock.aq1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Covers only the agl02 and akr01 magnets. The "lumi.sensor_magnet" family is not included,
     * although isSensor and isBatteryPowered list both families.
     */
    public static boolean isMagnetSensor(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.magnet.agl02") || model.equals("lumi.magnet.akr01");
    }

    /**
     * Twelve exact models, among them the gateway "lumi.gateway.aq1", which isGatewayDevice also
     * accepts. A null model throws at the switch.
     */
    public static boolean isMiModel(String model) {
        switch (model) {
            case "lumi.gateway.aq1":
            case "lumi.sensor_switch.v1":
            case "lumi.sensor_switch.v2":
            case "lumi.plug.mitw01":
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
            case "lumi.plug.v1":
            case "lumi.sensor_smoke.v1":
            case "lumi.sensor_natgas.v1":
            case "lumi.sensor_ht.v1":
            case "lumi.sensor_motion.v1":
            case "lumi.sensor_motion.v2":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the agl02 and akr01 "lumi.motion" models pass; the "lumi.sensor_motion" family returns
     * false. Both models also pass isIlluminanceSupported.
     */
    public static boolean isMotionSensor(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.motion.agl02") || model.equals("lumi.motion.akr01");
    }

    /**
     * A substring test, so any model containing "lumi.camera.gwakr" anywhere passes, for example
     * "lumi.camera.gwakr01". No declared constant contains this substring. A null model throws
     * from contains.
     */
    public static boolean isCameraGwakr(String model) {
        return model.contains("lumi.camera.gwakr");
    }

    /**
     * Calls equals on the literal, so null returns false. isCameraGwagl accepts this model and
     * gwagl01 as well.
     */
    public static boolean isCameraGwagl02(String model) {
        return "lumi.camera.gwagl02".equals(model);
    }

    /**
     * Three remotes. All three pass isLowPowerDevice, but neither isBatteryPowered nor isSensor
     * lists them. getCategoryCode maps them to "XK002", "XK003" and "XK004" in that order. A null
     * model throws.
     */
    public static boolean isOpcnRemote(String model) {
        switch (model) {
            case "lumi.remote.b286opcn01":
            case "lumi.remote.b486opcn01":
            case "lumi.remote.b686opcn01":
                return true;
            default:
                return false;
        }
    }

    /**
     * The contains test accepts the bare "lumi.controller.n4acn" and its acn1 to acn4 variants,
     * along with any longer string that contains it. The two switch models are matched exactly.
     * For example, "lumi.controller.n4acn3" passes at contains, and "lumi.switch.n4acn3" passes at
     * the second equals.
     */
    public static boolean isControllerN4(String model) {
        if (model == null) {
            return false;
        }
        return model.contains("lumi.controller.n4acn") || model.equals("lumi.switch.n4acn4")
                || model.equals("lumi.switch.n4acn3");
    }

    /**
     * isPlug runs first, so a null model throws there. The extra equals adds the sgwacn01 gateway
     * plug, which isPlug rejects and isGatewayDevice accepts.
     */
    public static boolean isPlugOrGatewayPlug(String model) {
        if (isPlug(model)) {
            return true;
        }
        return model.equals("lumi.plug.sgwacn01");
    }

    /**
     * Sixteen models, including the bare "lumi.plug" and the "lumi.ctrl_86plug" family. The sgwa,
     * sgwacn, sgwacn01, sacn03 and ma plug strings are not listed and return false. A null model
     * throws.
     */
    public static boolean isPlug(String model) {
        switch (model) {
            case "lumi.plug.macn01":
            case "lumi.plug.maeu01":
            case "lumi.plug.makr01":
            case "lumi.plug.maus01":
            case "lumi.plug.maus02":
            case "lumi.plug.mitw01":
            case "lumi.plug.mmeu01":
            case "lumi.plug.sacn02":
            case "lumi.plug.v1":
            case "lumi.ctrl_86plug":
            case "lumi.plug.aq1":
            case "lumi.plug.es1":
            case "lumi.ctrl_86plug.aq1":
            case "lumi.ctrl_86plug.es1":
            case "lumi.ctrl_86plug.v1":
            case "lumi.plug":
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-guarded so that supportsChart can pass any value. The five models include sacn02 but
     * not maus01. For example, "lumi.plug.maus02" returns true and "lumi.plug.maus01" returns
     * false.
     */
    public static boolean isPlugMaModel(String model) {
        if (model == null) {
            return false;
        }
        switch (model) {
            case "lumi.plug.macn01":
            case "lumi.plug.maeu01":
            case "lumi.plug.makr01":
            case "lumi.plug.maus02":
            case "lumi.plug.sacn02":
                return true;
            default:
                return false;
        }
    }

    /**
     * isCurtain calls this first. A null model therefore throws here, before isCurtain's own
     * switch is reached.
     */
    public static boolean isCurtainAq2Type(String model) {
        switch (model) {
            case "lumi.curtain.aq2":
            case "lumi.curtain.vagl02":
            case "lumi.curtain.vakr01":
                return true;
            default:
                return false;
        }
    }

    /**
     * Delegates directly, so it returns exactly what isControllerN4 returns, including false for
     * null.
     */
    public static boolean isControllerN4Model(String model) {
        return isControllerN4(model);
    }

    /**
     * The gateway test runs first, so a null model throws inside isGatewayDevice. Worked cases:
     * "lumi.gateway.aq1" returns false at the first test; "lumi.sensor_cube.v1" is not a gateway
     * and then matches the switch; the bare "lumi.sensor_smoke" matches neither and returns false.
     * The "lumi.sensor_86sw2.aqhm" models are listed, while the "lumi.sensor_86sw1.aqhm" ones are
     * not. The three models of isExtraSensor are also absent.
     */
    public static boolean isSensor(String model) {
        if (isGatewayDevice(model)) {
            return false;
        }
        switch (model) {
            case "lumi.vibration":
            case "lumi.sensor_switch.v1":
            case "lumi.sensor_switch.v2":
            case "lumi.remote.b1acn01":
            case "lumi.remote.b1acn02":
            case "lumi.sensor_magnet.aq2":
            case "lumi.sensor_magnet.es2":
            case "lumi.weather.es1":
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
            case "lumi.sensor_cube.aqgl01":
            case "lumi.weather.v1":
            case "lumi.sensor_smoke.v1":
            case "lumi.sensor_cube.es1":
            case "lumi.magnet.agl02":
            case "lumi.magnet.akr01":
            case "lumi.vibration.aq1":
            case "lumi.sensor_natgas.v1":
            case "lumi.sensor_ht.v1":
            case "lumi.sensor_motion.v1":
            case "lumi.sensor_motion.v2":
            case "lumi.sensor_motion.aq2":
            case "lumi.sensor_motion.es2":
            case "lumi.sensor_86sw1.aq1":
            case "lumi.sensor_86sw1.es1":
            case "lumi.sensor_86sw2.aq1":
            case "lumi.sensor_86sw2.es1":
            case "lumi.sensor_ht.es1":
            case "lumi.remote.b186acn01":
            case "lumi.remote.b186acn02":
            case "lumi.remote.b186acn03":
            case "lumi.sensor_wleak.v1":
            case "lumi.sensor_cube.v1":
            case "lumi.sensor_switch.aq2":
            case "lumi.sensor_switch.aq3":
            case "lumi.sensor_switch.es2":
            case "lumi.sensor_switch.es3":
            case "lumi.remote.b1akr1":
            case "lumi.remote.cagl01":
            case "lumi.sensor_ht.agl02":
            case "lumi.flood.agl02":
            case "lumi.motion.agl02":
            case "lumi.motion.akr01":
            case "lumi.sen_ill.agl01":
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.mgl01":
            case "lumi.sensor_wleak.aq1":
            case "lumi.sensor_wleak.es1":
            case "lumi.remote.b286acn01":
            case "lumi.remote.b286acn02":
            case "lumi.remote.b286acn03":
            case "lumi.sensor_86sw1.v1":
            case "lumi.sensor_86sw2.v1":
            case "lumi.sensor_86sw2.aqhm01":
            case "lumi.sensor_86sw2.aqhm02":
            case "lumi.sensor_86sw2.aqhm03":
            case "lumi.sensor_86sw2.aqhm04":
                return true;
            default:
                return false;
        }
    }

    public static boolean isExcludedModel(String model) {
        return false;
    }

    /**
     * The three illumination sensors plus the two "lumi.motion" models. Unlike
     * isIlluminationSensor, this has no null guard, so a null model throws at the switch.
     */
    public static boolean isIlluminanceSupported(String model) {
        switch (model) {
            case "lumi.motion.agl02":
            case "lumi.motion.akr01":
            case "lumi.sen_ill.agl01":
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.mgl01":
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the model itself followed by the models that share its handling.
     */
    public static List<String> getCompatibleModels(String model) {
        // A new ArrayList is built on each call, so callers may modify the returned list without
        // affecting later calls.
        List<String> list = new ArrayList<>();
        // The input is always at index 0, even when no case matches; an unknown model yields a
        // one-element list. A null model is added here and then throws at the switch below.
        list.add(model);
        // The mapping runs one way only. For example, "lumi.sensor_switch.v1" returns [v1, v2],
        // but "lumi.sensor_switch.v2" falls to default and returns [v2].
        switch (model) {
            case "lumi.sensor_motion":
                {
                    list.add("lumi.motion");
                    break;
                }
            case "lumi.sensor_switch.v1":
                {
                    list.add("lumi.sensor_switch.v2");
                    break;
                }
            case "lumi.ctrl_dimmer3":
                {
                    list.add("lumi.dimmer.c3egl01");
                    break;
                }
            case "lumi.sensor_ht":
                {
                    list.add("lumi.weather");
                    break;
                }
            case "lumi.sensor_magnet.v1":
                {
                    list.add("lumi.sensor_magnet.v2");
                    break;
                }
            case "lumi.ctrl_dualchn":
                {
                    list.add("lumi.relay.c2acn01");
                    break;
                }
            case "lumi.plug.v1":
                {
                    list.add("lumi.plug.mitw01");
                    break;
                }
            case "lumi.sensor_86sw1":
                {
                    list.add("lumi.remote.b186a");
                    break;
                }
            case "lumi.sensor_86sw2":
                {
                    list.add("lumi.remote.b286a");
                    break;
                }
            case "lumi.sensor_wleak":
                {
                    list.add("lumi.flood");
                    break;
                }
            case "lumi.sensor_motion.v1":
                {
                    list.add("lumi.sensor_motion.v2");
                    break;
                }
            case "lumi.ctrl_ct":
                {
                    list.add("lumi.dimmer.cwegl01");
                    break;
                }
            case "lumi.sensor_switch":
                {
                    list.add("lumi.remote.b1a");
                    break;
                }
            // The longest expansion: "lumi.ctrl_hvac" yields five entries, the same five models
            // that isHvac accepts.
            case "lumi.ctrl_hvac":
                {
                    list.add("lumi.ctrl_hvac.es1");
                    list.add("lumi.airrtc.tcpecn01");
                    list.add("lumi.airrtc.tcpecn02");
                    list.add("lumi.airrtc.tcpco2ecn01");
                    break;
                }
            // Adds acn02 and acn03 but not acn04, so the list for "lumi.lock" has three entries
            // even though isLock accepts four lock models.
            case "lumi.lock":
                {
                    list.add("lumi.lock.acn02");
                    list.add("lumi.lock.acn03");
                    break;
                }
            case "lumi.ctrl_rgb":
                {
                    list.add("lumi.dimmer.rgbegl01");
                    break;
                }
            // Nothing is added, so the list holds only the input model.
            default:
                break;
        }
        return list;
    }

    /**
     * The plain negation of isGatewayDevice. Any string not in that list counts, including unknown
     * models, "app." identifiers and the toilet model without its ccn01 suffix. A null model
     * throws inside isGatewayDevice.
     */
    public static boolean isSubDevice(String model) {
        return !isGatewayDevice(model);
    }

    /**
     * Returns the model string unchanged. The context must be non-null, because getResources is
     * called on it before the return.
     */
    public static String getDisplayName(String model, Context context) {
        context.getResources();
        return model;
    }

    /**
     * Null-guarded for use inside supportsChart. Only three one-channel switches are accepted;
     * b1lacn02 and b1nacn02, for example, return false.
     */
    public static boolean isSingleSwitchModel(String model) {
        if (model == null) {
            return false;
        }
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1nacn01":
                return true;
            default:
                return false;
        }
    }

    // category code of a model, "N/A" when unknown
    public static String getCategoryCode(String model) {
        // Each model appears once as a switch label, but several models share a code. Examples:
        // "lumi.switch.l0acn1" and "lumi.switch.n0acn2" both give "AU001", while
        // "lumi.switch.n0acn1" is absent and gives "N/A", even though isZeroKeySwitch lists all
        // three. A null model throws at the switch.
        switch (model) {
            case "lumi.gateway.aq1":
                return "MG001";
            case "lumi.sensor_switch.v1":
            case "lumi.sensor_switch.v2":
                return "MK001";
            case "lumi.ctrl_dimmer3.v1":
            case "lumi.ctrl_dimmer3.es1":
            case "lumi.dimmer.c3egl01":
                return "EK009";
            case "lumi.switch.l0acn1":
                return "AU001";
            case "lumi.switch.l1akr1":
                return "AK028";
            case "lumi.switch.l2akr1":
                return "AK029";
            case "lumi.switch.l3acn3":
                return "AK049";
            case "lumi.switch.n0acn2":
                return "AU001";
            case "lumi.switch.n1acn1":
                return "AK067";
            case "lumi.switch.n2acn1":
                return "AK068";
            case "lumi.switch.n3acn1":
                return "AK069";
            case "lumi.switch.n3acn3":
                return "AK050";
            case "lumi.lock.acn02":
                return "AD002";
            case "lumi.lock.acn03":
                return "AD004";
            case "lumi.lock.acn04":
                return "AD005";
            case "lumi.remote.b1acn01":
                return "AK010";
            case "lumi.remote.b1acn02":
                return "AR001";
            case "lumi.switch.l2acn01":
                return "AK058";
            case "lumi.plug.sgwacn01":
                return "AG003";
            case "lumi.gateway.acn01":
            case "lumi.gateway.aeu01":
                return "AG013";
            case "lumi.switch.l3acn01":
                return "AK059";
            case "lumi.plug.macn01":
                return "AP008";
            case "lumi.plug.maeu01":
                return "AP007";
            case "lumi.plug.makr01":
                return "AP011";
            case "lumi.plug.maus01":
                return "AP003";
            case "lumi.plug.mitw01":
                return "MP002";
            case "lumi.plug.mmeu01":
                return "MP003";
            case "lumi.sensor_magnet.aq2":
                return "AS006";
            case "lumi.ctrl_hvac.es1":
            case "lumi.airrtc.tcpecn01":
            case "lumi.airrtc.tcpecn02":
            case "lumi.airrtc.tcpco2ecn01":
                return "EA006";
            case "lumi.plug.sacn02":
                return "AP009";
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
                return "MS001";
            case "lumi.sensor_cube.aqgl01":
            case "lumi.sensor_cube.es1":
                return "AK026";
            case "lumi.plug.v1":
                return "MP001";
            case "lumi.weather.v1":
                return "AS008";
            case "lumi.curtain.aq2":
                return "AW003";
            case "lumi.curtain.es1":
            case "lumi.curtain.v1":
                return "AW001";
            case "lumi.sensor_smoke.v1":
                return "MS005";
            case "lumi.switch.b1lacn01":
                return "AK037";
            case "lumi.switch.b1lacn02":
                return "AK043";
            case "lumi.switch.b1laus01":
                return "AK022";
            case "lumi.switch.b1nacn01":
                return "AK039";
            case "lumi.switch.b1nacn02":
                return "AK045";
            case "lumi.switch.b1naus01":
                return "AK024";
            // Returns the same "MG001" as "lumi.gateway.aq1"; two models can share a code as long
            // as neither label is repeated.
            case "lumi.gateway.v3":
                return "MG001";
            case "lumi.magnet.agl02":
                return "AS012";
            case "lumi.magnet.akr01":
                return "AS020";
            case "lumi.acpartner.aq1":
                return "AA001";
            case "lumi.ctrl_dualchn.aq1":
            case "lumi.ctrl_dualchn.v1":
            case "lumi.relay.c2acn01":
                return "AK027";
            case "lumi.vibration.aq1":
                return "AS009";
            case "lumi.gateway.iragl01":
            case "lumi.gateway.iragl5":
            case "lumi.gateway.iragl7":
                return "AG011";
            case "lumi.gateway.irakr01":
                return "AG016";
            case "lumi.sensor_natgas.v1":
                return "MS004";
            case "lumi.remote.b286opcn01":
                return "XK002";
            // "MS003" is returned for both "lumi.sensor_ht.v1" here and "lumi.sensor_ht.es1"
            // further down.
            case "lumi.sensor_ht.v1":
                return "MS003";
            case "lumi.switch.b3l01":
                return "AK065";
            case "lumi.switch.b3n01":
                return "AK066";
            case "lumi.plug.aq1":
            case "lumi.plug.es1":
                return "AP002";
            case "lumi.ctrl_neutral1.aq1":
                return "AK005";
            case "lumi.ctrl_neutral2.aq1":
                return "AK006";
            case "lumi.light.aqcn01":
            case "lumi.light.aqcn02":
                return "AL002";
            case "lumi.aircondition.acn04":
            case "lumi.acpartner.acn04":
                return "AA003";
            case "lumi.light.cbacn1":
                return "AL003";
            case "lumi.dimmer.rgbegl01":
            case "lumi.ctrl_rgb.aq1":
            case "lumi.ctrl_rgb.es1":
                return "EK010";
            case "lumi.sensor_motion.v1":
                return "AS002";
            case "lumi.sensor_motion.v2":
                return "MS002";
            case "lumi.switch.b2lacn01":
                return "AK038";
            case "lumi.switch.b2lacn02":
                return "AK044";
            case "lumi.switch.b2laus01":
                return "AK023";
            case "lumi.switch.b2nacn01":
                return "AK040";
            case "lumi.switch.b2nacn02":
                return "AK046";
            case "lumi.switch.b2naus01":
                return "AK025";
            case "lumi.sensor_motion.aq2":
                return "AS007";
            case "lumi.ctrl_ct.es1":
                return "EK011";
            case "lumi.sensor_86sw1.aq1":
            case "lumi.sensor_86sw1.v1":
                return "AK003";
            case "lumi.sensor_86sw2.aq1":
            case "lumi.sensor_86sw2.v1":
                return "AK004";
            case "lumi.remote.b486opcn01":
                return "XK003";
            case "lumi.sensor_ht.es1":
                return "MS003";
            // The four "lumi.sensor_86sw1.aqhm" models share "AK011" with the b186acn01 remote.
            // The matching "lumi.sensor_86sw2.aqhm" group shares "AK012" with b286acn01 below.
            case "lumi.remote.b186acn01":
            case "lumi.sensor_86sw1.aqhm01":
            case "lumi.sensor_86sw1.aqhm02":
            case "lumi.sensor_86sw1.aqhm03":
            case "lumi.sensor_86sw1.aqhm04":
                return "AK011";
            case "lumi.remote.b186acn02":
                return "AR004";
            case "lumi.remote.b186acn03":
                return "AR002";
            case "lumi.light.rgbac1":
                return "AU004";
            case "lumi.airrtc.vrfegl01":
                return "EA003";
            case "lumi.camera.gwagl01":
                return "AC003";
            case "lumi.camera.gwagl02":
                return "AC004";
            case "lumi.curtain.hagl04":
                return "AW002";
            case "lumi.curtain.hagl06":
                return "AM010";
            case "lumi.curtain.hagl07":
                return "AM011";
            case "lumi.gateway.aqhm01":
                return "AG005";
            case "lumi.gateway.aqhm02":
                return "AG006";
            case "lumi.gateway.aqhm03":
                return "AG009";
            case "lumi.gateway.aqhm04":
                return "AG010";
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln1.aq1":
                return "AK015";
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln2.aq1":
                return "AK016";
            case "lumi.sensor_wleak.v1":
                return "AS005";
            case "lumi.ctrl_86plug.aq1":
            case "lumi.ctrl_86plug.es1":
            case "lumi.ctrl_86plug.v1":
                return "AP001";
            case "lumi.sensor_cube.v1":
                return "MK002";
            case "lumi.sensor_switch.aq2":
                return "AK001";
            case "lumi.sensor_switch.aq3":
                return "AK002";
            case "lumi.light.cwjwcn01":
                return "XL001";
            case "lumi.light.cwjwcn02":
                return "XL003";
            case "lumi.light.cwopcn01":
                return "XL004";
            case "lumi.light.cwopcn02":
                return "XL005";
            case "lumi.light.cwopcn03":
                return "XL006";
            case "lumi.remote.b1akr1":
                return "AR006";
            case "lumi.curtain.vakr01":
                return "AM003";
            case "lumi.controller.n4acn1":
                return "AK064";
            case "lumi.controller.n4acn2":
                return "AK054";
            case "lumi.controller.n4acn3":
                return "AK055";
            case "lumi.controller.n4acn4":
                return "AK056";
            case "lumi.remote.cagl01":
                return "AR007";
            case "lumi.remote.b686opcn01":
                return "XK004";
            case "lumi.ctrl_neutral1.v1":
                return "AK013";
            case "lumi.ctrl_neutral2.v1":
                return "AK014";
            case "lumi.sensor_ht.agl02":
                return "AS013";
            case "lumi.flood.agl02":
                return "AS014";
            case "lumi.motion.agl02":
                return "AS011";
            case "lumi.motion.akr01":
                return "AS023";
            case "melnovik.lock.wbzac1":
                return "AD010";
            case "lumi.sen_ill.agl01":
                return "AS015";
            case "lumi.sen_ill.akr01":
                return "AS022";
            case "lumi.sen_ill.mgl01":
                return "MS009";
            case "lumi.light.wjwcn01":
                return "XL002";
            case "lumi.acpartner.v3":
                return "AA002";
            case "lumi.sensor_wleak.aq1":
                return "AS010";
            case "lumi.relay.c4acn01":
                return "EK013";
            case "lumi.remote.b286acn01":
            case "lumi.sensor_86sw2.aqhm01":
            case "lumi.sensor_86sw2.aqhm02":
            case "lumi.sensor_86sw2.aqhm03":
            case "lumi.sensor_86sw2.aqhm04":
                return "AK012";
            case "lumi.remote.b286acn02":
                return "AR005";
            case "lumi.remote.b286acn03":
                return "AR003";
            // Bare model strings fall through to this branch. For example, "lumi.ctrl_hvac",
            // "lumi.gateway" and "lumi.aircondition.acn05" all return "N/A".
            default:
                return "N/A";
        }
    }

    /**
     * Three zero-key switches. As noted at getCategoryCode, only two of them have a code; the
     * n0acn1 switch maps to "N/A". A null model throws.
     */
    public static boolean isZeroKeySwitch(String model) {
        switch (model) {
            case "lumi.switch.l0acn1":
            case "lumi.switch.n0acn1":
            case "lumi.switch.n0acn2":
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns "" when the model is null or empty, or when the context is null. Otherwise the
     * generic device string is loaded first and is replaced only on a substring match, with
     * "lumi.gateway" checked before "lumi.acpartner". For example, "lumi.gateway.aqhm01" gets the
     * gateway string, "lumi.acpartner.v3" gets the AC string, and "lumi.aircondition.acn04" keeps
     * the generic string even though isAcPartner accepts it.
     */
    public static String getDeviceTypeName(Context con, String model) {
        if (!TextUtils.isEmpty(model) && con != null) {
            String typeName = con.getResources().getString(R.string.device_zigbee_device);
            if (model.contains("lumi.gateway")) {
                typeName = con.getResources().getString(R.string.device_dev_type_gateway);
            } else if (model.contains("lumi.acpartner")) {
                typeName = con.getResources().getString(R.string.device_gateway_ac);
            }
            return typeName;
        }
        return "";
    }

    /**
     * Calls equals on the parameter, so a null model throws NullPointerException. isRgbacLight has
     * the same body.
     */
    public static boolean isLightRgbac1(String model) {
        return model.equals("lumi.light.rgbac1");
    }

    /**
     * TextUtils.isEmpty returns false for both null and "" before the switch runs. All three
     * models also pass isAcPartner and isGatewayDevice. getCategoryCode maps the two acn04 models
     * to "AA003" but has no entry for acn05.
     */
    public static boolean isAcPartnerAcn04(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        switch (model) {
            case "lumi.aircondition.acn04":
            case "lumi.aircondition.acn05":
            case "lumi.acpartner.acn04":
                return true;
            default:
                return false;
        }
    }

    /**
     * None of these three models is listed in isSensor or isBatteryPowered, so a caller that needs
     * them must test this method separately. A null model throws.
     */
    public static boolean isExtraSensor(String model) {
        switch (model) {
            case "lumi.vibration.agl01":
            case "lumi.airmonitor.acn01":
            case "lumi.motion.agl04":
                return true;
            default:
                return false;
        }
    }

    /**
     * Seven models. The bare "lumi.acpartner" and "lumi.acpartner.p3" are not listed, although
     * isGatewayDevice accepts the bare string and getDeviceTypeName's substring test covers both.
     * A null model throws.
     */
    public static boolean isAcPartner(String model) {
        switch (model) {
            case "lumi.acpartner.aq1":
            case "lumi.acpartner.es1":
            case "lumi.aircondition.acn04":
            case "lumi.aircondition.acn05":
            case "lumi.acpartner.acn04":
            case "lumi.acpartner.v1":
            case "lumi.acpartner.v3":
                return true;
            default:
                return false;
        }
    }

    /**
     * Unmatched models fall back to isThreeKeySwitch rather than returning false. For example,
     * "lumi.controller.n4acn4" reaches default and returns true there. The set is not a superset
     * of isPlug: "lumi.plug.makr01" passes isPlug but returns false here. A null model throws at
     * the first switch.
     */
    public static boolean isSwitchOrPlug(String model) {
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.switch.l3acn1":
            case "lumi.switch.l3acn3":
            case "lumi.switch.n3acn1":
            case "lumi.switch.n3acn3":
            case "lumi.switch.l3acn01":
            case "lumi.plug.macn01":
            case "lumi.plug.maeu01":
            case "lumi.plug.maus01":
            case "lumi.plug.mitw01":
            case "lumi.plug.sacn02":
            case "lumi.plug.v1":
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1lacn02":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.switch.b1naus01":
            case "lumi.switch.b3l01":
            case "lumi.switch.b3n01":
            case "lumi.plug.aq1":
            case "lumi.plug.es1":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.switch.b2naus01":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_86plug.aq1":
            case "lumi.ctrl_86plug.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral1.v1":
            case "lumi.ctrl_neutral2.v1":
                return true;
            default:
                return isThreeKeySwitch(model);
        }
    }

    /**
     * Null-guarded. isThermostat calls this when none of its substrings match, so these two models
     * count as thermostats.
     */
    public static boolean isAirrtcPcacn(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.airrtc.pcacn2") || model.equals("lumi.airrtc.pcacn3");
    }

    /**
     * Substring tests run in order, then one exact match. "lumi.gateway.iragl5" contains
     * "lumi.gateway.ira" and passes; "lumi.gateway.sacn01" passes at the second test;
     * "lumi.gateway.aqhm01" fails all three tests even though isIrGateway accepts it. Null and ""
     * return false through TextUtils.isEmpty.
     */
    public static boolean isIrOrSaGateway(String categoryModel) {
        if (TextUtils.isEmpty(categoryModel)) {
            return false;
        }
        if (categoryModel.contains("lumi.gateway.ira")) {
            return true;
        }
        if (categoryModel.contains("lumi.gateway.sa")) {
            return true;
        }
        return categoryModel.equals("lumi.gateway.rj45ecn01");
    }

    /**
     * This set differs from isLowPowerDevice in both directions. It adds the acn02 and acn03 locks
     * and the hagl04 and hagl06 curtains, and leaves out the natgas sensor, the three opcn remotes
     * and "lumi.light.wacn01". A null model throws at the switch.
     */
    public static boolean isBatteryPowered(String model) {
        switch (model) {
            case "lumi.vibration":
            case "lumi.sensor_switch.v1":
            case "lumi.sensor_switch.v2":
            case "lumi.lock.acn02":
            case "lumi.lock.acn03":
            case "lumi.remote.b1acn01":
            case "lumi.remote.b1acn02":
            case "lumi.sensor_magnet.aq2":
            case "lumi.sensor_magnet.es2":
            case "lumi.weather.es1":
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
            case "lumi.sensor_cube.aqgl01":
            case "lumi.weather.v1":
            case "lumi.sensor_smoke.v1":
            case "lumi.sensor_cube.es1":
            case "lumi.magnet.agl02":
            case "lumi.magnet.akr01":
            case "lumi.vibration.aq1":
            case "lumi.sensor_ht.v1":
            case "lumi.sensor_motion.v1":
            case "lumi.sensor_motion.v2":
            case "lumi.sensor_motion.aq2":
            case "lumi.sensor_motion.es2":
            case "lumi.sensor_86sw1.aq1":
            case "lumi.sensor_86sw1.es1":
            case "lumi.sensor_86sw2.aq1":
            case "lumi.sensor_86sw2.es1":
            case "lumi.sensor_ht.es1":
            case "lumi.remote.b186acn01":
            case "lumi.remote.b186acn02":
            case "lumi.remote.b186acn03":
            case "lumi.curtain.hagl04":
            case "lumi.curtain.hagl06":
            case "lumi.sensor_wleak.v1":
            case "lumi.sensor_cube.v1":
            case "lumi.sensor_switch.aq2":
            case "lumi.sensor_switch.aq3":
            case "lumi.sensor_switch.es2":
            case "lumi.sensor_switch.es3":
            case "lumi.remote.b1akr1":
            case "lumi.remote.cagl01":
            case "lumi.sensor_ht.agl02":
            case "lumi.flood.agl02":
            case "lumi.motion.agl02":
            case "lumi.motion.akr01":
            case "lumi.sen_ill.agl01":
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.mgl01":
            case "lumi.sensor_wleak.aq1":
            case "lumi.sensor_wleak.es1":
            case "lumi.remote.b286acn01":
            case "lumi.remote.b286acn02":
            case "lumi.remote.b286acn03":
            case "lumi.sensor_86sw1.v1":
            case "lumi.sensor_86sw2.v1":
            case "lumi.sensor_86sw2.aqhm01":
            case "lumi.sensor_86sw2.aqhm02":
            case "lumi.sensor_86sw2.aqhm03":
            case "lumi.sensor_86sw2.aqhm04":
                return true;
            default:
                return false;
        }
    }

    /**
     * Same result as isLightRgbac1 for every input, including the NullPointerException on null.
     */
    public static boolean isRgbacLight(String model) {
        return model.equals("lumi.light.rgbac1");
    }

    /**
     * Null-guarded. Any string containing "lumi.camera" returns true at the contains test;
     * "lumi.camera.gwagl02", for example, never reaches the switch.
     */
    public static boolean isCamera(String model) {
        if (model == null) {
            return false;
        }
        if (model.contains("lumi.camera")) {
            return true;
        }
        switch (model) {
            case "lumi.camera.escn01":
            case "lumi.camera.gwagl01":
            case "lumi.camera.gwagl02":
            case "lumi.camera.aq1":
            case "lumi.camera.v1":
                return true;
            default:
                return false;
        }
    }

    /**
     * A null-tolerant subset of isAqhmGateway: only aqhm01 and aqhm02 pass; aqhm03 and aqhm04
     * return false.
     */
    public static boolean isAqhm01Or02Gateway(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        return model.equals("lumi.gateway.aqhm01") || model.equals("lumi.gateway.aqhm02");
    }

    /**
     * Throws on null. This model is not in isLight, but it is in isNewModel, and getCategoryCode
     * maps it to "AL003".
     */
    public static boolean isLightCbacn1(String model) {
        return model.equals("lumi.light.cbacn1");
    }

    /**
     * A fixed list with no gateway among its entries; it mixes switches, plugs, remotes, lights,
     * curtains and sensors. A null model throws at the switch.
     */
    public static boolean isNewModel(String model) {
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.remote.b1acn02":
            case "lumi.plug.macn01":
            case "lumi.plug.maeu01":
            case "lumi.plug.sacn02":
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1naus01":
            case "lumi.magnet.agl02":
            case "lumi.remote.b286opcn01":
            case "lumi.light.cbacn1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2naus01":
            case "lumi.remote.b486opcn01":
            case "lumi.remote.b186acn03":
            case "lumi.curtain.hagl06":
            case "lumi.curtain.hagl07":
            case "lumi.light.wacn01":
            case "lumi.light.cwjwcn01":
            case "lumi.light.cwjwcn02":
            case "lumi.light.cwopcn01":
            case "lumi.light.cwopcn02":
            case "lumi.light.cwopcn03":
            case "lumi.remote.cagl01":
            case "lumi.remote.b686opcn01":
            case "lumi.sensor_ht.agl02":
            case "lumi.flood.agl02":
            case "lumi.motion.agl02":
            case "lumi.sen_ill.agl01":
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.mgl01":
            case "lumi.light.wjwcn01":
            case "lumi.remote.b286acn03":
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true as soon as the model contains one of the five substrings. For example,
     * "lumi.ctrl_hvac.es1" matches the first one. When none match, the answer comes from
     * isAirrtcPcacn, so "lumi.airrtc.pcacn3" returns true and "lumi.airrtc.vrfegl01" returns
     * false. Null returns false at the guard.
     */
    public static boolean isThermostat(String model) {
        if (model == null) {
            return false;
        }
        if (!model.contains("lumi.ctrl_hvac") && !model.contains("lumi.airrtc.tcpco2ecn01")
                && !model.contains("lumi.airrtc.tcpecn01") && !model.contains("lumi.ctrl_hvac.es1")
                && !model.contains("lumi.airrtc.tcpecn02")) {
            return isAirrtcPcacn(model);
        }
        return true;
    }

    /**
     * Calls equals on the parameter, so null throws. isLockAcn04 gives the same result for
     * non-null input and returns false for null.
     */
    public static boolean isLockAcn04Model(String model) {
        return model.equals("lumi.lock.acn04");
    }

    /**
     * A substring test: every "lumi.sensor_ht" and "lumi.weather" variant passes, including the
     * bare strings that getCompatibleModels pairs with each other. Null returns false.
     */
    public static boolean isTemperatureHumiditySensor(String model) {
        if (model == null) {
            return false;
        }
        return model.contains("lumi.sensor_ht") || model.contains("lumi.weather");
    }

    /**
     * Calls equals on the parameter, so a null model throws NullPointerException.
     */
    public static boolean isLockAcn04OrWbzac1(String model) {
        return model.equals("lumi.lock.acn04") || model.equals("melnovik.lock.wbzac1");
    }

    /**
     * Null-guarded for supportsChart. This model also passes isHvac and isThermostat.
     */
    public static boolean isAirrtcCo2(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.airrtc.tcpco2ecn01");
    }

    /**
     * Null-guarded. Both cameras are gateways in isGatewayDevice, and getCategoryCode maps them to
     * "AC003" and "AC004". The bare "lumi.camera.gwagl" string returns false.
     */
    public static boolean isCameraGwagl(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.camera.gwagl01") || model.equals("lumi.camera.gwagl02");
    }

    /**
     * Six models. getCompatibleModels pairs "lumi.ctrl_dualchn" with the c2acn01 relay, and both
     * are in this set. getCategoryCode gives "AK027" to the dualchn aq1 and v1 models and to
     * c2acn01, and "EK013" to c4acn01.
     */
    public static boolean isRelay(String model) {
        switch (model) {
            case "lumi.ctrl_dualchn":
            case "lumi.ctrl_dualchn.aq1":
            case "lumi.ctrl_dualchn.es1":
            case "lumi.ctrl_dualchn.v1":
            case "lumi.relay.c2acn01":
            case "lumi.relay.c4acn01":
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-guarded exact match, called by supportsChart.
     */
    public static boolean isRemoteB186acn03(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.remote.b186acn03");
    }

    /**
     * Null-guarded exact match, called last in supportsChart.
     */
    public static boolean isRemoteCagl01(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.remote.cagl01");
    }

    /**
     * Null-guarded exact match, called by supportsChart.
     */
    public static boolean isRemoteB286acn03(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.remote.b286acn03");
    }

    /**
     * Runs the three aq2-type curtains first, then six more, so a null model throws inside
     * isCurtainAq2Type. "lumi.curtain.vagl02" returns true at the first call;
     * "lumi.curtain.hagl08" matches neither and returns false.
     */
    public static boolean isCurtain(String model) {
        if (isCurtainAq2Type(model)) {
            return true;
        }
        switch (model) {
            case "lumi.curtain.es1":
            case "lumi.curtain.v1":
            case "lumi.curtain":
            case "lumi.curtain.hagl04":
            case "lumi.curtain.hagl06":
            case "lumi.curtain.hagl07":
                return true;
            default:
                return false;
        }
    }

    /**
     * Twelve switch models. Every one is also accepted by isWallSwitch and by isSwitchOrPlug; the
     * bare "lumi.ctrl_ln1" and "lumi.ctrl_ln2" are not included. A null model throws.
     */
    public static boolean isRalnoLix(String model) {
        switch (model) {
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.switch.b1naus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.switch.b2naus01":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls equals on the parameter, so null throws. Both curtains also pass isCurtain and
     * isBatteryPowered.
     */
    public static boolean isCurtainHagl04Or06(String model) {
        return model.equals("lumi.curtain.hagl04") || model.equals("lumi.curtain.hagl06");
    }

    /**
     * Null-guarded and checked first by supportsChart. It accepts b1acn02 and b1akr1, but not
     * b1acn01.
     */
    public static boolean isRemoteB1(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.remote.b1acn02") || model.equals("lumi.remote.b1akr1");
    }

    /**
     * Null-guarded. getCategoryCode maps both of these curtains to the same code, "AW001".
     */
    public static boolean isCurtainEs1OrV1(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.curtain.es1") || model.equals("lumi.curtain.v1");
    }

    /**
     * Nine models, including the n4acn4 switch and the n4acn4 controller. isSwitchOrPlug calls
     * this as its fallback, so adding a model here also makes that method accept it. A null model
     * throws.
     */
    public static boolean isThreeKeySwitch(String model) {
        switch (model) {
            case "lumi.switch.l3acn1":
            case "lumi.switch.l3acn3":
            case "lumi.switch.n3acn1":
            case "lumi.switch.n3acn3":
            case "lumi.switch.n4acn4":
            case "lumi.switch.l3acn01":
            case "lumi.switch.b3l01":
            case "lumi.switch.b3n01":
            case "lumi.controller.n4acn4":
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-guarded exact match, called by supportsChart.
     */
    public static boolean isCurtainHagl06(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.curtain.hagl06");
    }

    /**
     * Throws on null. This gateway is not in isGatewayDevice, so isSubDevice returns true for it,
     * while isIrOrSaGateway returns true through its "lumi.gateway.sa" substring.
     */
    public static boolean isGatewaySacn01(String model) {
        return model.equals("lumi.gateway.sacn01");
    }

    /**
     * Calls equals on the parameter, so a null model throws NullPointerException.
     */
    public static boolean isLockWbzac1(String model) {
        return model.equals("melnovik.lock.wbzac1");
    }

    /**
     * Three models. Of these, getCategoryCode has an entry only for "lumi.airrtc.vrfegl01", which
     * gives "EA003". A null model throws.
     */
    public static boolean isVrvController(String model) {
        switch (model) {
            case "lumi.airrtc.vrfegl01":
            case "lumi.ctrl_vrv":
            case "lumi.ctrl_vrv.es1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Compared with isBatteryPowered, this adds the natgas sensor, the three opcn remotes and
     * "lumi.light.wacn01", and leaves out the two locks and two curtains that isBatteryPowered
     * lists. A null model throws at the switch.
     */
    public static boolean isLowPowerDevice(String model) {
        switch (model) {
            case "lumi.vibration":
            case "lumi.sensor_switch.v1":
            case "lumi.sensor_switch.v2":
            case "lumi.remote.b1acn01":
            case "lumi.remote.b1acn02":
            case "lumi.sensor_magnet.aq2":
            case "lumi.sensor_magnet.es2":
            case "lumi.weather.es1":
            case "lumi.sensor_magnet.v1":
            case "lumi.sensor_magnet.v2":
            case "lumi.sensor_cube.aqgl01":
            case "lumi.weather.v1":
            case "lumi.sensor_smoke.v1":
            case "lumi.sensor_cube.es1":
            case "lumi.magnet.agl02":
            case "lumi.magnet.akr01":
            case "lumi.vibration.aq1":
            case "lumi.sensor_natgas.v1":
            case "lumi.remote.b286opcn01":
            case "lumi.sensor_ht.v1":
            case "lumi.sensor_motion.v1":
            case "lumi.sensor_motion.v2":
            case "lumi.sensor_motion.aq2":
            case "lumi.sensor_motion.es2":
            case "lumi.sensor_86sw1.aq1":
            case "lumi.sensor_86sw1.es1":
            case "lumi.sensor_86sw2.aq1":
            case "lumi.sensor_86sw2.es1":
            case "lumi.remote.b486opcn01":
            case "lumi.sensor_ht.es1":
            case "lumi.remote.b186acn01":
            case "lumi.remote.b186acn02":
            case "lumi.remote.b186acn03":
            case "lumi.light.wacn01":
            case "lumi.sensor_wleak.v1":
            case "lumi.sensor_cube.v1":
            case "lumi.sensor_switch.aq2":
            case "lumi.sensor_switch.aq3":
            case "lumi.sensor_switch.es2":
            case "lumi.sensor_switch.es3":
            case "lumi.remote.b1akr1":
            case "lumi.remote.cagl01":
            case "lumi.remote.b686opcn01":
            case "lumi.sensor_ht.agl02":
            case "lumi.flood.agl02":
            case "lumi.motion.agl02":
            case "lumi.motion.akr01":
            case "lumi.sen_ill.agl01":
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.mgl01":
            case "lumi.sensor_wleak.aq1":
            case "lumi.sensor_wleak.es1":
            case "lumi.remote.b286acn01":
            case "lumi.remote.b286acn02":
            case "lumi.remote.b286acn03":
            case "lumi.sensor_86sw1.v1":
            case "lumi.sensor_86sw2.v1":
            case "lumi.sensor_86sw2.aqhm01":
            case "lumi.sensor_86sw2.aqhm02":
            case "lumi.sensor_86sw2.aqhm03":
            case "lumi.sensor_86sw2.aqhm04":
                return true;
            default:
                return false;
        }
    }

    /**
     * Thirteen exact strings, one for each suffixed VIRTUAL_IR_* constant. The bare "virtual.ir"
     * and the bare prefix return false. A null model throws.
     */
    public static boolean isVirtualIr(String model) {
        switch (model) {
            case "virtual.ir.light":
            case "virtual.ir.waterheater":
            case "virtual.ir.default":
            case "virtual.ir.box":
            case "virtual.ir.dvd":
            case "virtual.ir.fan":
            case "virtual.ir.pro":
            case "virtual.ir.slr":
            case "virtual.ir.stb":
            case "virtual.ir.ac":
            case "virtual.ir.pa":
            case "virtual.ir.tv":
            case "virtual.ir.aircleaner":
                return true;
            default:
                return false;
        }
    }

    /**
     * Seven models. The ctrl_dimmer3 family is handled by isDimmer3, not here. Both pairs that
     * getCompatibleModels forms, ctrl_ct with cwegl01 and ctrl_rgb with rgbegl01, lie within this
     * set.
     */
    public static boolean isDimmer(String model) {
        switch (model) {
            case "lumi.dimmer.cwegl01":
            case "lumi.dimmer.rgbegl01":
            case "lumi.ctrl_ct":
            case "lumi.ctrl_ct.es1":
            case "lumi.ctrl_rgb":
            case "lumi.ctrl_rgb.aq1":
            case "lumi.ctrl_rgb.es1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Twenty-five models, covering one- and two-channel variants. The three-key switches are not
     * included, nor are the bare "lumi.ctrl_neutral1" and "lumi.ctrl_neutral2". A null model
     * throws at the switch.
     */
    public static boolean isWallSwitch(String model) {
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.switch.l1akr1":
            case "lumi.switch.l2akr1":
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1lacn02":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.switch.b1naus01":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.switch.b2naus01":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral1.v1":
            case "lumi.ctrl_neutral2.v1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Includes the bare "lumi.ctrl_dimmer3" and its compatible model "lumi.dimmer.c3egl01".
     * getCategoryCode gives "EK009" to the v1, es1 and c3egl01 models, and "N/A" to the bare
     * string.
     */
    public static boolean isDimmer3(String model) {
        switch (model) {
            case "lumi.ctrl_dimmer3.v1":
            case "lumi.ctrl_dimmer3":
            case "lumi.ctrl_dimmer3.es1":
            case "lumi.dimmer.c3egl01":
                return true;
            default:
                return false;
        }
    }

    /**
     * Eighteen models, including the bare forms "lumi.ctrl_neutral1", "lumi.ctrl_ln1",
     * "lumi.switch.b1la" and "lumi.switch.b1na". The zero-key switches of isZeroKeySwitch return
     * false. A null model throws.
     */
    public static boolean isOneKeySwitch(String model) {
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.switch.l1akr1":
            case "lumi.ctrl_neutral1":
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1lacn02":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.switch.b1naus01":
            case "lumi.ctrl_neutral1.aq1":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.switch.b1la":
            case "lumi.switch.b1na":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_neutral1.v1":
            case "lumi.ctrl_ln1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-guarded for use in supportsChart. It accepts the b2lacn01 and b2nacn01 switches only.
     */
    public static boolean isSwitchB2Acn01(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.switch.b2lacn01") || model.equals("lumi.switch.b2nacn01");
    }

    /**
     * Not the same set as isTwoChannelSwitch. "lumi.switch.b2lacn01", "lumi.switch.l2akr1" and
     * "lumi.switch.n2acn1" pass only there, while the bare "lumi.ctrl_ln2", "lumi.ctrl_neutral2",
     * "lumi.switch.b2la" and "lumi.switch.b2na" pass only here. This method also throws on null.
     */
    public static boolean isTwoKeySwitch(String model) {
        switch (model) {
            case "lumi.switch.l2acn1":
            case "lumi.switch.l2acn01":
            case "lumi.ctrl_neutral2":
            case "lumi.ctrl_neutral2.aq1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2naus01":
            case "lumi.switch.b2la":
            case "lumi.switch.b2na":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral2.v1":
            case "lumi.ctrl_ln2":
                return true;
            default:
                return false;
        }
    }

    /**
     * TextUtils.isEmpty makes null and "" return false before the switch. The sixteen accepted
     * models are all suffixed variants; no bare model string is listed.
     */
    public static boolean isTwoChannelSwitch(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        switch (model) {
            case "lumi.switch.l2acn1":
            case "lumi.switch.l2akr1":
            case "lumi.switch.n2acn1":
            case "lumi.switch.l2acn01":
            case "lumi.ctrl_neutral2.aq1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.switch.b2naus01":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral2.v1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Each of the ten checks is null-guarded and has no side effects, so null returns false and
     * the order of the tests does not change the result. For example, "lumi.plug.maus02" returns
     * true through isPlugMaModel, while "lumi.plug.maus01" fails all ten checks and returns false.
     */
    public static boolean supportsChart(String model) {
        if (isRemoteB1(model)) {
            return true;
        }
        if (isPlugMaModel(model)) {
            return true;
        }
        if (isSwitchB2Acn01(model)) {
            return true;
        }
        if (isSingleSwitchModel(model)) {
            return true;
        }
        if (isIlluminationSensor(model)) {
            return true;
        }
        if (isRemoteB186acn03(model)) {
            return true;
        }
        if (isRemoteB286acn03(model)) {
            return true;
        }
        if (isAirrtcCo2(model)) {
            return true;
        }
        if (isCurtainHagl06(model)) {
            return true;
        }
        if (isRemoteCagl01(model)) {
            return true;
        }
        return false;
    }

    /**
     * Null-guarded exact match. isWaterLeakSensor accepts this model and five others, and
     * getCategoryCode maps it to "AS014".
     */
    public static boolean isFloodAgl02(String model) {
        if (model == null) {
            return false;
        }
        return model.equals("lumi.flood.agl02");
    }
}
