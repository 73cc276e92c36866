/*
 * Puts the shared chart screen inside a React Native view and sends chosen page jumps back to
 * JavaScript instead of handling them natively. newInstance wraps a given RN root view, and the
 * constructor gets an RCTEventEmitter from that view's ThemedReactContext. It also packs every
 * option into the arguments bundle. onViewCreated reads the two intercept flags from that bundle,
 * and onPageJumpEvent uses them to choose between emitting "onChartEvent" to JavaScript and the
 * parent's own handling. An instance built with the no-arg constructor has no root view or
 * emitter, so intercepted events are only logged.
 */
package com.drabevan.arn.pkgs.ahchart

import android.os.Bundle
import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.drabevan.arn.ArnBridge
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.chart.fragment.ChartRootFragment
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.StateChartStyle
import app.model.JumpTarget

/**
 * AH跳转小程序的RN图表插件
 */
class RNChartFragment: ChartRootFragment {

    constructor()
    private var rootView: View? = null

    /**
     * The cast throws ClassCastException if rootView was not created under a ThemedReactContext,
     * so only views built by React Native may be passed.
     */
    constructor(rootView: View) : super() {
        this.rootView = rootView
        (rootView.context as ThemedReactContext).run {
            mEventEmitter = getJSModule(RCTEventEmitter::class.java)
        }
    }

    /**
     * Kotlin runs this initializer before the secondary constructor's body, so the emitter
     * assigned in the constructor is not reset to null.
     */
    private var mEventEmitter: RCTEventEmitter? = null

    /**
     * Packs name and params into a bridge map and emits it as "onChartEvent" on the root view's
     * id, so JavaScript receives it as a prop callback of that component.
     */
    private fun sendChartEvent(name: String?, params: String?) {
        val eventMap = Arguments.createMap().apply {
            putString("name", name)
            putString("params", params)
        }

        // Both are null after the no-arg constructor, and then the event is dropped with only a
        // debug log.
        if (mEventEmitter != null && rootView != null) {
            mEventEmitter?.receiveEvent(rootView!!.id, "onChartEvent", eventMap)
        } else {
            Logs.d("mEventEmitter or rootView is null !!!")
        }
    }

    companion object {
        //此部分用于拦截图表业务组件的部分交互事件
        private const val EVENT_OPEN_DEVICE_SETTING = "OpenDeviceSetting"
        private const val EVENT_OPEN_DEVICE_LOG = "OpenDeviceLog"
        private const val KEY_INTERCEPT_DEVICE_LOG = "interceptDeviceLog"
        private const val KEY_INTERCEPT_DEVICE_SETTING = "interceptDeviceSetting"

        //##########################RN图表Fragment创建入口##########################
        /**
         * [rootView] 参数用于传输RN组件
         */
        fun newInstance(
            rootView: View,
            title: String?,
            did: String?,
            model: String?,
            dimension: String?,
            interceptDeviceLog: Boolean?,
            interceptDeviceSetting: Boolean?,
            privateProtocol: String?,
            serviceType: String?,
            chartType: Int,
            onlineResId: String?,
            offlineResId: String?,
            barChartStyle: BarChartStyle?,
            stateChartStyle: StateChartStyle?,
            supportShowDetail: Boolean?
        ): RNChartFragment {
            // Unlike the intercept flags, which default to false, a null supportShowDetail becomes
            // true.
            val fragment = RNChartFragment(rootView)
            val bundle = Bundle()
            bundle.putString("TITLE", title)
            bundle.putString("DID", did)
            bundle.putString("MODEL", model)
            bundle.putString("DIMENSION", dimension)
            bundle.putBoolean(KEY_INTERCEPT_DEVICE_LOG, interceptDeviceLog?:false)
            bundle.putBoolean(KEY_INTERCEPT_DEVICE_SETTING, interceptDeviceSetting?:false)
            bundle.putString("PRIVATE_PROTOCOL", privateProtocol)
            bundle.putString("SERVICE_TYPE", serviceType)
            bundle.putString("ONLINE_RES_ID", onlineResId)
            bundle.putString("OFFLINE_RES_ID", offlineResId)
            bundle.putInt("CHART_TYPE", chartType)
            bundle.putParcelable("BAR_CHART_STYLE", barChartStyle)
            bundle.putParcelable("STATE_CHART_STYLE", stateChartStyle)
            bundle.putBoolean("support_show_detail", supportShowDetail ?: true)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isRnModel(): Boolean {
        return true
    }

    override fun isSupportRotate(): Boolean {
        // Pad mode turns rotation off whatever the parent fragment would allow.
        if (ArnBridge.instance.isPadMode) {
            return false
        }
        return super.isSupportRotate()
    }

    private var interceptDeviceSetting: Boolean = false
    private var interceptDeviceLog: Boolean = false

    // 跳转类型 101、102 分别对应打开设备设置与设备日志
    override fun onPageJumpEvent(event: JumpTarget) {
        // For example, jumpType 101 with interceptDeviceSetting true emits name
        // "OpenDeviceSetting" with params "" to JavaScript and skips native handling. With the
        // flag false, or with any other jump type, the event goes to super.
        if (event.jumpType == 101 && interceptDeviceSetting) {
            sendChartEvent(EVENT_OPEN_DEVICE_SETTING, "")
        } else if (event.jumpType == 102 && interceptDeviceLog) {
            sendChartEvent(EVENT_OPEN_DEVICE_LOG, "")
        } else {
            super.onPageJumpEvent(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading dialog wraps only the synchronous part of the parent's view setup and is
        // dismissed as soon as super returns.
        showLoadingDialog()
        arguments?.let {
            // The flags are read before super.onViewCreated, so jump events raised during the
            // parent's setup already see the intended interception.
            interceptDeviceLog = it.getBoolean(KEY_INTERCEPT_DEVICE_LOG, false)
            interceptDeviceSetting = it.getBoolean(KEY_INTERCEPT_DEVICE_SETTING, false)
        }
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
    }

}
