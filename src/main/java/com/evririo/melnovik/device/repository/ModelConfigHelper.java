/*
 * Answers per-model questions for the device screens: which pages a model may open through the
 * '去model' path, its access technology type and cloud-configured model info, and which device
 * family a model string belongs to. The cloud configuration is read lazily from preferences under
 * the current server domain and SUPPORT_CONFIG_UI_LIST. It is parsed into the shared static
 * cachedConfig and reused until clearCachedConfig drops it, and removeAppViewEntry edits it and
 * writes it back. Every synchronized method or block here locks ModelConfigHelper.class, so they
 * exclude one another and nested calls re-enter the same monitor. The family checks are pure
 * string comparisons against the constants, some exact and some by substring.
 */
package com.evririo.melnovik.device.repository;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.device.configview.bean.ViewNoModelConfigUI;

import java.util.List;

import app.gateway.H5UrlManager;
import logging.Logger;

/**
 * 根据model维度修改的方法
 */
public class ModelConfigHelper {

    /**
     * Parsed cloud configuration shared by every lookup. Null means it has not been loaded yet,
     * was cleared, or the last parse failed; in each of these cases the next lookup reads
     * preferences again.
     */
    public static ViewNoModelConfigUI cachedConfig;

    /**
     * 本地缓存中云端平台下发配置的键
     */
    public static final String SUPPORT_CONFIG_UI_LIST = "support_config_ui_list";

