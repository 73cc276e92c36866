/*
 * Builds the rows of a device settings screen as numbered groups, each returned as a LinkedHashMap
 * from group key to row list, with keys "1" to "4". Each build method creates its own map and
 * returns it empty when the context is null. buildAllPages merges those maps in a fixed order, and
 * for virtual IR models it keeps only the basic group. Which rows appear is decided by checks on
 * the model string, using DeviceModelUtils and the local switch lists. Jump targets come from the
 * small path getters.
 */
package com.evririo.melnovik.device.settingpage;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.region.RegionHelper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.bean.SettingPageBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类：设备基础信息 +
 * {@link #buildBasicPages(BaseDeviceEntity, Context)} +
 * <p>
 * 分类：设备关联、历史和更换 +
 * {@link #buildBindingPages(BaseDeviceEntity, Context)} +
 * <p>
 * 分类：固件和网络等信息 +
 * {@link #buildInfoPages(BaseDeviceEntity, Context)} +
 * <p>
 * 分类：特别设备快捷设置等 +
 * {@link #buildShortcutPages(BaseDeviceEntity, Context)} +
 * <p>
 * {@link #buildAllPages(Context, BaseDeviceEntity)} 包含上述所有
 */
public class SettingPageFactory {

    /**
     * 分类：设备基础信息
     */
    static public Map<String, List<SettingPageBean>> buildBasicPages(BaseDeviceEntity deviceEntity, Context context) {
        // LinkedHashMap keeps the group keys in insertion order for whoever iterates the merged
        // result. deviceEntity is dereferenced without a check, so callers must pass a non-null
        // entity.
        Map<String, List<SettingPageBean>> maps = new LinkedHashMap<>();
        if (context == null) return maps;
        if (TextUtils.isEmpty(deviceEntity.getModel())) {
            return maps;
        }
        Resources resources = context.getResources();
        List<SettingPageBean> basicPages = new ArrayList<>();
        // The name and position rows come first for every model that passes the context and
        // empty-model checks.
        basicPages.add(SettingPageBean.getChangeDeviceNameDialogBean(resources.getString(R.string.device_info_name), ""));
        basicPages.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_position), "", "ChangeRoomProActivity", "position_belong_to"));

        // Only one of these three branches runs, and it decides the gateway row. For example, a
        // model equal to "virtual.ir.stb" that isVirtualIrModel accepts gets no brand row, but it
        // still gets the gateway, automation and scene rows.
        if (DeviceModelUtils.isVirtualIrModel(deviceEntity.getModel())) {
            // 虚拟红外设备，机顶盒，默认设备，不需要显示品牌
            if (!("virtual.ir.stb".equals(deviceEntity.getModel()) || "virtual.ir.default".equals(deviceEntity.getModel()))) {
                basicPages.add(SettingPageBean.getIrBrandBean(resources.getString(R.string.device_ir_brand), "", "brandName"));
            }
            basicPages.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_gateway_belong_to), "", getDeviceSettingNativePath(), "gateway_belong_to"));
            basicPages.add(SettingPageBean.getAutomationBean(resources.getString(R.string.common_automation)));
            basicPages.add(SettingPageBean.getSceneBean(resources.getString(R.string.common_scene)));
        } else if (DeviceModelUtils.isHubModel(deviceEntity.getModel())) {
            basicPages.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_gateway_sub_device_count), "", getDeviceListPath(), "subdevice_count"));
        } else {
            // Lock models get the gateway row with an empty jump path. The two listed camera
            // models get no gateway row. All other non-hub models jump to the native setting path.
            if (DeviceModelUtils.isLockSupportedModel(deviceEntity.getModel()) || DeviceModelUtils.isLockFeatureModel(deviceEntity.getModel())) {
                basicPages.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_gateway_belong_to), "", getEmptyPath(), "gateway_belong_to"));
            } else if (!("lumi.camera.gwagl02".equals(deviceEntity.getModel()) || "lumi.camera.gwag03".equals(deviceEntity.getModel()))) {
                basicPages.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_gateway_belong_to), "", getDeviceSettingNativePath(), "gateway_belong_to"));
            }
        }

        // Models matched by isSpecialMeldaDor get no card-information row.
        if (!isSpecialMeldaDor(deviceEntity)) {
            basicPages.add(SettingPageBean.getPageChangeBean(resources.getString(R.string.device_card_information), getHomepagePath()));
        }

        // At most one "more" branch runs, so order matters: a model accepted by isAcPartnerModel
        // never reaches isMoreSettingModel. The camera branch adds an album row first, with the
        // path "/device/camera_more_setting#gallery_manager", built from the more-setting path
        // plus a fragment.
        if (DeviceModelUtils.isAcPartnerModel(deviceEntity.getModel())) {
            basicPages.add(SettingPageBean.getPageChangeBean(resources.getString(R.string.device_page_more), getAcFeatureSettingPath()));
        } else if (DeviceModelUtils.isCameraGwagModel(deviceEntity.getModel())) {
            basicPages.add(SettingPageBean.getPageChangeBean(resources.getString(R.string.camera_album_manage), getCameraMoreSettingPath() + "#gallery_manager"));
            basicPages.add(SettingPageBean.getPageChangeBean(resources.getString(R.string.device_page_more), getCameraMoreSettingPath()));
        } else if (isMoreSettingModel(deviceEntity.getModel())) {
            basicPages.add(SettingPageBean.getPageChangeBean(resources.getString(R.string.device_page_more), getMoreSettingPath()));
        }

        // This group is stored under key "1" whenever the model is non-empty, even though the list
        // always holds at least two rows.
        maps.put("1", basicPages);
        return maps;
    }

    /**
     * 分类：设备关联、历史和更换
     */
    static public Map<String, List<SettingPageBean>> buildBindingPages(BaseDeviceEntity deviceEntity, Context context) {
        Map<String, List<SettingPageBean>> maps = new LinkedHashMap<>();
        if (context == null) return maps;
        Resources resources = context.getResources();
        // The association row always comes first. When the entity has a non-empty parent device
        // id, its hint is the controller association tip; otherwise it is the generic bind hint.
        // The history row, if any, follows it.
        List<SettingPageBean> bindingPage = new ArrayList<>();

        // 红外控制器等特殊设备
        bindingPage.add(SettingPageBean.getDeviceAssociate(resources.getString(R.string.device_ir_settings_controller_device_association),
                (deviceEntity == null || !TextUtils.isEmpty(deviceEntity.getParentDeviceId())) ? resources.getString(R.string.device_ir_settings_controller_device_association_tip) :
                        resources.getString(R.string.view_setting_bind_item_hint1)));

        // 设备历史
        addDeviceHistoryBean(resources, deviceEntity.getModel(), bindingPage);

        // Hub models get no replace row, so a hub's group 2 holds at most the association and
        // history rows.
        if (!DeviceModelUtils.isHubModel(deviceEntity.getModel())) {
            bindingPage.add(SettingPageBean.getDeviceReplaceBean(resources.getString(R.string.device_replace), context.getString(R.string.device_replace_device_description)));
        }

        // Unlike group 4, this group is always stored under "2" because the association row is
        // always present.
        maps.put("2", bindingPage);
        return maps;
    }

    /**
     * 分类：固件和网络等信息
     */
    static public Map<String, List<SettingPageBean>> buildInfoPages(BaseDeviceEntity deviceEntity, Context context) {
        // Unlike buildBasicPages, there is no empty-model check here, and the model string goes
        // straight into the DeviceModelUtils checks.
        Map<String, List<SettingPageBean>> maps = new LinkedHashMap<>();
        if (context == null) return maps;
        Resources resources = context.getResources();
        List<SettingPageBean> infoPage = new ArrayList<>();

        // 创建组
        if (DeviceModelUtils.isHvacOrAirrtc(deviceEntity.getModel())) {
            // The create-group row is offered only to models that isHvacOrAirrtc accepts.
            infoPage.add(SettingPageBean.getDeviceJumpCreateGroupBean(resources.getString(R.string.device_create_group), "support_create_group"));
        }

        // zigbee信号
        if (DeviceModelUtils.isNotHubModel(deviceEntity.getModel())) {
            // The Zigbee signal row is shown only when isNotHubModel accepts the model.
            infoPage.add(SettingPageBean.getDeviceJumpZigbeeChartBean(resources.getString(R.string.device_zigbee_signal), "zigbee_signal"));
        }

        // The network info row is limited to the five models listed in isWifiGatewayModel.
        if (isWifiGatewayModel(deviceEntity.getModel())) {
            infoPage.add(SettingPageBean.getGateWayWifiMsgBean(resources.getString(R.string.device_title_network_info)));
        }

        // The privacy agreement row is added for every model that reaches this point.
        infoPage.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.user_device_privacy_agreement), "", getPrivacyProtocolPath(), "device_protocol"));

        // lumi.light.wacn01 gets no maker row. lumi.airrtc.vrfegl01 gets a fixed maker name.
        // Generic V1 models show a string resource, and the rest show "Melnovik".
        if (!("lumi.light.wacn01".equals(deviceEntity.getModel()))) {
            if ("lumi.airrtc.vrfegl01".equals(deviceEntity.getModel())) {
                infoPage.add(SettingPageBean.getNormalBean(resources.getString(R.string.device_maker), "Eigenstone"));
            } else {
                infoPage.add(SettingPageBean.getNormalBean(resources.getString(R.string.device_maker), DeviceModelUtils.isGenericV1Model(deviceEntity.getModel()) ? context.getString(R.string.other_Mi_Home) : "Melnovik"));
            }
        }

        // The serial row is always present. The firmware row becomes a jump to the upgrade path
        // only for hub models or models that isAlwaysSupported accepts; otherwise it is a plain
        // info row.
        infoPage.add(SettingPageBean.getDeviceBaseInfoBean(resources.getString(R.string.device_serial), "", "serial_number"));
        if (DeviceModelUtils.isHubModel(deviceEntity.getModel()) || DeviceModelUtils.isAlwaysSupported(deviceEntity.getModel())) {
            infoPage.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_firmware_version), "", getUpgradeFirmwarePath(), "firmwareVersion"));
        } else {
            infoPage.add(SettingPageBean.getDeviceBaseInfoBean(resources.getString(R.string.device_firmware_version), "", "firmwareVersion"));
        }

        // Group 3 is always stored, because the privacy, serial and firmware rows are
        // unconditional.
        maps.put("3", infoPage);
        return maps;
    }

    /**
     * 分类：特别设备快捷设置等
     */
    static public Map<String, List<SettingPageBean>> buildShortcutPages(BaseDeviceEntity deviceEntity, Context context) {
        Map<String, List<SettingPageBean>> maps = new LinkedHashMap<>();
        if (context == null) return maps;
        // An empty model returns the empty map before any resources are read.
        if (TextUtils.isEmpty(deviceEntity.getModel())) {
            return maps;
        }
        Resources resources = context.getResources();
        List<SettingPageBean> pages = new ArrayList<>();

        if ("lumi.camera.gwagl01".equals(deviceEntity.getModel())) {
            pages.add(SettingPageBean.getOnClickBean(resources.getString(R.string.other_desktop_shortcut_add), "setting_add_desktop_shortcut"));
        }

        // Key "4" is added only when a row exists, so for every model except lumi.camera.gwagl01
        // this returns an empty map and adds nothing to the merge.
        if (!pages.isEmpty()) {
            maps.put("4", pages);
        }
        return maps;
    }

    /**
     * 不显示卡片信息的设备
     */
    public static boolean isSpecialMeldaDor(BaseDeviceEntity model) {
        // lumi.light.wacn01 must match exactly, while the other three are substring matches. For
        // example, "lumi.gateway.iragl5" contains "lumi.gateway.ira" and is matched. getModel()
        // must be non-null, because contains is called on it.
        return "lumi.light.wacn01".equals(model.getModel())
                || (model.getModel().contains("lumi.gateway.ira"))
                || (model.getModel().contains("lumi.gateway.sacn01"))
                || (model.getModel().contains("lumi.plug.eicn02"));
    }

    /**
     * Returns true only when RegionHelper reports the Russia region and the model is one of the
     * five listed gateways; every other region gives false. This is a separate check from
     * DeviceModelUtils.isHubModel, which the builders use.
     */
    public static boolean isHubModel(Context context, String model) {
        if (RegionHelper.isRussia(context)) {
            switch (model) {
                case "lumi.gateway.aqcn01":
                case "lumi.gateway.aqhm01":
                case "lumi.gateway.aqhm02":
                case "lumi.gateway.aqhm03":
                case "lumi.gateway.aqhm04":
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * The checks run in order and the first true result wins, so the switch is reached only by
     * models that the switch, plug, illuminance and camera checks all reject.
     */
    public static boolean isMoreSettingModel(String model) {

        if (isSwitchModel(model)) {
            return true;
        }

        if (DeviceModelUtils.isPlugModel(model)) {
            return true;
        }

        if (isSenIllModel(model)) {
            return true;
        }

        if (DeviceModelUtils.isCameraModel(model)) {
            return true;
        }

        // A switch on a null String throws NullPointerException, so the model must be non-null by
        // the time it gets here.
        switch (model) {
            case "lumi.gateway.aq1":
            case "lumi.vibration":
            case "lumi.switch.n4acn4":
            case "lumi.lock.acn02":
            case "lumi.lock.acn03":
            case "lumi.lock.acn04":
            case "lumi.gateway.acn01":
            case "lumi.gateway.acn02":
            case "lumi.gateway.aeu01":
            case "lumi.curtain.aq2":
            case "lumi.curtain.es1":
            case "lumi.curtain.v1":
            case "lumi.sensor_smoke.v1":    //烟雾
            case "lumi.camera.gwag03":
            case "lumi.lock.aq1":
            case "lumi.gateway.v3":
            case "lumi.acpartner.aq1":
            case "lumi.acpartner.es1":
            case "lumi.ctrl_dualchn.aq1":
            case "lumi.vibration.aq1":
            case "lumi.gateway.iragl01":
            case "lumi.gateway.irakr01":
            case "lumi.sensor_natgas.v1":
            case "lumi.aircondition.acn04":
            case "lumi.aircondition.acn05":
            case "lumi.light.cbacn1":
            case "lumi.light.eicn02":
            case "lumi.light.rgbac1":
            case "lumi.camera.gwagl01":
            case "lumi.camera.gwagl02":
            case "lumi.curtain.hagl04":
            case "lumi.curtain.hagl06":
            case "lumi.curtain.hagl07":
            case "lumi.gateway.aqcn01":
            case "lumi.gateway.aqhm01":
            case "lumi.gateway.aqhm02":
            case "lumi.gateway.aqhm03":
            case "lumi.gateway.aqhm04":
            case "lumi.gateway.iragl5":
            case "lumi.gateway.iragl6":
            case "lumi.gateway.iragl7":
            case "lumi.curtain.vagl02":
            case "lumi.curtain.vakr01":
            case "lumi.controller.n4acn1":
            case "lumi.controller.n4acn2":
            case "lumi.controller.n4acn3":
            case "lumi.controller.n4acn4":
            case "melnovik.lock.dacn02":
            case "melnovik.lock.dacn03":
            case "lumi.acpartner.acn04":
            case "lumi.motion.agl02":
            case "lumi.motion.akr01":
            case "melnovik.lock.wbzac1":
            case "lumi.ctrl_dualchn.v1":
            case "lumi.acpartner.v1":
            case "lumi.acpartner.v3":
                return true;
            default:
                return false;
        }
    }

    /**
     * Besides the two illuminance sensors, this list also accepts the motion model
     * lumi.motion.akr01, which appears in the isMoreSettingModel list as well.
     */
    public static boolean isSenIllModel(String model) {
        switch (model) {
            case "lumi.sen_ill.akr01":
            case "lumi.sen_ill.agl01":
            case "lumi.motion.akr01":
                return true;
            default:
                return false;
        }
    }

    /**
     * Unmatched models fall through to the false return after the switch.
     */
    public static boolean isSwitchModel(String model) {
        switch (model) {
            case "lumi.switch.l0acn1":
            case "lumi.switch.n0acn2":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.switch.l1acn1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.l1akr1":
            case "lumi.switch.n1acn1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.switch.l2acn1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.switch.l2akr1":
            case "lumi.switch.n2acn1":
            case "lumi.switch.l3acn1":
            case "lumi.switch.l3acn3":
            case "lumi.switch.n3acn1":
            case "lumi.switch.n3acn3":
            case "lumi.switch.l3acn01":
            case "lumi.switch.l2acn01":
                return true;
        }
        return false;
    }

    /**
     * Only these five gateway models count as Wi-Fi gateways for the network info row.
     */
    public static boolean isWifiGatewayModel(String model) {
        switch (model) {
            case "lumi.gateway.aqhm01":
            case "lumi.gateway.aqhm02":
            case "lumi.gateway.aeu01":
            case "lumi.gateway.acn01":
            case "lumi.gateway.acn02":
                return true;
        }
        return false;
    }

    /**
     * The path getters return fixed route strings, and the builders store them in rows as jump
     * targets.
     */
    static public String getHomepagePath() {
        return "/device/homepage";
    }

    static public String getDeviceSettingNativePath() {
        return "/device/device_setting_native";
    }

    static public String getMoreSettingPath() {
        return "/device/more_setting";
    }

    /**
     * An empty path is used for the lock-model gateway row in buildBasicPages.
     */
    static public String getEmptyPath() {
        return "";
    }

    static public String getUpgradeFirmwarePath() {
        return "/device/upgrade_firmware";
    }

    static public String getPrivacyProtocolPath() {
        return "/device/privacy_protocol";
    }

    static public String getChartPath() {
        return "/device/chart";
    }

    static public String getDeviceListPath() {
        return "/device/deviceList";
    }

    static public String getCameraMoreSettingPath() {
        return "/device/camera_more_setting";
    }

    static public String getAcFeatureSettingPath() {
        return "/device/ac_feature_setting";
    }

    /**
     * 所有Entry
     */
    static public Map<String, List<SettingPageBean>> buildAllPages(Context context, BaseDeviceEntity deviceEntity) {
        // Each group uses a distinct key, so putAll never overwrites an earlier group, and the
        // result keeps the order 1, 2, 3, 4. A virtual IR model yields at most key "1". Another
        // model yields "1", "2" and "3", plus "4" only for lumi.camera.gwagl01.
        Map<String, List<SettingPageBean>> pagesMaps = new LinkedHashMap<>();
        pagesMaps.putAll(buildBasicPages(deviceEntity, context));
        if (!DeviceModelUtils.isVirtualIrModel(deviceEntity.getModel())) {
            pagesMaps.putAll(buildBindingPages(deviceEntity, context));
            pagesMaps.putAll(buildInfoPages(deviceEntity, context));
            pagesMaps.putAll(buildShortcutPages(deviceEntity, context));
        }
        return pagesMaps;
    }

    public static void addDeviceHistoryBean(Resources resources, String deviceModel, List<SettingPageBean> pages) {
        // Substring checks on a non-null model. These are the same exclusions as
        // isSpecialMeldaDor, so devices without card info also get no history row.
        if (deviceModel.contains("lumi.gateway.ira")
                || deviceModel.contains("lumi.gateway.sacn01")
                || deviceModel.contains("lumi.plug.eicn02")
                || ("lumi.light.wacn01".equals(deviceModel))) {

            //不支持红外遥控器
        } else if (deviceModel.contains("lumi.ctrl_vrv") || deviceModel.contains("lumi.ctrl_vrv.es1")) {
            //不支持vrv主机
        } else if (DeviceModelUtils.isCameraModel(deviceModel)) {
            //不支持摄像头设备历史
        } else {
            // The history row is added only when none of the earlier branches matched, because
            // each of those branches is empty and adds nothing.
            pages.add(SettingPageBean.getDeviceHistoryBean(resources.getString(R.string.device_history)));
        }
    }

    /**
     * Unlike the history check, this one tolerates a null model. It adds a "more" row whose jump
     * path is the more-setting path for any model string containing "lumi.motion".
     */
    public static void addMotionMoreBean(Resources resources, String deviceModel, List<SettingPageBean> pages) {
        if (deviceModel != null && deviceModel.contains("lumi.motion")) {
            pages.add(SettingPageBean.getDeviceInfoAndJumpBean(resources.getString(R.string.device_page_more), "", getMoreSettingPath(), "motion_more_setting"));
        }
    }
}
