/*
 * Fills the route table for the "access" group: one loadInto call puts 68 entries into the map the
 * caller supplies. Each entry is keyed by a path beginning "/access/" and holds a RouteMeta that
 * records the target kind, the class to create, a lowercase copy of the path and the group name.
 * Sixty-seven targets are fragments and one, "/access/main_activity", is an activity. The method
 * only writes into the given map and holds no state of its own, so the caller owns the map and
 * chooses when the group gets loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.drabevan.moudle.access.ui.AccessMainFragment;
import com.drabevan.moudle.access.ui.fragment.AccessAddGatewayFragment;
import com.drabevan.moudle.access.ui.fragment.AccessCameraQRFragment;
import com.drabevan.moudle.access.ui.fragment.AccessChooseGatewayFragment;
import com.drabevan.moudle.access.ui.fragment.AccessChooseModeFragment;
import com.drabevan.moudle.access.ui.fragment.AccessChooseWifiFragment;
import com.drabevan.moudle.access.ui.fragment.AccessConfigResultFragment;
import com.drabevan.moudle.access.ui.fragment.AccessDeleteThreadListFragment;
import com.drabevan.moudle.access.ui.fragment.AccessDeviceKitGuideFragment;
import com.drabevan.moudle.access.ui.fragment.AccessFailFragment;
import com.drabevan.moudle.access.ui.fragment.AccessGuideFragment;
import com.drabevan.moudle.access.ui.fragment.AccessMatterCommissionerChooseControllerFragment;
import com.drabevan.moudle.access.ui.fragment.AccessMatterCommissionerGuideFragment;
import com.drabevan.moudle.access.ui.fragment.AccessProgressFragment;
import com.drabevan.moudle.access.ui.fragment.AccessResetFragment;
import com.drabevan.moudle.access.ui.fragment.AccessScanQRFragment;
import com.drabevan.moudle.access.ui.fragment.AccessScanQRGuideFragment;
import com.drabevan.moudle.access.ui.fragment.AccessSearchFragment;
import com.drabevan.moudle.access.ui.fragment.AccessStepFragment;
import com.drabevan.moudle.access.ui.fragment.AccessSwitchWifiFragment;
import com.drabevan.moudle.access.ui.fragment.AccessThreadAndControllerListFragment;
import com.drabevan.moudle.access.ui.fragment.AccessUseGuideFragment;
import com.drabevan.moudle.access.ui.fragment.AccessWakeUpBLEBroadcastPage;
import com.drabevan.moudle.access.ui.fragment.AccessWifiListFragment;
import com.drabevan.moudle.access.ui.fragment.ConfirmBindGatewayFragment;
import com.drabevan.moudle.access.ui.fragment.devicelist.AccessDeviceListFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessChooseWifiGatewayFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPAccessModeFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPCodeFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPConnectEthernetFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPConnectFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPIPConfigFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPMatterCodeFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPScanMoreFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPStepFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessAddMatterControllerFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessAddThreadFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterChooseWifiFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterCodeGuideFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterConnectFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterConnectedRemoveGuideFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterDeviceTypeFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterEcoDetailsFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterEcoListFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterFailFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterGuideFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterStepFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterWifiListFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AddMatterControllerHintFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AddMatterDirectControllerHintFragment;
import com.drabevan.moudle.access.ui.fragment.protocol.AccessProtocolChooseFragment;
import com.drabevan.moudle.access.ui.fragment.protocol.AccessProtocolGuideFragment;
import com.drabevan.moudle.access.ui.fragment.protocol.AccessProtocolSwitchFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsAddCameraFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsAddFailedFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsChooseOperationFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsChooseWifiFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsManualAddFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsNoActiveActiveSuccessFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsNoActiveFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsNoActiveNeedOfflineFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsNoActiveNeedOnlineFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsNoActiveQueryStateFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsResetFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsRootFragment;
import com.drabevan.moudle.access.ui.fragment.ys.AccessYsWifiListFragment;

import java.util.Map;

/**
 * Has no fields or constructor logic; its whole effect is the loadInto call below, which makes
 * every "/access/" path here resolvable in the map it fills.
 */
