/*
 * Rewrites each outgoing OkHttp request before it is sent. intercept copies the request and adds
 * common, app-identity, client, user and extra headers. It then rebuilds the query string (GET) or
 * the body (other methods) with parameters sorted by name. Only after that does it compute a Sign
 * header from the new request's Appid, Requestid, Time, Token, body text and Appkey, so the signed
 * content matches what is sent. Appkey and Requestid are removed afterwards and are not sent. A
 * caller-set isNeedUserIdAndToken header suppresses the UserId and Token headers and is itself
 * stripped.
 */
package com.evririo.melnovik.request

import android.os.Build
import android.text.TextUtils
import app.network2.ApiClient
import language.LanguageUtils
import logging.Logger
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
import com.evririo.melnovik.application.utils.AppVersionUtils
import com.evririo.melnovik.application.utils.Md5Utils
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.HttpUrl
import okio.Buffer
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID

/**
 * 请求拦截策略类，自定义请求拦截， 提供给外部手动添加自定义头域，对请求报文进行二次签名
 */
class CustomHttpInterceptorStrategy : IInterceptorStrategy {

    private fun addClientIdHeader(builder: Request.Builder) {
        // 设置clientid 头
        val clientConfig = SessionManager.getInstance().clientConfig
        // No ClientId header is added when there is no client config or no clientId.
        val clientID = clientConfig?.clientId
        clientID?.let {
            builder.header("ClientId", it)
        }
    }

    /**
     * 添加发送网络请求的的公共参数，提供给用户二次签名，而且那些和appid、appkey相关的字段不需要添加
     */
    private fun addCommonHeaders(builder: Request.Builder, request: Request) {
        // A failure reading the screen view is printed and Screen-View is left out; the request
        // still goes ahead.
        val screenView = runCatching {
            SessionManager.getInstance().screenViewConfig?.screenView
        }
        if (screenView.isSuccess) {
            screenView.getOrNull()?.let {
                builder.header("Screen-View", it)
            }
        }
        screenView.exceptionOrNull()?.printStackTrace()
        // Requestid is a fresh UUID per request and Nonce is its MD5, so both change on every
        // call; Time is epoch milliseconds as a string.
        val requestId = UUID.randomUUID().toString()
        val lang = LanguageUtils.getLanguage()
        builder.header("Lang", lang)
            .header("App-Version", AppVersionUtils.getVersionName())
            .header(
                "Phone-Model",
                "${Build.MODEL}##${getDeviceType(getApp())}"
            )
            .header("Time", System.currentTimeMillis().toString())
            .header("Sys-Type", "1")
            .header(
                "Sys-Version",
                Build.VERSION.RELEASE
            )
            .header("Requestid", requestId)
            .header("Nonce", Md5Utils.md5(requestId))
        // 手机id
        getDeviceId().takeIf {
            !TextUtils.isEmpty(it)
        }?.let {
            builder.header("PhoneId", it)
        }
        // 区域
        var area = request.header("Area") ?: ""
        // Area falls back in order: the caller's own Area header, then the session app config
        // area, then LumiConfigWrapper.getArea() when both are empty.
        if (TextUtils.isEmpty(area)) {
            area = (SessionManager.getInstance().appConfig?.area ?: "") as String
        }
        if (!TextUtils.isEmpty(area)) {
            builder.header("Area", area)
        } else {
            builder.header("Area", LumiConfigWrapper.getArea())
        }
    }


