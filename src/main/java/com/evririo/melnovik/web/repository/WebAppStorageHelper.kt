package com.evririo.melnovik.web.repository

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.common.ui.webView.BaseWebView
import com.evririo.melnovik.web.H5WebContract

/**
 * Handles the "appStorage" calls from the web page: stores values and returns stored values by key.
 */
class WebAppStorageHelper(private val supportFragment: BaseFragment<H5WebContract.Presenter<*>>, val webView: BaseWebView) {

    companion object {
        /**
         * Values the web pages stored, kept for the whole process so every page sees them.
         */
        private val appStorageMap = HashMap<String, Any?>()
    }

    fun onJsCalled(type: String, msg: String) {
        when(type) {
            "appStorage" -> {
                // json :  {onSuccess, method:'set', data: {}}
                // json :  {onSuccess, method:'get', keys: []}
                val bean = msg.toBean(JSONObject::class.java)
                // Any other method is ignored and gets no reply.
                if (bean?.getString("method") == "set") {
                    val data = bean.getJSONObject("data").innerMap
                    // putAll merges, so existing keys are overwritten and other keys are kept.
                    appStorageMap.putAll(data)
                } else if (bean?.getString("method") == "get") {
                    val keys = (bean.getJSONArray("keys")).map { it.toString() }
                    // Requested keys that were never stored are left out of the reply rather than
                    // sent as null.
                    val getData = appStorageMap.filter { keys.contains(it.key) }

                    // toJSONString turns the callback name into a quoted, escaped JS string
                    // literal, e.g. cb becomes "cb".
                    val callbackName = JSON.toJSONString(bean.getString("onSuccess").toString())
                    val jsonStr = String.format("H5Invoke(%s,%s)", callbackName, getData.toJson())

                    webView.evaluateJsSafely(jsonStr)
                }
            }
        }
    }
}
