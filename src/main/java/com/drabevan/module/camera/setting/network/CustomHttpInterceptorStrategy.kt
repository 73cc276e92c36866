/*
 * Rewrites an outgoing OkHttp request into a signed form: intercept stamps common, app, client,
 * user and extra headers onto a builder, then normalizes the payload, and finally adds a Sign
 * header computed from the normalized request. GET requests get their non-empty query parameters
 * sorted by name. Other requests get a form or JSON body with empty values dropped and keys
 * sorted, while multipart bodies pass through unchanged. assemblyHeaderSign reads the Appid,
 * Appkey, Requestid, Userid, Token and Time headers set earlier, so the key and request id are
 * stripped only after signing.
 */
package com.drabevan.module.camera.setting.network

import android.os.Build
import android.text.TextUtils
import app.device2.HashUtils
import app.network2.ApiClient
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.http.interceptor.strategy.IInterceptorStrategy
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.getDeviceId
import com.drabevan.external.utils.getDeviceType
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.lumidevsdk.LumiDevSDK
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

class CustomHttpInterceptorStrategy : IInterceptorStrategy {

    companion object {
        /**
         * Marker header a caller sets to opt out of the UserId and Token headers; any non-empty
         * value counts, and the marker itself is removed before sending.
         */
        private const val IS_NEED_USERID_AND_TOKEN = "isNeedUserIdAndToken"
    }

    val METHOD_GET = "GET"

    override fun intercept(request: Request): Request {
        val builder = request.newBuilder()
        // True when the marker is absent or empty, so user headers are added by default.
        val isNeedUserIdAndToken = TextUtils.isEmpty(request.header(IS_NEED_USERID_AND_TOKEN))
        addCommonHeaders(builder, request)
        addCurAppIndentifyHeaders(builder)
        addClientIdHeader(builder)
        addUserInfoHeaders(builder, isNeedUserIdAndToken)
        addExtraCustomHeader(builder)
        if (!isNeedUserIdAndToken) {
            builder.removeHeader(IS_NEED_USERID_AND_TOKEN)
        }
        // The method name is compared case-sensitively. Anything other than GET is rebuilt through
        // builder.post, so it leaves with method POST and the rewritten body.
        val newRequest = if (METHOD_GET == request.method) {
            val newUrl = resignUrlParams(request)
            builder.url(newUrl).build()
        } else {
            val newBody = resignBody(request)
            builder.post(newBody).build()
        }
        // Signing must use newRequest so it sees the sorted query or body and all headers added
        // above. Appkey and Requestid are removed only afterwards because the signature needs
        // them. OkHttp header names are case-insensitive, so "requestid" removes the Requestid
        // header.
        val finalRequestBuilder = newRequest.newBuilder()
            .header("Sign", assemblyHeaderSign(newRequest))
        finalRequestBuilder.removeHeader("Appkey")
        finalRequestBuilder.removeHeader("requestid")

        return finalRequestBuilder.build()
    }

