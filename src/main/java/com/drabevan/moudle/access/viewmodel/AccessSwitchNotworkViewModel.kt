/*
 * Lets the user change a device's network: it loads the model's access configuration, picks the
 * matching setup page and opens it through ARouter, or routes to the access-failure page.
 * configNetwork drives the flow. Routing-only modes pass the chosen page to one shared navigation
 * step, while Wi-Fi-only modes chain an online check, a confirmation dialog and their own
 * navigation. The dialogs attach to AppManager's top activity and run the given block only after
 * the user confirms. switchWifiByResourceId is separate: it sends new Wi-Fi credentials to the
 * device as a hex-encoded resource write.
 */
package com.drabevan.moudle.access.viewmodel

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.dialog.showSecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toList
import com.drabevan.module.smart_connect.icallback.toCoroutine
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateWiFiNetworkEntity
import com.drabevan.moudle.access.AccessMode
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.callback.LumiResultCallBack
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.model.entity.AccessConfigData
import com.drabevan.moudle.access.model.repository.DeviceJoinRepository
import com.drabevan.moudle.access.model.repository.DeviceRepository
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.isDoubleClick
import com.uber.autodispose.AutoDispose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * 接入页面ViewModel
 * */
class AccessSwitchNotworkViewModel : BaseViewModel() {
    /**
     * Serves the access-configuration query in configNetwork and the resource write in
     * switchWifiByResourceId; created on first use.
     */
    internal val repository by lazy { DeviceRepository() }
    /**
     * Used only by checkOrShowOfflineDialog to read the device's online state.
     */
    private val deviceJoinRepository: DeviceJoinRepository by lazy { DeviceJoinRepository() }
    /**
     * 查询接入配置，并跳转到切换网络对应的页面
     * */
    @SuppressLint("CheckResult")
    fun configNetwork(
        deviceId: String,
        model: String,
        curNetworkType: Int,
        gatewayId: String? = null,
        specId: String? = null,
        subscribeId: String? = null,
        back:LumiResultCallBack?=null
    ) {
        // A call that isDoubleClick rejects returns before the callback below is stored, so it
        // cannot replace the callback of the flow already running.
        if (isDoubleClick(this)) {
            return
        }
        // The callback goes into a static field on DeviceJoinService before the query, so it is
        // set even when the query or later routing fails.
        DeviceJoinService.accessCallBack = back
        // The subscription is bound to this view model through AutoDispose. The fixed arguments
        // "7" and "" are passed through unchanged.
        repository.queryAccessConfig(model, "7", "")
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { ap ->
                if (ap.isSuccess) {
                    //配置数据
                    AccessPageRouteManager.updateJsonData(ap.data)
                    //生成对应页面
                    val routePage = when (AccessPageRouteManager.getAccessMode()) {
                        // Here curNetworkType 2 picks the connect step. Any other value is routed
                        // by the BLE broadcast mode in the stored config data. For example,
                        // curNetworkType 3 with LimitedBroadcastMode yields "/access/resetPage",
                        // which is shown behind a dialog further down.
                        AccessMode.MAGIC_PAIR, AccessMode.MATTER -> {
                            // magicPair走连接步骤
                            if (curNetworkType == 2) {
                                "/access/MP_accessDevice"
                            } else {
                                //切网默认走切网步骤
                                when (AccessPageRouteManager.baseData
                                    ?.getBleBroadcastMode()) {
                                    // The broadcast mode is read from baseData after
                                    // updateJsonData has stored the new config. A null baseData or
                                    // an unknown mode falls to the else branch.
                                    AccessConfigData.BleBroadcastMode.ConditionalBroadcastMode -> {
                                        "/access/wakeUpBLEBroadcastPage"
                                    }
                                    // Only this page is sent through showResetTipDialog below, not
                                    // opened directly.
                                    AccessConfigData.BleBroadcastMode.LimitedBroadcastMode -> {
                                        "/access/resetPage"
                                    }
                                    else -> {
                                        "/access/MP_connectDevice"
                                    }
                                }
                            }
                        }
                        // These modes never produce routePage. Each branch either opens its own
                        // page or fails, and then returns from the lambda.
                        AccessMode.AP_HTTP, AccessMode.AP_UDP, AccessMode.AP_TCP, AccessMode.BLE_GATEWAY, AccessMode.CAMERA
                        , AccessMode.CAMERA_NEW->{
                            // These modes support a change only when curNetworkType is 1, the
                            // Wi-Fi case.
                            if (curNetworkType == 1) {
                                // Order of steps: an offline device stops at the offline dialog,
                                // an online one gets the Wi-Fi prompt, and only confirming that
                                // prompt opens switchWifiPage. This navigation passes no spec or
                                // subscribe id.
                                checkOrShowOfflineDialog(deviceId) {
                                    showSwitchWifiTipDialog {
                                        ARouter.getInstance().build("/access/main_activity")
                                            .withString(
                                                "router_fragment_target_path",
                                                "/access/switchWifiPage"
                                            )
                                            .withString(
                                                "router_pad_container_path",
                                                "/app/PadBaseDialogContainer"
                                            )
                                            .withString("key_device_id", deviceId)
                                            .withInt("key_support_network_type", curNetworkType)
                                            .withBoolean("key_switch_network", true)
                                            .withBoolean("extra_is_canceled", false)
                                            .withString("key_gateway_id", gatewayId)
                                            .navigation()
                                    }
                                }
                                // Returning here skips the shared navigation code after the when,
                                // because routePage was never assigned for this mode.
                                return@subscribe
                            } else {
                                // Any curNetworkType other than 1 ends at the failure page with
                                // code 10011.
                                DeviceJoinService.gotoAccessFailPage(
                                    10011,
                                    "Only wifi network information modification is supported"
                                )
                                return@subscribe
                            }
                        }else -> {
                        // Every access mode not listed above also ends with code 10011, with a
                        // different message.
                        DeviceJoinService.gotoAccessFailPage(
                            10011,
                            "Modifying network information is not supported"
                        )
                        return@subscribe
                    }
                    }
                    // This branch is reached only for MAGIC_PAIR or MATTER with
                    // LimitedBroadcastMode and curNetworkType not equal to 2. Navigation waits
                    // until the user presses continue.
                    if (routePage == "/access/resetPage") {
                        showResetTipDialog(deviceId){
                            ARouter.getInstance().build("/access/main_activity")
                                .withString(
                                    "router_fragment_target_path",
                                    routePage
                                )
                                .withString(
                                    "router_pad_container_path",
                                    "/app/PadBaseDialogContainer"
                                )
                                .withString("key_device_id", deviceId)
                                .withInt("key_support_network_type", curNetworkType)
                                .withBoolean("key_switch_network", true)
                                .withBoolean("extra_is_canceled", false)
                                .withString("key_gateway_id", gatewayId)
                                .withString("key_spec_id", specId)
                                .withString("key_subscribe_id", subscribeId)
                                .navigation()
                        }
                    } else {
                        // Opens the chosen page directly, with the same extras as the reset
                        // branch, including spec and subscribe ids.
                        ARouter.getInstance().build("/access/main_activity")
                            .withString(
                                "router_fragment_target_path",
                                routePage
                            )
                            .withString(
                                "router_pad_container_path",
                                "/app/PadBaseDialogContainer"
                            )
                            .withString("key_device_id", deviceId)
                            .withInt("key_support_network_type", curNetworkType)
                            .withBoolean("key_switch_network", true)
                            .withBoolean("extra_is_canceled", false)
                            .withString("key_gateway_id", gatewayId)
                            .withString("key_spec_id", specId)
                            .withString("key_subscribe_id", subscribeId)
                            .navigation()
                    }
                } else {
                    // An unsuccessful response forwards the server's error code and message to the
                    // failure page.
                    DeviceJoinService.gotoAccessFailPage(
                        ap.errorCode,
                        ap.message
                    )
                }
            }
    }

