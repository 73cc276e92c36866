/*
 * Classifies device model strings into families such as hubs, sensors, remotes, switches, locks,
 * cameras, curtains, plugs and virtual IR devices, and maps a model to a gateway type, a short
 * model code, a display type name or a list of compatible models. Most helpers are plain string
 * tests against the constants declared below, many of them string switches, which throw
 * NullPointerException on a null model unless a guard runs first. A second group reads a per-model
 * configuration parsed with fastjson from the preference cache, stored under the current server
 * domain and the support_config_ui_list key. It is held in the static techTypeList, loaded lazily
 * on first use, dropped by clearDeviceConfigCache and rewritten by removeAppViewConfig. Page
 * support is decided first by a stored view-config version, then by the cached access technology
 * type or the per-model page list.
 */
package com.evririo.melnovik.device.repository;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.load.techtype.RMExtraDeviceTechTypeList;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.device.bean.DeviceGatewayEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger;
import app.gateway.H5UrlManager;
import app.viewconfig.ViewConfigRepository;

/**
 * Helpers that classify devices by their model name.
 */
public class DeviceModelUtils {
    /**
     * Most constants that look like dotted lowercase model names are compared by the methods below
     * through String.equals, contains, startsWith or as switch case labels. Any value used as a
     * case label must stay a compile-time constant String, or the switches that list it stop
     * compiling.
     */
    public static final String LUMI_GATEWAY_SACN01 = "lumi.gateway.sacn01";
    public static final String LUMI_PLUG_SGWA = "lumi.plug.sgwa";
    public static final String LUMI_SWITCH_L2 = "lumi.switch.l2";
    public static final String LUMI_DIMMER_C3EGL01 = "lumi.dimmer.c3egl01";
    public static final String LUMI_SENSOR_86SW1_AQHM04 = "lumi.sensor_86sw1.aqhm04";
    public static final String LUMI_SENSOR_MOTION_V1 = "lumi.sensor_motion.v1";
    public static final String MELNOVIK_WOPENER_HOCN01 = "melnovik.wopener.hocn01";
    public static final String MELNOVIK_SPEAKER_SGL02 = "melnovik.speaker.sgl02";
    /**
     * MP001 and the other five-character upper-case codes are only return values of getModelCode;
     * no method here compares a model against them, so they are outputs rather than inputs.
     */
    public static final String MP001 = "MP001";
    public static final String AG016 = "AG016";
    public static final String LUMI_PLUG_EICN02 = "lumi.plug.eicn02";
    public static final String LUMI_PLUG_SGWACN = "lumi.plug.sgwacn";
    public static final String LUMI_CTRL_NEUTRAL2 = "lumi.ctrl_neutral2";
    public static final String LUMI_CTRL_RGB = "lumi.ctrl_rgb";
    public static final String LUMI_REMOTE_B286OPCN01 = "lumi.remote.b286opcn01";
    public static final String LUMI_SENSOR_MOTION_V2 = "lumi.sensor_motion.v2";
    public static final String MELNOVIK_WOPENER_HOCN02 = "melnovik.wopener.hocn02";
    public static final String MP002 = "MP002";
    public static final String AS023 = "AS023";
    public static final String LUMI_GATEWAY_EICN03 = "lumi.gateway.eicn03";
    public static final String LUMI_PLUG_SGWACN01 = "lumi.plug.sgwacn01";
    public static final String LUMI_SWITCH_B2LA = "lumi.switch.b2la";
    public static final String LUMI_CTRL_RGB_AQ1 = "lumi.ctrl_rgb.aq1";
    public static final String LUMI_REMOTE_B486OPCN01 = "lumi.remote.b486opcn01";
    public static final String LUMI_SENSOR_HT = "lumi.sensor_ht";
    public static final String MELNOVIK_WOPENER_HOCN03 = "melnovik.wopener.hocn03";
    public static final String AA001 = "AA001";
    public static final String MS001 = "MS001";
    public static final String AS020 = "AS020";
    /**
     * Used as it stands, this string is listed as a hub in isHubModel, as MultiGateway in
     * getGatewayType, as AG011 in getModelCode and in isMultiGatewayModel, the same treatment the
     * iragl gateways get.
     */
    public static final String DELETE_LUMI_GATEWAY_ACN002 = "delete_lumi.gateway.acn002";
    /**
     * Holds the same string as LUMI_PLUG_SGWACN01, so any comparison against either behaves alike,
     * and a single string switch cannot carry both as case labels because duplicate labels do not
     * compile.
     */
    public static final String LUMI_PLUG_SGWACN01_2 = "lumi.plug.sgwacn01";
    public static final String LUMI_CTRL_NEUTRAL2_AQ1 = "lumi.ctrl_neutral2.aq1";
    public static final String LUMI_CTRL_RGB_ES1 = "lumi.ctrl_rgb.es1";
    public static final String LUMI_REMOTE_B686OPCN01 = "lumi.remote.b686opcn01";
    public static final String LUMI_SENSOR_HT_ES1 = "lumi.sensor_ht.es1";
    public static final String MELNOVIK_WOPENER_HOCN04 = "melnovik.wopener.hocn04";
    public static final String AA002 = "AA002";
    public static final String MS003 = "MS003";
    public static final String AR006 = "AR006";
    public static final String LUMI_GATEWAY_ACN005 = "lumi.gateway.acn005";
    public static final String LUMI_CURTAIN = "lumi.curtain";
    public static final String LUMI_CTRL_NEUTRAL2_ES1 = "lumi.ctrl_neutral2.es1";
    public static final String LUMI_DIMMER_RGBEGL01 = "lumi.dimmer.rgbegl01";
    public static final String LUMI_SENSOR_86SW2 = "lumi.sensor_86sw2";
    public static final String LUMI_SENSOR_HT_AGL02 = "lumi.sensor_ht.agl02";
    public static final String VIRTUAL_IR_DEFAULT = "virtual.ir.default";
    public static final String AA003 = "AA003";
    public static final String MS002 = "MS002";
    public static final String AP011 = "AP011";
    public static final String LUMI_GATEWAY_IRAGL8 = "lumi.gateway.iragl8";
    public static final String LUMI_CURTAIN_ES1 = "lumi.curtain.es1";
    public static final String LUMI_CTRL_NEUTRAL2_V1 = "lumi.ctrl_neutral2.v1";
    public static final String LUMI_LIGHT_RGBAC1 = "lumi.light.rgbac1";
    public static final String LUMI_REMOTE_B286A = "lumi.remote.b286a";
    public static final String LUMI_SENSOR_HT_V1 = "lumi.sensor_ht.v1";
    public static final String VIRTUAL_IR_STB = "virtual.ir.stb";
    public static final String AD002 = "AD002";
    public static final String MS004 = "MS004";
    public static final String AK028 = "AK028";
    public static final String LUMI_GATEWAY_M1S = "lumi.gateway.m1s";
    public static final String LUMI_CURTAIN_AQ2 = "lumi.curtain.aq2";
    public static final String LUMI_SWITCH_B2LAUS01 = "lumi.switch.b2laus01";
    public static final String LUMI_DIMMER_RCBAC1 = "lumi.dimmer.rcbac1";
    public static final String LUMI_REMOTE_B286ACN01 = "lumi.remote.b286acn01";
    public static final String LUMI_WEATHER = "lumi.weather";
    public static final String VIRTUAL_IR_TV = "virtual.ir.tv";
    public static final String AG001 = "AG001";
    public static final String MS005 = "MS005";
    public static final String AK029 = "AK029";
    public static final String LUMI_GATEWAY_ACN = "lumi.gateway.acn";
    public static final String LUMI_CURTAIN_V1 = "lumi.curtain.v1";
    public static final String LUMI_SWITCH_B2LACN01 = "lumi.switch.b2lacn01";
    public static final String LUMI_LIGHT_ACN132 = "lumi.light.acn132";
    public static final String LUMI_REMOTE_B286ACN02 = "lumi.remote.b286acn02";
    public static final String LUMI_WEATHER_ES1 = "lumi.weather.es1";
    public static final String VIRTUAL_IR_BOX = "virtual.ir.box";
    public static final String AG003 = "AG003";
    public static final String MK001 = "MK001";
    public static final String AM013 = "AM013";
    public static final String LUMI_GATEWAY_ACN01 = "lumi.gateway.acn01";
    public static final String LUMI_CURTAIN_HAGL04 = "lumi.curtain.hagl04";
    public static final String LUMI_SWITCH_B2LACN02 = "lumi.switch.b2lacn02";
    public static final String LUMI_LIGHT_CWACN1 = "lumi.light.cwacn1";
    public static final String LUMI_REMOTE_B286ACN03 = "lumi.remote.b286acn03";
    public static final String LUMI_WEATHER_V1 = "lumi.weather.v1";
    public static final String VIRTUAL_IR_DVD = "virtual.ir.dvd";
    public static final String AG005 = "AG005";
    public static final String MG001 = "MG001";
    public static final String AS021 = "AS021";
    public static final String LUMI_GATEWAY_ACN02 = "lumi.gateway.acn02";
    public static final String LUMI_CURTAIN_VAKR01 = "lumi.curtain.vakr01";
    public static final String LUMI_SWITCH_L2AKR1 = "lumi.switch.l2akr1";
    public static final String LUMI_LIGHT = "lumi.light";
    public static final String LUMI_SENSOR_86SW2_AQ1 = "lumi.sensor_86sw2.aq1";
    public static final String LUMI_SENSOR_SMOKE = "lumi.sensor_smoke";
    public static final String VIRTUAL_IR_AC = "virtual.ir.ac";
    public static final String AG006 = "AG006";
    public static final String MK002 = "MK002";
    public static final String AG013 = "AG013";
    public static final String LUMI_GATEWAY_AGL002 = "lumi.gateway.agl002";
    public static final String LUMI_CURTAIN_VAGL02 = "lumi.curtain.vagl02";
    public static final String LUMI_SWITCH_L2ACN1 = "lumi.switch.l2acn1";
    public static final String LUMI_LIGHT_AQCN01 = "lumi.light.aqcn01";
    public static final String LUMI_SENSOR_86SW2_ES1 = "lumi.sensor_86sw2.es1";
    public static final String LUMI_SENSOR_SMOKE_V1 = "lumi.sensor_smoke.v1";
    public static final String VIRTUAL_IR_PRO = "virtual.ir.pro";
    public static final String AG009 = "AG009";
    public static final String XL001 = "XL001";
    public static final String AM010 = "AM010";
    public static final String LUMI_GATEWAY_ACN004 = "lumi.gateway.acn004";
    public static final String LUMI_CURTAIN_ACN007 = "lumi.curtain.acn007";
    public static final String LUMI_SWITCH_L2ACN01 = "lumi.switch.l2acn01";
    public static final String LUMI_LIGHT_AQCN02 = "lumi.light.aqcn02";
    public static final String LUMI_SENSOR_86SW2_V1 = "lumi.sensor_86sw2.v1";
    public static final String LUMI_SENSOR_NATGAS = "lumi.sensor_natgas";
    public static final String VIRTUAL_IR_PA = "virtual.ir.pa";
    public static final String AG010 = "AG010";
    public static final String XL002 = "XL002";
    public static final String AR007 = "AR007";
    public static final String LUMI_GATEWAY_EICN02 = "lumi.gateway.eicn02";
    public static final String LUMI_CURTAIN_HAGL06 = "lumi.curtain.hagl06";
    public static final String LUMI_CTRL_LN1 = "lumi.ctrl_ln1";
    public static final String LUMI_LIGHT_CWJWCN01 = "lumi.light.cwjwcn01";
    public static final String LUMI_SENSOR_86SW2_AQHM01 = "lumi.sensor_86sw2.aqhm01";
    public static final String LUMI_SENSOR_NATGAS_V1 = "lumi.sensor_natgas.v1";
    public static final String VIRTUAL_IR_FAN = "virtual.ir.fan";
    public static final String AK009 = "AK009";
    public static final String XL003 = "XL003";
    public static final String AS022 = "AS022";
    public static final String LUMI_GATEWAY_AEU = "lumi.gateway.aeu";
    public static final String LUMI_CURTAIN_HAGL07 = "lumi.curtain.hagl07";
    public static final String LUMI_SWITCH_B1NA = "lumi.switch.b1na";
    public static final String LUMI_LIGHT_WJWCN01 = "lumi.light.wjwcn01";
    public static final String LUMI_SENSOR_86SW2_AQHM02 = "lumi.sensor_86sw2.aqhm02";
    public static final String LUMI_SENSOR_WLEAK = "lumi.sensor_wleak";
    public static final String VIRTUAL_IR_SLR = "virtual.ir.slr";
    public static final String AK001 = "AK001";
    public static final String AW002 = "AW002";
    public static final String AM003 = "AM003";
    public static final String LUMI_GATEWAY_AEU01 = "lumi.gateway.aeu01";
    public static final String LUMI_CURTAIN_HAGL08 = "lumi.curtain.hagl08";
    public static final String LUMI_CTRL_LN1_AQ1 = "lumi.ctrl_ln1.aq1";
    public static final String LUMI_LIGHT_CWJWCN02 = "lumi.light.cwjwcn02";
    public static final String LUMI_SENSOR_86SW2_AQHM03 = "lumi.sensor_86sw2.aqhm03";
    public static final String LUMI_FLOOD = "lumi.flood";
    public static final String VIRTUAL_IR_LIGHT = "virtual.ir.light";
    public static final String AK002 = "AK002";
    public static final String AS014 = "AS014";
    public static final String AL003 = "AL003";
    public static final String MELNOVIK_TOILET = "melnovik.toilet";
    public static final String LUMI_CURTAIN_ACN004 = "lumi.curtain.acn004";
    public static final String LUMI_CTRL_LN1_ES1 = "lumi.ctrl_ln1.es1";
    public static final String LUMI_LIGHT_CWOPCN01 = "lumi.light.cwopcn01";
    public static final String LUMI_SENSOR_86SW2_AQHM04 = "lumi.sensor_86sw2.aqhm04";
    public static final String LUMI_SENSOR_WLEAK_AQ1 = "lumi.sensor_wleak.aq1";
    public static final String VIRTUAL_IR_AIRCLEANER = "virtual.ir.aircleaner";
    public static final String AK003 = "AK003";
    public static final String AS013 = "AS013";
    public static final String EA003 = "EA003";
    public static final String MELNOVIK_TOILET_CCN01 = "melnovik.toilet.ccn01";
    public static final String LUMI_CURTAIN_EICN01 = "lumi.curtain.eicn01";
    public static final String LUMI_CTRL_LN1_V1 = "lumi.ctrl_ln1.v1";
    public static final String LUMI_LIGHT_CWOPCN02 = "lumi.light.cwopcn02";
    public static final String LUMI_CONTROLLER_N4ACN = "lumi.controller.n4acn";
    public static final String LUMI_SENSOR_WLEAK_ES1 = "lumi.sensor_wleak.es1";
    public static final String VIRTUAL_IR_WATERHEATER = "virtual.ir.waterheater";
    public static final String AK004 = "AK004";
    public static final String AS012 = "AS012";
    public static final String AL004 = "AL004";
    /**
     * Same string as LUMI_CURTAIN; the methods below compare against LUMI_CURTAIN, and one switch
     * cannot list both as labels.
     */
    public static final String LUMI_CURTAIN_2 = "lumi.curtain";
    public static final String LUMI_CURTAIN_ACN014 = "lumi.curtain.acn014";
    public static final String LUMI_SWITCH_B1NAUS01 = "lumi.switch.b1naus01";
    public static final String LUMI_LIGHT_CWOPCN03 = "lumi.light.cwopcn03";
    public static final String LUMI_CONTROLLER_N4ACN1 = "lumi.controller.n4acn1";
    public static final String LUMI_SENSOR_WLEAK_V1 = "lumi.sensor_wleak.v1";
    public static final String APP_IFTTT_ALERT_USER01 = "app.ifttt.alert_user01";
    public static final String AK005 = "AK005";
    public static final String AK036 = "AK036";
    public static final String AM011 = "AM011";
    /**
     * Same string as LUMI_CURTAIN_HAGL08, which is the name the switches below use.
     */
    public static final String LUMI_CURTAIN_HAGL08_2 = "lumi.curtain.hagl08";
    public static final String APP_GROUP_CURTAIN_DRIVER = "app.group.curtain_driver";
    public static final String LUMI_SWITCH_B1NACN01 = "lumi.switch.b1nacn01";
    public static final String LUMI_LIGHT_CWAC02 = "lumi.light.cwac02";
    public static final String LUMI_CONTROLLER_N4ACN2 = "lumi.controller.n4acn2";
    public static final String LUMI_FLOOD_AGL02 = "lumi.flood.agl02";
    /**
     * Same string as APP_IFTTT_ALERT_USER01, so the two names are interchangeable in any
     * comparison.
     */
    public static final String APP_IFTTT_ALERT_USER01_2 = "app.ifttt.alert_user01";
    public static final String AK006 = "AK006";
    public static final String AK022 = "AK022";
    public static final String AK056 = "AK056";
    public static final String LUMI_AIRER = "lumi.airer";
    public static final String LUMI_CURTAIN_ACN04 = "lumi.curtain.acn04";
    public static final String LUMI_SWITCH_B1NACN02 = "lumi.switch.b1nacn02";
    public static final String LUMI_LIGHT_ACN014 = "lumi.light.acn014";
    public static final String LUMI_CONTROLLER_N4ACN3 = "lumi.controller.n4acn3";
    public static final String LUMI_AIRMONITOR_ACN01 = "lumi.airmonitor.acn01";
    public static final String APP_IFTTT_V1 = "app.ifttt.v1";
    public static final String AK007 = "AK007";
    public static final String AK023 = "AK023";
    public static final String AK055 = "AK055";
    public static final String LUMI_AIRER_ACN02 = "lumi.airer.acn02";
    public static final String LUMI_PLUG = "lumi.plug";
    public static final String LUMI_SWITCH_N1ACN1 = "lumi.switch.n1acn1";
    public static final String LUMI_LIGHT_ACN004 = "lumi.light.acn004";
    public static final String LUMI_CONTROLLER_N4ACN4 = "lumi.controller.n4acn4";
    public static final String LUMI_CTRL_DOORLOCK = "lumi.ctrl_doorlock";
    public static final String APP_SCENE_V1 = "app.scene.v1";
    public static final String AK008 = "AK008";
    public static final String AK024 = "AK024";
    public static final String AK054 = "AK054";
    public static final String LUMI_GATEWAY_AQCN02 = "lumi.gateway.aqcn02";
    public static final String LUMI_PLUG_AQ1 = "lumi.plug.aq1";
    public static final String LUMI_SWITCH_L0ACN1 = "lumi.switch.l0acn1";
    public static final String LUMI_CTRL_CT = "lumi.ctrl_ct";
    public static final String LUMI_SWITCH_N4ACN4 = "lumi.switch.n4acn4";
    public static final String LUMI_LOCK_DQ1 = "lumi.lock.dq1";
    public static final String APP_TIMER_V1 = "app.timer.v1";
    public static final String AK010 = "AK010";
    public static final String AK025 = "AK025";
    public static final String AK064 = "AK064";
    public static final String LUMI_GATEWAY_AQCN03 = "lumi.gateway.aqcn03";
    public static final String LUMI_PLUG_ES1 = "lumi.plug.es1";
    public static final String LUMI_SWITCH_N0ACN1 = "lumi.switch.n0acn1";
    public static final String LUMI_CTRL_CT_ES1 = "lumi.ctrl_ct.es1";
    public static final String LUMI_SWITCH_N4ACN3 = "lumi.switch.n4acn3";
    public static final String LUMI_LOCK = "lumi.lock";
    public static final String APP_POSITION_V1 = "app.position.v1";
    public static final String AK011 = "AK011";
    public static final String AG011 = "AG011";
    public static final String AK057 = "AK057";
    public static final String LUMI_HUB = "lumi.hub";
    public static final String LUMI_PLUG_MA = "lumi.plug.ma";
    public static final String LUMI_SWITCH_N0ACN2 = "lumi.switch.n0acn2";
    public static final String LUMI_DIMMER_CWEGL01 = "lumi.dimmer.cwegl01";
    public static final String LUMI_CONTROLLER_A4ACN1 = "lumi.controller.a4acn1";
    public static final String LUMI_LOCK_ACN02 = "lumi.lock.acn02";
    public static final String APP_MOBILEPUSH_V1 = "app.mobilepush.v1";
    public static final String AK012 = "AK012";
    public static final String AS015 = "AS015";
    public static final String AK058 = "AK058";
    public static final String LUMI_HUB_AQ1 = "lumi.hub.aq1";
    public static final String LUMI_PLUG_MAUS01 = "lumi.plug.maus01";
    public static final String LUMI_CTRL_LN2 = "lumi.ctrl_ln2";
    public static final String LUMI_CTRL_VRV = "lumi.ctrl_vrv";
    public static final String LUMI_SWITCH_EICN01 = "lumi.switch.eicn01";
    public static final String LUMI_LOCK_S2 = "lumi.lock.s2";
    public static final String APP_IFTTT_ALERT_HOME = "app.ifttt.alert_home";
    public static final String AK013 = "AK013";
    public static final String AS011 = "AS011";
    public static final String AK059 = "AK059";
    public static final String LUMI_DONGLE = "lumi.dongle";
    public static final String LUMI_PLUG_MACN01 = "lumi.plug.macn01";
    public static final String LUMI_SWITCH_B2NA = "lumi.switch.b2na";
    public static final String LUMI_AIRRTC_VRFEGL01 = "lumi.airrtc.vrfegl01";
    public static final String LUMI_SWITCH_ACN007 = "lumi.switch.acn007";
    public static final String LUMI_LOCK_AQ1 = "lumi.lock.aq1";
    public static final String APP_WEATHER = "app.weather";
    public static final String AK014 = "AK014";
    public static final String AK043 = "AK043";
    public static final String AK067 = "AK067";
    /**
     * Preference key under which the per-model configuration JSON is read by every lazy load of
     * techTypeList and written back by removeAppViewConfig; the stored entry is further scoped by
     * the server domain passed alongside it.
     */
    public static final String SUPPORT_CONFIG_UI_LIST = "support_config_ui_list";
    public static final String LUMI_DONGLE_V1 = "lumi.dongle.v1";
    public static final String LUMI_PLUG_MAEU01 = "lumi.plug.maeu01";
    public static final String LUMI_CTRL_LN2_AQ1 = "lumi.ctrl_ln2.aq1";
    public static final String LUMI_CTRL_VRV_ES1 = "lumi.ctrl_vrv.es1";
    public static final String VALUE_1002 = "1002";
    public static final String LUMI_LOCK_ACN03 = "lumi.lock.acn03";
    public static final String APP_COMMAND_V1 = "app.command.v1";
    public static final String AK015 = "AK015";
    public static final String AK044 = "AK044";
    public static final String AK068 = "AK068";
    /**
     * Static cache of the parsed configuration, shared by every caller in the process. Null means
     * not yet loaded, or the last load found nothing that parsed. The synchronized readers fill it
     * on first use, clearDeviceConfigCache resets it so the next reader reloads from preferences,
     * and removeAppViewConfig edits it in place before persisting it.
     */
    public static RMExtraDeviceTechTypeList techTypeList;
    public static final String LUMI_CAMERA = "lumi.camera";
    public static final String LUMI_PLUG_MAUS02 = "lumi.plug.maus02";
    public static final String LUMI_CTRL_LN2_ES1 = "lumi.ctrl_ln2.es1";
    public static final String MELNOVIK_AIRRTC_ECN001 = "melnovik.airrtc.ecn001";
    public static final String VALUE_1001 = "1001";
    public static final String LUMI_LOCK_S2PRO = "lumi.lock.s2pro";
    public static final String APP_GEOFENCE_TRIGGER = "app.geofence.trigger";
    public static final String AK016 = "AK016";
    public static final String AK045 = "AK045";
    public static final String AK069 = "AK069";
    public static final String OTHERS = "others";
    public static final String LUMI_CAMERA_GWAGL = "lumi.camera.gwagl";
    public static final String LUMI_PLUG_MAKR01 = "lumi.plug.makr01";
    public static final String LUMI_CTRL_LN2_V1 = "lumi.ctrl_ln2.v1";
    public static final String LUMI_MOTION_AGL001 = "lumi.motion.agl001";
    public static final String LUMI_LUNAR_ACN01 = "lumi.lunar.acn01";
    public static final String LUMI_LOCK_S2PRO_PLUS = "lumi.lock.s2pro+";
    public static final String APP_POSITION = "app.position";
    public static final String AK026 = "AK026";
    public static final String AK046 = "AK046";
    public static final String AU001 = "AU001";
    public static final String VIRTUAL_PREFIX = "virtual.";
    public static final String LUMI_CAMERA_AQ1 = "lumi.camera.aq1";
    public static final String LUMI_PLUG_V1 = "lumi.plug.v1";
    public static final String LUMI_SWITCH_B2NAUS01 = "lumi.switch.b2naus01";
    public static final String LUMI_SENSOR_SWITCH = "lumi.sensor_switch";
    public static final String LUMI_TVBOX_HZFZS1 = "lumi.tvbox.hzfzs1";
    public static final String LUMI_LOCK_ACN04 = "lumi.lock.acn04";
    public static final String APP_POSITION_V2 = "app.position.v2";
    public static final String AK027 = "AK027";
    public static final String AP008 = "AP008";
    public static final String AU002 = "AU002";
    public static final String VIRTUAL_IR = "virtual.ir";
    public static final String LUMI_CAMERA_ESCN01 = "lumi.camera.escn01";
    public static final String LUMI_PLUG_MITW01 = "lumi.plug.mitw01";
    public static final String LUMI_SWITCH_B2NACN01 = "lumi.switch.b2nacn01";
    public static final String LUMI_REMOTE_B1A = "lumi.remote.b1a";
    public static final String LUMI_MAGNET = "lumi.magnet";
    public static final String MELNOVIK_LOCK_WBZAC1 = "melnovik.lock.wbzac1";
    public static final String SCENE_SNAPSHOT_SERVICE = "scene_snapshot_service";
    public static final String AL001 = "AL001";
    public static final String AK037 = "AK037";
    public static final String AK049 = "AK049";
    public static final String LUMI_GATEWAY = "lumi.gateway";
    public static final String LUMI_CAMERA_V1 = "lumi.camera.v1";
    public static final String LUMI_PLUG_MMEU01 = "lumi.plug.mmeu01";
    public static final String LUMI_SWITCH_B2NACN02 = "lumi.switch.b2nacn02";
    public static final String LUMI_REMOTE_B1ACN01 = "lumi.remote.b1acn01";
    public static final String LUMI_SENSOR_MAGNET = "lumi.sensor_magnet";
    public static final String MELNOVIK_LOCK_DACN02 = "melnovik.lock.dacn02";
    public static final String APP_IFTTT_POSITION_USER_ALERT = "app.ifttt.position_user_alert";
    public static final String AL002 = "AL002";
    public static final String AK038 = "AK038";
    public static final String AK065 = "AK065";
    public static final String LUMI_GATEWAY_AQHM = "lumi.gateway.aqhm";
    public static final String LUMI_CAMERA_GWAGL01 = "lumi.camera.gwagl01";
    public static final String LUMI_CTRL_86PLUG = "lumi.ctrl_86plug";
    public static final String LUMI_SWITCH_N2ACN1 = "lumi.switch.n2acn1";
    public static final String LUMI_REMOTE_B1ACN02 = "lumi.remote.b1acn02";
    public static final String LUMI_SENSOR_MAGNET_AQ2 = "lumi.sensor_magnet.aq2";
    public static final String MELNOVIK_LOCK_DACN03 = "melnovik.lock.dacn03";
    public static final String APP_IFTTT_POSITION_SYS_ALERT = "app.ifttt.position_sys_alert";
    public static final String AS001 = "AS001";
    public static final String AK039 = "AK039";
    public static final String AK050 = "AK050";
    public static final String LUMI_GATEWAY_IRA = "lumi.gateway.ira";
    public static final String LUMI_CAMERA_GWAGL02 = "lumi.camera.gwagl02";
    public static final String LUMI_CTRL_86PLUG_AQ1 = "lumi.ctrl_86plug.aq1";
    public static final String LUMI_CTRL_HVAC = "lumi.ctrl_hvac";
    public static final String LUMI_REMOTE_B1AKR1 = "lumi.remote.b1akr1";
    public static final String LUMI_SENSOR_MAGNET_ES2 = "lumi.sensor_magnet.es2";
    public static final String LUMI_LOCK_N100 = "lumi.lock.n100";
    public static final String APP_EVENT_V1 = "app.event.v1";
    public static final String AS002 = "AS002";
    public static final String AK040 = "AK040";
    public static final String AK066 = "AK066";
    public static final String LUMI_GATEWAY_SA = "lumi.gateway.sa";
    public static final String LUMI_CAMERA_GWAG03 = "lumi.camera.gwag03";
    public static final String LUMI_CTRL_86PLUG_ES1 = "lumi.ctrl_86plug.es1";
    public static final String LUMI_CTRL_HVAC_ES1 = "lumi.ctrl_hvac.es1";
    public static final String LUMI_SENSOR_SWITCH_AQ2 = "lumi.sensor_switch.aq2";
    public static final String LUMI_MAGNET_AGL02 = "lumi.magnet.agl02";
    public static final String MELNOVIK_LOCK_BZACN3 = "melnovik.lock.bzacn3";
    public static final String AC_STATE = "ac_state";
    public static final String AS003 = "AS003";
    public static final String AR002 = "AR002";
    public static final String AU004 = "AU004";
    public static final String LUMI_GATEWAY_AQCN01 = "lumi.gateway.aqcn01";
    public static final String LUMI_CAMERA_GWPAGL01 = "lumi.camera.gwpagl01";
    public static final String LUMI_CTRL_86PLUG_V1 = "lumi.ctrl_86plug.v1";
    public static final String LUMI_AIRRTC_TCPECN01 = "lumi.airrtc.tcpecn01";
    public static final String LUMI_SENSOR_SWITCH_AQ3 = "lumi.sensor_switch.aq3";
    public static final String LUMI_MAGNET_AKR01 = "lumi.magnet.akr01";
    public static final String MELNOVIK_LOCK_BZACN4 = "melnovik.lock.bzacn4";
    public static final String BRAND_ID = "brand_id";
    public static final String AS004 = "AS004";
    public static final String AR003 = "AR003";
    public static final String AD010 = "AD010";
    public static final String LUMI_GATEWAY_AQHM01 = "lumi.gateway.aqhm01";
    public static final String LUMI_CAMERA_GWPGL1 = "lumi.camera.gwpgl1";
    public static final String LUMI_PLUG_SACN02 = "lumi.plug.sacn02";
    public static final String LUMI_AIRRTC_TCPECN02 = "lumi.airrtc.tcpecn02";
    public static final String LUMI_SENSOR_SWITCH_ES2 = "lumi.sensor_switch.es2";
    public static final String LUMI_MAGNET_AC01 = "lumi.magnet.ac01";
    public static final String MELNOVIK_LOCK_DACN01 = "melnovik.lock.dacn01";
    public static final String REMOTE_ID = "remote_id";
    public static final String AS005 = "AS005";
    public static final String AR005 = "AR005";
    public static final String MS009 = "MS009";
    public static final String LUMI_GATEWAY_AQHM02 = "lumi.gateway.aqhm02";
    public static final String LUMI_CAMERA_AGL001 = "lumi.camera.agl001";
    public static final String LUMI_PLUG_SACN03 = "lumi.plug.sacn03";
    public static final String LUMI_AIRRTC_TCPCO2ECN01 = "lumi.airrtc.tcpco2ecn01";
    public static final String LUMI_SENSOR_SWITCH_ES3 = "lumi.sensor_switch.es3";
    public static final String LUMI_SENSOR_MAGNET_V1 = "lumi.sensor_magnet.v1";
    public static final String MELNOVIK_LOCK_EICN01 = "melnovik.lock.eicn01";
    public static final String STATUS_TYPE = "status_type";
    public static final String AS006 = "AS006";
    public static final String AR004 = "AR004";
    public static final String DEVICE_JOIN_TYPE = "deviceJoinType";
    public static final String LUMI_GATEWAY_AQHM03 = "lumi.gateway.aqhm03";
    public static final String LUMI_CAMERA_ACN003 = "lumi.camera.acn003";
    public static final String LUMI_SWITCH_B1 = "lumi.switch.b1";
    public static final String LUMI_AIRRTC_PCACN2 = "lumi.airrtc.pcacn2";
    public static final String LUMI_REMOTE_ACN010 = "lumi.remote.acn010";
    public static final String LUMI_SENSOR_MAGNET_V2 = "lumi.sensor_magnet.v2";
    public static final String MELNOVIK_LOCK_EICN03 = "melnovik.lock.eicn03";
    public static final String LUMI_LIGHT_CBACN1 = "lumi.light.cbacn1";
    public static final String AS007 = "AS007";
    public static final String AP007 = "AP007";
    public static final int VALUE_100 = 100;
    public static final String LUMI_GATEWAY_AQHM04 = "lumi.gateway.aqhm04";
    public static final String LUMI_CAMERA_ACN005 = "lumi.camera.acn005";
    public static final String LUMI_SWITCH_L1 = "lumi.switch.l1";
    public static final String LUMI_AIRRTC_PCACN2_THERMOSTAT = "lumi.airrtc.pcacn2_thermostat";
    public static final String LUMI_SENSOR_SWITCH_V1 = "lumi.sensor_switch.v1";
    public static final String LUMI_SENSOR_CUBE = "lumi.sensor_cube";
    public static final String MELNOVIK_LOCK_AQCN01 = "melnovik.lock.aqcn01";
    public static final String LUMI_LIGHT_EICN02 = "lumi.light.eicn02";
    public static final String AS008 = "AS008";
    public static final String EK013 = "EK013";
    public static final int VALUE_101 = 101;
    public static final String LUMI_GATEWAY_AQ1 = "lumi.gateway.aq1";
    public static final String LUMI_CAMERA_AGL002 = "lumi.camera.agl002";
    public static final String LUMI_CTRL_NEUTRAL1 = "lumi.ctrl_neutral1";
    public static final String LUMI_AIRRTC_PCACN3 = "lumi.airrtc.pcacn3";
    public static final String LUMI_SENSOR_SWITCH_V2 = "lumi.sensor_switch.v2";
    public static final String LUMI_SENSOR_CUBE_AQGL01 = "lumi.sensor_cube.aqgl01";
    public static final String MELNOVIK_LOCK_ACN002 = "melnovik.lock.acn002";
    public static final String LUMI_SWITCH_B3N01 = "lumi.switch.b3n01";
    public static final String AS009 = "AS009";
    public static final String AD004 = "AD004";
    public static final int VALUE_102 = 102;
    public static final String LUMI_GATEWAY_ES1 = "lumi.gateway.es1";
    public static final String LUMI_ACPARTNER = "lumi.acpartner";
    public static final String LUMI_SWITCH_B1LA = "lumi.switch.b1la";
    public static final String LUMI_AIRRTC_AGL001 = "lumi.airrtc.agl001";
    public static final String LUMI_SENSOR_86SW1 = "lumi.sensor_86sw1";
    public static final String LUMI_SENSOR_CUBE_ES1 = "lumi.sensor_cube.es1";
    public static final String MELNOVIK_LOCK_AGL002 = "melnovik.lock.agl002";
    public static final String LUMI_SWITCH_N3ACN1 = "lumi.switch.n3acn1";
    public static final String AS010 = "AS010";
    public static final String AD005 = "AD005";
    public static final int VALUE_200 = 200;
    public static final String LUMI_GATEWAY_ESCN01 = "lumi.gateway.escn01";
    public static final String LUMI_AIRCONDITION = "lumi.aircondition";
    public static final String LUMI_SWITCH_L1A = "lumi.switch.l1a";
    public static final String APP_GROUP_THERMOSTAT_RADIATOR = "app.group.thermostat_radiator";
    public static final String LUMI_REMOTE_B186A = "lumi.remote.b186a";
    public static final String LUMI_SENSOR_CUBE_V1 = "lumi.sensor_cube.v1";
    public static final String MELNOVIK_LOCK_ACN001 = "melnovik.lock.acn001";
    public static final String LUMI_SWITCH_L3ACN1 = "lumi.switch.l3acn1";
    public static final String AP001 = "AP001";
    public static final String MP003 = "MP003";
    public static final int VALUE_201 = 201;
    public static final String LUMI_GATEWAY_RJ45ECN01 = "lumi.gateway.rj45ecn01";
    public static final String LUMI_ACPARTNER_AQ1 = "lumi.acpartner.aq1";
    public static final String LUMI_CTRL_NEUTRAL1_AQ1 = "lumi.ctrl_neutral1.aq1";
    public static final String LUMI_CTRL_DUALCHN = "lumi.ctrl_dualchn";
    public static final String LUMI_REMOTE_B186ACN01 = "lumi.remote.b186acn01";
    public static final String LUMI_REMOTE_CAGL01 = "lumi.remote.cagl01";
    public static final String MELNOVIK_LOCK_ACN10 = "melnovik.lock.acn10";
    public static final String LUMI_SWITCH_N3ACN3 = "lumi.switch.n3acn3";
    public static final String AP002 = "AP002";
    public static final String XL004 = "XL004";
    public static final int VALUE_202 = 202;
    public static final String LUMI_GATEWAY_V3 = "lumi.gateway.v3";
    public static final String LUMI_ACPARTNER_ES1 = "lumi.acpartner.es1";
    public static final String LUMI_CTRL_NEUTRAL1_ES1 = "lumi.ctrl_neutral1.es1";
    public static final String LUMI_CTRL_DUALCHN_AQ1 = "lumi.ctrl_dualchn.aq1";
    public static final String LUMI_REMOTE_B186ACN02 = "lumi.remote.b186acn02";
    public static final String LUMI_MOTION = "lumi.motion";
    public static final String LUMI_VIBRATION = "lumi.vibration";
    public static final String LUMI_SWITCH_B3L01 = "lumi.switch.b3l01";
    public static final String AP003 = "AP003";
    public static final String XL005 = "XL005";
    public static final int VALUE_300 = 300;
    public static final String LUMI_GATEWAY_IRAGL01 = "lumi.gateway.iragl01";
    public static final String LUMI_ACPARTNER_V1 = "lumi.acpartner.v1";
    public static final String LUMI_CTRL_NEUTRAL1_V1 = "lumi.ctrl_neutral1.v1";
    public static final String LUMI_CTRL_DUALCHN_ES1 = "lumi.ctrl_dualchn.es1";
    public static final String LUMI_REMOTE_B186ACN03 = "lumi.remote.b186acn03";
    public static final String LUMI_SENSOR_MOTION = "lumi.sensor_motion";
    public static final String LUMI_VIBRATION_AQ1 = "lumi.vibration.aq1";
    public static final String LUMI_SWITCH_L3ACN01 = "lumi.switch.l3acn01";
    public static final String AP009 = "AP009";
    public static final String XL006 = "XL006";
    public static final int VALUE_400 = 400;
    public static final String LUMI_GATEWAY_IRAGL5 = "lumi.gateway.iragl5";
    public static final String LUMI_ACPARTNER_V3 = "lumi.acpartner.v3";
    public static final String LUMI_SWITCH_B1LAUS01 = "lumi.switch.b1laus01";
    public static final String LUMI_CTRL_DUALCHN_V1 = "lumi.ctrl_dualchn.v1";
    public static final String LUMI_SENSOR_86SW1_AQ1 = "lumi.sensor_86sw1.aq1";
    public static final String LUMI_SENSOR_MOTION_AQ2 = "lumi.sensor_motion.aq2";
    public static final String LUMI_VIBRATION_AGL01 = "lumi.vibration.agl01";
    public static final String LUMI_SWITCH_L3ACN3 = "lumi.switch.l3acn3";
    public static final String AW001 = "AW001";
    public static final String XK002 = "XK002";
    public static final String LUMI_GATEWAY_IRAGL6 = "lumi.gateway.iragl6";
    public static final String LUMI_ACPARTNER_ACN04 = "lumi.acpartner.acn04";
    public static final String LUMI_SWITCH_B1LACN01 = "lumi.switch.b1lacn01";
    public static final String LUMI_RELAY_C2ACN01 = "lumi.relay.c2acn01";
    public static final String LUMI_SENSOR_86SW1_ES1 = "lumi.sensor_86sw1.es1";
    public static final String LUMI_SENSOR_MOTION_ES2 = "lumi.sensor_motion.es2";
    public static final String LUMI_SEN_ILL = "lumi.sen_ill";
    public static final String LUMI_REMOTE_B18AC1 = "lumi.remote.b18ac1";
    public static final String AW003 = "AW003";
    public static final String XK003 = "XK003";
    public static final String LUMI_GATEWAY_IRAGL7 = "lumi.gateway.iragl7";
    public static final String LUMI_AIRCONDITION_ACN04 = "lumi.aircondition.acn04";
    public static final String LUMI_SWITCH_B1LACN02 = "lumi.switch.b1lacn02";
    public static final String LUMI_RELAY_C4ACN01 = "lumi.relay.c4acn01";
    public static final String LUMI_SENSOR_86SW1_V1 = "lumi.sensor_86sw1.v1";
    public static final String LUMI_MOTION_AGL02 = "lumi.motion.agl02";
    public static final String LUMI_SEN_ILL_AGL01 = "lumi.sen_ill.agl01";
    public static final String LUMI_REMOTE_B28AC1 = "lumi.remote.b28ac1";
    public static final String EA006 = "EA006";
    public static final String XK004 = "XK004";
    public static final String LUMI_GATEWAY_AGL001 = "lumi.gateway.agl001";
    public static final String LUMI_AIRCONDITION_ACN05 = "lumi.aircondition.acn05";
    public static final String LUMI_SWITCH_L1AKR1 = "lumi.switch.l1akr1";
    public static final String LUMI_CTRL_DIMMER3 = "lumi.ctrl_dimmer3";
    public static final String LUMI_SENSOR_86SW1_AQHM01 = "lumi.sensor_86sw1.aqhm01";
    public static final String LUMI_MOTION_AKR01 = "lumi.motion.akr01";
    public static final String LUMI_SEN_ILL_AKR01 = "lumi.sen_ill.akr01";
    public static final String LUMI_LIGHT_WACN01 = "lumi.light.wacn01";
    public static final String EK009 = "EK009";
    public static final String AR001 = "AR001";
    public static final String LUMI_GATEWAY_IRAKR01 = "lumi.gateway.irakr01";
    public static final String LUMI_ACPARTNER_EICN01 = "lumi.acpartner.eicn01";
    public static final String LUMI_SWITCH_L1ACN1 = "lumi.switch.l1acn1";
    public static final String LUMI_CTRL_DIMMER3_ES1 = "lumi.ctrl_dimmer3.es1";
    public static final String LUMI_SENSOR_86SW1_AQHM02 = "lumi.sensor_86sw1.aqhm02";
    public static final String LUMI_MOTION_AC01 = "lumi.motion.ac01";
    public static final String LUMI_SEN_ILL_MGL01 = "lumi.sen_ill.mgl01";
    public static final String MELNOVIK_FEEDER_ACN001 = "melnovik.feeder.acn001";
    public static final String EK010 = "EK010";
    public static final String AC003 = "AC003";
    public static final String LUMI_GATEWAY_SACN = "lumi.gateway.sacn";
    public static final String LUMI_ACPARTNER_P3 = "lumi.acpartner.p3";
    public static final String LUMI_SWITCH_B2 = "lumi.switch.b2";
    public static final String LUMI_CTRL_DIMMER3_V1 = "lumi.ctrl_dimmer3.v1";
    public static final String LUMI_SENSOR_86SW1_AQHM03 = "lumi.sensor_86sw1.aqhm03";
    public static final String LUMI_MOTION_AGL04 = "lumi.motion.agl04";
    public static final String LUMI_SEN_ILL_EICN01 = "lumi.sen_ill.eicn01";
    public static final String MELNOVIK_SPEAKER_SGL01 = "melnovik.speaker.sgl01";
    public static final String EK011 = "EK011";
    public static final String AC004 = "AC004";

