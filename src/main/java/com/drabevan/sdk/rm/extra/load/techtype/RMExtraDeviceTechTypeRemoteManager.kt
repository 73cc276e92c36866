/*
 * Works out how each device model's pages are built from a numeric technology type stored per
 * model in a cached JSON config. Each query calls getDeviceTechType, which reads the preference
 * cache for the current server domain and parses it again on every call, so this class keeps no
 * state of its own. updateDeviceTechTypeConfig only asks DeviceApiManager to load the position
 * list. The predicates compare against fixed codes: isNative 4, isReachNative 2, isH5 8 and
 * isRemoveModel3 32, while isRemoveModel accepts several codes.
 */
package com.drabevan.sdk.rm.extra.load.techtype

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.application.utils.PreferenceCacheUtils
import app.callback.DeviceApiManager
import app.gateway.H5UrlManager

class RMExtraDeviceTechTypeRemoteManager : IRMExtraDeviceTechTypeManager {

    override fun updateDeviceTechTypeConfig() {
        DeviceApiManager.getInstance().loadPositionList()
    }

    override fun isNative(deviceModel: String, pageName: String): Boolean {
        val technologyType = getDeviceTechType(deviceModel)
        val result = technologyType == 4
        if (result) {
            Logs.e("$deviceModel -> ${pageName}页面 支持Native，technologyType = $technologyType")
        }
        return result
    }

    override fun isReachNative(deviceModel: String): Boolean {
        val technologyType = getDeviceTechType(deviceModel)
        val result = technologyType == 2
        if (result) {
            Logs.e("$deviceModel -> 支持React Native，technologyType = $technologyType")
        }
        return result
    }

    override fun isH5(deviceModel: String, pageName: String): Boolean {
        val technologyType = getDeviceTechType(deviceModel)
        val result = technologyType == 8
        if (result) {
            Logs.e("$deviceModel -> ${pageName}页面 支持Native，technologyType = $technologyType")
        }
        return result
    }

    /**
     * True for type 1, for type 8 on any page, and for type 16 only when the page is "detail". For
     * example, type 16 with page "list" gives false. Type 8 also makes isH5 true, so both checks
     * can hold for one model.
     */
    override fun isRemoveModel(deviceModel: String, pageName: String): Boolean {
        val technologyType = getDeviceTechType(deviceModel)
        val bySwitch = technologyType == 1
        val byReactNative = (technologyType == 16
                && TextUtils.equals(pageName, "detail"))
        val byH5 = (technologyType == 8)
        val result = bySwitch || byReactNative || byH5
        if (result) {
            // The H5 case gets its own log line so it can be told apart from the other removal
            // reasons.
            if (byH5) {
                Logs.e("$deviceModel -> ${pageName}页面 支持去model~(H5)，technologyType = $technologyType")
            } else {
                Logs.e("$deviceModel -> ${pageName}页面 支持去model~，technologyType = $technologyType")
            }
        }
        return result
    }

    override fun isRemoveModel3(deviceModel: String): Boolean {
        val technologyType = getDeviceTechType(deviceModel)
        val result = technologyType == 32
        if (result) {
            Logs.e("$deviceModel -> 去model3.0，technologyType = $technologyType")
        }
        return result
    }

    /**
     * Reads the string stored under "support_config_ui_list" in the store named by the server
     * domain, using "" as the default. If parsing throws, the stack trace is printed and an empty
     * list is returned, so every model then falls back to the default type.
     */
    private fun getCacheConfig(): RMExtraDeviceTechTypeList {
        val content = PreferenceCacheUtils.get(
            LumiConfigWrapper.getApp(), H5UrlManager.getServerDomain(), "", "support_config_ui_list") as String
        try {
            return JSON.parseObject(content, RMExtraDeviceTechTypeList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return RMExtraDeviceTechTypeList()
    }

    // 型号为空或未配置时按 Native(4) 处理
    override fun getDeviceTechType(deviceModel: String): Int {
        if (TextUtils.isEmpty(deviceModel)) {
            return 4
        }
        // The config is fetched and parsed again here on each lookup, so a new cache value takes
        // effect on the next call.
        return getCacheConfig().modelInfo[deviceModel]?.accessTechnologyType ?: 4
    }


    override fun release() {

    }
}
