/*
 * Rewrites each outgoing OkHttp request so the server can check it: it adds common, app, client,
 * user and custom headers, puts the query or body parameters in sorted order, signs the result and
 * can then encrypt the body. `intercept` drives every step in a fixed order. The headers must be
 * in place before `assemblyHeaderSign` reads them from the rebuilt request. The sign is computed
 * from the plaintext, sorted body, and encryption happens only afterwards. `version` caches the
 * trimmed app version across calls, so one instance can serve many requests.
 */
package com.drabevan.external.http.interceptor.strategy

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.RequestUtils
import com.drabevan.external.utils.getDeviceId
import com.drabevan.external.utils.getDeviceType
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID

class DefaultInterceptorStrategy : IInterceptorStrategy {
    /**
     * Cache for `getVersionName`: once it holds the regex-trimmed version, later calls return it
     * without querying the package manager.
     */
    var version: String? = null
    /**
     * Media type given to every JSON or encrypted body that `resignBody` and `encryptedRequest`
     * build.
     */
    private var JSON = "application/json; charset=utf-8".toMediaType()

    override fun intercept(request: Request): Request {
        val oldRequest = request
        var rb = oldRequest.newBuilder()

        // True when the marker header "isNeedUserIdAndToken" is absent or empty; any non-empty
        // value turns off the UserId and Token headers for this request.
        val needUserIdAndToken = TextUtils.isEmpty(oldRequest.header("isNeedUserIdAndToken"))
        //是否需要加密
        val needEncrypted = RequestUtils.needEncrypted(oldRequest.url.toString())

        //公共header部分
        addCommonHeaders(rb, oldRequest, needEncrypted)
        //添加当前app id/key
        addCurAppIndentifyHeaders(rb)
        //添加client id
        addClientIdHeader(oldRequest, rb)
        //添加token和user id
        addUserInfoHeaders(rb, needUserIdAndToken)
        //添加自定义的header
        addExtraCustomHeader(rb, oldRequest)
        // The builder was copied from the original request, so a non-empty marker header would
        // otherwise go out to the server.
        if (!needUserIdAndToken) {
            rb.removeHeader("isNeedUserIdAndToken")
        }
        // `rb.post` sets the method to POST, so every request that is not a GET leaves here as a
        // POST carrying the re-sorted body.
        var oldRequestNew = if ("GET" == oldRequest.method) {
            rb.url(resignUrlParams(oldRequest)).build()
        } else {
            rb.post(resignBody(oldRequest)).build()
        }

        //添加sign header
        rb = oldRequestNew.newBuilder().header("Sign", assemblyHeaderSign(oldRequestNew))

        // Appkey is only needed as an input to the sign, so it is dropped before sending. OkHttp
        // matches header names without regard to case, so "requestid" also removes "Requestid",
        // while Nonce, its MD5, stays.
        rb.removeHeader("Appkey")
        rb.removeHeader("requestid")

        oldRequestNew = rb.build()


        // Encryption comes after signing, so the Sign header is computed over the plaintext body.
        return if (needEncrypted) encryptedRequest(oldRequestNew) else oldRequestNew

    }


    private fun addClientIdHeader(request: Request, rb: Request.Builder) {
        // Picks the first non-blank source: the request's own header, then the session client
        // config, then the config wrapper. If all are blank, no ClientId header is set.
        val clientId = request.header("ClientId")?.takeIf { it.isNotBlank() }
            ?: SessionManager.getInstance().clientConfig?.clientId?.takeIf { it.isNotBlank() }
            ?: LumiConfigWrapper.getClientId()?.takeIf { it.isNotBlank() }
        clientId?.let { rb.header("ClientId", it) }
    }

