package com.drabevan.module.chart

import androidx.annotation.Keep
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.init.IInitialization
import com.drabevan.module.chart.bean.config.IChartConfig
import preference.TemperatureUnitConfig

/**
 * Run by LumiCoreManager: hands the chart pages the app context and the host's chart config
 * (LumiChartManager.initSDK), which they read before any chart route opens.
 */
@Keep
class LumiChartAutoInitialization : IInitialization {

    override fun init(extraInfo: Map<String, Any>?) {
        LumiChartManager.instance.initSDK(LumiConfigWrapper.getApp(), object : IChartConfig {
            override fun isEnableRotate() = true

            override fun isEnableSetting() = true

            override fun isShowAllDateMode() = false

            override fun getTimeZone() = LumiConfigWrapper.getHomePositionTimeZone()

            override fun getIsPressureInKpa() = true

            override fun getIsTempInCel() = TemperatureUnitConfig.getInstance().isDefaultUnit

            override fun getIsPPBUnit() = false
        })
    }
}