    /**
     * Built with Arrays.asList, so the list has a fixed size of one: set works, but add or remove
     * throws UnsupportedOperationException.
     */
    public static final List<String> SPEAKER_MODEL_LIST = Arrays.asList(MELNOVIK_SPEAKER_SGL02);

    /**
     * Exact match against the three opcn remotes. Like every unguarded string switch here, a null
     * model throws NullPointerException before any case is compared, so callers must pass a
     * non-null string.
     */
    public static boolean isRemoteOpcnModel(String modelName) {
        switch (modelName) {
            case LUMI_REMOTE_B286OPCN01:
            case LUMI_REMOTE_B486OPCN01:
            case LUMI_REMOTE_B686OPCN01:
                return true;
            default:
                return false;
        }
    }

    /**
     * Exact-match list of sensor and remote models. Compared with isSensorNonGateway, it also
     * holds the three opcn remotes, the aqcn02 and aqcn03 gateways and lumi.light.wacn01, and it
     * does not consult isHubModel first. It has no null guard, so a null model throws
     * NullPointerException.
     */
    public static boolean isSensorOrRemoteModel(String model) {
        switch (model) {
            case LUMI_VIBRATION:
            case LUMI_SENSOR_SWITCH_V1:
            case LUMI_SENSOR_SWITCH_V2:
            case LUMI_REMOTE_B1ACN01:
            case LUMI_REMOTE_B1ACN02:
            case LUMI_SENSOR_MAGNET_AQ2:
            case LUMI_SENSOR_MAGNET_ES2:
            case LUMI_WEATHER_ES1:
            case LUMI_SENSOR_MAGNET_V1:
            case LUMI_SENSOR_MAGNET_V2:
            case LUMI_SENSOR_CUBE_AQGL01:
            case LUMI_WEATHER_V1:
            case LUMI_SENSOR_SMOKE_V1:
            case LUMI_SENSOR_CUBE_ES1:
            case LUMI_MAGNET_AGL02:
            case LUMI_MAGNET_AKR01:
            case LUMI_VIBRATION_AQ1:
            case LUMI_SENSOR_NATGAS_V1:
            case LUMI_REMOTE_B286OPCN01:
            case LUMI_SENSOR_HT_V1:
            case LUMI_SENSOR_MOTION_V1:
            case LUMI_SENSOR_MOTION_V2:
            case LUMI_SENSOR_MOTION_AQ2:
            case LUMI_SENSOR_MOTION_ES2:
            case LUMI_SENSOR_86SW1_AQ1:
            case LUMI_SENSOR_86SW1_ES1:
            case LUMI_SENSOR_86SW2_AQ1:
            case LUMI_SENSOR_86SW2_ES1:
            case LUMI_REMOTE_B486OPCN01:
            case LUMI_SENSOR_HT_ES1:
            case LUMI_REMOTE_B186ACN01:
            case LUMI_REMOTE_B186ACN02:
            case LUMI_REMOTE_B186ACN03:
            case LUMI_GATEWAY_AQCN02:
            case LUMI_GATEWAY_AQCN03:
            case LUMI_LIGHT_WACN01:
            case LUMI_SENSOR_WLEAK_V1:
            case LUMI_SENSOR_CUBE_V1:
            case LUMI_SENSOR_SWITCH_AQ2:
            case LUMI_SENSOR_SWITCH_AQ3:
            case LUMI_SENSOR_SWITCH_ES2:
            case LUMI_SENSOR_SWITCH_ES3:
            case LUMI_REMOTE_B1AKR1:
            case LUMI_REMOTE_CAGL01:
            case LUMI_REMOTE_B686OPCN01:
            case LUMI_SENSOR_HT_AGL02:
            case LUMI_FLOOD_AGL02:
            case LUMI_MOTION_AGL02:
            case LUMI_MOTION_AKR01:
            case LUMI_SEN_ILL_AGL01:
            case LUMI_SEN_ILL_AKR01:
            case LUMI_SEN_ILL_MGL01:
            case LUMI_SENSOR_WLEAK_AQ1:
            case LUMI_SENSOR_WLEAK_ES1:
            case LUMI_REMOTE_B286ACN01:
            case LUMI_REMOTE_B286ACN02:
            case LUMI_REMOTE_B286ACN03:
            case LUMI_SENSOR_86SW1_V1:
            case LUMI_SENSOR_86SW2_V1:
            case LUMI_SENSOR_86SW2_AQHM01:
            case LUMI_SENSOR_86SW2_AQHM02:
            case LUMI_SENSOR_86SW2_AQHM03:
            case LUMI_SENSOR_86SW2_AQHM04:
                return true;
            default:
                return false;
        }
    }

