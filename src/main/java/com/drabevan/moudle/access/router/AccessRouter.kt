/*
 * Rewrites ARouter postcards for the device access flow, then always lets the navigation continue.
 * A QR-scan navigation that already carries a magic-pair QR or pair code is sent to the
 * connect-device page instead. When the access service reports IP config support, a Wi-Fi
 * first-access page is preceded by an IP config page. A target in pathSet whose scanned broadcast
 * supports several protocols is replaced by the protocol guide page. The companion does the same
 * multi-protocol check for fragments started directly rather than routed.
 */
package com.drabevan.moudle.access.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.IBLEResult
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.moudle.access.IAccessService
import com.drabevan.moudle.access.MagicPairAccessMode
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import me.yokeyword.fragmentation.ISupportFragment
import com.uber.autodispose.AutoDispose

@Interceptor(priority = 3)
class AccessRouter : IInterceptor {

    private val deviceListViewModel by lazy {
        AccessDeviceListViewModel()
    }

    private val iAccessService by lazy {
        ARouter.getInstance().navigation(IAccessService::class.java)
    }

    /**
     * These paths are matched against the router_fragment_target_path extra, not the postcard's
     * own path.
     */
    private val pathSet by lazy {
        hashSetOf("/access/MP_connectDevice","/access/matterConnectPage", "/access/scanQRPage")
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        postcard?.run {
            // The QR page can be addressed either as the postcard path or as the fragment target
            // path in extras. Only the one that matched is rewritten.
            if (extras.getString("router_fragment_target_path") == "/access/scanQRPage" || path == "/access/scanQRPage") {
                if (extras.containsKey("key_magic_pair_qr_code") || extras.containsKey("key_magic_pair_pair_code")) {
                    if (path == "/access/scanQRPage") {
                        path = "/access/MP_connectDevice"
                    } else {
                        extras.putString("router_fragment_target_path", "/access/MP_connectDevice")
                    }
                }
            }
            val accessConfig = AccessPageRouteManager.baseData
            val model = accessConfig?.model
            // A pId that is not numeric becomes null and is passed to supportIpConfig as null.
            val pId = accessConfig?.pId?.toIntOrNull()
            iAccessService?.run {
                if (supportIpConfig(pId, model)) {
                    // 支持 ip 配置且首次联网方式为 Wi-Fi 时，先进入 IP 配置页面，之后再跳转原目标页面
                    if (!extras.getBoolean("key_config_ip", false)
                        && (path == "/access/MP_accessDevice" || path == "/access/MP_chooseMode")
                        && extras.getSerializable("key_first_access_network_type") as MagicPairAccessMode? == MagicPairAccessMode.WIFI) {
                        // Setting key_config_ip makes this redirect fire once for these extras.
                        // The original page is kept under key_target_page_path, so choosing a mode
                        // still leads back to it after IP config.
                        val oPath = path
                        path = "/access/MP_ipConfig"
                        extras.putBoolean("key_config_ip", true)
                        extras.putString("key_target_page_path", oPath)
                    }
                }
            }

            // Both the target-path match and a key_scan_broadcast extra are required. A broadcast
            // with no multiProtocolResult leaves the postcard unchanged.
            if (pathSet.contains(extras.getString("router_fragment_target_path"))
                && extras.containsKey("key_scan_broadcast")) {
                extras?.getParcelable<ABroadcastEntity>("key_scan_broadcast").run broadcast@{
                    val mResult = (this as? IBLEResult)?.multiProtocolResult
                    mResult?.run {
                        // With two or more supported protocols, the guide page becomes the
                        // fragment target and the old target is saved as key_access_page. With one
                        // protocol, nothing changes.
                        if (supportProtocol.size > 1) {
                            withParcelable("key_multi_protocol",mResult)
                            withString("key_access_page",extras.getString("router_fragment_target_path"))
                            withString("router_fragment_target_path", "/access/protocolGuidePage")
                            // The callback below runs right after subscribing, whatever this
                            // lookup returns. Errors are only printed. Only the first device's
                            // model is queried, and the access mode is then chosen by whether the
                            // broadcast is a Matter one.
                            deviceListViewModel.getDeviceDataByPid("${this@broadcast?.ProductId}")
                                .`as`(AutoDispose.autoDisposable(deviceListViewModel))
                                .subscribe({
                                    if (it.data.isNotEmpty()) {
                                        it.data.first().let {
                                            deviceListViewModel.queryAccessConfig(it.model) {
                                                if (this@broadcast is MatterBLEBroadcastEntity) {
                                                    AccessPageRouteManager.switchAccessMode("matter")
                                                } else {
                                                    AccessPageRouteManager.switchAccessMode("magic_pair")
                                                }
                                            }
                                        }
                                    }
                                }, { it.printStackTrace() })
                        }
                    }
                }
            }
        }
        // The callback is reached for every postcard, null included. No branch here interrupts
        // navigation.
        callback?.onContinue(postcard)
    }

    override fun init(context: Context?) {
    }

    companion object {
        const val REQUEST_CODE_PROTOCOL = 501
        /**
         * Returns true after starting the guide page when the entity is an IBLEResult with more
         * than one protocol and key_jump_multi_protocol_page is not false. A missing argument
         * counts as true. Otherwise it returns false, so the caller goes on as usual.
         */
        fun checkMultiProtocol(fragment: BaseFragment, entity: ABroadcastEntity?): Boolean {
            if (entity is IBLEResult) {
                val jumpMultiPage = fragment.arguments?.getBoolean("key_jump_multi_protocol_page", true) ?: true
                val mResult = entity.multiProtocolResult
                if (jumpMultiPage && mResult!=null && mResult.supportProtocol.size > 1) {
                    val target = ARouter.getInstance().build("/access/protocolGuidePage")
                        .withParcelable("key_multi_protocol",mResult)
                        .withParcelable("key_scan_broadcast", entity)
                        .navigation() as ISupportFragment
                    // The request code is saved against the target before it is started, so the
                    // calling fragment can match the guide page's result to REQUEST_CODE_PROTOCOL.
                    fragment.saveRequestCode(target as Fragment, REQUEST_CODE_PROTOCOL)
                    fragment.start(target)
                    return true
                }
            }
            return false
        }
    }

}
