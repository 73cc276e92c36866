/*
 * Fills a router's path table for the device group: loadInto takes the caller's map and puts one
 * RouteMeta per path, each naming a destination class and whether it is an activity, a fragment or
 * a provider service. Most screens appear as a pair, an activity at a path and the fragment it
 * hosts at that same path plus /fragment, so either can be reached by path alone. A few fragments
 * and the three provider services stand alone. The class keeps no state of its own and only writes
 * into the map it is handed, so a second call replaces each entry with one built the same way.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.sdk.rm.extra.page.h5.CommonDeviceControlWebViewActivity;
import com.drabevan.sdk.rm.extra.page.h5.CommonDeviceControlWebViewFragment;
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.DevicePrivacyProtocolNoModelActFragment;
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.DevicePrivacyProtocolNoModelActivity;
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActFragment;
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActivity;
import com.drabevan.sdk.rm.extra.prefab.light.tempandbrightness.TempAndBrightnessControlFragment;
import com.drabevan.sdk.rm.extra.prefab.light.tempandbrightness.TempAndBrightnessSettingActivity;
import com.drabevan.sdk.rm.extra.prefab.netinfo.GatewayNetWorkMsgActivity;
import com.drabevan.sdk.rm.extra.prefab.netinfo.GatewayNetWorkMsgFragment;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.PanelRelayNumFragment;
import com.evririo.melnovik.device.DeviceService;
import com.evririo.melnovik.device.devicepage.CleanFilterActivity;
import com.evririo.melnovik.device.devicepage.CleanFilterFragment;
import com.evririo.melnovik.device.devicepage.DeviceMainActivity;
import com.evririo.melnovik.device.devicepage.countdown.DeviceCountDownActivity;
import com.evririo.melnovik.device.devicepage.countdown.DeviceCountDownFragment;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActFragment;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool.ACQuickCoolActFragment;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool.ACQuickCoolActivity;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool.ACQuickCoolActivity2;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool.ACQuickCoolFragment2;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.setting.ACFeatureSettingPage;
import com.evririo.melnovik.device.devicepage.replace.ReplaceDeviceProgressActivity;
import com.evririo.melnovik.device.devicepage.replace.ReplaceDeviceProgressFragment;
import com.evririo.melnovik.device.devicepage.replace.ReplaceOfflineDeviceActivity;
import com.evririo.melnovik.device.devicepage.replace.ReplaceOfflineDeviceFragment;
import com.evririo.melnovik.device.devicepage.scenepanel.CommonNoTitleBarActivity;
import com.evririo.melnovik.device.devicepage.scenepanel.CommonNoTitleBarFragment;
import com.evririo.melnovik.device.devicepage.subdevice.DeviceActFragment;
import com.evririo.melnovik.device.devicepage.subdevice.DeviceActivity;
import com.evririo.melnovik.device.devicepage.subdevice.camera.CameraMoreSettingControllActFragment;
import com.evririo.melnovik.device.devicepage.subdevice.camera.CameraMoreSettingControllActivity;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainControlAndSettingActivity;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainControlAndSettingFragment;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainDirectSettingActivity;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainDirectSettingFragmentV2;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainRangeSettingActivity;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainRangeSettingFragment;
import com.evririo.melnovik.device.devicepage.subdevice.plug.SwitchControlModeSettingActivity;
import com.evririo.melnovik.device.devicepage.subdevice.plug.SwitchControlModeSettingFragment;
import com.evririo.melnovik.device.devicepage.tvparent.TvParentManagerActivity;
import com.evririo.melnovik.device.devicepage.tvparent.TvParentManagerFragment;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanCreateFragment;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditActivity;
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditFragment;
import com.evririo.melnovik.device.provider.DeviceIconService;
import com.evririo.melnovik.device.provider.PageRedirectionService;
import com.evririo.melnovik.device.settingWidget.NextWidgetPageFragment;
import com.evririo.melnovik.device.settingWidget.SettingPageListViewFragment;
import com.evririo.melnovik.device.settingpage.view.AssociateHumitureDeviceActivity;
import com.evririo.melnovik.device.settingpage.view.AssociateHumitureDeviceFragment;
import com.evririo.melnovik.device.settingpage.view.CameraDelayPhotographyFragment;
import com.evririo.melnovik.device.settingpage.view.CurtainSettingGuideActFragment;
import com.evririo.melnovik.device.settingpage.view.CurtainSettingGuideActivity;
import com.evririo.melnovik.device.settingpage.view.DeviceMaterialPageActivity;
import com.evririo.melnovik.device.settingpage.view.DeviceMaterialPageFragment;
import com.evririo.melnovik.device.settingpage.view.DevicePrivacyProtocolActFragment;
import com.evririo.melnovik.device.settingpage.view.DevicePrivacyProtocolActivity;
import com.evririo.melnovik.device.settingpage.view.DeviceTimeIntervalFragment;
import com.evririo.melnovik.device.settingpage.view.DoorbellSignalFragment;
import com.evririo.melnovik.device.settingpage.view.G2HCameraTimeIntervalFragment;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActFragment;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActivity;
import com.evririo.melnovik.device.settingpage.view.MultiChooseFragment;
import com.evririo.melnovik.device.settingpage.view.MultiTypeKeyBindSettingActivity;
import com.evririo.melnovik.device.settingpage.view.MultiTypeKeyBindSettingFragment;
import com.evririo.melnovik.device.settingpage.view.MultiTypeSwitchSettingActivity;
import com.evririo.melnovik.device.settingpage.view.MultiTypeSwitchSettingFragment;
import com.evririo.melnovik.device.settingpage.view.OpenDirectChooseActivity;
import com.evririo.melnovik.device.settingpage.view.OpenDirectChooseFragment;
import com.evririo.melnovik.device.settingpage.view.PanelPageFragment;
import com.evririo.melnovik.device.settingpage.view.PwdSetFragment;
import com.evririo.melnovik.device.settingpage.view.SettingPageActFragment;
import com.evririo.melnovik.device.settingpage.view.SettingPageActivity;
import com.evririo.melnovik.device.settingpage.view.SingleChooseFragment;
import com.evririo.melnovik.device.settingpage.view.SingleChooseProFragment;
import com.evririo.melnovik.device.settingpage.view.StandyTimeFragment;
import com.evririo.melnovik.device.settingpage.view.SwitchRelayLockSettingActivity;
import com.evririo.melnovik.device.settingpage.view.SwitchRelayLockSettingFragment;
import com.evririo.melnovik.device.settingpage.view.SwitchSettingFragment;
import com.evririo.melnovik.device.settingpage.view.curtain.CurtainDirectSettingFragment;
import com.evririo.melnovik.device.settingpage.view.gesturearea.CameraGestureAreaSettingFragment;
import com.evririo.melnovik.device.settingpage.view.gesturearea.CameraPrivacyMaskedAreaFragment;
import com.evririo.melnovik.device.settingpage.view.homepagesetting.DeviceHomePageSettingAcitivty;
import com.evririo.melnovik.device.settingpage.view.homepagesetting.DeviceHomePageSettingActFragment;
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideActivity;
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideFragment;
import com.evririo.melnovik.main.DeviceDiagnosticActivity;
import com.evririo.melnovik.main.DeviceDiagnosticFragment;

import java.util.Map;

/**
 * Implements the library's route-group contract, so the router can find this class by the group
 * name and call loadInto the first time a /device/ path is requested. The router creates it by
 * reflection, which is why it stays a public class with only the implicit public no-argument
 * constructor.
 */
