/*
 * Holds the chart module's process-wide setup and opens the chart screen through ARouter. initSDK
 * must run first: it stores the application context and configuration and initialises ARouter,
 * which every navigation method then uses. Each go method builds a request for the same route,
 * /lm_msg_chart/main, and passes the page's inputs as extras, with an integer CHART_TYPE choosing
 * the kind of chart. The config-JSON variant hands the JSON to DeviceChartUtils and then reads its
 * type, title and styles from there, while the other methods take them as arguments.
 */
package com.drabevan.module.chart

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.chart.bean.config.IChartConfig
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.StateChartStyle

/**
 * Private constructor: callers reach the one shared object through instance.
 */
class LumiChartManager private constructor() {

    private var appContext: Context? = null
    /**
     * Configuration passed to initSDK; public and settable, and null before initialisation.
     */
    var chartConfig: IChartConfig? = null

    /**
     * Application context for the module; throws a RuntimeException if initSDK has not been called
     * yet.
     */
    val app: Context
        get() {
            val context =
                appContext?.applicationContext ?: throw RuntimeException("need call init ")
            return context
        }

    companion object {

        const val VERSION = "1.0.12"

        /**
         * Created on first access under a lock, so concurrent first callers share one instance.
         */
        val instance: LumiChartManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LumiChartManager()
        }

    }

    fun initSDK(
        context: Context,
        chartConfig: IChartConfig,
    ) {
        // Keeps the application context rather than the given one, so an Activity passed in is not
        // retained.
        this.appContext = context.applicationContext
        this.chartConfig = chartConfig
        // The cast requires the application context to be an Application; ARouter has to be
        // initialised before any navigation call below.
        ARouter.init(context.applicationContext as Application)
    }

    /**
     * 根据曲线类型跳转曲线页面
     */
    fun goToChartByCurveJson(
        title: String?,
        did: String?,
        model: String,
        mfConfigJson: String,
        privateProtocol: String?,
    ) {
        // Delegates with the right-hand setting enabled by default.
        goToChartByCurveJson(title, did, model, mfConfigJson, privateProtocol, true)
    }

    /**
     * 根据曲线类型跳转曲线页面
     */
    fun goToChartByCurveJson(
        title: String?,
        did: String?,
        model: String,
        mfConfigJson: String,
        privateProtocol: String?,
        enableRightSetting: Boolean,
    ) {
        // Parses the JSON first, so the getters read below on the same DeviceChartUtils instance
        // come after it has the new config; a page title from the config takes precedence over the
        // title argument.
        DeviceChartUtils.getInstance().parseConfig(mfConfigJson)
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", DeviceChartUtils.getInstance().pageTitle ?: title)
            .withString("DID", did)
            .withInt(
                "CHART_TYPE", when (DeviceChartUtils.getInstance().curveType) {
                    "curve" -> {
                        1
                    }
                    "events" -> {
                        2
                    }
                    "zigbee" -> {
                        3
                    }
                    "status" -> {
                        4
                    }
                    "electric" -> {
                        5
                    }
                    else -> {
                        1
                    }
                }
            )
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", DeviceChartUtils.getInstance().serviceType)
            .withString("ONLINE_RES_ID", DeviceChartUtils.getInstance().otherDataKey)
            .withString("OFFLINE_RES_ID", DeviceChartUtils.getInstance().version)
            .withString("PRIVATE_PROTOCOL", privateProtocol)
            .withBoolean("ENABLE_RIGHT_SETTING", enableRightSetting)
            .withParcelable("BAR_CHART_STYLE", DeviceChartUtils.getInstance().buildBarChartStyle())
            .withParcelable("STATE_CHART_STYLE", DeviceChartUtils.getInstance().buildStateChartStyle())
            .navigation()
    }

    /**
     * 跳转曲线页面
     */
    fun goToChart(
        title: String?,
        did: String?,
        model: String,
        serviceType: String?,
        onlineResId: String?,
        offlineResId: String?,
        privateProtocol: String?,
    ) {
        // Always a type-1 chart; unlike the JSON variant it passes no bar or state style and no
        // ENABLE_RIGHT_SETTING extra.
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withString("DID", did)
            .withInt("CHART_TYPE", 1)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .withString("OFFLINE_RES_ID", offlineResId)
            .withString("PRIVATE_PROTOCOL", privateProtocol)
            .navigation()
    }

    /**
     * 跳转事件堆叠图
     */
    fun goStackedBarChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        styleConfig: BarChartStyle,
    ) {
        // Type 2; the online resource ID is taken from the style object, which is also passed
        // whole as a Parcelable.
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt("CHART_TYPE", 2)
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", styleConfig.onlineResId)
            .withParcelable("BAR_CHART_STYLE", styleConfig)
            .navigation()
    }


    /**
     * 跳转状态图表
     */
    fun goStateChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        styleConfig: StateChartStyle,
    ) {
        // Type 4; both resource IDs come from the style object, which is passed whole as well.
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt("CHART_TYPE", 4)
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", styleConfig.onlineResId)
            .withString("OFFLINE_RES_ID", styleConfig.offlineResId)
            .withParcelable("STATE_CHART_STYLE", styleConfig)
            .navigation()
    }

    /**
     * 跳转 Zigbee 图表
     */
    fun goZigbeeChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        onlineResId: String,
    ) {
        // Type 3, with only an online resource ID and no style extra.
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt("CHART_TYPE", 3)
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .navigation()
    }

    /**
     * 跳转耗电量
     */
    fun goElectricChart(
        title: String,
        did: String,
        model: String,
        serviceType: String,
        onlineResId: String,
    ) {
        // Type 5, built like the Zigbee chart but with its own type value.
        ARouter.getInstance()
            .build("/lm_msg_chart/main")
            .withString("TITLE", title)
            .withInt("CHART_TYPE", 5)
            .withString("DID", did)
            .withString("MODEL", model)
            .withString("SERVICE_TYPE", serviceType)
            .withString("ONLINE_RES_ID", onlineResId)
            .navigation()
    }

}