    /**
     * Model identifiers used by the family checks below. Where a check uses contains, a short
     * constant also matches longer models: GATEWAY ('lumi.gateway') matches 'lumi.gateway.aqhm01',
     * and it also matches DELETED_GATEWAY_ACN002, because 'delete_lumi.gateway.acn002' contains
     * it.
     */
    public static final String DONGLE = "lumi.dongle";
    public static final String DONGLE_V1 = "lumi.dongle.v1";
    public static final String ACPARTNER_V1 = "lumi.acpartner.v1";
    public static final String SWITCH_B2NACN02 = "lumi.switch.b2nacn02";
    public static final String GATEWAY = "lumi.gateway";
    public static final String ACPARTNER_V3 = "lumi.acpartner.v3";
    public static final String SWITCH_N2ACN1 = "lumi.switch.n2acn1";
    public static final String GATEWAY_AQHM = "lumi.gateway.aqhm";
    public static final String ACPARTNER_ACN04 = "lumi.acpartner.acn04";
    public static final String SWITCH_B2 = "lumi.switch.b2";
    public static final String GATEWAY_IRA = "lumi.gateway.ira";
    public static final String AIRCONDITION_ACN04 = "lumi.aircondition.acn04";
    public static final String SWITCH_L2 = "lumi.switch.l2";
    public static final String GATEWAY_SA = "lumi.gateway.sa";
    public static final String AIRCONDITION_ACN05 = "lumi.aircondition.acn05";
    public static final String CTRL_DIMMER3 = "lumi.ctrl_dimmer3";
    public static final String GATEWAY_AQCN01 = "lumi.gateway.aqcn01";
    public static final String ACPARTNER_EICN01 = "lumi.acpartner.eicn01";
    public static final String CTRL_DIMMER3_ES1 = "lumi.ctrl_dimmer3.es1";
    public static final String GATEWAY_AQHM01 = "lumi.gateway.aqhm01";
    public static final String CTRL_HVAC = "lumi.ctrl_hvac";
    public static final String CTRL_DIMMER3_V1 = "lumi.ctrl_dimmer3.v1";
    public static final String GATEWAY_AQHM02 = "lumi.gateway.aqhm02";
    public static final String CTRL_HVAC_ES1 = "lumi.ctrl_hvac.es1";
    public static final String DIMMER_C3EGL01 = "lumi.dimmer.c3egl01";
    public static final String GATEWAY_AQHM03 = "lumi.gateway.aqhm03";
    public static final String AIRRTC_TCPECN01 = "lumi.airrtc.tcpecn01";
    public static final String CTRL_DUALCHN = "lumi.ctrl_dualchn";
    public static final String GATEWAY_AQHM04 = "lumi.gateway.aqhm04";
    public static final String AIRRTC_TCPECN02 = "lumi.airrtc.tcpecn02";
    public static final String CTRL_DUALCHN_AQ1 = "lumi.ctrl_dualchn.aq1";
    public static final String GATEWAY_AQ1 = "lumi.gateway.aq1";
    public static final String AIRRTC_TCPCO2ECN01 = "lumi.airrtc.tcpco2ecn01";
    public static final String CTRL_DUALCHN_ES1 = "lumi.ctrl_dualchn.es1";
    public static final String GATEWAY_ES1 = "lumi.gateway.es1";
    public static final String LIGHT_CWACN1 = "lumi.light.cwacn1";
    public static final String CTRL_DUALCHN_V1 = "lumi.ctrl_dualchn.v1";
    public static final String GATEWAY_ESCN01 = "lumi.gateway.escn01";
    public static final String LIGHT = "lumi.light";
    public static final String RELAY_C2ACN01 = "lumi.relay.c2acn01";
    public static final String GATEWAY_RJ45ECN01 = "lumi.gateway.rj45ecn01";
    public static final String LIGHT_AQCN01 = "lumi.light.aqcn01";
    public static final String CTRL_NEUTRAL2 = "lumi.ctrl_neutral2";
    public static final String GATEWAY_V3 = "lumi.gateway.v3";
    public static final String LIGHT_AQCN02 = "lumi.light.aqcn02";
    public static final String SWITCH_B2LA = "lumi.switch.b2la";
    public static final String GATEWAY_IRAGL01 = "lumi.gateway.iragl01";
    public static final String LIGHT_CWJWCN01 = "lumi.light.cwjwcn01";
    public static final String CTRL_NEUTRAL2_AQ1 = "lumi.ctrl_neutral2.aq1";
    public static final String GATEWAY_IRAGL5 = "lumi.gateway.iragl5";
    public static final String LIGHT_WJWCN01 = "lumi.light.wjwcn01";
    public static final String CTRL_NEUTRAL2_ES1 = "lumi.ctrl_neutral2.es1";
    public static final String GATEWAY_IRAGL6 = "lumi.gateway.iragl6";
    public static final String LIGHT_CWJWCN02 = "lumi.light.cwjwcn02";
    public static final String CTRL_NEUTRAL2_V1 = "lumi.ctrl_neutral2.v1";
    public static final String GATEWAY_IRAGL7 = "lumi.gateway.iragl7";
    public static final String LIGHT_CWOPCN01 = "lumi.light.cwopcn01";
    public static final String SWITCH_B2LAUS01 = "lumi.switch.b2laus01";
    public static final String GATEWAY_AGL001 = "lumi.gateway.agl001";
    public static final String LIGHT_CWOPCN02 = "lumi.light.cwopcn02";
    public static final String SWITCH_B2LACN01 = "lumi.switch.b2lacn01";
    public static final String GATEWAY_IRAKR01 = "lumi.gateway.irakr01";
    public static final String LIGHT_CWOPCN03 = "lumi.light.cwopcn03";
    public static final String SWITCH_B2LACN02 = "lumi.switch.b2lacn02";
    public static final String GATEWAY_SACN = "lumi.gateway.sacn";
    public static final String SENSOR_86SW2 = "lumi.sensor_86sw2";
    public static final String SWITCH_L2AKR1 = "lumi.switch.l2akr1";
    public static final String GATEWAY_SACN01 = "lumi.gateway.sacn01";
    public static final String REMOTE_B286A = "lumi.remote.b286a";
    public static final String SWITCH_L2ACN1 = "lumi.switch.l2acn1";
    public static final String PLUG_EICN02 = "lumi.plug.eicn02";
    public static final String REMOTE_B286ACN01 = "lumi.remote.b286acn01";
    public static final String SWITCH_L2ACN01 = "lumi.switch.l2acn01";
    public static final String GATEWAY_EICN03 = "lumi.gateway.eicn03";
    public static final String REMOTE_B286ACN02 = "lumi.remote.b286acn02";
    public static final String SENSOR_HT = "lumi.sensor_ht";
    public static final String DELETED_GATEWAY_ACN002 = "delete_lumi.gateway.acn002";
    public static final String REMOTE_B286ACN03 = "lumi.remote.b286acn03";
    public static final String SENSOR_HT_ES1 = "lumi.sensor_ht.es1";
    public static final String GATEWAY_ACN005 = "lumi.gateway.acn005";
    public static final String SENSOR_86SW2_AQ1 = "lumi.sensor_86sw2.aq1";
    public static final String SENSOR_HT_AGL02 = "lumi.sensor_ht.agl02";
    public static final String GATEWAY_IRAGL8 = "lumi.gateway.iragl8";
    public static final String SENSOR_86SW2_ES1 = "lumi.sensor_86sw2.es1";
    public static final String WEATHER = "lumi.weather";
    public static final String LIGHT_CWAC02 = "lumi.light.cwac02";
    public static final String GATEWAY_ACN012 = "lumi.gateway.acn012";
    public static final String SENSOR_86SW2_V1 = "lumi.sensor_86sw2.v1";
    public static final String WEATHER_ES1 = "lumi.weather.es1";
    public static final String LIGHT_ACN014 = "lumi.light.acn014";
    public static final String GATEWAY_AGL004 = "lumi.gateway.agl004";
    public static final String SENSOR_86SW2_AQHM01 = "lumi.sensor_86sw2.aqhm01";
    public static final String WEATHER_V1 = "lumi.weather.v1";
    public static final String LIGHT_ACN004 = "lumi.light.acn004";
    public static final String GATEWAY_ACN = "lumi.gateway.acn";
    public static final String SENSOR_86SW2_AQHM02 = "lumi.sensor_86sw2.aqhm02";
    public static final String MOBILEPUSH_V1 = "app.mobilepush.v1";
    public static final String CTRL_CT = "lumi.ctrl_ct";
    public static final String GATEWAY_ACN01 = "lumi.gateway.acn01";
    public static final String SENSOR_86SW2_AQHM03 = "lumi.sensor_86sw2.aqhm03";
    public static final String AIRRTC_ACN012 = "lumi.airrtc.acn012";
    public static final String CTRL_CT_ES1 = "lumi.ctrl_ct.es1";
    public static final String GATEWAY_ACN02 = "lumi.gateway.acn02";
    public static final String SENSOR_86SW2_AQHM04 = "lumi.sensor_86sw2.aqhm04";
    public static final String MELNOVIK_AIRRTC_ACN011 = "melnovik.airrtc.acn011";
    public static final String DIMMER_CWEGL01 = "lumi.dimmer.cwegl01";
    public static final String GATEWAY_AGL002 = "lumi.gateway.agl002";
    public static final String SENSOR_86SW1 = "lumi.sensor_86sw1";
    public static final String LUNAR_ACN01 = "lumi.lunar.acn01";
    public static final String GATEWAY_ACN004 = "lumi.gateway.acn004";
    public static final String REMOTE_B186A = "lumi.remote.b186a";
    public static final String TVBOX_HZFZS1 = "lumi.tvbox.hzfzs1";
    public static final String GATEWAY_ACN008 = "lumi.gateway.acn008";
    public static final String REMOTE_B186ACN01 = "lumi.remote.b186acn01";
    public static final String MAGNET = "lumi.magnet";
    public static final String GATEWAY_EICN02 = "lumi.gateway.eicn02";
    public static final String REMOTE_B186ACN02 = "lumi.remote.b186acn02";
    public static final String SENSOR_MAGNET = "lumi.sensor_magnet";
    public static final String GATEWAY_AEU = "lumi.gateway.aeu";
    public static final String REMOTE_B186ACN03 = "lumi.remote.b186acn03";
    public static final String SENSOR_MAGNET_AQ2 = "lumi.sensor_magnet.aq2";
    public static final String GATEWAY_AEU01 = "lumi.gateway.aeu01";
    public static final String SENSOR_86SW1_AQ1 = "lumi.sensor_86sw1.aq1";
    public static final String SENSOR_MAGNET_ES2 = "lumi.sensor_magnet.es2";
    public static final String MELNOVIK_TOILET = "melnovik.toilet";
    public static final String SENSOR_86SW1_ES1 = "lumi.sensor_86sw1.es1";
    public static final String MAGNET_AGL02 = "lumi.magnet.agl02";
    public static final String MELNOVIK_TOILET_CCN01 = "melnovik.toilet.ccn01";
    public static final String SENSOR_86SW1_V1 = "lumi.sensor_86sw1.v1";
    public static final String MAGNET_AKR01 = "lumi.magnet.akr01";
    public static final String CURTAIN = "lumi.curtain";
    public static final String SENSOR_86SW1_AQHM01 = "lumi.sensor_86sw1.aqhm01";
    public static final String MAGNET_AC01 = "lumi.magnet.ac01";
    public static final String CURTAIN_HAGL08 = "lumi.curtain.hagl08";
    public static final String SENSOR_86SW1_AQHM02 = "lumi.sensor_86sw1.aqhm02";
    public static final String AIRRTC_PCACN2 = "lumi.airrtc.pcacn2";
    public static final String AIRER = "lumi.airer";
    public static final String SENSOR_86SW1_AQHM03 = "lumi.sensor_86sw1.aqhm03";
    public static final String AIRRTC_PCACN2_THERMOSTAT = "lumi.airrtc.pcacn2_thermostat";
    public static final String AIRER_ACN02 = "lumi.airer.acn02";
    public static final String SENSOR_86SW1_AQHM04 = "lumi.sensor_86sw1.aqhm04";
    public static final String AIRRTC_PCACN3 = "lumi.airrtc.pcacn3";
    public static final String GATEWAY_AQCN02 = "lumi.gateway.aqcn02";
    public static final String CTRL_LN2 = "lumi.ctrl_ln2";
    public static final String REMOTE_ACN010 = "lumi.remote.acn010";
    public static final String GATEWAY_AQCN03 = "lumi.gateway.aqcn03";
    public static final String SWITCH_B2NA = "lumi.switch.b2na";
    public static final String SENSOR_SWITCH_V1 = "lumi.sensor_switch.v1";
    public static final String MELNOVIK_CAR_TGL001 = "melnovik.car.tgl001";
    public static final String CTRL_LN2_AQ1 = "lumi.ctrl_ln2.aq1";
    public static final String SENSOR_SWITCH_V2 = "lumi.sensor_switch.v2";
    public static final String ACPARTNER = "lumi.acpartner";
    public static final String CTRL_LN2_ES1 = "lumi.ctrl_ln2.es1";
    public static final String HUB = "lumi.hub";
    public static final String AIRCONDITION = "lumi.aircondition";
    public static final String CTRL_LN2_V1 = "lumi.ctrl_ln2.v1";
    public static final String HUB_AQ1 = "lumi.hub.aq1";
    public static final String ACPARTNER_AQ1 = "lumi.acpartner.aq1";
    public static final String SWITCH_B2NAUS01 = "lumi.switch.b2naus01";
    public static final String ACPARTNER_ES1 = "lumi.acpartner.es1";
    public static final String SWITCH_B2NACN01 = "lumi.switch.b2nacn01";

