/*
 * Handles the queryTransfer JavaScript call by parsing the JSON message and turning a relative
 * queryUrl into an absolute one. It then issues a GET or POST through ApiClient and reports the
 * outcome to the page by executing an H5Invoke call. handle picks the body shape and passes object
 * or missing params to requestData, which builds the body, or array params straight to
 * sendRequest. sendRequest adds the common headers and processes the asynchronous result in a
 * main-thread callback. Responses are dropped when the context holds a fragment that is no longer
 * valid.
 */
package com.drabevan.module.web.js.handler

import android.text.TextUtils
import androidx.core.util.PatternsCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.Jsons
import com.evririo.melnovik.application.utils.MainThreadCallback
import app.network2.ApiClient

/**
 * APIè¯·æ±‚å¤„ç†å™¨
 * å¤„ç† queryTransfer ç±»å‹çš„ç½‘ç»œè¯·æ±‚è°ƒç”¨
 */
class ApiRequestHandler : IJsCallHandler {

    companion object {
        private const val TYPE_QUERY_TRANSFER = "queryTransfer"
        private const val TAG = "ApiRequestHandler"
    }

    override fun getSupportedTypes(): List<String> = listOf(TYPE_QUERY_TRANSFER)

    override fun handle(type: String, msg: String, context: JsCallContext): Boolean {
        if (type != TYPE_QUERY_TRANSFER) {
            return false
        }

        val jsonObject: JSONObject = JSON.parseObject(msg)

        // A missing queryUrl makes the call return false, so it counts as not handled even though
        // the type matched.
        var queryUrl = jsonObject.getString("queryUrl") ?: return false
        // A value that is not a full web URL is treated as a path under the configured base URL;
        // for example, base B without a trailing slash and queryUrl "/x" yields B +
        // "/app/v1.0/lumi/x".
        if (!PatternsCompat.WEB_URL.matcher(queryUrl).matches()) {
            val fixedBaseUrl = LumiConfigWrapper.getBaseUrl()
            queryUrl = if (fixedBaseUrl.endsWith("/")) {
                "$fixedBaseUrl"
            } else {
                "$fixedBaseUrl/"
            } + "app/v1.0/lumi" + queryUrl
        }

        val parameters = JSONObject()
        // Any queryType other than exactly "GET", including a missing one, selects POST.
        val isPost: Boolean = !("GET" == jsonObject.getString("queryType"))

        val onSuccess: String = jsonObject.getString("onSuccess") ?: ""
        // When errorCode is absent the list stays null, so no failure code gets the structured
        // error reply.
        val errorCodeTab: List<Int>? = jsonObject.getJSONArray("errorCode")?.let {
            JSON.parseArray(it.toJSONString(), Int::class.javaPrimitiveType)
        }

        val header: JSONObject? = jsonObject.getJSONObject("header")
        val originalQueryParams = jsonObject.get("queryParams")

        // Object params are copied into parameters, array params are forwarded verbatim as their
        // JSON text, and any other or missing value sends an empty parameter set.
        if (originalQueryParams is JSONObject) {
            for (entry in originalQueryParams.entries) {
                parameters[entry.key] = entry.value
            }
            requestData(onSuccess, isPost, queryUrl, parameters, errorCodeTab, header, context)
        } else if (originalQueryParams is JSONArray) {
            val msgString: String = jsonObject.getString("queryParams")
            sendRequest(onSuccess, isPost, queryUrl, errorCodeTab, header, msgString, context)
        } else {
            requestData(onSuccess, isPost, queryUrl, parameters, errorCodeTab, header, context)
        }

        return true
    }

    private fun buildHeaderInfo(header: JSONObject?): MutableMap<String, String> {
        val headerData = ApiClient.getCommonParams();
        // The result starts from ApiClient's common params; an Appid entry is added only when the
        // header object carries a non-empty appid.
        val appid = header?.getString("appid") ?: return headerData

        if (!TextUtils.isEmpty(appid)) {
            headerData["Appid"] = appid
        }

        return headerData
    }

    private fun requestData(
        onSuccess: String,
        isPost: Boolean,
        url: String,
        parameters: JSONObject,
        errorCodeTab: List<Int>?,
        header: JSONObject?,
        jsCallContext: JsCallContext
    ) {
        val stringBuilder = StringBuilder()

        // For GET, parameters become key=value pairs joined by "&", with null values written as
        // empty strings, and the trailing "&" is removed; for example, {a:1, b:null} yields
        // "a=1&b=".
        if (!isPost) {
            for (entry in parameters.entries) {
                val key = entry.key
                val value: Any? = entry.value
                val valueString = value?.toString() ?: ""
                stringBuilder.append(key).append("=").append(valueString).append("&")
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
            }
        }

        val body: String

        // POST sends the parameters as one JSON string.
        if (isPost) {
            body = parameters.toJSONString()
        } else {
            body = stringBuilder.toString()
        }

        sendRequest(onSuccess, isPost, url, errorCodeTab, header, body, jsCallContext)
    }

    private fun sendRequest(
        requestName: String,
        isPost: Boolean,
        url: String,
        errorCodeList: List<Int>?,
        header: JSONObject?,
        body: String,
        context: JsCallContext
    ) {
        val headerInfo: Map<String, String> = buildHeaderInfo(header)
        val method: String = if (isPost) "POST" else "GET"

        // headerInfo is copied into a new HashMap before it is handed to the request.
        ApiClient.getInstance().requestWithType(url, method, body, HashMap(headerInfo), object : MainThreadCallback<String>() {
            override fun onResponseSuccess(s: String) {
                // The response is skipped only when a fragment is present and no longer valid; a
                // context without a fragment passes this check.
                if (!context.isFragmentValid && null != context.fragment) {
                    return
                }

                // Both the callback name and the raw response text are JSON-encoded, so each
                // becomes a quoted JS string literal inside H5Invoke(name, text).
                val jsQueryTransferFun: String = JSON.toJSONString(requestName)
                val jsonString: String = JSON.toJSONString(s)
                if ("100" == JSON.parseObject(s).getString("code")) {
                    if (null != context.context) {
                        return
                    }
                }


                val jsAction = String.format("H5Invoke(%s,%s)", jsQueryTransferFun, jsonString)
                context.execJs(jsAction)
            }

            override fun onResponseFail(code: Int, errorMessage: String) {
                if (!context.isFragmentValid && null != context.fragment) {
                    return
                }

                // When a callback name exists and the failure code is listed in errorCode, the
                // page receives a JSON object with code and message instead of a bare message
                // string.
                if (!TextUtils.isEmpty(requestName) && errorCodeList?.contains(code) == true) {
                    val response = JsonObject()
                    response.addProperty("code", code)
                    response.addProperty("message", errorMessage)
                    val result: String = String.format("H5Invoke(%s,%s)", Jsons.toJson(requestName), Jsons.toJson(response))
                    context.execJs(result)
                    return
                }

                // Both arguments are passed as escaped JS string literals
                val result = String.format("H5Invoke(%s,%s)", JSON.toJSONString(requestName), JSON.toJSONString(errorMessage))
                context.execJs(result)
            }
        })
    }

    override fun getPriority(): Int = 100
}