public class ARouter$$Group$$access implements IRouteGroup {
  /**
   * Puts entries without clearing or checking atlas first, so entries already there under other
   * keys stay untouched. Calling it twice puts the same 68 keys again, and by Map.put each new
   * RouteMeta replaces the earlier one with equal contents. A null atlas throws
   * NullPointerException at the first put, before anything is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the destination class, the path kept on the
    // meta, the group name, a map of injectable parameter types, a priority and an extra value.
    // The parameter map is null for every entry in this group, and all 68 entries share -1 and
    // Integer.MIN_VALUE for the last two. Worked example: key "/access/MP_accessDevice" is stored
    // with meta path "/access/mp_accessdevice", which is the same characters lowercased, and with
    // group "access", the key's first segment.
    atlas.put("/access/MP_accessDevice", RouteMeta.build(RouteType.FRAGMENT, AccessMPStepFragment.class, "/access/mp_accessdevice", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/MP_accessFail", RouteMeta.build(RouteType.FRAGMENT, AccessMPFailFragment.class, "/access/mp_accessfail", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/MP_chooseMode", RouteMeta.build(RouteType.FRAGMENT, AccessMPAccessModeFragment.class, "/access/mp_choosemode", "access", null, -1, Integer.MIN_VALUE));
    // Keys are matched exactly: "/access/MP_connectDevice" and "/access/MP_connect_ethernet" are
    // separate keys leading to different classes, and the lowercase meta path
    // "/access/mp_connectdevice" used as a key would find neither entry.
    atlas.put("/access/MP_connectDevice", RouteMeta.build(RouteType.FRAGMENT, AccessMPConnectFragment.class, "/access/mp_connectdevice", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/MP_connect_ethernet", RouteMeta.build(RouteType.FRAGMENT, AccessMPConnectEthernetFragment.class, "/access/mp_connect_ethernet", "access", null, -1, Integer.MIN_VALUE));
    // The two code-input keys lead to different classes, "MP_inputMatterCode" to
    // AccessMPMatterCodeFragment and "MP_inputPairCode" to AccessMPCodeFragment, so a caller picks
    // the screen by the key text, not by guessing from the class name.
    atlas.put("/access/MP_inputMatterCode", RouteMeta.build(RouteType.FRAGMENT, AccessMPMatterCodeFragment.class, "/access/mp_inputmattercode", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/MP_inputPairCode", RouteMeta.build(RouteType.FRAGMENT, AccessMPCodeFragment.class, "/access/mp_inputpaircode", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/MP_ipConfig", RouteMeta.build(RouteType.FRAGMENT, AccessMPIPConfigFragment.class, "/access/mp_ipconfig", "access", null, -1, Integer.MIN_VALUE));
    // From the MP_ block down to the last ys_ entry the keys run in strictly ascending String
    // order, where uppercase sorts before lowercase; that is why "WifiListPage" follows
    // "MP_ipConfig" and precedes "accessDeviceList". Because every key is greater than the one
    // before it, no two puts share a key and none overwrites another. Keeping that order when
    // adding a route makes a repeated key easy to see.
    atlas.put("/access/WifiListPage", RouteMeta.build(RouteType.FRAGMENT, AccessWifiListFragment.class, "/access/wifilistpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/accessDeviceList", RouteMeta.build(RouteType.FRAGMENT, AccessDeviceListFragment.class, "/access/accessdevicelist", "access", null, -1, Integer.MIN_VALUE));
    // The three keys starting "addController" differ only in what follows.
    // "addControllerDirectHintPage" and "addControllerHintPage" reach the two hint fragments, and
    // "addControllerPage" reaches AccessAddMatterControllerFragment, so each key must be given in
    // full.
    atlas.put("/access/addControllerDirectHintPage", RouteMeta.build(RouteType.FRAGMENT, AddMatterDirectControllerHintFragment.class, "/access/addcontrollerdirecthintpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/addControllerHintPage", RouteMeta.build(RouteType.FRAGMENT, AddMatterControllerHintFragment.class, "/access/addcontrollerhintpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/addControllerPage", RouteMeta.build(RouteType.FRAGMENT, AccessAddMatterControllerFragment.class, "/access/addcontrollerpage", "access", null, -1, Integer.MIN_VALUE));
    // Key wording and class name diverge here: "addDeviceProPage" leads to AccessProgressFragment
    // and, on the next line, "addDeviceStepPage" leads to AccessStepFragment.
    atlas.put("/access/addDeviceProPage", RouteMeta.build(RouteType.FRAGMENT, AccessProgressFragment.class, "/access/adddevicepropage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/addDeviceStepPage", RouteMeta.build(RouteType.FRAGMENT, AccessStepFragment.class, "/access/adddevicesteppage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/addFailPage", RouteMeta.build(RouteType.FRAGMENT, AccessFailFragment.class, "/access/addfailpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/addGatewayPage", RouteMeta.build(RouteType.FRAGMENT, AccessAddGatewayFragment.class, "/access/addgatewaypage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/addThreadPage", RouteMeta.build(RouteType.FRAGMENT, AccessAddThreadFragment.class, "/access/addthreadpage", "access", null, -1, Integer.MIN_VALUE));
    // ConfirmBindGatewayFragment lacks the Access prefix that most destinations here share; its
    // key "/access/bindGatewayPage" is the name callers use to reach it.
    atlas.put("/access/bindGatewayPage", RouteMeta.build(RouteType.FRAGMENT, ConfirmBindGatewayFragment.class, "/access/bindgatewaypage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/cameraQRPage", RouteMeta.build(RouteType.FRAGMENT, AccessCameraQRFragment.class, "/access/cameraqrpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/chooseGatewayPage", RouteMeta.build(RouteType.FRAGMENT, AccessChooseGatewayFragment.class, "/access/choosegatewaypage", "access", null, -1, Integer.MIN_VALUE));
    // "/access/chooseThreadPage" resolves to AccessThreadAndControllerListFragment, while
    // "/access/deleteThreadPage" further down resolves to AccessDeleteThreadListFragment; the two
    // thread keys reach distinct list screens.
    atlas.put("/access/chooseThreadPage", RouteMeta.build(RouteType.FRAGMENT, AccessThreadAndControllerListFragment.class, "/access/choosethreadpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/chooseWifiGatewayPage", RouteMeta.build(RouteType.FRAGMENT, AccessChooseWifiGatewayFragment.class, "/access/choosewifigatewaypage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/chooseWifiPage", RouteMeta.build(RouteType.FRAGMENT, AccessChooseWifiFragment.class, "/access/choosewifipage", "access", null, -1, Integer.MIN_VALUE));
    // The key must be passed exactly as "/access/choseConnectTypePage". Spelled with "chose"
    // rather than "choose", it sorts after all the "choose" keys, and it leads to
    // AccessChooseModeFragment.
    atlas.put("/access/choseConnectTypePage", RouteMeta.build(RouteType.FRAGMENT, AccessChooseModeFragment.class, "/access/choseconnecttypepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/config_result", RouteMeta.build(RouteType.FRAGMENT, AccessConfigResultFragment.class, "/access/config_result", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/deleteThreadPage", RouteMeta.build(RouteType.FRAGMENT, AccessDeleteThreadListFragment.class, "/access/deletethreadpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/deviceKitGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessDeviceKitGuideFragment.class, "/access/devicekitguidepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/guidePage", RouteMeta.build(RouteType.FRAGMENT, AccessGuideFragment.class, "/access/guidepage", "access", null, -1, Integer.MIN_VALUE));
    // RouteType.ACTIVITY makes this the one activity target of the 68; the library handles it as
    // an activity to start, whereas every other key in this group yields a fragment. Its key is
    // all lowercase, so key and meta path are identical. The same holds for
    // "/access/config_result", "/access/main_fragment" and every ys_ key except "ys_WifiListPage".
    atlas.put("/access/main_activity", RouteMeta.build(RouteType.ACTIVITY, AccessMainActivity.class, "/access/main_activity", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/main_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessMainFragment.class, "/access/main_fragment", "access", null, -1, Integer.MIN_VALUE));
    // The matter block runs from here to "/access/matterWifiListPage". Its destinations come from
    // the matter subpackage, except the two commissioner classes, which come from the parent
    // ui.fragment package.
    atlas.put("/access/matterAccessFail", RouteMeta.build(RouteType.FRAGMENT, AccessMatterFailFragment.class, "/access/matteraccessfail", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterCodeGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterCodeGuideFragment.class, "/access/mattercodeguidepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterCommissionerChooseControllerPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterCommissionerChooseControllerFragment.class, "/access/mattercommissionerchoosecontrollerpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterCommissionerGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterCommissionerGuideFragment.class, "/access/mattercommissionerguidepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterConnectPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterConnectFragment.class, "/access/matterconnectpage", "access", null, -1, Integer.MIN_VALUE));
    // "matterConnectStepPage" leads to AccessMatterStepFragment. It sits between
    // "matterConnectPage" and "matterConnectedRemoveGuidePage" because 'S' sorts before 'e'.
    atlas.put("/access/matterConnectStepPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterStepFragment.class, "/access/matterconnectsteppage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterConnectedRemoveGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterConnectedRemoveGuideFragment.class, "/access/matterconnectedremoveguidepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterDeviceTypePage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterDeviceTypeFragment.class, "/access/matterdevicetypepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterGuideFragment.class, "/access/matterguidepage", "access", null, -1, Integer.MIN_VALUE));
    // The third-eco pair maps "matterThirdEcoDetailsPage" to AccessMatterEcoDetailsFragment and
    // "matterThirdEcoPage" to AccessMatterEcoListFragment; the "Third" in the keys has no
    // counterpart in the class names.
    atlas.put("/access/matterThirdEcoDetailsPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterEcoDetailsFragment.class, "/access/matterthirdecodetailspage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterThirdEcoPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterEcoListFragment.class, "/access/matterthirdecopage", "access", null, -1, Integer.MIN_VALUE));
    // Names cross over in this pair: "matterWifiListDetailPage" leads to
    // AccessMatterWifiListFragment, while "matterWifiListPage" leads to
    // AccessMatterChooseWifiFragment. Renaming either a class or a key needs the pairing checked
    // against this table.
    atlas.put("/access/matterWifiListDetailPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterWifiListFragment.class, "/access/matterwifilistdetailpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/matterWifiListPage", RouteMeta.build(RouteType.FRAGMENT, AccessMatterChooseWifiFragment.class, "/access/matterwifilistpage", "access", null, -1, Integer.MIN_VALUE));
    // The three protocol keys map one to one onto the protocol subpackage's choose, guide and
    // switch fragments.
    atlas.put("/access/protocolChoosePage", RouteMeta.build(RouteType.FRAGMENT, AccessProtocolChooseFragment.class, "/access/protocolchoosepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/protocolGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessProtocolGuideFragment.class, "/access/protocolguidepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/protocolSwitchPage", RouteMeta.build(RouteType.FRAGMENT, AccessProtocolSwitchFragment.class, "/access/protocolswitchpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/resetPage", RouteMeta.build(RouteType.FRAGMENT, AccessResetFragment.class, "/access/resetpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/scanQRGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessScanQRGuideFragment.class, "/access/scanqrguidepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/scanQRPage", RouteMeta.build(RouteType.FRAGMENT, AccessScanQRFragment.class, "/access/scanqrpage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/searchDevicePage", RouteMeta.build(RouteType.FRAGMENT, AccessSearchFragment.class, "/access/searchdevicepage", "access", null, -1, Integer.MIN_VALUE));
    // Two magicpair-subpackage classes sit outside the MP_ key prefix: this one,
    // AccessMPScanMoreFragment, and AccessChooseWifiGatewayFragment under
    // "/access/chooseWifiGatewayPage". Searching the keys for "MP_" alone misses both.
    atlas.put("/access/searchMagicPairDevicePage", RouteMeta.build(RouteType.FRAGMENT, AccessMPScanMoreFragment.class, "/access/searchmagicpairdevicepage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/switchWifiPage", RouteMeta.build(RouteType.FRAGMENT, AccessSwitchWifiFragment.class, "/access/switchwifipage", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/usedGuidePage", RouteMeta.build(RouteType.FRAGMENT, AccessUseGuideFragment.class, "/access/usedguidepage", "access", null, -1, Integer.MIN_VALUE));
    // AccessWakeUpBLEBroadcastPage is registered as RouteType.FRAGMENT despite its Page suffix;
    // the route type comes from this argument, not from the class name.
    atlas.put("/access/wakeUpBLEBroadcastPage", RouteMeta.build(RouteType.FRAGMENT, AccessWakeUpBLEBroadcastPage.class, "/access/wakeupblebroadcastpage", "access", null, -1, Integer.MIN_VALUE));
    // This key is distinct from "/access/WifiListPage" above. It is the only ys_ key with
    // uppercase, it leads to AccessYsWifiListFragment rather than AccessWifiListFragment, and its
    // meta path lowercases to "/access/ys_wifilistpage".
    atlas.put("/access/ys_WifiListPage", RouteMeta.build(RouteType.FRAGMENT, AccessYsWifiListFragment.class, "/access/ys_wifilistpage", "access", null, -1, Integer.MIN_VALUE));
    // The ys_ block registers all thirteen ys classes imported here. "ys_add_fragment" leads to
    // AccessYsAddCameraFragment, and "ys_failed_fragment" further down leads to
    // AccessYsAddFailedFragment.
    atlas.put("/access/ys_add_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsAddCameraFragment.class, "/access/ys_add_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_choose_operation_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsChooseOperationFragment.class, "/access/ys_choose_operation_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_choose_wifi_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsChooseWifiFragment.class, "/access/ys_choose_wifi_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_failed_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsAddFailedFragment.class, "/access/ys_failed_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_manual_add_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsManualAddFragment.class, "/access/ys_manual_add_fragment", "access", null, -1, Integer.MIN_VALUE));
    // Five keys share the "ys_no_active" prefix and reach five distinct classes.
    // "ys_no_active_check_state_fragment" leads to AccessYsNoActiveQueryStateFragment, whose name
    // says query where the key says check.
    atlas.put("/access/ys_no_active_active_success", RouteMeta.build(RouteType.FRAGMENT, AccessYsNoActiveActiveSuccessFragment.class, "/access/ys_no_active_active_success", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_no_active_check_state_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsNoActiveQueryStateFragment.class, "/access/ys_no_active_check_state_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_no_active_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsNoActiveFragment.class, "/access/ys_no_active_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_no_active_need_offline_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsNoActiveNeedOfflineFragment.class, "/access/ys_no_active_need_offline_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_no_active_need_online_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsNoActiveNeedOnlineFragment.class, "/access/ys_no_active_need_online_fragment", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/ys_reset_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsResetFragment.class, "/access/ys_reset_fragment", "access", null, -1, Integer.MIN_VALUE));
    // This is the last entry of the group and the greatest key in String order, since "ro" follows
    // "re". A new "/access/" route belongs at its sorted position rather than appended at the end,
    // so the ordering that shows the keys are unique is kept.
    atlas.put("/access/ys_root_fragment", RouteMeta.build(RouteType.FRAGMENT, AccessYsRootFragment.class, "/access/ys_root_fragment", "access", null, -1, Integer.MIN_VALUE));
  }
}