    /**
     * 删除缓存应用端的视图
     * @param model 设备model
     */
    public static void removeAppViewEntry(String model) {
        // Loads the configuration first if needed, so an entry can be removed even before any
        // lookup has run.
        if (cachedConfig == null) {
            // Read with an empty default under the current server domain, the same location that
            // the lookups and the write-back below use.
            String jsonStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
            try {
                // A failed parse is swallowed and leaves cachedConfig null, which turns the
                // removal below into a no-op.
                cachedConfig = JSON.parseObject(jsonStr, ViewNoModelConfigUI.class);
            } catch (Exception e) {
                // 序列化失败则置空
            }
        }
        // Writes back only when the model was present, so removing an unknown model costs no
        // preference write. After the write, a reload that follows clearCachedConfig on the same
        // server domain still finds the entry gone.
        if (cachedConfig != null && cachedConfig.getAppView() != null && cachedConfig.getAppView().containsKey(model)) {
            cachedConfig.getAppView().remove(model);
            //重新更新缓存
            PreferenceCacheUtils.put(AppGlobals.getAppContext(), H5UrlManager.getServerDomain(), JSON.toJSONString(cachedConfig), SUPPORT_CONFIG_UI_LIST);
        }
    }

    /**
     * Drops only the in-memory copy and leaves preferences alone, so the next lookup re-reads and
     * re-parses whatever is stored for the current server domain.
     */
    public static void clearCachedConfig() {
        synchronized (ModelConfigHelper.class) {
            if (cachedConfig != null) {
                // Clearing under the class monitor means no synchronized lookup sees the field
                // change partway through its own load-and-read.
                cachedConfig = null;
            }
        }
    }

