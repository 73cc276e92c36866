/*
 * Route path strings for the device access flow, kept as public constants with no behaviour or
 * state of their own. Every value is a literal starting with "/access/", except
 * PAD_BASE_DIALOG_CONTAINER, which sits under "/app/". All values are distinct, and since pages
 * can only be told apart by these exact strings, a new constant must not reuse an existing value.
 * Case matters when strings are compared, so "WifiListPage" and "wifiListPage" are different
 * paths.
 */
package com.drabevan.moudle.access;

/**
 * 设备接入模块
 */
public final class DeviceJoinRouteKt {

    //接入首页
    public static final String ACCESS_CONFIG_FIRST_PAGE = "/access/firstPage";

    //接入设备页
    public static final String ACCESS_DEVICE_LIST_PAGE = "/access/accessDeviceList";

    //引导配网页面
    public static final String ACCESS_CONFIG_GUIDE_PAGE = "/access/guidePage";

    //设置配网模式页面
    public static final String ACCESS_CONFIG_CHOOSE_MODE = "/access/choseConnectTypePage";

    //标杆配网
    public static final String ACCESS_CONFIG_SEARCH_PAGE = "/access/searchDevicePage";
    /**
     * Separate path from ACCESS_CONFIG_SEARCH_PAGE above; the two values differ only in the middle
     * of the last segment.
     */
    public static final String ACCESS_MAGIC_PAIR_SCAN_MORE = "/access/searchMagicPairDevicePage";

    //选择Wi-Fi设备
    public static final String ACCESS_CONFIG_CHOOSE_WIFI_PAGE = "/access/chooseWifiPage";

    //扫描二维码引导页面
    public static final String ACCESS_CONFIG_SCAN_QR_GUIDE_PAGE = "/access/scanQRGuidePage";

    //扫描二维码
    public static final String ACCESS_CONFIG_SCAN_QR_PAGE = "/access/scanQRPage";

    //相册二维码
    public static final String ACCESS_CONFIG_CAMERA_QR_PAGE = "/access/cameraQRPage";

    //输入配对码
    public static final String ACCESS_MAGIC_PAIR_INPUT_PAIR_CODE = "/access/MP_inputPairCode";

    /**
     * Differs from the pairing-code input path only after the "MP_input" part of its value.
     */
    public static final String ACCESS_MAGIC_PAIR_INPUT_MATTER_CODE = "/access/MP_inputMatterCode";

    /**
     * Paths in this group start with "MP_" in their values, while the constant names use
     * MAGIC_PAIR.
     */
    public static final String ACCESS_MAGIC_PAIR_CONNECT_DEVICE = "/access/MP_connectDevice";
    /**
     * Its value mixes underscores into the segment ("MP_connect_ethernet"), unlike its camelCase
     * neighbours, so it must be copied exactly.
     */
    public static final String ACCESS_MAGIC_PAIR_CONNECT_ETHERNET = "/access/MP_connect_ethernet";
    public static final String ACCESS_MAGIC_PAIR_ACCESS_FAIL = "/access/MP_accessFail";
    public static final String ACCESS_MAGIC_PAIR_ACCESS_DEVICE = "/access/MP_accessDevice";
    //选择Matter设备类型
    public static final String ACCESS_MATTER_DEVICE_TYPE_PAGE = "/access/matterDeviceTypePage";

    //配网步骤页面
    public static final String ACCESS_CONFIG_JOIN_STEPS_PAGE = "/access/addDeviceStepPage";

    /**
     * Same "/access/" group as the join steps above it.
     */
    public static final String ACCESS_CONFIG_RESET_PAGE = "/access/resetPage";

    //添加等待页面
    public static final String ACCESS_CONFIG_JOIN_WAIT_PAGE = "/access/addDeviceProPage";

    //标杆绑定网关页面
    public static final String ACCESS_CONFIG_BIND_GATEWAY_PAGE = "/access/bindGatewayPage";

    /**
     * Separate path from ACCESS_CONFIG_BIND_GATEWAY_PAGE; the value starts with "add", not "bind".
     */
    public static final String ACCESS_ADD_GATEWAY_PAGE = "/access/addGatewayPage";

    public static final String ACCESS_CONFIG_CHOOSE_GATEWAY_PAGE = "/access/chooseGatewayPage";

    /**
     * The value joins the Wi-Fi and gateway choice into one segment, distinct from both
     * chooseWifiPage and chooseGatewayPage.
     */
    public static final String ACCESS_CONFIG_CHOOSE_WIFI_GATEWAY_PAGE = "/access/chooseWifiGatewayPage";

    //标杆配网失败页面
    public static final String ACCESS_CONFIG_JOIN_FAIL_PAGE = "/access/addFailPage";

    //标杆配网成功页面
    public static final String ACCESS_CONFIG_JOIN_SUCCESS_PAGE = "/access/addDeviceSuccessPage";
    //使用说明页面
    public static final String ACCESS_CONFIG_USED_GUIDE_PAGE = "/access/usedGuidePage";