public class ARouter$$Group$$device implements IRouteGroup {
  /**
   * Adds 91 entries to atlas and returns nothing. No key repeats, so the order of the puts does
   * not change which RouteMeta a key ends up with. The method never reads or clears the map, so
   * entries that other groups have already put there survive, and a key that is already present is
   * overwritten. A null atlas makes the first put throw NullPointerException before any entry is
   * written.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each build call passes, in order, the route type, the destination class, the stored path,
    // the group name, the parameter-type map (null here, so no argument types are recorded), the
    // priority (-1 on every entry) and an extra int (Integer.MIN_VALUE on every entry). Here the
    // key keeps its capitals while the stored path is lowercased, for example
    // /device/CtrlRelayLockSettingActivity versus /device/ctrlrelaylocksettingactivity. String
    // keys compare case-sensitively, so a lookup must use the key exactly as written.
    atlas.put("/device/CtrlRelayLockSettingActivity", RouteMeta.build(RouteType.ACTIVITY, SwitchRelayLockSettingActivity.class, "/device/ctrlrelaylocksettingactivity", "device", null, -1, -2147483648));
    // This is the fragment partner of the entry above. It uses the same key plus /fragment and
    // type FRAGMENT, so the router builds an instance of the class instead of starting an
    // activity. The key says CtrlRelay while the classes are SwitchRelayLockSetting, so searching
    // the table by class name will not turn up this key.
    atlas.put("/device/CtrlRelayLockSettingActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, SwitchRelayLockSettingFragment.class, "/device/ctrlrelaylocksettingactivity/fragment", "device", null, -1, -2147483648));
    // DeviceActivity and DeviceActFragment follow the Activity/ActFragment naming used by many
    // pairs below. As with every pair here, the two entries are independent: removing one leaves
    // the other reachable.
    atlas.put("/device/DeviceActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceActivity.class, "/device/deviceactivity", "device", null, -1, -2147483648));
    // Every key starts with /device/ and every entry names group device. The router chooses which
    // group to load from the first path segment, so a route whose first segment differed would
    // never be looked up through this class.
    atlas.put("/device/DeviceActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceActFragment.class, "/device/deviceactivity/fragment", "device", null, -1, -2147483648));
    // No /fragment route follows this activity, so only the activity itself is reachable by a
    // device path in this table.
    atlas.put("/device/DeviceMainActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceMainActivity.class, "/device/devicemainactivity", "device", null, -1, -2147483648));
    // PROVIDER routes register services rather than screens; a caller asking the router for this
    // path receives a service object instead of a navigation. The key is capitalised while the
    // stored path is all lower case, the same as the relay-lock pair above.
    atlas.put("/device/IDeviceIcon", RouteMeta.build(RouteType.PROVIDER, DeviceIconService.class, "/device/ideviceicon", "device", null, -1, -2147483648));
    // This is the second provider. Its key and stored path differ only in case, so callers must
    // use the capitalised form when looking up the map key.
    atlas.put("/device/IPageRedirection", RouteMeta.build(RouteType.PROVIDER, PageRedirectionService.class, "/device/ipageredirection", "device", null, -1, -2147483648));
    // The key-bind and switch-setting pairs keep mixed-case keys. If one is renamed, its /fragment
    // partner must be renamed with it, because callers address each entry by its exact string.
    atlas.put("/device/MultiTypeKeyBindSettingActivity", RouteMeta.build(RouteType.ACTIVITY, MultiTypeKeyBindSettingActivity.class, "/device/multitypekeybindsettingactivity", "device", null, -1, -2147483648));
    atlas.put("/device/MultiTypeKeyBindSettingActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, MultiTypeKeyBindSettingFragment.class, "/device/multitypekeybindsettingactivity/fragment", "device", null, -1, -2147483648));
    // The /fragment key is built by appending to the activity key, capitals included, while the
    // stored path of both entries is the lowercased form.
    atlas.put("/device/MultiTypeSwitchSettingActivity", RouteMeta.build(RouteType.ACTIVITY, MultiTypeSwitchSettingActivity.class, "/device/multitypeswitchsettingactivity", "device", null, -1, -2147483648));
    atlas.put("/device/MultiTypeSwitchSettingActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, MultiTypeSwitchSettingFragment.class, "/device/multitypeswitchsettingactivity/fragment", "device", null, -1, -2147483648));
    // This is an activity-only route. The key is already lower case, so the key and the stored
    // path are identical, which holds for every route from here on except the final provider.
    atlas.put("/device/ac_feature_setting", RouteMeta.build(RouteType.ACTIVITY, ACFeatureSettingPage.class, "/device/ac_feature_setting", "device", null, -1, -2147483648));
    // ACPartnerMatchActivity pairs with ACPartnerMatchActFragment at the same path plus /fragment.
    atlas.put("/device/ac_partner_match", RouteMeta.build(RouteType.ACTIVITY, ACPartnerMatchActivity.class, "/device/ac_partner_match", "device", null, -1, -2147483648));
    atlas.put("/device/ac_partner_match/fragment", RouteMeta.build(RouteType.FRAGMENT, ACPartnerMatchActFragment.class, "/device/ac_partner_match/fragment", "device", null, -1, -2147483648));
    // There are two quick-cool pairs: this one, and /device/quick_cool_activity2 with the classes
    // suffixed 2. They are separate keys, so either can be changed without touching the other.
    atlas.put("/device/ac_quick_cool", RouteMeta.build(RouteType.ACTIVITY, ACQuickCoolActivity.class, "/device/ac_quick_cool", "device", null, -1, -2147483648));
    atlas.put("/device/ac_quick_cool/fragment", RouteMeta.build(RouteType.FRAGMENT, ACQuickCoolActFragment.class, "/device/ac_quick_cool/fragment", "device", null, -1, -2147483648));
    // humiture-device association pair; both classes come from the settingpage.view package while
    // the key gives no hint of it.
    atlas.put("/device/associate_humiture_device_activity", RouteMeta.build(RouteType.ACTIVITY, AssociateHumitureDeviceActivity.class, "/device/associate_humiture_device_activity", "device", null, -1, -2147483648));
    atlas.put("/device/associate_humiture_device_activity/fragment", RouteMeta.build(RouteType.FRAGMENT, AssociateHumitureDeviceFragment.class, "/device/associate_humiture_device_activity/fragment", "device", null, -1, -2147483648));
    // The key is camera_more_setting while the classes are CameraMoreSettingControllActivity and
    // CameraMoreSettingControllActFragment, spelled as imported.
    atlas.put("/device/camera_more_setting", RouteMeta.build(RouteType.ACTIVITY, CameraMoreSettingControllActivity.class, "/device/camera_more_setting", "device", null, -1, -2147483648));
    atlas.put("/device/camera_more_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, CameraMoreSettingControllActFragment.class, "/device/camera_more_setting/fragment", "device", null, -1, -2147483648));
    // This fragment-only route has no /fragment suffix. The path says camera signal level but the
    // class is DoorbellSignalFragment, so trace callers by the path string rather than by the
    // class name.
    atlas.put("/device/camera_signal_level", RouteMeta.build(RouteType.FRAGMENT, DoorbellSignalFragment.class, "/device/camera_signal_level", "device", null, -1, -2147483648));
    // This fragment-only route still ends in /fragment, even though no entry exists at
    // /device/camera_time_interval. A request for the bare path therefore finds nothing in this
    // group.
    atlas.put("/device/camera_time_interval/fragment", RouteMeta.build(RouteType.FRAGMENT, G2HCameraTimeIntervalFragment.class, "/device/camera_time_interval/fragment", "device", null, -1, -2147483648));
    // clean-filter pair; activity at the bare key, fragment at the key plus /fragment.
    atlas.put("/device/clean_filter", RouteMeta.build(RouteType.ACTIVITY, CleanFilterActivity.class, "/device/clean_filter", "device", null, -1, -2147483648));
    atlas.put("/device/clean_filter/fragment", RouteMeta.build(RouteType.FRAGMENT, CleanFilterFragment.class, "/device/clean_filter/fragment", "device", null, -1, -2147483648));
    // A destination may come from any imported package, here the sdk tree. The entry's group comes
    // from the path, not from the package the class lives in.
    atlas.put("/device/common_device_ctrl_webview", RouteMeta.build(RouteType.ACTIVITY, CommonDeviceControlWebViewActivity.class, "/device/common_device_ctrl_webview", "device", null, -1, -2147483648));
    atlas.put("/device/common_device_ctrl_webview/fragment", RouteMeta.build(RouteType.FRAGMENT, CommonDeviceControlWebViewFragment.class, "/device/common_device_ctrl_webview/fragment", "device", null, -1, -2147483648));
    // common_no_titlebar pair; its classes sit in the scenepanel package although the key is
    // generic, so renaming the package does not affect the path callers use.
    atlas.put("/device/common_no_titlebar", RouteMeta.build(RouteType.ACTIVITY, CommonNoTitleBarActivity.class, "/device/common_no_titlebar", "device", null, -1, -2147483648));
    atlas.put("/device/common_no_titlebar/fragment", RouteMeta.build(RouteType.FRAGMENT, CommonNoTitleBarFragment.class, "/device/common_no_titlebar/fragment", "device", null, -1, -2147483648));
    // sensor-configuration guide pair, reached at config_sensor_guide and
    // config_sensor_guide/fragment.
    atlas.put("/device/config_sensor_guide", RouteMeta.build(RouteType.ACTIVITY, ConfigureSensorGuideActivity.class, "/device/config_sensor_guide", "device", null, -1, -2147483648));
    atlas.put("/device/config_sensor_guide/fragment", RouteMeta.build(RouteType.FRAGMENT, ConfigureSensorGuideFragment.class, "/device/config_sensor_guide/fragment", "device", null, -1, -2147483648));
    // curtain control-and-setting pair; the first of several curtain routes whose keys, not class
    // names, tell them apart.
    atlas.put("/device/curtain_control_and_setting", RouteMeta.build(RouteType.ACTIVITY, CurtainControlAndSettingActivity.class, "/device/curtain_control_and_setting", "device", null, -1, -2147483648));
    atlas.put("/device/curtain_control_and_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, CurtainControlAndSettingFragment.class, "/device/curtain_control_and_setting/fragment", "device", null, -1, -2147483648));
    // This fragment-only route uses CurtainDirectSettingFragment from the settingpage.view.curtain
    // package. By contrast, /device/curtain_style_setting/fragment below uses
    // CurtainDirectSettingFragmentV2, so two similarly named classes sit under different paths.
    atlas.put("/device/curtain_direct_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, CurtainDirectSettingFragment.class, "/device/curtain_direct_setting/fragment", "device", null, -1, -2147483648));
    // curtain range pair: CurtainRangeSettingActivity with CurtainRangeSettingFragment.
    atlas.put("/device/curtain_range_setting", RouteMeta.build(RouteType.ACTIVITY, CurtainRangeSettingActivity.class, "/device/curtain_range_setting", "device", null, -1, -2147483648));
    atlas.put("/device/curtain_range_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, CurtainRangeSettingFragment.class, "/device/curtain_range_setting/fragment", "device", null, -1, -2147483648));
    // curtain setting-guide pair; the fragment follows the ActFragment naming.
    atlas.put("/device/curtain_setting_guide", RouteMeta.build(RouteType.ACTIVITY, CurtainSettingGuideActivity.class, "/device/curtain_setting_guide", "device", null, -1, -2147483648));
    atlas.put("/device/curtain_setting_guide/fragment", RouteMeta.build(RouteType.FRAGMENT, CurtainSettingGuideActFragment.class, "/device/curtain_setting_guide/fragment", "device", null, -1, -2147483648));
    // The key says style, but the activity is CurtainDirectSettingActivity, and it is paired with
    // the V2 fragment on the next line.
    atlas.put("/device/curtain_style_setting", RouteMeta.build(RouteType.ACTIVITY, CurtainDirectSettingActivity.class, "/device/curtain_style_setting", "device", null, -1, -2147483648));
    atlas.put("/device/curtain_style_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, CurtainDirectSettingFragmentV2.class, "/device/curtain_style_setting/fragment", "device", null, -1, -2147483648));
    // fragment-only route ending in /fragment with no activity at /device/delay_photography.
    atlas.put("/device/delay_photography/fragment", RouteMeta.build(RouteType.FRAGMENT, CameraDelayPhotographyFragment.class, "/device/delay_photography/fragment", "device", null, -1, -2147483648));
    // countdown pair under device_count_down.
    atlas.put("/device/device_count_down", RouteMeta.build(RouteType.ACTIVITY, DeviceCountDownActivity.class, "/device/device_count_down", "device", null, -1, -2147483648));
    atlas.put("/device/device_count_down/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceCountDownFragment.class, "/device/device_count_down/fragment", "device", null, -1, -2147483648));
    // material-page pair under device_material_page.
    atlas.put("/device/device_material_page", RouteMeta.build(RouteType.ACTIVITY, DeviceMaterialPageActivity.class, "/device/device_material_page", "device", null, -1, -2147483648));
    atlas.put("/device/device_material_page/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceMaterialPageFragment.class, "/device/device_material_page/fragment", "device", null, -1, -2147483648));
    // The key says native and the classes are SettingPageActivity and SettingPageActFragment, a
    // pair distinct from the no-model route two lines down.
    atlas.put("/device/device_setting_native", RouteMeta.build(RouteType.ACTIVITY, SettingPageActivity.class, "/device/device_setting_native", "device", null, -1, -2147483648));
    atlas.put("/device/device_setting_native/fragment", RouteMeta.build(RouteType.FRAGMENT, SettingPageActFragment.class, "/device/device_setting_native/fragment", "device", null, -1, -2147483648));
    // This is a three-segment fragment path ending in /internal. It is a key of its own, and this
    // table holds no entry at /device/device_setting_no_model.
    atlas.put("/device/device_setting_no_model/fragment/internal", RouteMeta.build(RouteType.FRAGMENT, SettingPageListViewFragment.class, "/device/device_setting_no_model/fragment/internal", "device", null, -1, -2147483648));
    // Diagnostic pair; its classes come from the main package rather than the device package, but
    // the key still places them in group device.
    atlas.put("/device/diagnostic", RouteMeta.build(RouteType.ACTIVITY, DeviceDiagnosticActivity.class, "/device/diagnostic", "device", null, -1, -2147483648));
    atlas.put("/device/diagnostic/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceDiagnosticFragment.class, "/device/diagnostic/fragment", "device", null, -1, -2147483648));
    // The create and edit feed-plan routes differ in shape. Create is a bare fragment path with no
    // /fragment suffix, while edit is an activity with a /fragment partner.
    atlas.put("/device/feed_plan_create_page_fragment", RouteMeta.build(RouteType.FRAGMENT, FeedPlanCreateFragment.class, "/device/feed_plan_create_page_fragment", "device", null, -1, -2147483648));
    atlas.put("/device/feed_plan_edit_page_activity", RouteMeta.build(RouteType.ACTIVITY, FeedPlanEditActivity.class, "/device/feed_plan_edit_page_activity", "device", null, -1, -2147483648));
    atlas.put("/device/feed_plan_edit_page_activity/fragment", RouteMeta.build(RouteType.FRAGMENT, FeedPlanEditFragment.class, "/device/feed_plan_edit_page_activity/fragment", "device", null, -1, -2147483648));
    // fragment-only camera gesture-area route; no activity entry exists at
    // /device/gesture_area_setting.
    atlas.put("/device/gesture_area_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, CameraGestureAreaSettingFragment.class, "/device/gesture_area_setting/fragment", "device", null, -1, -2147483648));
    // The key is just homepage; the classes are DeviceHomePageSettingAcitivty and
    // DeviceHomePageSettingActFragment, spelled as imported.
    atlas.put("/device/homepage", RouteMeta.build(RouteType.ACTIVITY, DeviceHomePageSettingAcitivty.class, "/device/homepage", "device", null, -1, -2147483648));
    atlas.put("/device/homepage/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceHomePageSettingActFragment.class, "/device/homepage/fragment", "device", null, -1, -2147483648));
    // more-setting pair; MoreSettingActivity with MoreSettingActFragment.
    atlas.put("/device/more_setting", RouteMeta.build(RouteType.ACTIVITY, MoreSettingActivity.class, "/device/more_setting", "device", null, -1, -2147483648));
    atlas.put("/device/more_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, MoreSettingActFragment.class, "/device/more_setting/fragment", "device", null, -1, -2147483648));
    // language-selection pair whose classes come from the sdk gatewaylang package.
    atlas.put("/device/multi_lang_select", RouteMeta.build(RouteType.ACTIVITY, MultiLanguageSelectActivity.class, "/device/multi_lang_select", "device", null, -1, -2147483648));
    atlas.put("/device/multi_lang_select/fragment", RouteMeta.build(RouteType.FRAGMENT, MultiLanguageSelectActFragment.class, "/device/multi_lang_select/fragment", "device", null, -1, -2147483648));
    // The key is multichoose with no underscore, while the single-choice routes below use
    // single_choose. Each spelling must be matched exactly.
    atlas.put("/device/multichoose/fragment", RouteMeta.build(RouteType.FRAGMENT, MultiChooseFragment.class, "/device/multichoose/fragment", "device", null, -1, -2147483648));
    // network-message pair: GatewayNetWorkMsgActivity with GatewayNetWorkMsgFragment.
    atlas.put("/device/network_msg", RouteMeta.build(RouteType.ACTIVITY, GatewayNetWorkMsgActivity.class, "/device/network_msg", "device", null, -1, -2147483648));
    atlas.put("/device/network_msg/fragment", RouteMeta.build(RouteType.FRAGMENT, GatewayNetWorkMsgFragment.class, "/device/network_msg/fragment", "device", null, -1, -2147483648));
    // fragment-only route under next_widget_page; no activity entry precedes it.
    atlas.put("/device/next_widget_page/fragment", RouteMeta.build(RouteType.FRAGMENT, NextWidgetPageFragment.class, "/device/next_widget_page/fragment", "device", null, -1, -2147483648));
    // open-direction choice pair under open_direct_choose.
    atlas.put("/device/open_direct_choose", RouteMeta.build(RouteType.ACTIVITY, OpenDirectChooseActivity.class, "/device/open_direct_choose", "device", null, -1, -2147483648));
    atlas.put("/device/open_direct_choose/fragment", RouteMeta.build(RouteType.FRAGMENT, OpenDirectChooseFragment.class, "/device/open_direct_choose/fragment", "device", null, -1, -2147483648));
    // The two panel routes are fragment-only. The relay-number fragment comes from the sdk
    // scenepanel package, the panel page from the settingpage.view package.
    atlas.put("/device/panel_page/fragment", RouteMeta.build(RouteType.FRAGMENT, PanelPageFragment.class, "/device/panel_page/fragment", "device", null, -1, -2147483648));
    atlas.put("/device/panel_relay_num/fragment", RouteMeta.build(RouteType.FRAGMENT, PanelRelayNumFragment.class, "/device/panel_relay_num/fragment", "device", null, -1, -2147483648));
    // fragment-only privacy-masked-area route, beside the gesture-area one in the same package.
    atlas.put("/device/privacy_masked_area/fragment", RouteMeta.build(RouteType.FRAGMENT, CameraPrivacyMaskedAreaFragment.class, "/device/privacy_masked_area/fragment", "device", null, -1, -2147483648));
    // There are two privacy-protocol pairs: this one and the _no_model one below, whose classes
    // come from the sdk package. The keys differ only by that suffix.
    atlas.put("/device/privacy_protocol", RouteMeta.build(RouteType.ACTIVITY, DevicePrivacyProtocolActivity.class, "/device/privacy_protocol", "device", null, -1, -2147483648));
    atlas.put("/device/privacy_protocol/fragment", RouteMeta.build(RouteType.FRAGMENT, DevicePrivacyProtocolActFragment.class, "/device/privacy_protocol/fragment", "device", null, -1, -2147483648));
    // privacy-protocol no-model pair; its /fragment entry follows on the next line.
    atlas.put("/device/privacy_protocol_no_model", RouteMeta.build(RouteType.ACTIVITY, DevicePrivacyProtocolNoModelActivity.class, "/device/privacy_protocol_no_model", "device", null, -1, -2147483648));
    atlas.put("/device/privacy_protocol_no_model/fragment", RouteMeta.build(RouteType.FRAGMENT, DevicePrivacyProtocolNoModelActFragment.class, "/device/privacy_protocol_no_model/fragment", "device", null, -1, -2147483648));
    // fragment-only password-setting route.
    atlas.put("/device/pwd_set/fragment", RouteMeta.build(RouteType.FRAGMENT, PwdSetFragment.class, "/device/pwd_set/fragment", "device", null, -1, -2147483648));
    // The second quick-cool pair, with ACQuickCoolActivity2 and ACQuickCoolFragment2, independent
    // of /device/ac_quick_cool.
    atlas.put("/device/quick_cool_activity2", RouteMeta.build(RouteType.ACTIVITY, ACQuickCoolActivity2.class, "/device/quick_cool_activity2", "device", null, -1, -2147483648));
    atlas.put("/device/quick_cool_activity2/fragment", RouteMeta.build(RouteType.FRAGMENT, ACQuickCoolFragment2.class, "/device/quick_cool_activity2/fragment", "device", null, -1, -2147483648));
    // replace-progress pair; the offline-replace pair that follows uses separate keys and classes.
    atlas.put("/device/replace_device_progress", RouteMeta.build(RouteType.ACTIVITY, ReplaceDeviceProgressActivity.class, "/device/replace_device_progress", "device", null, -1, -2147483648));
    atlas.put("/device/replace_device_progress/fragment", RouteMeta.build(RouteType.FRAGMENT, ReplaceDeviceProgressFragment.class, "/device/replace_device_progress/fragment", "device", null, -1, -2147483648));
    // offline-replace pair: ReplaceOfflineDeviceActivity with ReplaceOfflineDeviceFragment.
    atlas.put("/device/replace_offline", RouteMeta.build(RouteType.ACTIVITY, ReplaceOfflineDeviceActivity.class, "/device/replace_offline", "device", null, -1, -2147483648));
    atlas.put("/device/replace_offline/fragment", RouteMeta.build(RouteType.FRAGMENT, ReplaceOfflineDeviceFragment.class, "/device/replace_offline/fragment", "device", null, -1, -2147483648));
    // The plain and pro single-choice fragments are separate keys pointing at different classes.
    atlas.put("/device/single_choose/fragment", RouteMeta.build(RouteType.FRAGMENT, SingleChooseFragment.class, "/device/single_choose/fragment", "device", null, -1, -2147483648));
    atlas.put("/device/single_choose_pro/fragment", RouteMeta.build(RouteType.FRAGMENT, SingleChooseProFragment.class, "/device/single_choose_pro/fragment", "device", null, -1, -2147483648));
    // The key is spelled standy, matching the StandyTimeFragment class name; the same spelling
    // must be used to find it.
    atlas.put("/device/standy_time/fragment", RouteMeta.build(RouteType.FRAGMENT, StandyTimeFragment.class, "/device/standy_time/fragment", "device", null, -1, -2147483648));
    // switch control-mode pair from the plug package.
    atlas.put("/device/switch_control_mode_setting", RouteMeta.build(RouteType.ACTIVITY, SwitchControlModeSettingActivity.class, "/device/switch_control_mode_setting", "device", null, -1, -2147483648));
    atlas.put("/device/switch_control_mode_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, SwitchControlModeSettingFragment.class, "/device/switch_control_mode_setting/fragment", "device", null, -1, -2147483648));
    // fragment-only switch-setting route, separate from the switch control-mode pair above.
    atlas.put("/device/switch_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, SwitchSettingFragment.class, "/device/switch_setting/fragment", "device", null, -1, -2147483648));
    // This pairs TempAndBrightnessSettingActivity with TempAndBrightnessControlFragment, so the
    // fragment's name says Control where the activity's says Setting.
    atlas.put("/device/temp_brightness_setting", RouteMeta.build(RouteType.ACTIVITY, TempAndBrightnessSettingActivity.class, "/device/temp_brightness_setting", "device", null, -1, -2147483648));
    atlas.put("/device/temp_brightness_setting/fragment", RouteMeta.build(RouteType.FRAGMENT, TempAndBrightnessControlFragment.class, "/device/temp_brightness_setting/fragment", "device", null, -1, -2147483648));
    // fragment-only device time-interval route, separate from the camera time-interval route,
    // which uses a different class.
    atlas.put("/device/time_interval/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceTimeIntervalFragment.class, "/device/time_interval/fragment", "device", null, -1, -2147483648));
    // The TV parent-manager pair is the last alphabetically ordered entry; the provider put after
    // it breaks that order, which is harmless because every key is distinct.
    atlas.put("/device/tv_parent_manager", RouteMeta.build(RouteType.ACTIVITY, TvParentManagerActivity.class, "/device/tv_parent_manager", "device", null, -1, -2147483648));
    atlas.put("/device/tv_parent_manager/fragment", RouteMeta.build(RouteType.FRAGMENT, TvParentManagerFragment.class, "/device/tv_parent_manager/fragment", "device", null, -1, -2147483648));
    // The device service, a provider: ARouter makes it once and hands the same instance to each
    // navigation.
    atlas.put("/device/IDevice", RouteMeta.build(RouteType.PROVIDER, DeviceService.class, "/device/idevice", "device", null, -1, -2147483648));
  }
}