    /**
     * 根据接入技术类型判断页面是否支持去model
     */
    public static boolean isPageSupportedByModel(String model, String page) {
        synchronized (ModelConfigHelper.class) {
            // A blank model or page is rejected before anything else, so neither the override nor
            // the configuration is consulted.
            if (TextUtils.isEmpty(model) || TextUtils.isEmpty(page)) {
                Logger.e("数据不完整，不支持去model");
                return false;
            }
            // Any DeviceConstants.compare result other than -1 allows the page at once, ahead of
            // the cloud configuration.
            if (DeviceConstants.compare(model, page) != -1) {
                Logger.e(model + " -> " + page + " 测试支持去model~");
                return true;
            }
            // getAccessTechnologyType below does the same lazy load under the same monitor, which
            // it can re-enter because Java monitors are reentrant.
            if (cachedConfig == null) {
                String jsonStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
                try {
                    cachedConfig = JSON.parseObject(jsonStr, ViewNoModelConfigUI.class);
                } catch (Exception e) {
                    // 序列化失败则置空
                }
            }
            // The decision goes by technology type. Types 1 and 8 allow every page, 16 allows only
            // 'detail', and anything else denies, including the fallback 4 for an unconfigured
            // model. For example, type 16 with page 'list' returns false, while the same model
            // with 'detail' returns true.
            int technologyType = getAccessTechnologyType(model);
            if (technologyType == 1) {
                Logger.e(model + " -> " + page + "页面 支持去model~，technologyType = " + technologyType);
                return true;
            } else if (technologyType == 16 && TextUtils.equals(page, "detail")) {
                Logger.e(model + " -> " + page + "页面 支持去model~，technologyType = " + technologyType);
                return true;
            }
            else {
                if (technologyType == 8) {
                    Logger.e(model + " -> " + page + "页面 支持去model~，technologyType = " + technologyType);
                    return true;
                } else {
                    Logger.e(model + " -> " + page + "页面不支持去model..，technologyType = " + technologyType);
                    return false;
                }
            }
        }
    }