    /**
     * Shares the class lock with the other synchronized methods; the nested call to
     * getAccessTechnologyType re-enters that lock without blocking. An empty model, a missing
     * configuration or a model absent from it all yield 4 there, so those cases give false here.
     */
    public static synchronized boolean isTechType32(String modelName) {
        return getAccessTechnologyType(modelName) == 32;
    }

    /**
     * Accepts the same four aqhm gateways as isAqhmGateway, but without its empty check, so a null
     * model throws NullPointerException from the switch.
     */
    public static boolean isDeviceModelGatewayMultiFunction(String model) {
        switch (model) {
            case LUMI_GATEWAY_AQHM01:
            case LUMI_GATEWAY_AQHM02:
            case LUMI_GATEWAY_AQHM03:
            case LUMI_GATEWAY_AQHM04:
                return true;
            default:
                return false;
        }
    }

    /**
     * The first two tests are substring tests, so they also match longer models. Example:
     * lumi.gateway.iragl01 contains lumi.gateway.ira and gives true, and lumi.gateway.sacn01
     * contains lumi.gateway.sa and gives true. The last two models must match exactly. Null or
     * empty input gives false before any test runs.
     */
    public static boolean isGatewayCategory(String _category) {
        if (TextUtils.isEmpty(_category)) {
            return false;
        }
        if (_category.contains(LUMI_GATEWAY_IRA)) {
            return true;
        }
        if (_category.contains(LUMI_GATEWAY_SA)) {
            return true;
        }
        return _category.equals(LUMI_PLUG_EICN02) || _category.equals(LUMI_GATEWAY_RJ45ECN01);
    }

    /**
     * Substring test against a literal that is not one of the constants above, so any model
     * containing that text matches whatever follows it. A null model throws NullPointerException
     * from contains.
     */
    public static boolean containsCameraGwakr(String model) {
        if (model.contains("lumi.camera.gwakr")) {
            return true;
        }
        return false;
    }

    /**
     * Exact match on three models; a null model throws NullPointerException from the switch.
     */
    public static boolean isSpecialSensor(String model) {
        switch (model) {
            case LUMI_VIBRATION_AGL01:
            case LUMI_AIRMONITOR_ACN01:
            case LUMI_MOTION_AGL04:
                return true;
            default:
                return false;
        }
    }

    /**
     * Exact match on six light models, including the bare lumi.light string; a model such as
     * lumi.light.cwopcn01 is not listed and gives false.
     */
    public static boolean isLightModel(String model) {
        switch (model) {
            case LUMI_LIGHT_AQCN01:
            case LUMI_LIGHT_AQCN02:
            case LUMI_LIGHT:
            case LUMI_LIGHT_CWJWCN01:
            case LUMI_LIGHT_CWJWCN02:
            case LUMI_LIGHT_WJWCN01:
                return true;
            default:
                return false;
        }
    }

