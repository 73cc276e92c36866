package com.drabevan.module.web.js.handler

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import language.LanguageUtils

/**
 * The page actions any web page may call, under the names the app's H5 pages use: popWebViewPage
 * closes the page (the fragment's back stack first, else its activity); getAppId and getAppLanguage
 * answer H5Invoke(onSuccess, ...) with the app id and package name, or the app's language.
 */
class CommonActionHandler : IJsCallHandler {

    override fun getSupportedTypes(): List<String> = listOf(TYPE_POP_PAGE, TYPE_GET_APP_ID, TYPE_GET_APP_LANGUAGE)

    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        val json = try { JSON.parseObject(msg) ?: JSONObject() } catch (e: Exception) { JSONObject() }
        val onSuccess = JSON.toJSONString(json.getString("onSuccess"))
        when (type) {
            TYPE_POP_PAGE -> {
                val fragment = context.fragment
                if (fragment != null && fragment.isAdded && fragment.parentFragmentManager.backStackEntryCount > 0) {
                    fragment.parentFragmentManager.popBackStack()
                } else {
                    (fragment?.activity ?: context.context as? Activity)?.finish()
                }
            }
            TYPE_GET_APP_ID -> {
                val app = JSONObject()
                app["appId"] = LumiConfigWrapper.getAppId()
                app["packageName"] = context.context?.packageName
                context.execJs("H5Invoke($onSuccess,${app.toJSONString()})")
            }
            TYPE_GET_APP_LANGUAGE -> {
                context.execJs("H5Invoke($onSuccess,${JSON.toJSONString(LanguageUtils.getLanguage())})")
            }
            else -> return false
        }
        return true
    }

    companion object {
        private const val TYPE_POP_PAGE = "popWebViewPage"
        private const val TYPE_GET_APP_ID = "getAppId"
        private const val TYPE_GET_APP_LANGUAGE = "getAppLanguage"
    }
}