    public static boolean isWjwLightModel(String model) {
        // Exact match against three models. The model must not be null, because a switch on a null
        // String throws NullPointerException.
        switch (model) {
            case LIGHT_CWJWCN01:
            case LIGHT_CWJWCN02:
            case LIGHT_WJWCN01:
                return true;
            default:
                return false;
        }
    }

    public static String getDeviceTypeName(Context context, String model) {
        if (TextUtils.isEmpty(model) || context == null) {
            return "";
        }
        String devTypeName;
        // The Zigbee label is fetched up front as the default for models that match neither
        // family.
        String deviceZigbeeDevice = context.getResources().getString(R.string.device_zigbee_device);
        // Picks the label by substring and tests GATEWAY before ACPARTNER. So
        // 'lumi.gateway.aqhm01' gets the gateway label, 'lumi.acpartner.v3' the AC label, and any
        // other model, such as 'lumi.sensor_ht', the Zigbee device label.
        if (model.contains(GATEWAY)) {
            devTypeName = context.getResources().getString(R.string.device_dev_type_gateway);
        } else if (model.contains(ACPARTNER)) {
            devTypeName = context.getResources().getString(R.string.device_gateway_ac);
        } else {
            devTypeName = deviceZigbeeDevice;
        }
        return devTypeName;
    }

    public static boolean isAcPartnerModel(String model) {
        // A blank model returns false before the switch, which would otherwise throw on null.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Exact match only: 'lumi.acpartner.v3' returns false here, even though getDeviceTypeName
        // gives it the AC label, because that method tests by substring.
        switch (model) {
            case ACPARTNER_ACN04:
            case ACPARTNER_EICN01:
            case AIRCONDITION_ACN04:
            case AIRCONDITION_ACN05:
                return true;
            default:
                return false;
        }
    }

    public static boolean isPcacnAirRtcModel(String model) {
        // Null returns false; an empty string simply fails both comparisons.
        if (model == null) {
            return false;
        }
        // Uses equals, not contains, so 'lumi.airrtc.pcacn2_thermostat' is not matched.
        return model.equals(AIRRTC_PCACN2) || model.equals(AIRRTC_PCACN3);
    }

    public static boolean isHvacModel(String model) {
        if (model == null) {
            return false;
        }
        // Most entries are substring tests, so suffixed variants of these models also match. The
        // pcacn check is exact, so 'lumi.airrtc.pcacn2_thermostat' returns false, because none of
        // the other constants occurs inside it.
        return model.contains(CTRL_HVAC)
                || model.contains(AIRRTC_TCPCO2ECN01)
                || model.contains(AIRRTC_TCPECN01)
                || model.contains(CTRL_HVAC_ES1)
                || model.contains(AIRRTC_TCPECN02)
                || model.contains(AIRRTC_ACN012)
                || isPcacnAirRtcModel(model);
    }

    public static boolean isPlugOrSacnModel(String model) {
        // Called on model directly, so a null model throws NullPointerException; matching is
        // exact.
        return model.equals(PLUG_EICN02) || model.equals(GATEWAY_SACN01);
    }

