/*
 * Turns React Native network calls into Retrofit requests and file downloads. sendHttpRequest
 * converts the JavaScript params and headers into Kotlin maps and, based on version and method,
 * hands them to one of four private senders. Versions 0 and 2 prefix the api path and unwrap an
 * envelope response, while version 3 strips a leading slash and resolves the raw response. Each
 * sender fixes the ClientId header, runs the call on a new thread bound to the current fragment's
 * ON_DESTROY, and settles the Promise from the result. downloadFile checks that the target stays
 * inside the download directory, clears any old file, and reports progress through the listener.
 */
package com.drabevan.arn.common.net

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.drabevan.arms.repository.utils.RepositoryUtils.repositoryManager
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.HttpException
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.io.File
import java.io.IOException

class RNNetUtils {
    val gson = Gson()

    companion object {
        private var mManager: RNNetUtils? = null
        // Creates the shared instance on the first call and returns that same instance afterwards.
        fun getInstance(): RNNetUtils {
            if (mManager == null) {
                mManager = RNNetUtils()
            }
            return mManager!!
        }
    }

    /**
     * Copies the headers, renaming any key that equals "clientid" ignoring case to "ClientId", so
     * {"CLIENTID": "a", "X": "b"} becomes {"ClientId": "a", "X": "b"}. If several spellings are
     * present, the last one iterated wins.
     */
    private fun getFixHeaderMap(headerMap: Map<String, String>): Map<String, String> {
        val resultMap = hashMapOf<String, String>()
        headerMap.entries.forEach {
            val key = it.key
            if (key.lowercase() == "clientid") {
                resultMap["ClientId"] = it.value
            } else {
                resultMap[key] = it.value
            }
        }
        return resultMap
    }

    /**
     * @desc 将参数Map转换为get字符串
     * @param reableMap
     * @return reableMap转换后的get字符串
     */
    private fun reableMapToGetParams(reableMap: HashMap<String, Any>): String {
        // Joins the entries as key=value pairs separated by "&", in HashMap order, so {a=1, b=2}
        // gives "a=1&b=2". An empty map gives "".
        if (reableMap.size != 0) {
            val stringBuilder = java.lang.StringBuilder()
            for ((key, value) in reableMap) {
                stringBuilder.append(key)
                stringBuilder.append("=")
                stringBuilder.append(value)
                stringBuilder.append("&")
            }
            // Drops the trailing "&" left by the loop.
            if (stringBuilder.length > 1) stringBuilder.deleteCharAt(stringBuilder.length - 1)
            return stringBuilder.toString()
        }
        return ""
    }

    /**
     * Handles enveloped responses: an error response rejects with its errorCode and message, and a
     * success response resolves with only its data field.
     */
    private fun senGet(api: String, params: HashMap<String, Any?>, promise: Promise, headers: Map<String, String>) {
        // The fragment supplies the lifecycle scope, so AutoDispose cancels the subscription at
        // ON_DESTROY and no callback reaches the promise after that.
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment? ?: return
        repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
                .getRequest(api, getFixHeaderMap(headers), params)
                .subscribeOn(Schedulers.newThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ response ->
                    if (response.isError()) {
                        promise.reject(response.errorCode.toString(), response.message)
                    } else if (response.isSuccess()) {
                        promise.resolve(response.data)
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    // Maps failures to reject codes: an HTTP error uses its status code, an
                    // ApiException uses its errCode and errMsg, and anything else uses "-1".
                    when (throwable) {
                        is HttpException -> {
                            promise.reject(throwable.code().toString(), throwable.message())
                        }
                        is ApiException -> {
                            promise.reject(throwable.errCode.toString(), throwable.errMsg)
                        }
                        else -> {
                            promise.reject("-1", "Exception")
                        }
                    }
                })
    }