    private fun addCommonHeaders(rb: Request.Builder, request: Request, needEncrypted : Boolean = false) {
        // Reading the screen-view config is wrapped so that a failure only prints a trace and
        // leaves Screen-View unset.
        runCatching {
            SessionManager.getInstance().screenViewConfig?.screenView
        }.onSuccess {
            it?.let { rb.header("Screen-View", it) }
        }.onFailure { it.printStackTrace() }


        // A single UUID feeds both Requestid and Nonce, so the sign in `assemblyHeaderSign` can
        // derive the same nonce from the Requestid header.
        val requestId = UUID.randomUUID().toString()
        rb.header("Lang", LumiConfigWrapper.getLanguage())
            .header("Cuty", LumiConfigWrapper.getCountry())
            .header("App-Version", getVersionName() ?: "")
            .header("Phone-Model", Build.MODEL + "##" + getDeviceType(getApp()))
            .header("Time", System.currentTimeMillis().toString())
            .header("Sys-Type", 1.toString())
            .header("Sys-Version", Build.VERSION.RELEASE)
            .header("Requestid", requestId)
        rb.header("Nonce", MD5Utils.getMD5(requestId))
        if (needEncrypted) {
            //必须要添加两个string的请求头
            rb.header("Content-Encoding", "x-aes128gcm")
                .header("Accept-Encoding", "x-aes128gcm")
        }
        // PhoneId is sent only when a device id is available.
        val deviceId = getDeviceId()
        if (!TextUtils.isEmpty(deviceId)) {
            rb.header("PhoneId", deviceId)
        }
        // Area priority: the request's own header, then the session app config, then
        // `LumiConfigWrapper.getArea()` as the last resort.
        val reqAreaStr = request.header("Area") ?: ""
        val areaStr = if (TextUtils.isEmpty(reqAreaStr)) {
            SessionManager.getInstance().appConfig?.area ?: ""
        } else {
            reqAreaStr
        }
        if (!TextUtils.isEmpty(areaStr)) {
            rb.header("Area", areaStr)
        } else {
            rb.header("Area", LumiConfigWrapper.getArea())
        }
    }