    public static boolean isHtOrWeatherModel(String model) {
        if (model == null) {
            return false;
        }
        // Substring tests, so 'lumi.sensor_ht.agl02' and 'lumi.weather.v1' both match.
        return model.contains(SENSOR_HT) ||
                model.contains(WEATHER);
    }

    public static synchronized boolean isAccessTypeTwo(String model) {
        // Being static synchronized, this already holds the class monitor that
        // getAccessTechnologyType then re-enters.
        return getAccessTechnologyType(model) == 2;
    }

    public static int getAccessTechnologyType(String model) {
        synchronized (ModelConfigHelper.class) {
            if (TextUtils.isEmpty(model)) {
                // 4 is the fallback for a blank model, for a missing or unparsed configuration,
                // and for a model absent from modelInfo, so callers cannot tell these cases apart
                // by the value.
                return 4;
            }
            if (cachedConfig == null) {
                // Stored data is looked up under the current server domain, but only while
                // cachedConfig is null. After a domain switch, the loaded configuration keeps
                // being served until clearCachedConfig is called.
                String jsonStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
                try {
                    cachedConfig = JSON.parseObject(jsonStr, ViewNoModelConfigUI.class);
                } catch (Exception e) {
                    // 序列化失败则置空
                }
            }
            if (cachedConfig != null && cachedConfig.getModelInfo() != null) {
                ViewNoModelConfigUI.ModelInfo modelInfo = (ViewNoModelConfigUI.ModelInfo) cachedConfig.getModelInfo().get(model);
                // A model with no entry yields the fallback 4, which isPageSupportedByModel treats
                // as unsupported.
                return modelInfo != null ? modelInfo.getAccessTechnologyType() : 4;
            }
            return 4;
        }
    }


    public static ViewNoModelConfigUI.ModelInfo getModelInfo(String model) {
        synchronized (ModelConfigHelper.class) {
            if (TextUtils.isEmpty(model)) {
                return null;
            }
            // Same lazy load as getAccessTechnologyType; a parse failure leaves cachedConfig null
            // and the method falls through to the log and null.
            if (ModelConfigHelper.cachedConfig == null) {
                String jsonStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
                try {
                    ModelConfigHelper.cachedConfig = JSON.parseObject(jsonStr, ViewNoModelConfigUI.class);
                } catch (Exception e) {
                    // 序列化失败则置空
                }
            }
            if (cachedConfig != null && cachedConfig.getModelInfo() != null) {
                // Returns the entry itself rather than one value from it, so the caller gets every
                // configured field at once.
                ViewNoModelConfigUI.ModelInfo modelInfo = (ViewNoModelConfigUI.ModelInfo) cachedConfig.getModelInfo().get(model);
                if (modelInfo != null) {
                    return modelInfo;
                }
            }
            // Reached both for an unconfigured model and for a missing configuration, so callers
            // must handle null.
            Logger.e(model + " -> 云端平台未配置modelInfo");
            return null;
        }
    }

    /**
     * 判断当前界面是否支持该model下的操作
     *
     * @param model 型号
     * @param page  页面
     * @return 是否支持
     */
    @SuppressWarnings("unchecked")
    public static synchronized boolean isAppViewSupported(String model, String page) {
        // Same guard and compare override as isPageSupportedByModel, but the final answer comes
        // from the appView lists instead of the technology type.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(page)) {
            Logger.e("数据不完整，不支持去model");
            return false;
        }
        if (DeviceConstants.compare(model, page) != -1) {
            Logger.e(model + " -> " + page + " 测试支持去model~");
            return true;
        }
        if (cachedConfig == null) {
            String jsonStr = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), H5UrlManager.getServerDomain(), "", SUPPORT_CONFIG_UI_LIST);
            try {
                cachedConfig = JSON.parseObject(jsonStr, ViewNoModelConfigUI.class);
            } catch (Exception e) {
                // 序列化失败则置空
            }
        }
        // appView maps a model to the page names it may open. A missing configuration, a missing
        // appView or an unlisted model all give null and therefore false. For example, if appView
        // holds model -> ['detail'], page 'detail' returns true and 'setting' returns false.
        List<String> pages = cachedConfig != null && cachedConfig.getAppView() != null
                ? (List<String>) cachedConfig.getAppView().get(model) : null;
        // List.contains compares with String.equals, so page names must match exactly, including
        // case.
        if (pages != null && pages.contains(page)) {
            Logger.e(model + " -> " + page + "页面 支持去model~");
            return true;
        } else {
            Logger.e(model + " -> " + page + "页面不支持去model..");
            return false;
        }
    }

}