    private fun addCurAppIndentifyHeaders(builder: Request.Builder) {
        // 以下头域涉及到app的敏感信息
        try {
            // If either getter throws NullPointerException, the error is printed and the request
            // continues, so Appid may be set without Appkey.
            builder.header("Appid", LumiConfigWrapper.getAppId())
            builder.header("Appkey", LumiConfigWrapper.getAppKey())

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * 添加用户自定义的额外头
     */
    private fun addExtraCustomHeader(builder: Request.Builder) {
        LumiCoreManager.getInstance().httpExtraConfigManager.httpExtraHeaders.forEach {
            // addHeader appends rather than replaces, so an extra header whose name was already
            // set above ends up with two values.
            builder.addHeader(it.key, it.value.toString())
        }
    }

    /**
     * 添加和用户身份相关的头域
     */
    private fun addUserInfoHeaders(builder: Request.Builder, isNeedUserIdAndToken: Boolean) {
        val user = SessionManager.getInstance().user
        val userToken:String? = SessionManager.getInstance().userToken?.userToken
        var userId: String? = user?.userId
        // Each header needs a non-blank value and isNeedUserIdAndToken true; a blank token omits
        // Token while UserId can still be sent.
        if (userId?.isNotBlank() == true && isNeedUserIdAndToken)
            builder.header("UserId", userId)

        if (userToken?.isNotBlank() == true && isNeedUserIdAndToken) {
            builder.header("Token", userToken)
        }
    }

    private fun assemblyHeaderSign(request: Request): String {
        try {

            // Reads the headers already placed on the rebuilt request; OkHttp header lookup
            // ignores case, so Userid finds UserId.
            val appId = request.header("Appid")
            val appKey = request.header("Appkey")
            val requestId = request.header("Requestid")
            val userId = request.header("Userid")
            val token = request.header("Token")
            val time = request.header("Time")
            val bodyContent = bodyToString(request)
            // A missing or empty header becomes an empty string; only Requestid is hashed before
            // signing, and Appkey is passed as found, possibly null.
            val signId = if (!TextUtils.isEmpty(token)) token!! else ""
            val userInfoId = if (!TextUtils.isEmpty(userId)) userId!! else ""
            val requestIdSign = if (!TextUtils.isEmpty(requestId)) requestId!! else ""
            val appIdSign = if (!TextUtils.isEmpty(appId)) appId!! else ""
            val timeIdSign = if (!TextUtils.isEmpty(time)) time!! else ""
            val requestIdMd = Md5Utils.md5(requestIdSign)
            return LumiDevSDK.getSignHead(
                appIdSign,
                requestIdMd,
                timeIdSign,
                signId,
                bodyContent,
                appKey
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception while signing yields an empty Sign header instead of failing the request.
        return ""
    }

    private fun bodyToString(request: Request): String {
        var content = ""

        // For GET, the signed text is a query string built from decoded values; empty values are
        // skipped and repeated names use their first value.
        if ("GET" == request.method) {
            val queryParameters = request.url.queryParameterNames

            if (queryParameters.isEmpty()) {
                return content
            }

            val builder = StringBuilder()
            queryParameters.forEach {
                val value = request.url.queryParameter(it)

                if (value != null && value.isNotEmpty()) {
                    builder.append(it)
                        .append("=")
                        .append(request.url.queryParameter(it))
                        .append("&")
                }
            }
            // Drops the trailing ampersand; e.g. a=1, b=2 and an empty c give "a=1&b=2".
            if (builder.isNotEmpty())
                builder.deleteCharAt(builder.length - 1)
            Logger.e("bodycontent $builder")
            content = builder.toString()
        } else if (request.body is MultipartBody) {
            content = ""
        } else {
            try {
                // Writes the body into a buffer and reads it as UTF-8; an IOException leaves the
                // content empty.
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body?.writeTo(buffer)
                content = buffer.readUtf8()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return content
    }

    /**
     * 根据字典排序后，重新组装body的数据提交给服务器
     */
    private fun resignBody(request: Request): RequestBody {
        if (request.body is FormBody) {
            val newBodyBuilder = FormBody.Builder()
            val requestBody: FormBody = request.body as FormBody
            // Pairs with blank encoded values are dropped, so they are neither sent nor signed.
            val arrayParams = arrayListOf<Pair<String, String>>()
            for (i in 0 until  requestBody.size) {
                val encodedValue = requestBody.encodedValue(i)
                if (encodedValue.isBlank())
                    continue
                arrayParams.add(Pair(requestBody.encodedName(i), requestBody.encodedValue(i)))
            }

            // sortBy is stable, so pairs with the same name keep their original order; a single
            // pair needs no sort.
            arrayParams.takeIf {
                it.size > 1
            }?.sortBy {
                it.first
            }

            arrayParams.forEach {
                newBodyBuilder.add(it.first, it.second)
            }

            return newBodyBuilder.build()

        } else if (request.body is MultipartBody) {
            return request.body!!
        } else {
            val bodyContentStr = bodyToString(request)
            return if (isJsonObject(bodyContentStr)) {
                // json 类型的
                val jsonObject = runCatching {
                    JSON.parseObject(bodyContentStr)
                }.getOrNull()

                // A body that looks like a JSON object but fails to parse is replaced by an empty
                // JSON body.
                if (jsonObject == null) {
                    RequestBody.create(ApiClient.JSON_TYPE, "")
                } else {
                    val arrayParams = arrayListOf<Pair<String, Any>>()
                    // Only top-level keys are reordered; entries with null values are dropped and
                    // nested objects stay as they were.
                    jsonObject.entries.forEach {
                        if (it.value != null || (it.value is String && (it.value as String).isNotEmpty()))
                            arrayParams.add(Pair(it.key, it.value))
                    }
                    arrayParams.takeIf {
                        it.size > 1
                    }?.sortBy {
                        it.first
                    }
                    val jsonObjectNew = JSONObject()
                    arrayParams.forEach {
                        jsonObjectNew.put(it.first, it.second)
                    }
                    RequestBody.create(
                        ApiClient.JSON_TYPE,
                        jsonObjectNew.toString()
                    )
                }
            } else {
                // A body that is not a JSON object keeps its text but is labelled with
                // ApiClient.JSON_TYPE.
                RequestBody.create(ApiClient.JSON_TYPE, bodyContentStr)
            }
        }
    }

    /**
     * 根据字典排序后，重新组装url的数据提交给服务器
     */
    private fun resignUrlParams(request: Request): HttpUrl {
        val queryParameters = request.url.queryParameterNames

        if (queryParameters.isEmpty()) {
            return request.url.newBuilder().build()
        }

        val httpUrlBuilder = request.url.newBuilder()
        val arrayParams = arrayListOf<Pair<String, String>>()
        queryParameters.forEach {
            val value = request.url.queryParameter(it)
            if (!(value == null || value.isEmpty())) {
                // Values are URL-encoded here and added with addEncodedQueryParameter; parameters
                // with empty values stay where they were.
                arrayParams.add(Pair(it, URLEncoder.encode(value)))
            }
        }

        arrayParams.takeIf {
            it.size > 1
        }?.sortBy { it.first }

        // Removing and re-appending each name in sorted order moves the non-empty parameters to
        // the end in sorted order: ?b=2&a=1&c= becomes ?c=&a=1&b=2.
        arrayParams.forEach {
            httpUrlBuilder.removeAllQueryParameters(it.first)
            httpUrlBuilder.addEncodedQueryParameter(it.first, it.second)
        }
        return httpUrlBuilder.build()
    }

    override fun intercept(request: Request): Request {
        val newBuilder = request.newBuilder()
        // True when the caller set no isNeedUserIdAndToken header; setting it to any value turns
        // off the UserId and Token headers.
        val isNeedUserIdAndToken =
            TextUtils.isEmpty(request.header("isNeedUserIdAndToken"))

        // Headers must be in place before signing, because assemblyHeaderSign reads them from the
        // rebuilt request.
        addCommonHeaders(newBuilder, request)
        addCurAppIndentifyHeaders(newBuilder)
        addClientIdHeader(newBuilder)
        addUserInfoHeaders(newBuilder, isNeedUserIdAndToken)
        addExtraCustomHeader(newBuilder)
        // 移除isNeedUserIdAndToken这个没必要的头域
        if (!isNeedUserIdAndToken)
            newBuilder.removeHeader("isNeedUserIdAndToken")

        // 开始问题处理，然后重新构建request, 我们这边主要是get 和 post
        val newRequest: Request = if (request.method == "GET") {
            // Rebuilding happens before signing, so the signature covers the sorted query that is
            // actually sent.
            val resigiUrl = resignUrlParams(request)
            newBuilder.url(resigiUrl).build()
        } else {
            val resigiBody = resignBody(request)
            // Every method other than GET is rebuilt with post, using the re-sorted body.
            newBuilder.post(resigiBody).build()
        }

        // 生成签名的头域
        val sign = assemblyHeaderSign(newRequest)
        val httpRequestBuilder = newRequest.newBuilder().header("Sign", sign)


        // 在签名生成以后立马移除头域
        httpRequestBuilder.removeHeader("Appkey")
        httpRequestBuilder.removeHeader("requestid")

        return httpRequestBuilder.build()

    }
}