    /**
     * Exact match on eight models. The bare lumi.acpartner string is not among them, although
     * isHubModel and getGatewayType do handle it. isAirConditionModel accepts a four-model subset
     * of this list and adds an empty guard.
     */
    public static boolean isAcPartnerModel(String model) {
        switch (model) {
            case LUMI_ACPARTNER_AQ1:
            case LUMI_ACPARTNER_ES1:
            case LUMI_AIRCONDITION_ACN04:
            case LUMI_AIRCONDITION_ACN05:
            case LUMI_ACPARTNER_EICN01:
            case LUMI_ACPARTNER_ACN04:
            case LUMI_ACPARTNER_V1:
            case LUMI_ACPARTNER_V3:
                return true;
            default:
                return false;

        }

    }

    /**
     * TextUtils.equals treats two nulls as equal and a single null as unequal, so a null model
     * gives false here instead of throwing.
     */
    public static boolean isWopenerModel(String model) {
        return TextUtils.equals(model, MELNOVIK_WOPENER_HOCN01)
                || TextUtils.equals(model, MELNOVIK_WOPENER_HOCN02)
                || TextUtils.equals(model, MELNOVIK_WOPENER_HOCN03)
                || TextUtils.equals(model, MELNOVIK_WOPENER_HOCN04);
    }