    /**
     * Collects the headers stamped by intercept and replaces missing ones with empty strings. It
     * hashes the request id with MD5 as the nonce and passes everything, with the body text, to
     * LumiDevSDK.getSignHead. Any exception yields an empty signature instead of failing the
     * request.
     */
    private fun assemblyHeaderSign(request: Request): String {
        try {
            var key = request.header("Appid")
            val keySercet = request.header("Appkey")
            var nonce = request.header("Requestid")
            var userId = request.header("Userid")
            var token = request.header("Token")
            var time = request.header("Time")
            val body = bodyToString(request)
            if (TextUtils.isEmpty(key)) {
                key = ""
            }
            if (TextUtils.isEmpty(nonce)) {
                nonce = ""
            }
            nonce = HashUtils.md5Hex(nonce)
            if (TextUtils.isEmpty(userId)) {
                userId = ""
            }
            if (TextUtils.isEmpty(token)) {
                token = ""
            }
            if (TextUtils.isEmpty(time)) {
                time = ""
            }
            return LumiDevSDK.getSignHead(key, nonce, time, token, body, keySercet)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * For Sign.
     */
    private fun bodyToString(request: Request): String {
        // For GET, the query is rebuilt as key=value pairs joined by & in the url's parameter
        // order, skipping empty values. For example, ?a=1&b=&c=3 gives a=1&c=3. Only the first
        // value of a repeated key is used.
        if (METHOD_GET == request.method) {
            val paramsKeys = request.url.queryParameterNames
            if (paramsKeys.isEmpty()) {
                return ""
            } else {
                val builder = StringBuilder()
                for (key in paramsKeys) {
                    if (request.url.queryParameter(key) == null || request.url.queryParameter(key)!!.isEmpty()) {
                        continue
                    }
                    builder.append(key).append("=").append(request.url.queryParameter(key)).append("&")
                }
                //删除最后增加的&
                if (builder.isNotEmpty()) {
                    builder.deleteCharAt(builder.length - 1)
                }
                return builder.toString()
            }
        } else if (request.body is MultipartBody) {
            // Multipart bodies sign as an empty string, matching resignBody, which leaves them
            // untouched.
            return ""
        }
        var bodySb = StringBuilder()
        try {
            // The body is written into an okio Buffer to read its UTF-8 text. A missing body or a
            // write failure gives an empty string.
            val requestCopy: Request = request.newBuilder().build()
            val buffer = Buffer()
            requestCopy.body?.writeTo(buffer)
            bodySb.append(buffer.readUtf8())
        } catch (e: IOException) {
            e.printStackTrace()
            bodySb = StringBuilder()
        }
        return bodySb.toString()
    }

    private fun resignBody(request: Request): RequestBody {
        // For form bodies, pairs with blank values are dropped and the rest are sorted by name.
        // For example, b=2, a=1, c= becomes a=1&b=2.
        if (request.body is FormBody) {
            val body = request.body as FormBody
            val builder = FormBody.Builder()

            val bodyParams = mutableListOf<Pair<String, String>>()
            for (i in 0 until body.size) {
                if (!body.encodedValue(i).isNullOrBlank()) {
                    bodyParams.add(Pair(body.encodedName(i), body.encodedValue(i)))
                }
            }

            if (bodyParams.size > 1) {
                bodyParams.sortBy { it.first }
            }

            for (param in bodyParams) {
                builder.add(param.first, param.second)
            }
            return builder.build()

        } else if (request.body is MultipartBody) {
            return request.body!!
        }
        // Other bodies are read as text. JSON objects are rebuilt with null-valued keys dropped
        // and keys sorted; any other text is resent unchanged with the JSON media type.
        val body = bodyToString(request)
        if (body.isJsonObject()) {
            val jsonObject: JSONObject? = try {
                JSON.parseObject(body)
            } catch (e: Throwable) {
                null
            }
            // A parse failure sends an empty JSON-typed body.
            if (jsonObject == null) {
                return RequestBody.create(ApiClient.JSON_TYPE, "")
            }
            val bodyParams = mutableListOf<Pair<String, Any?>>()
            for (entry in jsonObject) {
                val value = entry.value
                // Only null values are skipped here: a null is never a String, so the inner
                // condition always holds. Empty strings are kept.
                if (value == null) {
                    if (value !is String || (value as String).isEmpty()) {
                        continue
                    }
                }
                bodyParams.add(Pair(entry.key, entry.value))
            }

            if (bodyParams.size > 1) {
                bodyParams.sortBy { it.first }
            }
            val jsonObjectFinal = JSONObject()
            for (bodyParam in bodyParams) {
                jsonObjectFinal[bodyParam.first] = bodyParam.second
            }

            return RequestBody.create(ApiClient.JSON_TYPE, jsonObjectFinal.toString())
        }
        return RequestBody.create(ApiClient.JSON_TYPE, body)
    }

    /**
     * Returns the url unchanged when there is no query. Otherwise each non-empty parameter is
     * removed and re-appended URL-encoded in name order, so ?b=2&a=1 becomes ?a=1&b=2. Empty
     * parameters stay where they were, and repeated keys collapse to their first value.
     */
    private fun resignUrlParams(request: Request): HttpUrl {
        val params = request.url.queryParameterNames
        val builder = if (params.isEmpty()) {
            return request.url.newBuilder().build()
        } else {
            request.url.newBuilder()
        }

        val paramsList = mutableListOf<Pair<String, String>>()
        for (key in params) {
            if (request.url.queryParameter(key).isNullOrEmpty()) {
                continue
            }
            paramsList.add(Pair(key, URLEncoder.encode(request.url.queryParameter(key))))
        }

        if (paramsList.size > 1) {
            paramsList.sortBy { it.first }
        }

        for (param in paramsList) {
            builder.removeAllQueryParameters(param.first).addEncodedQueryParameter(param.first, param.second)
        }

        return builder.build()
    }

    private fun addCommonHeaders(builder: Request.Builder, request: Request) {
        // Screen-View is set only when the session provides one; lookup errors are printed and
        // ignored.
        var screenView: String? = null
        try {

            screenView = SessionManager.getInstance().screenViewConfig?.screenView
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (screenView != null) {
            builder.header("Screen-View", screenView)
        }

        // The same random id feeds Requestid and, MD5-hashed, Nonce; assemblyHeaderSign hashes
        // Requestid the same way. Time is the millisecond clock that also enters the signature. A
        // null from AppLanguage.getLanguage() throws here.
        val requestId = UUID.randomUUID().toString()
        val lang = AppLanguage.getLanguage()!!
        builder.header("Lang", lang)
            .header("App-Version", AppVersionUtils.getAppVersion())
            .header("Phone-Model", Build.MODEL + "##" + getDeviceType(getApp()))
            .header("Time", System.currentTimeMillis().toString())
            .header("Sys-Type", "1")
            .header("Sys-Version", Build.VERSION.RELEASE)
            .header("Requestid", requestId)
            .header("Nonce", HashUtils.md5Hex(requestId))

        val deviceId = getDeviceId()
        if (!TextUtils.isEmpty(deviceId)) {
            builder.header("PhoneId", deviceId)
        }

        // Area precedence is the caller's Area header, then the session app config, then
        // LumiConfigWrapper.getArea().
        val area: String = request.header("Area") ?: ""
        var newArea = if (TextUtils.isEmpty(area)) {
            SessionManager.getInstance().appConfig?.area ?: ""
        } else {
            area
        }
        if (!TextUtils.isEmpty(newArea)) {
            builder.header("Area", newArea)
        } else {
            builder.header("Area", LumiConfigWrapper.getArea())
        }
    }

    private fun addCurAppIndentifyHeaders(builder: Request.Builder) {
        // A NullPointerException from the config skips the remaining header. Without Appid, the
        // signature uses an empty key.
        try {
            builder.header("Appid", LumiConfigWrapper.getAppId())
            builder.header("Appkey", LumiConfigWrapper.getAppKey())
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun addUserInfoHeaders(builder: Request.Builder, isNeedUserIdAndToken: Boolean) {
        val userId = SessionManager.getInstance().user?.userId
        val userToken = SessionManager.getInstance().userToken?.userToken

        // A blank user id or token is omitted even when user headers are wanted.
        if (!userId.isNullOrBlank() && isNeedUserIdAndToken) {
            builder.header("UserId", userId)
        }
        if (!userToken.isNullOrBlank() && isNeedUserIdAndToken) {
            builder.header("Token", userToken)
        }
    }

    private fun addClientIdHeader(builder: Request.Builder) {
        // ClientId is added only when the client config holds one.
        val clientId = SessionManager.getInstance().clientConfig?.clientId
        clientId?.let {
            builder.header("ClientId", it)
        }
    }

    private fun addExtraCustomHeader(builder: Request.Builder) {
        // Runs after the other header steps and uses addHeader, so each extra header is appended
        // next to any existing header of the same name instead of replacing it. Values are sent as
        // their toString form.
        for (item in LumiCoreManager.getInstance().httpExtraConfigManager.httpExtraHeaders) {
            builder.addHeader(item.key, item.value.toString())
        }
    }
}