    //配网所需Wi-Fi页面
    public static final String ACCESS_CONFIG_WIFI_LIST_PAGE = "/access/WifiListPage";

    /**
     * Its value is "matterWifiListPage", not "WifiListPage", even though the constant name says
     * CHOOSE_WIFI.
     */
    public static final String ACCESS_MATTER_CHOOSE_WIFI_PAGE = "/access/matterWifiListPage";

    /**
     * Its value ends in "DetailPage", which the constant name leaves out.
     */
    public static final String ACCESS_CONFIG_MATTER_WIFI_LIST_PAGE = "/access/matterWifiListDetailPage";

    /**
     * Separate from ACCESS_MATTER_THIRD_ECO_PAGE below; only this value ends in "DetailsPage".
     */
    public static final String ACCESS_MATTER_ECO_DETAILS_PAGE = "/access/matterThirdEcoDetailsPage";

    //切换Wi-Fi页面
    public static final String ACCESS_CONFIG_SWITCH_WIFI_PAGE = "/access/switchWifiPage";
    /**
     * These three values use snake_case segments, unlike the camelCase page paths.
     */
    public static final String ACCESS_CONFIG_ACTIVITY = "/access/main_activity";

    public static final String ACCESS_CONFIG_FRAGMENT = "/access/main_fragment";

    public static final String ACCESS_CONFIG_RESULT = "/access/config_result";

    /**
     * Same "MP_" value prefix as the group near the top of the class.
     */
    public static final String ACCESS_MAGIC_PAIR_CHOOSE_MODE = "/access/MP_chooseMode";

    public static final String ACCESS_MAGIC_PAIR_IP_CONFIG = "/access/MP_ipConfig";

    /**
     * The Matter connect paths below share the "matter" value prefix, but
     * ACCESS_MATTER_ADD_THREAD_PAGE uses "addThreadPage" without it.
     */
    public static final String ACCESS_MATTER_CONNECT_DEVICE = "/access/matterConnectPage";
    public static final String ACCESS_MATTER_CONNECT_STEP_PAGE = "/access/matterConnectStepPage";
    public static final String ACCESS_MATTER_CONNECT_REMOVE_GUIDE_PAGE = "/access/matterConnectedRemoveGuidePage";
    public static final String ACCESS_MATTER_COMMISSIONER_GUIDE_PAGE = "/access/matterCommissionerGuidePage";
    public static final String ACCESS_MATTER_COMMISSIONER_CHOOSE_CONTROLLER_PAGE = "/access/matterCommissionerChooseControllerPage";
    public static final String ACCESS_MATTER_GUIDE_PAGE = "/access/matterGuidePage";
    public static final String ACCESS_MATTER_CODE_GUIDE_PAGE = "/access/matterCodeGuidePage";
    public static final String ACCESS_MATTER_ACCESS_FAIL = "/access/matterAccessFail";
    /**
     * Its value has no "matter" prefix, so it sits beside the thread paths further down rather
     * than the Matter ones.
     */
    public static final String ACCESS_MATTER_ADD_THREAD_PAGE = "/access/addThreadPage";

    public static final String ACCESS_MATTER_THIRD_ECO_PAGE = "/access/matterThirdEcoPage";
    /**
     * Its value keeps "BLE" in capitals inside the segment.
     */
    public static final String ACCESS_DEVICE_WAKE_UP_BROADCAST_PAGE = "/access/wakeUpBLEBroadcastPage";
    public static final String ACCESS_DEVICE_KIT_GUIDE_PAGE = "/access/deviceKitGuidePage";

    //选择线程网络
    public static final String ACCESS_CONFIG_CHOOSE_THREAD_PAGE = "/access/chooseThreadPage";

    //删除线程网络
    public static final String ACCESS_CONFIG_DELETE_THREAD_PAGE = "/access/deleteThreadPage";

    //历史线程网络
    public static final String ACCESS_CONFIG_THREAD_HISTORY_PAGE = "/access/threadHistoryPage";

    //选择Matter控制器
    public static final String ACCESS_MATTER_CONTROLLER_LIST_PAGE = "/access/controllerListPage";
    /**
     * These values start with "addController" and drop the "matter" part of the constant names.
     */
    public static final String ACCESS_MATTER_ADD_CONTROLLER_PAGE = "/access/addControllerPage";
    public static final String ACCESS_MATTER_ADD_CONTROLLER_HINT_PAGE = "/access/addControllerHintPage";
    public static final String ACCESS_MATTER_ADD_CONTROLLER_DIRECT_HINT_PAGE = "/access/addControllerDirectHintPage";

    /**
     * Protocol pages share a "protocol" value prefix and differ only in the final word.
     */
    public static final String ACCESS_PROTOCOL_GUIDE_PAGE = "/access/protocolGuidePage";

    public static final String ACCESS_PROTOCOL_CHOOSE_PAGE = "/access/protocolChoosePage";

    public static final String ACCESS_PROTOCOL_SWITCH_PAGE = "/access/protocolSwitchPage";

    //跳转外壳容器页面
    public static final String PAD_BASE_DIALOG_CONTAINER = "/app/PadBaseDialogContainer";


}