    /**
     * The hub test runs first, so a model that isHubModel accepts gives false even if it were also
     * listed below. Because isHubModel switches on the string, a null model throws
     * NullPointerException there.
     */
    public static boolean isSensorNonGateway(String model) {
        if (isHubModel(model)) {
            return false;
        }

        // Same list as isSensorOrRemoteModel minus the three opcn remotes, the two aqcn gateways
        // and lumi.light.wacn01. A change to one list is not carried into the other.
        switch (model) {
            case LUMI_VIBRATION:
            case LUMI_SENSOR_SWITCH_V1:
            case LUMI_SENSOR_SWITCH_V2:
            case LUMI_REMOTE_B1ACN01:
            case LUMI_REMOTE_B1ACN02:
            case LUMI_SENSOR_MAGNET_AQ2:
            case LUMI_SENSOR_MAGNET_ES2:
            case LUMI_WEATHER_ES1:
            case LUMI_SENSOR_MAGNET_V1:
            case LUMI_SENSOR_MAGNET_V2:
            case LUMI_SENSOR_CUBE_AQGL01:
            case LUMI_WEATHER_V1:
            case LUMI_SENSOR_SMOKE_V1:
            case LUMI_SENSOR_CUBE_ES1:
            case LUMI_MAGNET_AGL02:
            case LUMI_MAGNET_AKR01:
            case LUMI_VIBRATION_AQ1:
            case LUMI_SENSOR_NATGAS_V1:
            case LUMI_SENSOR_HT_V1:
            case LUMI_SENSOR_MOTION_V1:
            case LUMI_SENSOR_MOTION_V2:
            case LUMI_SENSOR_MOTION_AQ2:
            case LUMI_SENSOR_MOTION_ES2:
            case LUMI_SENSOR_86SW1_AQ1:
            case LUMI_SENSOR_86SW1_ES1:
            case LUMI_SENSOR_86SW2_AQ1:
            case LUMI_SENSOR_86SW2_ES1:
            case LUMI_SENSOR_HT_ES1:
            case LUMI_REMOTE_B186ACN01:
            case LUMI_REMOTE_B186ACN02:
            case LUMI_REMOTE_B186ACN03:
            case LUMI_SENSOR_WLEAK_V1:
            case LUMI_SENSOR_CUBE_V1:
            case LUMI_SENSOR_SWITCH_AQ2:
            case LUMI_SENSOR_SWITCH_AQ3:
            case LUMI_SENSOR_SWITCH_ES2:
            case LUMI_SENSOR_SWITCH_ES3:
            case LUMI_REMOTE_B1AKR1:
            case LUMI_REMOTE_CAGL01:
            case LUMI_SENSOR_HT_AGL02:
            case LUMI_FLOOD_AGL02:
            case LUMI_MOTION_AGL02:
            case LUMI_MOTION_AKR01:
            case LUMI_SEN_ILL_AGL01:
            case LUMI_SEN_ILL_AKR01:
            case LUMI_SEN_ILL_MGL01:
            case LUMI_SENSOR_WLEAK_AQ1:
            case LUMI_SENSOR_WLEAK_ES1:
            case LUMI_REMOTE_B286ACN01:
            case LUMI_REMOTE_B286ACN02:
            case LUMI_REMOTE_B286ACN03:
            case LUMI_SENSOR_86SW1_V1:
            case LUMI_SENSOR_86SW2_V1:
            case LUMI_SENSOR_86SW2_AQHM01:
            case LUMI_SENSOR_86SW2_AQHM02:
            case LUMI_SENSOR_86SW2_AQHM03:
            case LUMI_SENSOR_86SW2_AQHM04:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-safe: the guard returns false before equals runs. Only the exact hagl06 string matches.
     */
    public static boolean isCurtainHagl06(String model) {
        if (model == null) {
            return false;
        }
        if (model.equals(LUMI_CURTAIN_HAGL06)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for the seven listed lock models and for any model that starts with neither
     * "melnovik.lock" nor "lumi.lock". Every other lock-prefixed model falls through to true,
     * including "lumi.lock" itself. Example: "melnovik.lock.dacn01" gives true, "lumi.lock.s2" gives
     * false, "lumi.plug.v1" gives false. Null or empty input gives false.
     */
    public static boolean isLockFeatureModel(String modelName) {
        // This check has to run before the switch, because switching on a null string throws
        // NullPointerException. It also turns an empty string into false.
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        switch (modelName) {
            case LUMI_LOCK_ACN02:
            case LUMI_LOCK_ACN03:
            case LUMI_LOCK_S2PRO:
            case LUMI_LOCK_DQ1:
            case LUMI_LOCK_S2:
            case MELNOVIK_LOCK_WBZAC1:
            case LUMI_LOCK_S2PRO_PLUS: {
                return false;
            }
            default:
                // The prefix tests carry no trailing dot, so any string that merely starts with
                // these letters passes. Example: lumi.lock.n100 is not in the excluded list,
                // starts with lumi.lock, and so gives true.
                if (!modelName.startsWith("melnovik.lock") && !modelName.startsWith("lumi.lock")) {
                    return false;
                }
        }
        return true;
    }

    /**
     * Follows the same rule as isLockFeatureModel, except that lumi.lock.dq1 and melnovik.lock.wbzac1
     * are not excluded. For those two models this returns true, while isLockFeatureModel returns
     * false.
     */
    public static boolean isNewLockModel(String modelName) {
        // As in isLockFeatureModel, the empty check keeps null out of the switch below.
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        switch (modelName) {
            case LUMI_LOCK_ACN02:
            case LUMI_LOCK_ACN03:
            case LUMI_LOCK_S2PRO:
            case LUMI_LOCK_S2:
            case LUMI_LOCK_S2PRO_PLUS: {
                return false;
            }
            default:
                // Same prefix rule as isLockFeatureModel; for example melnovik.lock.wbzac1 passes
                // it here and gives true, because this switch does not exclude it.
                if (!modelName.startsWith("melnovik.lock") && !modelName.startsWith("lumi.lock")) {
                    return false;
                }
        }
        return true;
    }

    /**
     * Exact match on eight lock models. melnovik.lock.bzacn3, bzacn4 and lumi.lock.n100 are not
     * among them, so they give false here even though getLockModelList names them. A null model
     * throws NullPointerException.
     */
    public static boolean isLockModel(String modelName) {
        switch (modelName) {
            case LUMI_LOCK_ACN04:
            case MELNOVIK_LOCK_AQCN01:
            case MELNOVIK_LOCK_DACN01:
            case MELNOVIK_LOCK_DACN02:
            case MELNOVIK_LOCK_DACN03:
            case MELNOVIK_LOCK_EICN01:
            case MELNOVIK_LOCK_EICN03:
            case MELNOVIK_LOCK_WBZAC1: {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Calls equals on the constant, so a null model gives false.
     */
    public static boolean isLockAcn04Model(String modelName) {
        return LUMI_LOCK_ACN04.equals(modelName);
    }

    /**
     * Calls equals on the argument, so unlike isLockAcn04Model a null model throws
     * NullPointerException. The results are otherwise identical.
     */
    public static boolean equalsLockAcn04(String modelName) {
        return modelName.equals(LUMI_LOCK_ACN04);
    }

    /**
     * Besides lumi.lock.dq1 this accepts melnovik.lock.dacn02, dacn03 and wbzac1. Unmatched models
     * leave the switch without a default and reach the final false.
     */
    public static boolean isLockDq1Model(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        switch (modelName) {
            case LUMI_LOCK_DQ1:
            case MELNOVIK_LOCK_DACN02:
            case MELNOVIK_LOCK_DACN03:
            case MELNOVIK_LOCK_WBZAC1:
                return true;
        }

        return false;
    }

    /**
     * Null-safe; exact match on three single-gang switch models.
     */
    public static boolean isSwitchModelA(String modelName) {
        if (modelName == null) {
            return false;
        }
        switch (modelName) {
            case LUMI_SWITCH_L1ACN1:
            case LUMI_SWITCH_B1LACN01:
            case LUMI_SWITCH_B1NACN01:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-safe; exact match on two models, so other b2 variants such as lumi.switch.b2lacn02 give
     * false.
     */
    public static boolean isSwitchB2Model(String modelName) {
        if (modelName == null) {
            return false;
        }
        return modelName.equals(LUMI_SWITCH_B2LACN01) || modelName.equals(LUMI_SWITCH_B2NACN01);

    }

    /**
     * @param modelName model
     * @param viewId    页面id 与model配置文件中页面id映射
     * @return true 支持 , false 不支持
     */
    public static synchronized boolean isModelSupported(String modelName, String viewId) {
        // Returns false when either argument is empty. Otherwise support is decided in order: a
        // stored view-config version for this model and view, then the access technology type from
        // the cached configuration. Holding the class lock keeps the lazy load from running twice
        // at the same time.
        if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(viewId)) {
            // Any stored version other than -1 means a view configuration exists locally for this
            // model and page, and that wins over the technology type.
            if (ViewConfigRepository.getStoredVersion(modelName, viewId) != -1) {
                Logger.e(modelName + " -> " + viewId + " 测试支持去model~");
                return true;
            }
            // Loads the cache only when it is null; once set, later calls reuse it until
            // clearDeviceConfigCache. If parsing throws, the field stays null, and the next call
            // tries the load again.
            if (techTypeList == null) {
                // Reads the stored JSON text with an empty string as the fallback value; the
                // stored entry is scoped by the current server domain and the
                // SUPPORT_CONFIG_UI_LIST key.
                String json = (String) PreferenceCacheUtils.get(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
                try {
                    techTypeList = JSON.parseObject(json, RMExtraDeviceTechTypeList.class);
                } catch (Exception e) {
                    // an unreadable cache leaves the list unset
                }
            }
            // getAccessTechnologyType repeats the same lazy load if the field is still null, and
            // returns 4 when the model cannot be found.
            int technologyType = getAccessTechnologyType(modelName);
            // Technology type 1 accepts every view id.
            if (technologyType == 1) {
                Logger.e(modelName + " -> " + viewId + "页面 支持去model~，technologyType = " + technologyType);
                return true;
            }
            // Type 16 accepts only the view id detail. Example: a model with type 16 and viewId
            // detail gives true, while the same model with any other view id falls through to
            // false.
            if (technologyType == 16 && TextUtils.equals(viewId, "detail")) {
                Logger.e(modelName + " -> " + viewId + "页面 支持去model~，technologyType = " + technologyType);
                return true;
            }
            // Type 8 accepts every view id, like type 1.
            if (technologyType == 8) {
                Logger.e(modelName + " -> " + viewId + "页面 支持去model~，technologyType = " + technologyType);
                return true;
            }
            // Every other value, including the 4 returned for an unknown model, ends here as
            // unsupported.
            Logger.e(modelName + " -> " + viewId + "页面不支持去model..，technologyType = " + technologyType);
            return false;
        }
        // Reached only when the model or the view id is null or empty.
        Logger.e("数据不完整，不支持去model");
        return false;
    }

    /**
     * @param modelName model
     * @param viewId    页面id 与model配置文件中页面id映射
     * @return true 支持 , false 不支持
     */
    public static synchronized boolean isModelSupportedForView(String modelName, String viewId) {
        // Same empty rule as isModelSupported, checked in the opposite order with the same
        // outcome.
        if (TextUtils.isEmpty(viewId) || TextUtils.isEmpty(modelName)) {
            Logger.e("数据不完整，不支持去model");
            return false;
        }

        // A stored view-config version other than -1 wins here too, before the cache is consulted.
        if (ViewConfigRepository.getStoredVersion(modelName, viewId) != -1) {
            Logger.e(modelName + " -> " + viewId + " 测试支持去model~");
            return true;
        }

        // Same lazy load as isModelSupported, filling the shared field.
        if (techTypeList == null) {
            String json = (String) PreferenceCacheUtils.get(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
            try {
                techTypeList = JSON.parseObject(json, RMExtraDeviceTechTypeList.class);
            } catch (Exception e) {
                // an unreadable cache leaves the list unset
            }
        }

        // The page list stays null when no configuration loaded, when it has no appView map, or
        // when the map has no entry for this model.
        List<String> list = null;
        if (techTypeList != null && techTypeList.getAppView() != null) {
            list = techTypeList.getAppView().get(modelName);
        }

        // Looks up the view id in the model's page list. Example: appView maps lumi.plug.v1 to a
        // list holding detail and settings; viewId settings gives true, viewId timer gives false.
        // Unlike isModelSupported, the technology type is not read here.
        if (list != null && list.contains(viewId)) {
            Logger.e(modelName + " -> " + viewId + "页面 支持去model~");
            return true;
        }
        Logger.e(modelName + " -> " + viewId + "页面不支持去model..");
        return false;
    }

    /**
     * Delegates to isModelSupported, the technology-type rule, not to isModelSupportedForView with
     * its page list.
     */
    public static boolean isPageSupported(String modelName, String viewId) {
        return isModelSupported(modelName, viewId);
    }

    /**
     * 判断设备支持的技术
     *
     * @param model
     * @return the access technology type from the cached config, 4 when unknown
     */
    public static synchronized int getAccessTechnologyType(String model) {
        // Returns 4 in three cases: an empty model, no configuration or no modelInfo map after the
        // lazy load, and a model missing from that map. Any other value comes straight from the
        // configuration.
        if (TextUtils.isEmpty(model)) {
            return 4;
        }
        // Same lazy load as the other readers; a parse failure leaves the field null, and the
        // method then falls to the final return of 4.
        if (techTypeList == null) {
            String json = (String) PreferenceCacheUtils.get(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
            try {
                techTypeList = JSON.parseObject(json, RMExtraDeviceTechTypeList.class);
            } catch (Exception e) {
                // an unreadable cache leaves the list unset
            }
        }
        if (techTypeList != null && techTypeList.getModelInfo() != null) {
            RMExtraDeviceTechTypeList.ModelInfo modelInfo = techTypeList.getModelInfo().get(model);
            if (modelInfo != null) {
                // The stored value is returned as is, with no range check, so callers must handle
                // any integer the configuration holds.
                return modelInfo.getAccessTechnologyType();
            }
            return 4;
        }
        return 4;
    }

    /**
     * Returns null when the model is empty, when no configuration loaded, or when the model has no
     * entry; the last two cases are also logged. The returned object is the one held inside the
     * cached list, so changes to it are visible to later readers.
     */
    public static synchronized RMExtraDeviceTechTypeList.ModelInfo getModelInfo(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        if (techTypeList == null) {
            String json = (String) PreferenceCacheUtils.get(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
            try {
                techTypeList = JSON.parseObject(json, RMExtraDeviceTechTypeList.class);
            } catch (Exception e) {
                // an unreadable cache leaves the list unset
            }
        }
        if (techTypeList != null && techTypeList.getModelInfo() != null) {
            RMExtraDeviceTechTypeList.ModelInfo modelInfo = techTypeList.getModelInfo().get(model);
            if (modelInfo != null) {
                return modelInfo;
            }
        }
        Logger.e(model + " -> 云端平台未配置modelInfo");
        return null;
    }

    /**
     * After this, the next synchronized reader reloads the configuration from the preference
     * cache, so a newer stored JSON takes effect only once this has been called.
     */
    public static synchronized void clearDeviceConfigCache() {
        if (techTypeList != null) {
            techTypeList = null;
        }
    }

    /**
     * Drops the page list of a model from the cached config and stores the result.
     */
    public static void removeAppViewConfig(String model) {
        // Runs without the class lock, unlike the readers. Loads the cache the same way if it is
        // null; when nothing loads, or the model has no appView entry, nothing changes.
        if (techTypeList == null) {
            String json = (String) PreferenceCacheUtils.get(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
            try {
                techTypeList = JSON.parseObject(json, RMExtraDeviceTechTypeList.class);
            } catch (Exception e) {
                // an unreadable cache leaves the list unset
            }
        }
        // The removal changes the cached object in place, so readers in this process see it at
        // once, with no reload.
        if (techTypeList != null && techTypeList.getAppView() != null && techTypeList.getAppView().containsKey(model)) {
            techTypeList.getAppView().remove(model);
            // Writes the whole configuration back as JSON under the same domain and key the lazy
            // loads read, so the removal survives clearDeviceConfigCache and a fresh parse.
            PreferenceCacheUtils.put(LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), JSON.toJSONString(techTypeList), SUPPORT_CONFIG_UI_LIST);
        }
    }

    /**
     * A wider exact-match list than isSensorNonGateway: it also counts lumi.lock.acn02, acn03 and
     * the curtain models hagl04 and hagl06, and it does not consult isHubModel. Unmatched models
     * fall out of the switch to false, and a null model throws NullPointerException.
     */
    public static boolean isSensorModel(String modelName) {
        switch (modelName) {
            case LUMI_VIBRATION:
            case LUMI_SENSOR_SWITCH_V1:
            case LUMI_SENSOR_SWITCH_V2:
            case LUMI_LOCK_ACN02:
            case LUMI_LOCK_ACN03:
            case LUMI_REMOTE_B1ACN01:
            case LUMI_REMOTE_B1ACN02:
            case LUMI_SENSOR_MAGNET_AQ2:
            case LUMI_SENSOR_MAGNET_ES2:
            case LUMI_WEATHER_ES1:
            case LUMI_SENSOR_MAGNET_V1:
            case LUMI_SENSOR_MAGNET_V2:
            case LUMI_SENSOR_CUBE_AQGL01:
            case LUMI_WEATHER_V1:
            case LUMI_SENSOR_SMOKE_V1:
            case LUMI_SENSOR_CUBE_ES1:
            case LUMI_MAGNET_AGL02:
            case LUMI_MAGNET_AKR01:
            case LUMI_VIBRATION_AQ1:
            case LUMI_SENSOR_HT_V1:
            case LUMI_SENSOR_MOTION_V1:
            case LUMI_SENSOR_MOTION_V2:
            case LUMI_SENSOR_MOTION_AQ2:
            case LUMI_SENSOR_MOTION_ES2:
            case LUMI_SENSOR_86SW1_AQ1:
            case LUMI_SENSOR_86SW1_ES1:
            case LUMI_SENSOR_86SW2_AQ1:
            case LUMI_SENSOR_86SW2_ES1:
            case LUMI_SENSOR_HT_ES1:
            case LUMI_REMOTE_B186ACN01:
            case LUMI_REMOTE_B186ACN02:
            case LUMI_REMOTE_B186ACN03:
            case LUMI_CURTAIN_HAGL04:
            case LUMI_CURTAIN_HAGL06:
            case LUMI_SENSOR_WLEAK_V1:
            case LUMI_SENSOR_CUBE_V1:
            case LUMI_SENSOR_SWITCH_AQ2:
            case LUMI_SENSOR_SWITCH_AQ3:
            case LUMI_SENSOR_SWITCH_ES2:
            case LUMI_SENSOR_SWITCH_ES3:
            case LUMI_REMOTE_B1AKR1:
            case LUMI_REMOTE_CAGL01:
            case LUMI_SENSOR_HT_AGL02:
            case LUMI_FLOOD_AGL02:
            case LUMI_MOTION_AGL02:
            case LUMI_MOTION_AKR01:
            case LUMI_SEN_ILL_AGL01:
            case LUMI_SEN_ILL_AKR01:
            case LUMI_SEN_ILL_MGL01:
            case LUMI_SENSOR_WLEAK_AQ1:
            case LUMI_SENSOR_WLEAK_ES1:
            case LUMI_REMOTE_B286ACN01:
            case LUMI_REMOTE_B286ACN02:
            case LUMI_REMOTE_B286ACN03:
            case LUMI_SENSOR_86SW1_V1:
            case LUMI_SENSOR_86SW2_V1:
            case LUMI_SENSOR_86SW2_AQHM01:
            case LUMI_SENSOR_86SW2_AQHM02:
            case LUMI_SENSOR_86SW2_AQHM03:
            case LUMI_SENSOR_86SW2_AQHM04: {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps lock models onto a shared model. melnovik.lock.wbzac1 becomes lumi.lock.dq1,
     * melnovik.lock.bzacn3 and melnovik.lock.bzacn4 become lumi.lock.n100, and any other model is
     * returned unchanged. modelName must not be null.
     */
    public static String mapLockModel(String modelName) {
        // lumi.lock.dq1 is listed so that it maps to itself explicitly; its result equals the
        // default branch. The switch throws on null, as the Javadoc requires non-null input.
        switch (modelName) {
            case LUMI_LOCK_DQ1:
            case MELNOVIK_LOCK_WBZAC1:
                return LUMI_LOCK_DQ1;
            case MELNOVIK_LOCK_BZACN3:
            case MELNOVIK_LOCK_BZACN4:
                return LUMI_LOCK_N100;

            default:
                return modelName;
        }
    }

    /**
     * Returns false when either string is empty. Identical strings return true at once, even when
     * they would not parse as numbers, such as two equal strings carrying letters.
     */
    public static boolean isVersionAtLeast(String curVersion, String minVersion) {
        if (TextUtils.isEmpty(curVersion) || TextUtils.isEmpty(minVersion)) {
            return false;
        }

        if (TextUtils.equals(curVersion, minVersion)) {
            return true;
        }

        // The dot is escaped because split takes a regular expression, in which a bare dot would
        // match every character.
        String[] currentVersionNumbers = curVersion.split("\\.");
        String[] minVersionNumbers = minVersion.split("\\.");
        // Holds the result of the latest part compared; the loop leaves as soon as it turns false.
        boolean isAtLeast = false;
        try {
            // Walks only as many parts as minVersion has, comparing each part of the current
            // version with the part at the same index. Extra trailing parts of the current version
            // are never read. The current version must have at least as many parts, because
            // indexing past its array throws ArrayIndexOutOfBoundsException, which the catch below
            // does not handle.
            for (int i = 0; i < minVersionNumbers.length; i++) {
                int currentVersionNumber;
                // A part of the current version such as 4_2 is cut at the first underscore, so 4
                // is compared. Parts of minVersion get no such cut and must be plain integers.
                if (currentVersionNumbers[i].contains("_")) {
                    currentVersionNumber = Integer.parseInt(currentVersionNumbers[i].split("_")[0]);
                } else {
                    currentVersionNumber = Integer.parseInt(currentVersionNumbers[i]);
                }
                int minVersionNumber = Integer.parseInt(minVersionNumbers[i]);

                // Worked example: current 1.4_2.0 against minimum 1.3 gives the parts 1, 4_2, 0
                // and 1, 3. First 1 against 1 sets true, then 4 against 3 sets true, and the loop
                // ends after the two minimum parts, so the result is true.
                if (currentVersionNumber >= minVersionNumber) {
                    isAtLeast = true;
                } else {
                    isAtLeast = false;
                }
                if (!isAtLeast) {
                    break;
                }
            }
            return isAtLeast;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns an empty string for an empty model or a null context. Otherwise it starts from the
     * zigbee device label and replaces it when the model contains lumi.gateway or, failing that,
     * lumi.acpartner. The gateway test runs first.
     */
    public static String getDeviceTypeName(Context con, String model) {
        if (TextUtils.isEmpty(model) || con == null) {
            return "";
        }
        String type_string = con.getResources().getString(R.string.device_zigbee_device);
        // Substring tests: lumi.gateway.aqhm01 takes the gateway label, lumi.acpartner.v3 takes
        // the AC label, and lumi.plug.v1 keeps the zigbee label.
        if (model.contains(LUMI_GATEWAY)) {
            type_string = con.getResources().getString(R.string.device_dev_type_gateway);
        } else if (model.contains(LUMI_ACPARTNER)) {
            type_string = con.getResources().getString(R.string.device_gateway_ac);
        }
        return type_string;
    }

    /**
     * The model is returned unchanged; the getResources call only means a null context throws
     * NullPointerException before anything is returned.
     */
    public static String getModelName(String model, Context context) {
        context.getResources();
        return model;
    }

    /**
     * True when the settings built from the model alone change once the device's detail is known:
     * the hubs (a hub's own page and its sub-devices' pages list the gateway's items). An empty
     * model (no parent) needs no second build.
     */
    public static boolean needsItemRebuild(String model) {
        // The empty test runs first and short-circuits, so a null model never reaches the string
        // switch in isHubModel and gives false instead of throwing.
        return !TextUtils.isEmpty(model) && isHubModel(model);
    }

    /**
     * Plain negation of isHubModel, so a null model throws NullPointerException from its switch.
     */
    public static boolean isNotHubModel(String modelNumber) {
        return !isHubModel(modelNumber);
    }


    /**
     * Exact match only, unlike the prefix checks in getGatewayType. The bare strings lumi.gateway,
     * lumi.acpartner, lumi.camera and lumi.hub each count as hubs only when the model is exactly
     * that string. Example: lumi.gateway.aqhm01 is listed and gives true. A null model throws
     * NullPointerException.
     */
    public static boolean isHubModel(String modelName) {
        switch (modelName) {
            case LUMI_GATEWAY_AQ1:
            case LUMI_GATEWAY_ES1:
            case LUMI_CAMERA_GWPAGL01:
            case LUMI_PLUG_SGWACN01:
            case LUMI_GATEWAY_ACN01:
            case LUMI_GATEWAY_ACN02:
            case LUMI_GATEWAY_AEU01:
            case LUMI_ACPARTNER:
            case LUMI_GATEWAY:
            case LUMI_HUB:
            case LUMI_CAMERA_ACN003:
            case LUMI_CAMERA_AGL001:
            case LUMI_GATEWAY_RJ45ECN01:
            case LUMI_CAMERA_ESCN01:
            case LUMI_CAMERA_GWAG03:
            case LUMI_CAMERA_GWPGL1:
            case LUMI_GATEWAY_V3:
            case LUMI_ACPARTNER_AQ1:
            case LUMI_ACPARTNER_ES1:
            case LUMI_GATEWAY_IRAGL01:
            case LUMI_GATEWAY_IRAKR01:
            case LUMI_DONGLE_V1:
            case LUMI_AIRCONDITION_ACN04:
            case LUMI_AIRCONDITION_ACN05:
            case LUMI_HUB_AQ1:
            case LUMI_CAMERA_GWAGL01:
            case LUMI_CAMERA_GWAGL02:
            case MELNOVIK_TOILET_CCN01:
            case LUMI_ACPARTNER_EICN01:
            case LUMI_GATEWAY_ACN004:
            case LUMI_GATEWAY_ACN005:
            case LUMI_GATEWAY_AGL002:
            case LUMI_GATEWAY_AQCN02:
            case LUMI_GATEWAY_AQCN03:
            case LUMI_GATEWAY_AQHM01:
            case LUMI_GATEWAY_AQHM02:
            case LUMI_GATEWAY_AQHM03:
            case LUMI_GATEWAY_AQHM04:
            case LUMI_GATEWAY_EICN02:
            case LUMI_GATEWAY_EICN03:
            case LUMI_GATEWAY_ESCN01:
            case LUMI_CAMERA_AQ1:
            case LUMI_GATEWAY_IRAGL5:
            case LUMI_GATEWAY_IRAGL6:
            case LUMI_GATEWAY_IRAGL7:
            case LUMI_GATEWAY_IRAGL8:
            case LUMI_ACPARTNER_ACN04:
            case LUMI_CAMERA:
            case LUMI_DONGLE:
            case LUMI_ACPARTNER_V1:
            case LUMI_ACPARTNER_V3:
            case DELETE_LUMI_GATEWAY_ACN002:
            case LUMI_CAMERA_V1:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null model gives DefaultGateway. Three prefix tests run before the switch, so their
     * families are settled by prefix rather than by the case list.
     */
    public static DeviceGatewayEntity.GatewayType getGatewayType(String model) {
        if (model == null) {
            return DeviceGatewayEntity.GatewayType.DefaultGateway;
        }
        // Any model starting with lumi.acpartner is an AC gateway, for example lumi.acpartner.v3.
        if (model.startsWith(LUMI_ACPARTNER)) {
            return DeviceGatewayEntity.GatewayType.AcGateway;
        }
        // Prefix test, so lumi.gateway.sacn and lumi.gateway.sacn01 both give MultiGateway here.
        if (model.startsWith(LUMI_GATEWAY_SA)) {
            return DeviceGatewayEntity.GatewayType.MultiGateway;
        }
        // Any model starting with lumi.camera is settled here, for example lumi.camera.gwagl01
        // gives CameraGateway.
        if (model.startsWith(LUMI_CAMERA)) {
            return DeviceGatewayEntity.GatewayType.CameraGateway;
        }
        // Exact matches for the remaining models; anything not listed gives DefaultGateway.
        // Example: lumi.gateway.aqhm01 starts with none of the three prefixes, reaches this switch
        // and gives HomeKitGateway.
        switch (model) {
            case LUMI_GATEWAY_ACN:
            case LUMI_GATEWAY_AEU:
            case LUMI_GATEWAY_M1S:
            case LUMI_GATEWAY_ACN01:
            case LUMI_GATEWAY_ACN02:
            case LUMI_GATEWAY_AEU01:
            case LUMI_GATEWAY_AQHM:
            case LUMI_GATEWAY_ACN004:
            case LUMI_GATEWAY_AGL002:
            case LUMI_GATEWAY_AQCN02:
            case LUMI_GATEWAY_AQCN03:
            case LUMI_GATEWAY_AQHM01:
            case LUMI_GATEWAY_AQHM02:
            case LUMI_GATEWAY_AQHM03:
            case LUMI_GATEWAY_AQHM04:
            case LUMI_GATEWAY_EICN02:
                return DeviceGatewayEntity.GatewayType.HomeKitGateway;
            case LUMI_GATEWAY_IRA:
            case LUMI_PLUG_EICN02:
            case LUMI_GATEWAY_IRAGL01:
            case LUMI_GATEWAY_IRAKR01:
            case LUMI_GATEWAY_ACN005:
            case LUMI_GATEWAY_EICN03:
            case LUMI_GATEWAY_IRAGL5:
            case LUMI_GATEWAY_IRAGL7:
            case LUMI_GATEWAY_IRAGL8:
            case DELETE_LUMI_GATEWAY_ACN002:
                return DeviceGatewayEntity.GatewayType.MultiGateway;
            case LUMI_PLUG_SGWACN01:
            case LUMI_PLUG_SGWACN:
            case LUMI_PLUG_SGWA:
                return DeviceGatewayEntity.GatewayType.PlugGateway;
            case LUMI_HUB:
            case LUMI_GATEWAY_V3:
                return DeviceGatewayEntity.GatewayType.DefaultGateway;
            case LUMI_CAMERA_ESCN01:
            case LUMI_CAMERA_GWAG03:
            case LUMI_CAMERA_GWAGL01:
            case LUMI_CAMERA_GWAGL02:
            case LUMI_CAMERA_AQ1:
            case LUMI_CAMERA:
            case LUMI_CAMERA_GWAGL:
            case LUMI_CAMERA_V1:
                return DeviceGatewayEntity.GatewayType.CameraGateway;
            case MELNOVIK_TOILET:
            case MELNOVIK_WOPENER_HOCN01:
            case MELNOVIK_WOPENER_HOCN02:
            case MELNOVIK_WOPENER_HOCN03:
            case MELNOVIK_WOPENER_HOCN04:
            case MELNOVIK_TOILET_CCN01:
            case LUMI_CURTAIN_HAGL08:
            case LUMI_AIRER_ACN02:
                return DeviceGatewayEntity.GatewayType.APGateway;
            case LUMI_DONGLE:
                return DeviceGatewayEntity.GatewayType.DongleGateway;
            default:
                return DeviceGatewayEntity.GatewayType.DefaultGateway;
        }
    }

    /**
     * Maps a model to its short code, returning the string N/A for any model not listed. Several
     * models share a code: lumi.gateway.aq1 and lumi.gateway.v3 both give MG001, lumi.sensor_ht.v1
     * and lumi.sensor_ht.es1 both give MS003, and lumi.switch.l0acn1 and n0acn2 both give AU001. A
     * null model throws NullPointerException from the switch.
     */
    public static String getModelCode(String modelNumber) {
        switch (modelNumber) {
            case LUMI_GATEWAY_AQ1:
                return MG001;
            case LUMI_SENSOR_SWITCH_V1:
            case LUMI_SENSOR_SWITCH_V2:
                return MK001;
            case LUMI_CTRL_DIMMER3_V1:
            case LUMI_CTRL_DIMMER3_ES1:
            case LUMI_DIMMER_C3EGL01:
                return EK009;
            case LUMI_SWITCH_L0ACN1:
                return AU001;
            case LUMI_SWITCH_L1AKR1:
                return AK028;
            case LUMI_SWITCH_L2AKR1:
                return AK029;
            case LUMI_SWITCH_L3ACN3:
                return AK049;
            case LUMI_SWITCH_N0ACN2:
                return AU001;
            case LUMI_SWITCH_N1ACN1:
                return AK067;
            case LUMI_SWITCH_N2ACN1:
                return AK068;
            case LUMI_SWITCH_N3ACN1:
                return AK069;
            case LUMI_SWITCH_N3ACN3:
                return AK050;
            case LUMI_LOCK_ACN02:
                return AD002;
            case LUMI_LOCK_ACN03:
                return AD004;
            case LUMI_LOCK_ACN04:
                return AD005;
            case LUMI_REMOTE_B1ACN01:
                return AK010;
            case LUMI_REMOTE_B1ACN02:
                return AR001;
            case LUMI_SWITCH_L2ACN01:
                return AK058;
            case LUMI_PLUG_SGWACN01:
                return AG003;
            case LUMI_GATEWAY_ACN01:
            case LUMI_GATEWAY_ACN02:
            case LUMI_GATEWAY_AEU01:
            case LUMI_GATEWAY_ACN004:
                return AG013;
            case LUMI_SWITCH_L3ACN01:
                return AK059;
            case LUMI_PLUG_MACN01:
                return AP008;
            case LUMI_PLUG_MAEU01:
                return AP007;
            case LUMI_PLUG_MAKR01:
                return AP011;
            case LUMI_PLUG_MAUS01:
                return AP003;
            case LUMI_PLUG_MITW01:
                return MP002;
            case LUMI_PLUG_MMEU01:
                return MP003;
            case LUMI_SENSOR_MAGNET_AQ2:
                return AS006;
            case LUMI_CTRL_HVAC_ES1:
            case LUMI_AIRRTC_TCPECN01:
            case LUMI_AIRRTC_TCPECN02:
            case LUMI_AIRRTC_TCPCO2ECN01:
                return EA006;
            case LUMI_PLUG_SACN02:
                return AP009;
            case LUMI_SENSOR_MAGNET_V1:
            case LUMI_SENSOR_MAGNET_V2:
                return MS001;
            case LUMI_SENSOR_CUBE_AQGL01:
            case LUMI_SENSOR_CUBE_ES1:
                return AK026;
            case LUMI_PLUG_V1:
                return MP001;
            case LUMI_WEATHER_V1:
                return AS008;
            case LUMI_CURTAIN_AQ2:
                return AW003;
            case LUMI_CURTAIN_ES1:
            case LUMI_CURTAIN_V1:
                return AW001;
            case LUMI_SENSOR_SMOKE_V1:
                return MS005;
            case LUMI_SWITCH_B1LACN01:
                return AK037;
            case LUMI_SWITCH_B1LACN02:
                return AK043;
            case LUMI_SWITCH_B1LAUS01:
                return AK022;
            case LUMI_SWITCH_B1NACN01:
                return AK039;
            case LUMI_SWITCH_B1NACN02:
                return AK045;
            case LUMI_CAMERA_GWAG03:
            case LUMI_CAMERA_GWAGL02:
                return AC004;
            case LUMI_SWITCH_B1NAUS01:
                return AK024;
            case LUMI_GATEWAY_V3:
                return MG001;
            case LUMI_MAGNET_AGL02:
                return AS012;
            case LUMI_MAGNET_AKR01:
                return AS020;
            case LUMI_ACPARTNER_AQ1:
                return AA001;
            case LUMI_CTRL_DUALCHN_AQ1:
            case LUMI_CTRL_DUALCHN_V1:
            case LUMI_RELAY_C2ACN01:
                return AK027;
            case LUMI_VIBRATION_AQ1:
                return AS009;
            // Six gateway models share AG011, while lumi.gateway.irakr01 below gets its own code.
            case LUMI_GATEWAY_IRAGL01:
            case LUMI_GATEWAY_ACN005:
            case LUMI_GATEWAY_IRAGL5:
            case LUMI_GATEWAY_IRAGL7:
            case LUMI_GATEWAY_IRAGL8:
            case DELETE_LUMI_GATEWAY_ACN002:
                return AG011;
            case LUMI_GATEWAY_IRAKR01:
                return AG016;
            case LUMI_SENSOR_NATGAS_V1:
                return MS004;
            case LUMI_REMOTE_B286OPCN01:
                return XK002;
            case LUMI_SENSOR_HT_V1:
                return MS003;
            case LUMI_SWITCH_B3L01:
                return AK065;
            case LUMI_SWITCH_B3N01:
                return AK066;
            case LUMI_PLUG_AQ1:
            case LUMI_PLUG_ES1:
                return AP002;
            case LUMI_CTRL_NEUTRAL1_AQ1:
                return AK005;
            case LUMI_CTRL_NEUTRAL2_AQ1:
                return AK006;
            case LUMI_LIGHT_AQCN01:
            case LUMI_LIGHT_AQCN02:
                return AL002;
            case LUMI_AIRCONDITION_ACN04:
            case LUMI_ACPARTNER_ACN04:
                return AA003;
            case LUMI_LIGHT_CBACN1:
                return AL003;
            case LUMI_DIMMER_RGBEGL01:
            case LUMI_CTRL_RGB_AQ1:
            case LUMI_CTRL_RGB_ES1:
                return EK010;
            case LUMI_SENSOR_MOTION_V1:
                return AS002;
            case LUMI_SENSOR_MOTION_V2:
                return MS002;
            case LUMI_SWITCH_B2LACN01:
                return AK038;
            case LUMI_SWITCH_B2LACN02:
                return AK044;
            case LUMI_SWITCH_B2LAUS01:
                return AK023;
            case LUMI_SWITCH_B2NACN01:
                return AK040;
            case LUMI_SWITCH_B2NACN02:
                return AK046;
            case LUMI_SWITCH_B2NAUS01:
                return AK025;
            case LUMI_SENSOR_MOTION_AQ2:
                return AS007;
            case LUMI_CTRL_CT_ES1:
                return EK011;
            case LUMI_SENSOR_86SW1_AQ1:
            case LUMI_SENSOR_86SW1_V1:
                return AK003;
            case LUMI_SENSOR_86SW2_AQ1:
            case LUMI_SENSOR_86SW2_V1:
                return AK004;
            case LUMI_REMOTE_B486OPCN01:
                return XK003;
            case LUMI_SENSOR_HT_ES1:
                return MS003;
            // The remote b186acn01 shares AK011 with the four 86sw1 aqhm variants; the 86sw2 aqhm
            // variants further down share AK012 with the remote b286acn01 in the same way.
            case LUMI_REMOTE_B186ACN01:
            case LUMI_SENSOR_86SW1_AQHM01:
            case LUMI_SENSOR_86SW1_AQHM02:
            case LUMI_SENSOR_86SW1_AQHM03:
            case LUMI_SENSOR_86SW1_AQHM04:
                return AK011;
            case LUMI_REMOTE_B186ACN02:
                return AR004;
            case LUMI_REMOTE_B186ACN03:
                return AR002;
            case LUMI_LIGHT_RGBAC1:
                return AU004;
            case LUMI_AIRRTC_VRFEGL01:
                return EA003;
            case LUMI_CAMERA_GWAGL01:
                return AC003;
            case LUMI_CURTAIN_HAGL04:
                return AW002;
            case LUMI_CURTAIN_HAGL06:
                return AM010;
            case LUMI_CURTAIN_HAGL07:
                return AM011;
            case LUMI_GATEWAY_AQHM01:
                return AG005;
            case LUMI_GATEWAY_AQHM02:
                return AG006;
            case LUMI_GATEWAY_AQHM03:
                return AG009;
            case LUMI_GATEWAY_AQHM04:
                return AG010;
            case LUMI_CTRL_LN1_V1:
            case LUMI_CTRL_LN1_AQ1:
                return AK015;
            case LUMI_CTRL_LN2_V1:
            case LUMI_CTRL_LN2_AQ1:
                return AK016;
            case LUMI_SENSOR_WLEAK_V1:
                return AS005;
            case LUMI_CTRL_86PLUG_AQ1:
            case LUMI_CTRL_86PLUG_ES1:
            case LUMI_CTRL_86PLUG_V1:
                return AP001;
            case LUMI_SENSOR_CUBE_V1:
                return MK002;
            case LUMI_SENSOR_SWITCH_AQ2:
                return AK001;
            case LUMI_SENSOR_SWITCH_AQ3:
                return AK002;
            case LUMI_LIGHT_CWJWCN01:
                return XL001;
            case LUMI_LIGHT_CWJWCN02:
                return XL003;
            case LUMI_LIGHT_CWOPCN01:
                return XL004;
            case LUMI_LIGHT_CWOPCN02:
                return XL005;
            case LUMI_LIGHT_CWOPCN03:
                return XL006;
            case LUMI_REMOTE_B1AKR1:
                return AR006;
            case LUMI_CURTAIN_VAKR01:
                return AM003;
            case LUMI_CONTROLLER_N4ACN1:
                return AK064;
            case LUMI_CONTROLLER_N4ACN2:
                return AK054;
            case LUMI_CONTROLLER_N4ACN3:
                return AK055;
            case LUMI_CONTROLLER_N4ACN4:
                return AK056;
            case LUMI_REMOTE_CAGL01:
                return AR007;
            case LUMI_REMOTE_B686OPCN01:
                return XK004;
            case LUMI_CTRL_NEUTRAL1_V1:
                return AK013;
            case LUMI_CTRL_NEUTRAL2_V1:
                return AK014;
            case LUMI_SENSOR_HT_AGL02:
                return AS013;
            case LUMI_FLOOD_AGL02:
                return AS014;
            case LUMI_MOTION_AGL02:
                return AS011;
            case LUMI_MOTION_AKR01:
                return AS023;
            case MELNOVIK_LOCK_WBZAC1:
                return AD010;
            case LUMI_SEN_ILL_AGL01:
                return AS015;
            case LUMI_SEN_ILL_AKR01:
                return AS022;
            case LUMI_SEN_ILL_MGL01:
                return MS009;
            case LUMI_LIGHT_WJWCN01:
                return XL002;
            case LUMI_ACPARTNER_V3:
                return AA002;
            case LUMI_SENSOR_WLEAK_AQ1:
                return AS010;
            case LUMI_RELAY_C4ACN01:
                return EK013;
            case LUMI_REMOTE_B286ACN01:
            case LUMI_SENSOR_86SW2_AQHM01:
            case LUMI_SENSOR_86SW2_AQHM02:
            case LUMI_SENSOR_86SW2_AQHM03:
            case LUMI_SENSOR_86SW2_AQHM04:
                return AK012;
            case LUMI_REMOTE_B286ACN02:
                return AR005;
            case LUMI_REMOTE_B286ACN03:
                return AR003;
            default:
                return "N/A";
        }
    }

    /**
     * Returns the model together with the older or newer models that share its features.
     */
    public static List<String> getCompatibleModels(String model) {
        // Builds a new list on each call, so callers may change it freely.
        List<String> list = new ArrayList<>();
        // The model itself is always the first entry, so the list is never empty and a model with
        // no peers returns a list of one.
        list.add(model);
        // The mapping runs one way only: lumi.sensor_switch.v1 adds v2, while v2 matches no case
        // and returns a list holding just itself. The null model is added before the switch throws
        // NullPointerException, so a null call ends in that exception rather than in a list.
        switch (model) {
            case LUMI_SENSOR_MOTION:
                list.add(LUMI_MOTION);
                break;
            case LUMI_SENSOR_SWITCH_V1:
                list.add(LUMI_SENSOR_SWITCH_V2);
                break;
            case LUMI_CTRL_DIMMER3:
                list.add(LUMI_DIMMER_C3EGL01);
                break;
            case LUMI_SENSOR_HT:
                list.add(LUMI_WEATHER);
                break;
            case LUMI_SENSOR_MAGNET_V1:
                list.add(LUMI_SENSOR_MAGNET_V2);
                break;
            case LUMI_CTRL_DUALCHN:
                list.add(LUMI_RELAY_C2ACN01);
                break;
            case LUMI_PLUG_V1:
                list.add(LUMI_PLUG_MITW01);
                break;
            case LUMI_SENSOR_86SW1:
                list.add(LUMI_REMOTE_B186A);
                break;
            case LUMI_SENSOR_86SW2:
                list.add(LUMI_REMOTE_B286A);
                break;
            case LUMI_SENSOR_WLEAK:
                list.add(LUMI_FLOOD);
                break;
            case LUMI_SENSOR_MOTION_V1:
                list.add(LUMI_SENSOR_MOTION_V2);
                break;
            case LUMI_CTRL_CT:
                list.add(LUMI_DIMMER_CWEGL01);
                break;
            case LUMI_SENSOR_SWITCH:
                list.add(LUMI_REMOTE_B1A);
                break;
            // The one case with four peers, so lumi.ctrl_hvac returns five entries, starting with
            // itself.
            case LUMI_CTRL_HVAC:
                list.add(LUMI_CTRL_HVAC_ES1);
                list.add(LUMI_AIRRTC_TCPECN01);
                list.add(LUMI_AIRRTC_TCPECN02);
                list.add(LUMI_AIRRTC_TCPCO2ECN01);
                break;
            // Only the bare lumi.lock string adds acn02 and acn03; lumi.lock.acn02 itself returns
            // a list of one.
            case LUMI_LOCK:
                list.add(LUMI_LOCK_ACN02);
                list.add(LUMI_LOCK_ACN03);
                break;
            case LUMI_CTRL_RGB:
                list.add(LUMI_DIMMER_RGBEGL01);
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Null-safe exact match on the agl02 temperature and humidity sensor.
     */
    public static boolean isSensorHtAgl02(String model) {
        if (model == null) {
            return false;
        }
        if (model.equals(LUMI_SENSOR_HT_AGL02)) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on the agl02 flood sensor.
     */
    public static boolean isFloodAgl02(String model) {
        if (model == null) {
            return false;
        }
        if (model.equals(LUMI_FLOOD_AGL02)) {
            return true;
        }
        return false;
    }

    /**
     * Calls equals on the argument, so a null model throws NullPointerException.
     */
    public static boolean isCurtainHagl04Or06(String model) {
        return model.equals(LUMI_CURTAIN_HAGL04) || model.equals(LUMI_CURTAIN_HAGL06);
    }

    /**
     * Six relay and dual-channel controller models; unmatched models leave the switch without a
     * default and reach false.
     */
    public static boolean isDualChannelRelay(String model) {
        switch (model) {
            case LUMI_CTRL_DUALCHN:
            case LUMI_CTRL_DUALCHN_AQ1:
            case LUMI_CTRL_DUALCHN_ES1:
            case LUMI_CTRL_DUALCHN_V1:
            case LUMI_RELAY_C2ACN01:
            case LUMI_RELAY_C4ACN01:
                return true;
        }
        return false;
    }

    /**
     * The two motion models plus the three illuminance models listed by isIllumSensor.
     */
    public static boolean isMotionOrIllumSensor(String model) {
        switch (model) {
            case LUMI_MOTION_AGL02:
            case LUMI_MOTION_AKR01:
            case LUMI_SEN_ILL_AGL01:
            case LUMI_SEN_ILL_AKR01:
            case LUMI_SEN_ILL_MGL01:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-safe; despite its name it also accepts lumi.motion.akr01.
     */
    public static boolean isMotionAgl02Model(String modelNumber) {
        if (modelNumber == null) return false;
        return modelNumber.equals(LUMI_MOTION_AGL02) || modelNumber.equals(LUMI_MOTION_AKR01);
    }

    /**
     * TextUtils.isEmpty guards null and empty before the exact match.
     */
    public static boolean isMotionAgl001(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        return model.equals(LUMI_MOTION_AGL001);
    }

    /**
     * Exact match on 25 switch and wall-controller models; no null guard, so null throws
     * NullPointerException.
     */
    public static boolean isRalnoLixModel(String modelNumber) {
        switch (modelNumber) {
            case LUMI_SWITCH_L1ACN1:
            case LUMI_SWITCH_L1AKR1:
            case LUMI_SWITCH_L2AKR1:
            case LUMI_SWITCH_B1LACN01:
            case LUMI_SWITCH_B1LACN02:
            case LUMI_SWITCH_B1LAUS01:
            case LUMI_SWITCH_B1NACN01:
            case LUMI_SWITCH_B1NACN02:
            case LUMI_SWITCH_B1NAUS01:
            case LUMI_CTRL_NEUTRAL1_ES1:
            case LUMI_CTRL_NEUTRAL2_ES1:
            case LUMI_SWITCH_B2LACN01:
            case LUMI_SWITCH_B2LACN02:
            case LUMI_SWITCH_B2LAUS01:
            case LUMI_SWITCH_B2NACN01:
            case LUMI_SWITCH_B2NACN02:
            case LUMI_SWITCH_B2NAUS01:
            case LUMI_CTRL_LN1_V1:
            case LUMI_CTRL_LN2_V1:
            case LUMI_CTRL_LN1_AQ1:
            case LUMI_CTRL_LN1_ES1:
            case LUMI_CTRL_LN2_AQ1:
            case LUMI_CTRL_LN2_ES1:
            case LUMI_CTRL_NEUTRAL1_V1:
            case LUMI_CTRL_NEUTRAL2_V1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-safe. The switch lists switches and plugs by exact name; anything else gets a second
     * chance through isSwitchN3Model.
     */
    public static boolean isSwitchModel(String modelNumber) {
        if (modelNumber == null) return false;
        switch (modelNumber) {
            case LUMI_SWITCH_L1ACN1:
            case LUMI_SWITCH_L3ACN1:
            case LUMI_SWITCH_L3ACN3:
            case LUMI_SWITCH_N3ACN1:
            case LUMI_SWITCH_N3ACN3:
            case LUMI_SWITCH_L3ACN01:
            case LUMI_PLUG_MACN01:
            case LUMI_PLUG_MAEU01:
            case LUMI_PLUG_MAUS01:
            case LUMI_PLUG_MITW01:
            case LUMI_PLUG_SACN02:
            case LUMI_PLUG_V1:
            case LUMI_SWITCH_B1LACN01:
            case LUMI_SWITCH_B1LACN02:
            case LUMI_SWITCH_B1LAUS01:
            case LUMI_SWITCH_B1NACN01:
            case LUMI_SWITCH_B1NACN02:
            case LUMI_SWITCH_B1NAUS01:
            case LUMI_SWITCH_B3L01:
            case LUMI_SWITCH_B3N01:
            case LUMI_PLUG_AQ1:
            case LUMI_PLUG_ES1:
            case LUMI_CTRL_NEUTRAL1_ES1:
            case LUMI_CTRL_NEUTRAL2_ES1:
            case LUMI_SWITCH_B2LACN01:
            case LUMI_SWITCH_B2LACN02:
            case LUMI_SWITCH_B2LAUS01:
            case LUMI_SWITCH_B2NACN01:
            case LUMI_SWITCH_B2NACN02:
            case LUMI_SWITCH_B2NAUS01:
            case LUMI_CTRL_LN1_V1:
            case LUMI_CTRL_LN2_V1:
            case LUMI_CTRL_86PLUG_AQ1:
            case LUMI_CTRL_86PLUG_V1:
            case LUMI_CTRL_LN1_AQ1:
            case LUMI_CTRL_LN1_ES1:
            case LUMI_CTRL_LN2_AQ1:
            case LUMI_CTRL_LN2_ES1:
            case LUMI_CTRL_NEUTRAL1_V1:
            case LUMI_CTRL_NEUTRAL2_V1:
                return true;
            default:
                // Of the isSwitchN3Model list, only lumi.switch.n4acn4 and lumi.controller.n4acn4
                // are missing from the cases above, so this fallback adds exactly those two
                // models.
                if (isSwitchN3Model(modelNumber)) return true;
                return false;
        }
    }

    /**
     * Exact match on twelve models; a null model throws NullPointerException.
     */
    public static boolean isSwitchNeutralModel(String modelNumber) {
        switch (modelNumber) {
            case LUMI_SWITCH_B1NACN01:
            case LUMI_SWITCH_B1NACN02:
            case LUMI_SWITCH_B1NAUS01:
            case LUMI_SWITCH_B2NACN01:
            case LUMI_SWITCH_B2NACN02:
            case LUMI_SWITCH_B2NAUS01:
            case LUMI_CTRL_LN1_V1:
            case LUMI_CTRL_LN2_V1:
            case LUMI_CTRL_LN1_AQ1:
            case LUMI_CTRL_LN1_ES1:
            case LUMI_CTRL_LN2_AQ1:
            case LUMI_CTRL_LN2_ES1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Exact match on the l0 and n0 switch models; a null model throws NullPointerException.
     */
    public static boolean isSwitchL0OrN0Model(String modelNumber) {
        switch (modelNumber) {
            case LUMI_SWITCH_L0ACN1:
            case LUMI_SWITCH_N0ACN1:
            case LUMI_SWITCH_N0ACN2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Besides the suffixed models it accepts the bare lumi.ctrl_neutral1, lumi.ctrl_ln1,
     * lumi.switch.b1la and lumi.switch.b1na strings. No null guard.
     */
    public static boolean isCtrlNeutral1Model(String modelNumber) {
        switch (modelNumber) {
            case LUMI_SWITCH_L1ACN1:
            case LUMI_SWITCH_L1AKR1:
            case LUMI_CTRL_NEUTRAL1:
            case LUMI_SWITCH_B1LACN01:
            case LUMI_SWITCH_B1LACN02:
            case LUMI_SWITCH_B1LAUS01:
            case LUMI_SWITCH_B1NACN01:
            case LUMI_SWITCH_B1NACN02:
            case LUMI_SWITCH_B1NAUS01:
            case LUMI_CTRL_NEUTRAL1_AQ1:
            case LUMI_CTRL_NEUTRAL1_ES1:
            case LUMI_SWITCH_B1LA:
            case LUMI_SWITCH_B1NA:
            case LUMI_CTRL_LN1_V1:
            case LUMI_CTRL_LN1_AQ1:
            case LUMI_CTRL_LN1_ES1:
            case LUMI_CTRL_NEUTRAL1_V1:
            case LUMI_CTRL_LN1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Accepts the bare two-channel strings as well as suffixed models; lumi.switch.b2lacn01,
     * b2lacn02 and b2nacn02 are not among them, while isNeutral2Switch accepts all three. No null
     * guard.
     */
    public static boolean isCtrlLn2Model(String modelNumber) {
        switch (modelNumber) {
            case LUMI_SWITCH_L2ACN1:
            case LUMI_SWITCH_L2ACN01:
            case LUMI_CTRL_NEUTRAL2:
            case LUMI_CTRL_NEUTRAL2_AQ1:
            case LUMI_CTRL_NEUTRAL2_ES1:
            case LUMI_SWITCH_B2LAUS01:
            case LUMI_SWITCH_B2NACN01:
            case LUMI_SWITCH_B2NAUS01:
            case LUMI_SWITCH_B2LA:
            case LUMI_SWITCH_B2NA:
            case LUMI_CTRL_LN2_V1:
            case LUMI_CTRL_LN2_AQ1:
            case LUMI_CTRL_LN2_ES1:
            case LUMI_CTRL_NEUTRAL2_V1:
            case LUMI_CTRL_LN2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Seven colour-temperature and RGB controller and dimmer models, exact match, no null guard.
     */
    public static boolean isCtRgbDimmerModel(String modelNumber) {
        switch (modelNumber) {
            case LUMI_DIMMER_CWEGL01:
            case LUMI_DIMMER_RGBEGL01:
            case LUMI_CTRL_CT:
            case LUMI_CTRL_CT_ES1:
            case LUMI_CTRL_RGB:
            case LUMI_CTRL_RGB_AQ1:
            case LUMI_CTRL_RGB_ES1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Four dimmer models, including the bare lumi.ctrl_dimmer3 string.
     */
    public static boolean isDimmer3Model(String modelNumber) {
        switch (modelNumber) {
            case LUMI_CTRL_DIMMER3_V1:
            case LUMI_CTRL_DIMMER3:
            case LUMI_CTRL_DIMMER3_ES1:
            case LUMI_DIMMER_C3EGL01:
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls equals on the argument, so a null model throws NullPointerException.
     */
    public static boolean isRgbacLight(String modelNumber) {
        return modelNumber.equals(LUMI_LIGHT_RGBAC1);
    }

    /**
     * Same null behaviour as isRgbacLight.
     */
    public static boolean isDimmerRcbac1(String modelNumber) {
        return modelNumber.equals(LUMI_DIMMER_RCBAC1);
    }

    /**
     * Three models, two of which also have their own single-model checks above.
     */
    public static boolean isRgbLightModel(String modelNumber) {
        switch (modelNumber) {
            case LUMI_LIGHT_ACN132:
            case LUMI_DIMMER_RCBAC1:
            case LUMI_LIGHT_RGBAC1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls equals on the constants, so a null model gives false.
     */
    public static boolean isSpecialLightModel(String modelNumber) {
        return LUMI_LUNAR_ACN01.equals(modelNumber) || LUMI_LIGHT_ACN014.equals(modelNumber) || LUMI_LIGHT_CWAC02.equals(modelNumber);
    }

    /**
     * Empty guard first, then exact match on sixteen models; unmatched models leave the switch
     * without a default and reach false.
     */
    public static boolean isNeutral2Switch(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber)) {
            return false;
        }
        switch (modelNumber) {
            case LUMI_SWITCH_L2ACN1:
            case LUMI_SWITCH_L2AKR1:
            case LUMI_SWITCH_N2ACN1:
            case LUMI_SWITCH_L2ACN01:
            case LUMI_CTRL_NEUTRAL2_AQ1:
            case LUMI_CTRL_NEUTRAL2_ES1:
            case LUMI_SWITCH_B2LACN01:
            case LUMI_SWITCH_B2LACN02:
            case LUMI_SWITCH_B2LAUS01:
            case LUMI_SWITCH_B2NACN01:
            case LUMI_SWITCH_B2NACN02:
            case LUMI_SWITCH_B2NAUS01:
            case LUMI_CTRL_LN2_V1:
            case LUMI_CTRL_LN2_AQ1:
            case LUMI_CTRL_LN2_ES1:
            case LUMI_CTRL_NEUTRAL2_V1:
                return true;
        }
        return false;
    }

    /**
     * Empty guard keeps null out of the switch.
     */
    public static boolean isAirerOrToiletModel(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        switch (modelName) {
            case MELNOVIK_TOILET_CCN01:
            case LUMI_CURTAIN_HAGL08:
            case LUMI_AIRER_ACN02:
                return true;
        }
        return false;
    }

    /**
     * The aqhm01 and aqhm02 gateways are only valid on their own regional server.
     */
    public static boolean isGatewayUrlValid(String model) {
        // A null model skips both checks and is treated as valid.
        if (model != null) {
            // For aqhm02 the current server domain must equal one fixed string; for aqhm01,
            // handled in the else branch, it must equal another. The comparison is exact
            // String.equals on whatever H5UrlManager returns at call time. Every other model
            // returns true without reading the domain.
            if (!model.equals(LUMI_GATEWAY_AQHM01)) {
                if (model.equals(LUMI_GATEWAY_AQHM02) && !H5UrlManager.getServerDomain().equals("https://api-us.example/")) {
                    return false;
                }
            } else if (!H5UrlManager.getServerDomain().equals("https://api-cn.example/")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The vakr check runs first and switches on the model, so a null model throws
     * NullPointerException there. The switch that follows adds seven curtain models matched
     * exactly.
     */
    public static boolean catNotJumpToReplace(String modelNumber) {
        if (isCurtainVakrModel(modelNumber)) {
            return true;
        }
        switch (modelNumber) {
            case LUMI_CURTAIN_ES1:
            case LUMI_CURTAIN_V1:
            case LUMI_CURTAIN_ACN004:
            case LUMI_CURTAIN:
            case LUMI_CURTAIN_HAGL04:
            case LUMI_CURTAIN_HAGL06:
            case LUMI_CURTAIN_HAGL07:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-safe; nine models, including lumi.switch.n4acn4 and lumi.controller.n4acn4, which
     * isSwitchModel reaches only through this method.
     */
    public static boolean isSwitchN3Model(String modelNumber) {
        if (modelNumber == null) return false;
        switch (modelNumber) {
            case LUMI_SWITCH_L3ACN1:
            case LUMI_SWITCH_L3ACN3:
            case LUMI_SWITCH_N3ACN1:
            case LUMI_SWITCH_N3ACN3:
            case LUMI_SWITCH_N4ACN4:
            case LUMI_SWITCH_L3ACN01:
            case LUMI_SWITCH_B3L01:
            case LUMI_SWITCH_B3N01:
            case LUMI_CONTROLLER_N4ACN4:
                return true;
            default:
                return false;
        }
    }

    /**
     * Null-safe exact match on the three illuminance sensors.
     */
    public static boolean isIllumSensor(String modelNumber) {
        if (modelNumber == null) return false;
        switch (modelNumber) {
            case LUMI_SEN_ILL_AGL01:
            case LUMI_SEN_ILL_AKR01:
            case LUMI_SEN_ILL_MGL01:
                return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on one remote.
     */
    public static boolean isRemoteB186acn03(String modelNumber) {
        if (modelNumber == null) return false;
        if (modelNumber.equals(LUMI_REMOTE_B186ACN03)) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on one remote.
     */
    public static boolean isRemoteB286acn03(String modelNumber) {
        if (modelNumber == null) return false;
        if (modelNumber.equals(LUMI_REMOTE_B286ACN03)) {
            return true;
        }
        return false;
    }

    /**
     * TextUtils.isEmpty guards null and empty before the exact match.
     */
    public static boolean isRemoteAcn010(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber)) {
            return false;
        }
        return modelNumber.equals(LUMI_REMOTE_ACN010);
    }

    /**
     * Null-safe; five models matched exactly, the last of them a sacn model.
     */
    public static boolean isPlugMaModel(String modelNumber) {
        if (modelNumber == null) return false;
        switch (modelNumber) {
            case LUMI_PLUG_MACN01:
            case LUMI_PLUG_MAEU01:
            case LUMI_PLUG_MAKR01:
            case LUMI_PLUG_MAUS02:
            case LUMI_PLUG_SACN02:
                return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on one thermostat model.
     */
    public static boolean isAirrtcTcpco2Model(String modelNumber) {
        if (modelNumber == null) return false;
        if (modelNumber.equals(LUMI_AIRRTC_TCPCO2ECN01)) {
            return true;
        }
        return false;
    }

    /**
     * Calls equals on the argument, so a null model throws NullPointerException.
     */
    public static boolean isAirrtcEcn001(String modelNumber) {
        return modelNumber.equals(MELNOVIK_AIRRTC_ECN001);
    }

    /**
     * Empty guard first; exact match on three lock models.
     */
    public static boolean isSmartLockModel(String modelName) {
        if (TextUtils.isEmpty(modelName))
            return false;
        switch (modelName) {
            case LUMI_LOCK_DQ1:
            case MELNOVIK_LOCK_DACN01:
            case MELNOVIK_LOCK_WBZAC1: {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Calls equals on the argument, so a null model throws NullPointerException;
     * isDacnLockEmptySafe gives the same answers with an empty guard.
     */
    public static boolean isDacnLockModel(String modelName) {
        return modelName.equals(MELNOVIK_LOCK_DACN02) || modelName.equals(MELNOVIK_LOCK_DACN03);
    }

    /**
     * Same two models as isDacnLockModel, but null or empty gives false.
     */
    public static boolean isDacnLockEmptySafe(String modelName) {
        if (TextUtils.isEmpty(modelName))
            return false;
        return modelName.equals(MELNOVIK_LOCK_DACN02) || modelName.equals(MELNOVIK_LOCK_DACN03);
    }

    /**
     * Null or empty input gives false. lumi.lock.n100 counts here as well as the melnovik.lock
     * models.
     */
    public static boolean isLockBzDacnModel(String modelName) {
        // Seven lock models; together with lumi.lock.n100 these are the ones mapLockModel and
        // getLockModelList also handle.
        if (TextUtils.isEmpty(modelName))
            return false;
        switch (modelName) {
            case MELNOVIK_LOCK_BZACN3:
            case MELNOVIK_LOCK_BZACN4:
            case MELNOVIK_LOCK_DACN01:
            case MELNOVIK_LOCK_DACN02:
            case MELNOVIK_LOCK_DACN03:
            case LUMI_LOCK_N100:
            case MELNOVIK_LOCK_WBZAC1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Four lumi lock models matched exactly; a null model throws NullPointerException.
     */
    public static boolean isLockAcnModel(String modelName) {
        switch (modelName) {
            case LUMI_LOCK_ACN02:
            case LUMI_LOCK_ACN03:
            case LUMI_LOCK_ACN04:
            case LUMI_LOCK_AQ1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Three curtain models; catNotJumpToReplace calls this first.
     */
    public static boolean isCurtainVakrModel(String modelName) {
        switch (modelName) {
            case LUMI_CURTAIN_AQ2:
            case LUMI_CURTAIN_VAGL02:
            case LUMI_CURTAIN_VAKR01:
                return true;
        }
        return false;
    }

    /**
     * Three light models matched exactly; no null guard.
     */
    public static boolean isLightCwjwModel(String modelName) {
        switch (modelName) {
            case LUMI_LIGHT_CWJWCN01:
            case LUMI_LIGHT_CWJWCN02:
            case LUMI_LIGHT_WJWCN01:
                return true;
        }
        return false;
    }

    /**
     * Empty guard first, then exact match on two models.
     */
    public static boolean isLightCbModel(String modelName) {
        if (TextUtils.isEmpty(modelName))
            return false;
        return modelName.equals(LUMI_LIGHT_CBACN1) || modelName.equals(LUMI_LIGHT_EICN02);
    }

    /**
     * Water-leak and flood models, including the bare lumi.sensor_wleak and lumi.flood strings; no
     * null guard.
     */
    public static boolean isWaterLeakSensor(String modelName) {
        switch (modelName) {
            case LUMI_SENSOR_WLEAK:
            case LUMI_FLOOD:
            case LUMI_SENSOR_WLEAK_V1:
            case LUMI_FLOOD_AGL02:
            case LUMI_SENSOR_WLEAK_AQ1:
            case LUMI_SENSOR_WLEAK_ES1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Substring tests, so every model containing lumi.sensor_ht or lumi.weather matches. Example:
     * lumi.sensor_ht.agl02 and lumi.weather.es1 both give true. Null gives false.
     */
    public static boolean isTemperatureHumiditySensor(String modelName) {
        if (modelName == null) {
            return false;
        }
        return modelName.contains(LUMI_SENSOR_HT) || modelName.contains(LUMI_WEATHER);
    }

    /**
     * Null-safe exact match on two magnet models.
     */
    public static boolean isMagnetModel(String modelName) {
        if (modelName == null) return false;
        return modelName.equals(LUMI_MAGNET_AGL02) || modelName.equals(LUMI_MAGNET_AKR01);
    }

    /**
     * Null-safe; unmatched models fall through to false.
     */
    public static boolean isCameraGwagModel(String modelName) {
        if (modelName == null) return false;
        switch (modelName) {
            case LUMI_CAMERA_GWAG03:
            case LUMI_CAMERA_GWAGL01:
            case LUMI_CAMERA_GWAGL02:
                return true;
        }
        return false;

    }

    /**
     * Null-safe. The substring test comes first, so any model containing lumi.camera, for example
     * lumi.camera.gwpgl1, gives true there.
     */
    public static boolean isCameraModel(String modelName) {
        if (modelName == null) return false;
        if (modelName.contains(LUMI_CAMERA)) {
            return true;
        }
        switch (modelName) {
            case LUMI_CAMERA_ESCN01:
            case LUMI_CAMERA_GWAG03:
            case LUMI_CAMERA_GWAGL01:
            case LUMI_CAMERA_GWAGL02:
            case LUMI_CAMERA_AQ1:
            case LUMI_CAMERA_V1:
                return true;
        }
        return false;
    }

    /**
     * Empty guard first; the same four models as isDeviceModelGatewayMultiFunction.
     */
    public static boolean isAqhmGateway(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        switch (modelName) {
            case LUMI_GATEWAY_AQHM01:
            case LUMI_GATEWAY_AQHM02:
            case LUMI_GATEWAY_AQHM03:
            case LUMI_GATEWAY_AQHM04:
                return true;
            default:
                return false;
        }
    }

    /**
     * Empty guard first; the two aqhm gateways that isGatewayUrlValid ties to a server domain.
     */
    public static boolean isAqhm01Or02Gateway(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        return modelName.equals(LUMI_GATEWAY_AQHM01) || modelName.equals(LUMI_GATEWAY_AQHM02);
    }

    /**
     * Thirteen models matched exactly. The four aqhm gateways count as multi gateways here, while
     * getGatewayType classifies them as HomeKitGateway, so the two methods can disagree on the
     * same model.
     */
    public static boolean isMultiGatewayModel(String modelName) {
        switch (modelName) {
            case LUMI_GATEWAY_IRAGL01:
            case LUMI_GATEWAY_IRAKR01:
            case LUMI_GATEWAY_ACN005:
            case LUMI_GATEWAY_AQHM01:
            case LUMI_GATEWAY_AQHM02:
            case LUMI_GATEWAY_AQHM03:
            case LUMI_GATEWAY_AQHM04:
            case LUMI_GATEWAY_EICN03:
            case LUMI_GATEWAY_IRAGL5:
            case LUMI_GATEWAY_IRAGL6:
            case LUMI_GATEWAY_IRAGL7:
            case LUMI_GATEWAY_IRAGL8:
            case DELETE_LUMI_GATEWAY_ACN002:
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls equals on the argument, so a null model throws NullPointerException.
     */
    public static boolean isSacnGatewayModel(String modelName) {
        return modelName.equals(LUMI_PLUG_EICN02) || modelName.equals(LUMI_GATEWAY_SACN01);
    }

    /**
     * True for the models getLockModelList names; null gives false.
     */
    public static boolean isLockSupportedModel(String modelName) {
        // Builds a fresh fourteen-entry list on every call and scans it linearly.
        return getLockModelList().contains(modelName);
    }

    /**
     * A new mutable list each call, so callers may change it without affecting later calls. The
     * fourteen entries cover the s2 locks, dq1, n100 and the melnovik lock models.
     */
    public static List<String> getLockModelList() {
        List<String> list = new ArrayList<>();
        list.add(LUMI_LOCK_S2);
        list.add(LUMI_LOCK_S2PRO);
        list.add(LUMI_LOCK_S2PRO_PLUS);
        list.add(LUMI_LOCK_DQ1);
        list.add(MELNOVIK_LOCK_WBZAC1);
        list.add(LUMI_LOCK_N100);
        list.add(MELNOVIK_LOCK_BZACN3);
        list.add(MELNOVIK_LOCK_BZACN4);
        list.add(MELNOVIK_LOCK_DACN01);
        list.add(MELNOVIK_LOCK_DACN02);
        list.add(MELNOVIK_LOCK_DACN03);
        list.add(MELNOVIK_LOCK_EICN01);
        list.add(MELNOVIK_LOCK_EICN03);
        list.add(MELNOVIK_LOCK_AQCN01);
        return list;
    }

    /**
     * Ignores its argument and returns true for every input, including null.
     */
    public static boolean isAlwaysSupported(String model) {
        return true;
    }

    /**
     * Ignores its argument and returns false for every input, including null.
     */
    public static boolean isAlwaysFalse(String model) {
        return false;
    }

    /**
     * Inverted list: any non-empty model not named below gives true, and only the eight listed
     * lock models and null or empty input give false. Example: lumi.plug.v1 gives true,
     * melnovik.lock.dacn02 gives false.
     */
    public static boolean needEncryptParams(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber)) {
            return false;
        }
        switch (modelNumber) {
            case MELNOVIK_LOCK_AQCN01:
            case MELNOVIK_LOCK_BZACN3:
            case MELNOVIK_LOCK_BZACN4:
            case MELNOVIK_LOCK_DACN02:
            case MELNOVIK_LOCK_DACN03:
            case MELNOVIK_LOCK_EICN01:
            case MELNOVIK_LOCK_EICN03:
            case LUMI_LOCK_N100: {
                return false;
            }
        }
        return true;
    }

    /**
     * Thirteen virtual IR models matched exactly; the bare virtual.ir string is not among them, so
     * it gives false. No null guard.
     */
    public static boolean isVirtualIrModel(String model) {
        switch (model) {
            case VIRTUAL_IR_LIGHT:
            case VIRTUAL_IR_WATERHEATER:
            case VIRTUAL_IR_DEFAULT:
            case VIRTUAL_IR_BOX:
            case VIRTUAL_IR_DVD:
            case VIRTUAL_IR_FAN:
            case VIRTUAL_IR_PRO:
            case VIRTUAL_IR_SLR:
            case VIRTUAL_IR_STB:
            case VIRTUAL_IR_AC:
            case VIRTUAL_IR_PA:
            case VIRTUAL_IR_TV:
            case VIRTUAL_IR_AIRCLEANER:
                return true;
        }
        return false;
    }

    /**
     * Twelve models matched exactly; no null guard.
     */
    public static boolean isGenericV1Model(String modelName) {
        switch (modelName) {
            case LUMI_GATEWAY_AQ1:
            case LUMI_SENSOR_SWITCH_V1:
            case LUMI_SENSOR_SWITCH_V2:
            case LUMI_PLUG_MITW01:
            case LUMI_SENSOR_MAGNET_V1:
            case LUMI_SENSOR_MAGNET_V2:
            case LUMI_PLUG_V1:
            case LUMI_SENSOR_SMOKE_V1:
            case LUMI_SENSOR_NATGAS_V1:
            case LUMI_SENSOR_HT_V1:
            case LUMI_SENSOR_MOTION_V1:
            case LUMI_SENSOR_MOTION_V2:
                return true;
        }
        return false;
    }

    /**
     * Three models matched exactly; no null guard.
     */
    public static boolean isVrvModel(String modelName) {
        switch (modelName) {
            case LUMI_AIRRTC_VRFEGL01:
            case LUMI_CTRL_VRV:
            case LUMI_CTRL_VRV_ES1:
                return true;
        }
        return false;
    }

    /**
     * Five thermostat models. isHvacRelatedModel covers these plus the three VRV models and
     * lumi.plug.makr01.
     */
    public static boolean isHvacDeviceModel(String modelName) {
        switch (modelName) {
            case LUMI_CTRL_HVAC_ES1:
            case LUMI_AIRRTC_TCPECN01:
            case LUMI_AIRRTC_TCPECN02:
            case LUMI_CTRL_HVAC:
            case LUMI_AIRRTC_TCPCO2ECN01:
                return true;
        }
        return false;
    }

    /**
     * Empty guard first, so unlike isHvacDeviceModel a null model gives false.
     */
    public static boolean isHvacRelatedModel(String modelName) {
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        switch (modelName) {
            case LUMI_PLUG_MAKR01:
            case LUMI_CTRL_HVAC_ES1:
            case LUMI_AIRRTC_VRFEGL01:
            case LUMI_AIRRTC_TCPECN01:
            case LUMI_AIRRTC_TCPECN02:
            case LUMI_CTRL_HVAC:
            case LUMI_CTRL_VRV:
            case LUMI_AIRRTC_TCPCO2ECN01:
            case LUMI_CTRL_VRV_ES1:
                return true;
            default:
                return false;
        }
    }


    /**
     * Null-safe. The first test is a substring test, so lumi.controller.n4acn1 through n4acn4 all
     * match it; the rest are exact matches.
     */
    public static boolean isControllerN4Model(String modelNumber) {
        if (modelNumber == null) return false;
        return modelNumber.contains(LUMI_CONTROLLER_N4ACN)
                || modelNumber.equals(LUMI_SWITCH_N4ACN4)
                || modelNumber.equals(LUMI_SWITCH_N4ACN3)
                || modelNumber.equals(LUMI_SWITCH_EICN01)
                || modelNumber.equals(LUMI_SWITCH_ACN007)
                || modelNumber.equals(LUMI_CONTROLLER_A4ACN1);
    }


    /**
     * Null-safe. The substring tests let suffixed models match too, for example lumi.ctrl_hvac.es1
     * already matches on lumi.ctrl_hvac.
     */
    public static boolean isHvacOrAirrtc(String modelName) {
        if (modelName == null) {
            return false;
        }
        if (modelName.contains(LUMI_CTRL_HVAC)
                || modelName.contains(LUMI_AIRRTC_TCPCO2ECN01)
                || modelName.contains(LUMI_AIRRTC_TCPECN01)
                || modelName.contains(LUMI_CTRL_HVAC_ES1)
                || modelName.contains(LUMI_AIRRTC_TCPECN02)) {
            return true;
        } else if (isAirrtcPcacnModel(modelName)) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on two models.
     */
    public static boolean isAirrtcPcacnModel(String modelName) {
        if (modelName == null) return false;
        return modelName.equals(LUMI_AIRRTC_PCACN2) || modelName.equals(LUMI_AIRRTC_PCACN3);
    }


    /**
     * Null-safe through both branches: equals is called on the constant, and isControllerN4Model
     * guards null.
     */
    public static boolean isTvBoxOrController(String model) {
        if (LUMI_TVBOX_HZFZS1.equals(model)) {
            return true;
        }
        return isControllerN4Model(model);
    }

    /**
     * Both tests call equals on constants, so null gives false.
     */
    public static boolean isControllerOrTvBox(String model) {
        return LUMI_CONTROLLER_A4ACN1.equals(model) || LUMI_TVBOX_HZFZS1.equals(model);
    }

    /**
     * Null-safe: equals on the constant, then the empty guard in isCameraGwpModel.
     */
    public static boolean isControllerOrCameraGateway(String model) {
        return LUMI_CONTROLLER_A4ACN1.equals(model) || isCameraGwpModel(model);
    }

    /**
     * Empty guard first; exact match on two camera models.
     */
    public static boolean isCameraGwpModel(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber))
            return false;
        return modelNumber.equals(LUMI_CAMERA_GWPAGL01) || modelNumber.equals(LUMI_CAMERA_GWPGL1);
    }

    /**
     * Calls equals on constants, so null gives false.
     */
    public static boolean isCameraGwag02Or03(String model) {
        return LUMI_CAMERA_GWAGL02.equals(model) || LUMI_CAMERA_GWAG03.equals(model);
    }

    /**
     * Empty guard first; exact match on two models.
     */
    public static boolean isCameraAcn005Model(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber))
            return false;
        return modelNumber.equals(LUMI_CAMERA_ACN005) || modelNumber.equals(LUMI_CAMERA_AGL002);
    }

    /**
     * Null-safe, since both helpers guard empty input; true for four camera models in all.
     */
    public static boolean isCameraGatewayModel(String model) {
        return isCameraGwpModel(model) || isCameraAcn005Model(model);
    }

    /**
     * Empty guard first; exact match on two models.
     */
    public static boolean isCameraAcn003Model(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber))
            return false;
        return modelNumber.equals(LUMI_CAMERA_ACN003) || modelNumber.equals(LUMI_CAMERA_AGL001);
    }

    /**
     * Returns true as soon as any of ten single-purpose checks matches. Each of them guards null,
     * so a null model gives false here instead of throwing.
     */
    public static boolean isOtherSpecialModel(String model) {
        if (isRemoteB1Model(model)) {
            return true;
        }
        if (isPlugMaModel(model)) {
            return true;
        }
        if (isSwitchB2Model(model)) {
            return true;
        }
        if (isSwitchModelA(model)) {
            return true;
        }
        if (isIllumSensor(model)) {
            return true;
        }
        if (isRemoteB186acn03(model)) {
            return true;
        }
        if (isRemoteB286acn03(model)) {
            return true;
        }
        if (isAirrtcTcpco2Model(model)) {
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
     * Empty guard first; the two gwp and the two acn003 or agl001 camera models.
     */
    public static boolean isCameraGwpAcnModel(String modelName) {
        if (TextUtils.isEmpty(modelName))
            return false;
        switch (modelName) {
            case LUMI_CAMERA_GWPAGL01:
            case LUMI_CAMERA_ACN003:
            case LUMI_CAMERA_AGL001:
            case LUMI_CAMERA_GWPGL1:
                return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on two curtain models.
     */
    public static boolean isCurtainEsOrV1(String model) {
        if (model == null) {
            return false;
        }
        return model.equals(LUMI_CURTAIN_ES1) || model.equals(LUMI_CURTAIN_V1);
    }


    /**
     * Empty guard first; its four models are a subset of isAcPartnerModel.
     */
    public static boolean isAirConditionModel(String modelName) {
        if (TextUtils.isEmpty(modelName))
            return false;
        switch (modelName) {
            case LUMI_AIRCONDITION_ACN04:
            case LUMI_AIRCONDITION_ACN05:
            case LUMI_ACPARTNER_EICN01:
            case LUMI_ACPARTNER_ACN04:
                return true;
        }
        return false;
    }

    /**
     * Empty guard first; exact match on two curtain models.
     */
    public static boolean isCurtainV1Or007(String curtainModel) {
        if (TextUtils.isEmpty(curtainModel))
            return false;
        return curtainModel.equals(LUMI_CURTAIN_V1) || curtainModel.equals(LUMI_CURTAIN_ACN007);
    }

    /**
     * Empty guard first; three curtain models matched exactly.
     */
    public static boolean isCurtainAcn004Family(String curtainModel) {
        if (TextUtils.isEmpty(curtainModel))
            return false;
        switch (curtainModel) {
            case LUMI_CURTAIN_ACN004:
            case LUMI_CURTAIN_HAGL07:
            case LUMI_CURTAIN_HAGL08:
                return true;
        }
        return false;
    }

    /**
     * Adds lumi.plug.sgwacn01 to the isPlugSocketModel list. A null model throws
     * NullPointerException from that switch before the equals call is reached.
     */
    public static boolean isPlugModel(String modelName) {
        if (isPlugSocketModel(modelName))
            return true;
        return modelName.equals(LUMI_PLUG_SGWACN01);
    }

    /**
     * Sixteen plug and wall-socket models, including the bare lumi.plug and lumi.ctrl_86plug
     * strings; no null guard.
     */
    public static boolean isPlugSocketModel(String modelName) {
        switch (modelName) {
            case LUMI_PLUG_MACN01:
            case LUMI_PLUG_MAEU01:
            case LUMI_PLUG_MAKR01:
            case LUMI_PLUG_MAUS01:
            case LUMI_PLUG_MAUS02:
            case LUMI_PLUG_MITW01:
            case LUMI_PLUG_MMEU01:
            case LUMI_PLUG_SACN02:
            case LUMI_PLUG_V1:
            case LUMI_CTRL_86PLUG:
            case LUMI_PLUG_AQ1:
            case LUMI_PLUG_ES1:
            case LUMI_CTRL_86PLUG_AQ1:
            case LUMI_CTRL_86PLUG_ES1:
            case LUMI_CTRL_86PLUG_V1:
            case LUMI_PLUG:
                return true;
        }
        return false;
    }

    /**
     * Null-safe exact match on two remote models.
     */
    public static boolean isRemoteB1Model(String model) {
        if (model == null) {
            return false;
        }
        return model.equals(LUMI_REMOTE_B1ACN02) || model.equals(LUMI_REMOTE_B1AKR1);
    }

    /**
     * Null-safe exact match on one remote.
     */
    public static boolean isRemoteCagl01(String model) {
        if (model == null) {
            return false;
        }
        if (model.equals(LUMI_REMOTE_CAGL01)) {
            return true;
        }
        return false;
    }

    /**
     * Models whose scene-area region is written under the setting element's own data key (the others
     * write "detection"). No file of this tree names such a model, so none is listed and every model
     * takes the "detection" path.
     */
    public static boolean isRegionDataKeyModel(String model) {
        return false;
    }

    /**
     * The second group of such models (see isRegionDataKeyModel); none is named in this tree either.
     */
    public static boolean isOtherRegionDataKeyModel(String model) {
        return false;
    }

    /**
     * Models whose RM-extra control page asks for the debug view config. No file of this tree names
     * such a model, so only a debuggable app asks for it.
     */
    public static boolean isDebugModel(String model) {
        return false;
    }
}