    /**
     * Unlike senGet, resolves the whole response without checking an envelope, and has no
     * ApiException branch.
     */
    private fun sendCustomGet(api: String, params: HashMap<String, Any?>, promise: Promise, headers: Map<String, String>) {
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment? ?: return
        repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
                .getCustomRequest(api, getFixHeaderMap(headers), params)
                .subscribeOn(Schedulers.newThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ response ->
                    promise.resolve(response)
                }, { throwable ->
                    throwable.printStackTrace()
                    // Only HTTP errors keep their status code; every other failure is rejected as
                    // "-1".
                    when (throwable) {
                        is HttpException -> {
                            promise.reject(throwable.code().toString(), throwable.message())
                        }
                        else -> {
                            promise.reject("-1", "Exception")
                        }
                    }
                })
    }

    /**
     * 请求不封装的post方法
     */
    private fun sendCustomPost(api: String, params: HashMap<String, Any?>, promise: Promise, headers: Map<String, String>) {
        // A "params_json" entry is sent verbatim as the body and must be a String for the cast to
        // succeed. Otherwise the whole map is serialized with Gson, and an empty map sends an
        // empty body.
        val postData = if (params.containsKey("params_json")) {
            params["params_json"] as String
        } else {
            if (params.size != 0) gson.toJson(params) else ""
        }
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment? ?: return
        repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
                .postCustomRequest(api, getFixHeaderMap(headers), postData)
                .subscribeOn(Schedulers.newThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ response ->
                    promise.resolve(response)
                }, { throwable ->
                    throwable.printStackTrace()
                    // Same failure mapping as sendCustomGet: the HTTP status code, otherwise "-1".
                    when (throwable) {
                        is HttpException -> {
                            promise.reject(throwable.code().toString(), throwable.message())
                        }
                        else -> {
                            promise.reject("-1", "Exception")
                        }
                    }
                })
    }

    /**
     * 请求封装好的post方法
     */
    private fun sendPost(api: String, params: HashMap<String, Any?>, promise: Promise, headers: Map<String, String>) {
        // Builds the body the same way as sendCustomPost, but the response is unwrapped like
        // senGet.
        val postData = if (params.containsKey("params_json")) {
            params["params_json"] as String
        } else {
            if (params.size != 0) gson.toJson(params) else ""
        }
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment? ?: return
        repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
                .postRequest(api, getFixHeaderMap(headers), postData)
                .subscribeOn(Schedulers.newThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ response ->
                    if (response.isError()) {
                        promise.reject(response.errorCode.toString(), response.message)
                    } else if (response.isSuccess()) {
                        promise.resolve(response.data)
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    when (throwable) {
                        is HttpException -> {
                            promise.reject(throwable.code().toString(), throwable.message())
                        }
                        is ApiException -> {
                            promise.reject(throwable.errCode.toString(), throwable.errMsg)
                        }
                        else -> {
                            promise.reject("-1", "Exception")
                        }
                    }
                })
    }

    /**
     * 文件下载方法
     *
     * @param url 下载地址
     * @param fileName 下载文件命名
     * @param listener 下载监听
     */
    @SuppressLint("CheckResult")
    fun downloadFile(url: String, fileName: String, params: ReadableMap?, listener: OnDownloadListener) {
        // fileName is concatenated onto the directory unchecked, so a name containing ".." could
        // point elsewhere; the next check rejects such paths.
        val fullPath = FileOperateImpl.downloadDirPath + File.separator + fileName
        // For example, a fileName of "../x" resolves outside the download directory and fails here
        // before anything is touched.
        if (!isInsideDir(FileOperateImpl.downloadDirPath, fullPath)) {
            listener.onDownloadFailed(-1, "IOException")
            return
        }
        val file = File(fullPath)
        // Removes a previous file with the same name so the download writes a fresh copy.
        if (file.exists()) {
            RnFileUtil.delFileOrDir(fullPath, false)
        }
        val rootFile = File(FileOperateImpl.downloadDirPath)
        // Creates the download directory if it is missing, before the download writes into it.
        if (!rootFile.exists()) rootFile.mkdirs()
        val downLoadFile = RnFileUtil.downLoadFile(url, FileOperateImpl.downloadDirPath, fileName)
        // An empty emission is treated as a failure, reported to the listener and filtered out.
        downLoadFile.filter { map ->
            if (map.isEmpty()) listener.onDownloadFailed(-1, "IOException")
            !map.isEmpty()
        }.subscribe({
            // Each key is read as an integer progress percentage, and a value of 100 also reports
            // success with the full path.
            for ((key) in it) {
                listener.onDownloading(key.toInt())
                if (key.toInt() == 100) {
                    listener.onDownloadSuccess(fullPath)
                }
            }
        }, {
            // Any stream error is reported with the same generic failure code as the checks above.
            listener.onDownloadFailed(-1, "IOException")
        })
    }

    /**
     * Canonicalizes both paths and walks up the ancestors of the file's parent until one equals
     * the base. With base /d, the file /d/sub/a is checked at /d/sub and then /d, so it returns
     * true. An empty fileName canonicalizes to /d itself, whose parent chain never matches, so it
     * returns false. An IOException also gives false.
     */
    private fun isInsideDir(dirPath: String, filePath: String): Boolean {
        return try {
            val base = File(dirPath).canonicalFile
            var parent = File(filePath).canonicalFile.parentFile
            while (parent != null) {
                if (parent == base) return true
                parent = parent.parentFile
            }
            false
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 网络请求
     */
    fun sendHttpRequest(method: String, api: String, params: ReadableMap, promise: Promise, version: Int, headers: ReadableMap?) {
        // This conversion is used only by versions 0 and 2; version 3 converts params again with
        // toHashMapV2.
        val requestParams = RnMapUtil.toHashMap(params)
        when (version) {
            0 -> {
                // For example, api "/user/info" becomes "app/v1.0/lumi/user/info", so api is
                // expected to start with "/".
                val apiUrl = "app/v1.0/lumi$api"
                // Header values of any type are turned into strings with toString before being
                // sent.
                val paramsMap = headers?.toHashMap()
                var headersMap = mutableMapOf<String, String>()
                if (paramsMap != null) {
                    for ((key, valueUntil) in paramsMap) {
                        val value = valueUntil.toString()
                        headersMap[key] = value
                    }
                }
                // The method match is case-sensitive, and any method other than "POST" or "GET"
                // sends nothing.
                when (method) {
                    "POST" -> sendPost(apiUrl, requestParams, promise, headersMap.toMap())
                    "GET" -> senGet(apiUrl, requestParams, promise, headersMap.toMap())
                }
            }
            // Takes the same path as version 0.
            2 -> {
                val apiUrl = "app/v1.0/lumi$api"
                val paramsMap = headers?.toHashMap()
                var headersMap = mutableMapOf<String, String>()
                if (paramsMap != null) {
                    for ((key, valueUntil) in paramsMap) {
                        val value = valueUntil.toString()
                        headersMap[key] = value
                    }
                }
                when (method) {
                    "POST" -> sendPost(apiUrl, requestParams, promise, headersMap.toMap())
                    "GET" -> senGet(apiUrl, requestParams, promise, headersMap.toMap())
                }
            }
            3 -> {
                var apiPath = api
                // Strips a single leading slash, so "/a/b" becomes "a/b" and "a/b" is left as it
                // is.
                if (apiPath.startsWith("/")) {
                    apiPath = apiPath.removeRange(0, 1).toString()
                }
                val paramsMap = headers?.toHashMap()
                var headersMap = mutableMapOf<String, String>()
                if (paramsMap != null) {
                    for ((key, valueUntil) in paramsMap) {
                        val value = valueUntil.toString()
                        headersMap[key] = value
                    }
                }
                // The custom senders resolve the raw response rather than an unwrapped data field.
                when (method) {
                    "POST" -> sendCustomPost(apiPath, RnMapUtil.toHashMapV2(params), promise, headersMap.toMap())
                    "GET" -> sendCustomGet(apiPath, RnMapUtil.toHashMapV2(params), promise, headersMap.toMap())
                }
            }
            else -> {
                // Any other version only logs an error and sends no request.
                Logs.e("NetUtils", "还未提供toB的调用！")
            }
        }
    }
}