    /**
     * 添加当前app的appid/app key
     */
    private fun addCurAppIndentifyHeaders(rb: Request.Builder) {
        try {
            // `let` gives back the builder only when the session has an appId, so a null result
            // means the wrapper's appId is used instead.
            if (SessionManager.getInstance().appConfig?.appId?.let { rb.header("Appid", it) } == null) {
                rb.header("Appid", LumiConfigWrapper.getAppId())
            }
            rb.header("Appkey", LumiConfigWrapper.getAppKey())
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    private fun addExtraCustomHeader(rb: Request.Builder, oldRequest: Request) {
        val extraHeaders = LumiCoreManager.getInstance().httpExtraConfigManager.httpExtraHeaders
        for ((key, value) in extraHeaders) {
            // An extra header is added only when the original request lacks that name, so headers
            // set per request win over global ones.
            if (oldRequest.header(key) == null) {
                rb.addHeader(key, value.toString())
            }
        }
    }

    private fun addUserInfoHeaders(rb: Request.Builder, needUserIdAndToken: Boolean) {
        if (!needUserIdAndToken) {
            return
        }
        val manager = SessionManager.getInstance()

        // Session values win when non-blank, with the config wrapper as fallback. A blank or null
        // result adds no header.
        val userToken = manager.userToken?.userToken?.takeIf { it.isNotBlank() } ?: LumiConfigWrapper.getUserToken()
        val userId = manager.user?.userId?.takeIf { it.isNotBlank() } ?: LumiConfigWrapper.getUserId()
        if (!userId.isNullOrBlank()) {
            rb.header("UserId", userId)
        }
        if (!userToken.isNullOrBlank()) {
            rb.header("Token", userToken)
        }
    }

    /**
     * 通过 LumiDevSDK 根据请求头和请求体计算 Sign
     */
    private fun assemblyHeaderSign(oldRequest: Request): String {
        var sign = ""
        try {
            var appid = oldRequest.header("Appid")
            val headerAppKey = oldRequest.header("Appkey")
            var requestid = oldRequest.header("Requestid")
            val headerUserId = oldRequest.header("Userid")
            var token = oldRequest.header("Token")
            var timestamp = oldRequest.header("Time")
            val strBody = bodyToString(oldRequest)

            // A missing or empty header becomes "" so `getSignHead` always gets non-null strings
            // for appid, requestid, token and time.
            if (TextUtils.isEmpty(appid)) {
                appid = ""
            }
            if (TextUtils.isEmpty(requestid)) {
                requestid = ""
            }
            if (TextUtils.isEmpty(headerUserId)) {
            }
            if (TextUtils.isEmpty(token)) {
                token = ""
            }
            if (TextUtils.isEmpty(timestamp)) {
                timestamp = ""
            }

            // Hashing the request id this way rebuilds the value sent in the Nonce header.
            val requestIdMd5 = MD5Utils.getMD5(requestid)
            if (LumiConfigWrapper.getDebuggable()) {
                Logs.eTag(
                    "NET",
                    "http",
                    "appid:" + appid + " nonce:" + requestIdMd5 + " time:" + timestamp + " token:***" + " body:" + strBody + " appkey:***" + "   sign:" + LumiDevSDK.getSignHead(
                        appid, requestIdMd5, timestamp, token, strBody, headerAppKey
                    )
                )
            }
            sign = LumiDevSDK.getSignHead(appid, requestIdMd5, timestamp, token, strBody, headerAppKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sign
    }

    private fun bodyToString(request: Request): String {
        var parasStr = ""

        // For a GET, the signed string is the query with empty values skipped. For example, the
        // URL from `resignUrlParams` "?c=&a=1&b=2" yields "a=1&b=2".
        if ("GET" == request.method) {
            val paraNames = request.url.queryParameterNames
            if (paraNames.isEmpty()) {
                return ""
            }
            val paras = StringBuilder()
            paraNames.forEach {
                val value = request.url.queryParameter(it)
                if (!value.isNullOrEmpty()) {
                    paras.append(it).append("=")
                    paras.append(request.url.queryParameter(it)).append("&")
                }
            }

            if (paras.isNotEmpty()) {
                // Drops the trailing "&" added after the last pair.
                paras.deleteCharAt(paras.length - 1)
            }
            if (LumiConfigWrapper.getDebuggable()) {
                Logs.eTag("NET", "http", "bodycontent $paras")
            }
            parasStr = paras.toString()
        } else {
            // Multipart bodies are not signed by content; they contribute "".
            if (request.body is MultipartBody) {
                return parasStr
            }
            try {
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                // Writes the body into an in-memory buffer to read it as UTF-8. A null body or an
                // IOException leaves "".
                copy.body?.writeTo(buffer)
                parasStr = buffer.readUtf8()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return parasStr
    }

    /**
     * 对非 GET、非 Multipart 的请求体进行 AES 加密，失败时使用原文
     * @param oldRequest
     */
    private fun encryptedRequest(oldRequest: Request): Request {
        // GET requests and multipart bodies pass through unencrypted, even when the URL asked for
        // encryption.
        if (TextUtils.equals(oldRequest.method, "GET")) {
            return oldRequest
        }

        if (oldRequest.body is MultipartBody) {
            return oldRequest
        }

        val copy = oldRequest.newBuilder().build()
        val buffer = Buffer()
        if (copy.body != null) {
            try {
                copy.body?.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val appKey = LumiConfigWrapper.getAppKey()
        // With no body, an empty string is encrypted.
        val body = buffer.readUtf8()
        val resultBody: RequestBody = try {
            val strEncrypted = LumiDevSDK.aesEncryptedContent(appKey, body)
            strEncrypted.toRequestBody(JSON)
        } catch (e: IOException) {
            val newBody = body.toRequestBody(JSON)
            Logs.e("encrypted failed:${e.message}")
            newBody
        }

        return oldRequest.newBuilder()
            .post(resultBody)
            .build()
    }

    /**
     * 获取 App 版本信息，只保留形如 x.y.z(.w) 的部分
     */
    private fun getVersionName(): String? {
        if (version != null) {
            return version
        }
        try {
            val appManager = AppManager.getInstance()
            val packageManager = appManager.applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(appManager.packageName, 0)
            version = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version?.let {
            // Keeps only the first run of three or four dot-separated numbers. For example,
            // "2.5.1-beta" becomes "2.5.1". A name like "1.2" has no match, so `version` turns
            // null, App-Version is sent as "", and the package is queried again next time.
            val regex = "\\d+(\\.\\d+){2,3}".toRegex()
            version = regex.find(it)?.value
            version
        }
    }

    /**
     * 对 body 中的 param 重新排序
     */
    private fun resignBody(oldRequest: Request): RequestBody {
        if (oldRequest.body is FormBody) {
            val formBody = FormBody.Builder()
            val form = oldRequest.body as FormBody
            val params = mutableListOf<Pair<String, String>>()
            for (i in 0 until form.size) {
                // Blank form values are dropped, so they reach neither the body nor the sign.
                if (!form.encodedValue(i).isNullOrBlank()) {
                    params.add(Pair(form.encodedName(i), form.encodedValue(i)))
                }
            }
            if (params.size > 1) {
                // Sorting is by name with plain string comparison, so uppercase names come before
                // lowercase ones.
                params.sortBy { it.first }
            }
            for (item in params) {
                formBody.add(item.first, item.second)
            }
            return formBody.build()
        } else if (oldRequest.body is MultipartBody) {
            // Multipart bodies are sent unchanged.
            return oldRequest.body!!
        } else {
            val jsonString = bodyToString(oldRequest)
            if (jsonString.isJsonObject()) {
                val mutableMap = try {
                    JSONObject(jsonString)
                } catch (e: Throwable) {
                    // If the string passes `isJsonObject` but cannot be parsed, an empty JSON body
                    // replaces the original.
                    val newBody = "".toRequestBody(JSON)
                    return newBody
                }
                val sortKey = mutableListOf<Pair<String, Any?>>()
                mutableMap.keys().forEach {
                    // 空 key 只在值为非空字符串时保留
                    if (it == null && (mutableMap.get(it) !is String || (mutableMap.get(it) as String).isEmpty())) {
                        return@forEach
                    }
                    val value = mutableMap.get(it)
                    sortKey.add(Pair(it, value))
                }
                if (sortKey.size > 1) {
                    // Sorting by key turns {"b":1,"a":2} into {"a":2,"b":1} before the body is
                    // rebuilt.
                    sortKey.sortBy { it.first }
                }
                val newBodyJson = JSONObject()
                for (item in sortKey) {
                    newBodyJson.put(item.first, item.second)
                }
                val newBody = newBodyJson.toString().toRequestBody(JSON)
                return newBody
            } else {
                // A body that is not a JSON object is resent as the same text but with the JSON
                // media type.
                val newBody = jsonString.toRequestBody(JSON)
                return newBody
            }
        }
    }

    /**
     * 对 url 中不为空的 param 重新排序和编码
     */
    private fun resignUrlParams(oldRequest: Request): HttpUrl {
        val paraNames = oldRequest.url.queryParameterNames
        if (paraNames.isEmpty()) {
            // No query parameters: the URL is returned as it is.
            return oldRequest.url.newBuilder().build()
        }
        val builder = oldRequest.url.newBuilder()
        val params = mutableListOf<Pair<String, String>>()
        paraNames.forEach {
            val value = oldRequest.url.queryParameter(it)
            if (!value.isNullOrEmpty()) {
                // Only names with a non-empty first value are kept. `URLEncoder.encode` turns
                // spaces into "+" before the value is re-added as already encoded.
                params.add(Pair(it, URLEncoder.encode(value)))
            }
        }
        if (params.size > 1) {
            params.sortBy { it.first }
        }
        for (item in params) {
            // Each kept name loses all its values and gets its single encoded value appended at
            // the end. For "?b=2&a=1&c=", this gives "?c=&a=1&b=2": the empty parameter stays
            // where it was, and the sorted ones follow.
            builder.removeAllQueryParameters(item.first).addEncodedQueryParameter(item.first, item.second)
        }
        return builder.build()
    }


}