    /**
     * 显示切换切网弹框
     * */
    private fun showResetTipDialog(did: String,title:String = "",block: () -> Unit) {
        // If there is no top activity, the dialog is never shown, so block never runs and the
        // reset page is not opened.
        val activity = AppManager.instance.getTopActivity() ?: return
        val switchNetworkDialog = SecondaryConfirmationDialog()
        switchNetworkDialog.setUIType(1007)
        switchNetworkDialog.setGravity(Gravity.CENTER)
        // Touching outside does not close the dialog, so it ends only through its buttons.
        switchNetworkDialog.setCanceledOnTouchOutside(false)
        switchNetworkDialog.setContentGravity(Gravity.START)
        // A blank title, the default, falls back to the switch-Wi-Fi tip string.
        switchNetworkDialog.setTitle(
            if (title.isBlank()) activity.getString(R.string.app_device_switch_wifi_tip)
            else title
        )
        switchNetworkDialog.setContentInfo(activity.getString(R.string.app_device_switch_wifi_note))
        // The link opens the device-association page for did while the dialog stays open.
        switchNetworkDialog.setLinkDescClickListener(
            activity.getString(R.string.device_ir_settings_controller_device_association),
            Color.parseColor("#4660FF"),
            object : OnLinkDescClickListener {
                override fun onLinkDescClick(dialog: DialogFragment) {
                    ARouter.getInstance().build("/device/association")
                        .withString("did", did)
                        .navigation()
                }
            })
        // 取消按钮
        switchNetworkDialog.setCancelClickListener(
            activity.getString(R.string.common_cancel),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    // Cancel only dismisses the dialog, and block is not run.
                    dialog.dismiss()
                }
            })
        // 确认按钮
        switchNetworkDialog.setConfirmClickListener(
            activity.getString(R.string.common_continue),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    // The dialog is dismissed before block runs, so the navigation inside block
                    // does not happen while the dialog is still shown.
                    dialog.dismiss()
                    block()
                }
            })
        // The top activity must be a FragmentActivity, because the dialog is shown through its
        // supportFragmentManager.
        switchNetworkDialog.show((activity as FragmentActivity).supportFragmentManager, "showResetDialog")
    }

    /**
     * 显示切换wifi弹框
     */
    private fun showSwitchWifiTipDialog(title:String="", block: () -> Unit) {
        // As in showResetTipDialog, having no top activity means no dialog appears and block never
        // runs.
        val activity = AppManager.instance.getTopActivity() ?: return
        val switchNetworkDialog = SecondaryConfirmationDialog()
        switchNetworkDialog.setUIType(1001)
        switchNetworkDialog.setGravity(Gravity.CENTER)
        switchNetworkDialog.setCanceledOnTouchOutside(false)
        switchNetworkDialog.setContentGravity(Gravity.START)
        // The fallback title here is the Wi-Fi switch prompt. This dialog has no link and no body
        // text.
        switchNetworkDialog.setTitle(if (title.isBlank()) activity.getString(R.string.app_device_wifi_switch_prompt) else title)
        // 取消按钮
        switchNetworkDialog.setCancelClickListener(
            activity.getString(R.string.common_cancel),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    // Cancelling drops the flow without running block.
                    dialog.dismiss()
                }
            })
        // 确认按钮
        switchNetworkDialog.setConfirmClickListener(
            activity.getString(R.string.common_continue),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    // Dismiss comes first, then block opens the switch-Wi-Fi page.
                    dialog.dismiss()
                    block()
                }
            })
        // The same FragmentActivity requirement applies as in the reset dialog.
        switchNetworkDialog.show((activity as FragmentActivity).supportFragmentManager, "showSwitchWifiTipDialog")
    }


    /**
     * Shows only a notice with a single cancel-style button and an empty callback. The flow that
     * led here ends without running the caller's block.
     */
    private fun showOfflineDialog() {
        val activity = AppManager.instance.getTopActivity() ?: return
        activity.showSecondaryConfirmationDialog(
            title = activity.getString(R.string.app_device_wifi_offline),
            cancelStr = activity.getString(R.string.mWEk0tdKWO389),
            cancelTextColor = activity.resources.getColor(R.color.public_color_4660ff),
            UIType = 1008
        ) {

        }
    }


    /**
     * Runs block only when the device is not found offline. block also runs if the detail query
     * fails or the state cannot be read.
     */
    fun checkOrShowOfflineDialog(did: String, block: () -> Unit) {
        safeLaunch(this.viewModelScope) {
                // The device id is wrapped in literal double quotes before being placed in the id
                // list. The query uses DeviceJoinService.area.
                val deviceDetailException = deviceJoinRepository.queryDeviceDetail(mutableListOf("\"$did\""), DeviceJoinService.area)
                    .errorReturn().toCoroutine()
                // An unsuccessful detail query does not stop the flow; block is run as if the
                // device were online.
                if (deviceDetailException.isSuccess) {
                    val infoJson = deviceDetailException.data
                    // The response data is parsed as a list of JSON objects, and "state" is read
                    // from the first one. Data [{"state":0}] gives 0, which counts as offline.
                    // Data [{"state":1}] or [] continues to block. fastjson's getIntValue returns
                    // 0 for a missing key, so an object without "state" also counts as offline.
                    val state = infoJson?.toList<JSONObject>(JSONObject::class.java)?.getOrNull(0)?.getIntValue("state")
                    if (state != null && state == 0) {
                        //离线
                        withContext(Dispatchers.Main) {
                            showOfflineDialog()
                        }
                    } else {
                        block()
                    }
                } else {
                    block()
                }
        }
    }

    /**
     * The opt-in is needed for ByteArray.toHexString used below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun switchWifiByResourceId(did: String, wifiName: String, password: String, block: (ApiResponseWithJava<String>) -> Unit) {
        //resId: 8.0.2395
        val addWifiNetworkEntity = AddOrUpdateWiFiNetworkEntity().apply {
            // The Wi-Fi name and password go into the entity unchanged.
            SSID = wifiName
            credentials = password
            // A fixed encryption value is sent whatever the network actually uses.
            encryption = 4
            // The server domain and time zone come from the shared DeviceJoinService state, so
            // they must be set before this call.
            countryDomain = DeviceJoinService.coapServer
            timeZone = DeviceJoinService.positionZoneId
            // The country code from LumiConfigWrapper is upper-cased, so "cn" is sent as "CN".
            countryCode = LumiConfigWrapper.getCountry().uppercase()
        }
        safeLaunch(this.viewModelScope) {
                // The entity's JSON text is encoded to bytes and then to lowercase hex, so the
                // character "{" becomes "7b". The result is stored under the single resource key.
                val toJson = JSONObject().apply { put("8.0.2395", addWifiNetworkEntity.toJsonStr().toByteArray().toHexString()) }
                // Writes the payload to the device identified by did through the repository.
                val resWriteException = repository.resWrite(did, toJson)
                    .errorReturn().toCoroutine()
                // block receives the response as is, and the caller must check isSuccess itself.
                block(resWriteException)
        }
    }
}
