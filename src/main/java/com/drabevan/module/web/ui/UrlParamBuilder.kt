/*
 * Turns a page URL into one carrying user, home and caller-supplied query parameters. buildUrl
 * splits the input with parseUrl into a base, a raw query map and a fragment. It then collects new
 * parameters from buildBaseParams, only when the provider has both a user id and a token, and from
 * extraParams. buildFinalUrl merges these over the existing query, percent-encodes the values and
 * reassembles the string. The object holds no state, and any exception along this path makes
 * buildUrl log it and return the input unchanged.
 */
package com.drabevan.module.web.ui

import android.text.TextUtils
import android.util.Log
import com.drabevan.module.web.UrlParamProvider
import java.net.URLEncoder

/**
 * 构建带参数的URL
 * 通过UrlParamProvider提供用户相关的URL参数，并可追加额外参数
 */
object UrlParamBuilder {

    /**
     * URL拆分结果：基础部分、已有参数和Fragment
     */
    data class UrlParts(
        val baseUrl: String,
        val existingParams: Map<String, String>,
        val fragment: String
    )

    /**
     * 解析URL为基础部分和参数，同时保留Fragment（支持多个#后内容）
     */
    private fun parseUrl(url: String): UrlParts {
        // 取第一个#之后的内容作为Fragment，保留后续所有#
        val hashIndex = url.indexOf('#')
        val fragment: String
        val urlWithoutFragment: String
        /**
         * Only the first '#' splits, and everything after it, including further '#' or '?', stays
         * in the fragment, so "p?a=1#/x?b=2" gives fragment "/x?b=2" and query "a=1".
         */
        if (hashIndex >= 0) {
            fragment = url.substring(hashIndex + 1)
            urlWithoutFragment = url.substring(0, hashIndex)
        } else {
            fragment = ""
            urlWithoutFragment = url
        }

        // 拆分? 后部分与路径
        val queryIndex = urlWithoutFragment.indexOf('?')
        val baseUrl: String
        val queryString: String
        if (queryIndex >= 0) {
            queryString = urlWithoutFragment.substring(queryIndex + 1)
            baseUrl = urlWithoutFragment.substring(0, queryIndex)
        } else {
            baseUrl = urlWithoutFragment
            queryString = ""
        }

        val params = LinkedHashMap<String, String>()
        if (queryString.isNotEmpty()) {
            // 粗略解析查询串（按&分割），保留等号之后的所有字符
            val parts = queryString.split('&')
            for (p in parts) {
                val eq = p.indexOf('=')
                // eq > 0 rejects an empty key: "a=b=c" stores a -> "b=c" and "flag" stores flag ->
                // "", while "=x" falls to the next branch and is kept whole as a key with an empty
                // value. A repeated key keeps its first position but its last value.
                if (eq > 0) {
                    val k = p.substring(0, eq)
                    val v = if (eq < p.length - 1) p.substring(eq + 1) else ""
                    // 按原样保存，下游拼接时再编码
                    params[k] = v
                } else if (p.isNotEmpty()) {
                    params[p] = ""
                }
            }
        }
        return UrlParts(baseUrl, params, fragment)
    }


    /**
     * 构建基础参数（直传模式）
     */
    private fun buildBaseParams(provider: UrlParamProvider): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        
        // 获取基础参数，使用默认值避免空值
        val userId = provider.userId ?: ""
        val language = provider.language ?: "en"
        val timeZone = provider.timeZone ?: ""
        val countryCode = provider.countryCode ?: ""
        val area = provider.area ?: ""
        val supportDeviceArea = provider.supportDeviceArea ?: ""
        val version = provider.version ?: ""
        val temperatureUnit = provider.temperatureUnit ?: 0
        val pressureUnit = provider.pressureUnit ?: "kPa"
        val phoneMode = provider.phoneMode ?: 0
        val positionId = provider.positionId ?: ""
        val positionName = provider.positionName ?: ""
        val permission = provider.permission?.toString() ?: ""
        
        // Insertion order here is the order the parameters appear in the final query. useNewApi,
        // language, isFullScreen, country, temperatureUnit, pressureUnit and phoneMode are always
        // written, and the rest only when non-empty.
        run {
            if (!TextUtils.isEmpty(userId)) {
                params["userId"] = userId
            }
            params["useNewApi"] = "1"
            params["language"] = language
            params["isFullScreen"] = "1"
            params["country"] = "aq"
            
            if (!TextUtils.isEmpty(countryCode)) {
                params["countryCode"] = countryCode
            }
            
            if (!TextUtils.isEmpty(area)) {
                params["area"] = area
            }
            
            if (!TextUtils.isEmpty(supportDeviceArea)) {
                params["supportDeviceArea"] = supportDeviceArea
            }
            
            if (!TextUtils.isEmpty(version)) {
                params["version"] = version
            }
            
            // temperatureUnit总是传入（默认值0）
            params["temperatureUnit"] = temperatureUnit.toString()
            
            // pressureUnit总是传入（默认值"kPa"）
            params["pressureUnit"] = pressureUnit
            
            // phoneMode总是传入（默认值0）
            params["phoneMode"] = phoneMode.toString()
            
            // The same home id is sent under two names.
            if (!TextUtils.isEmpty(positionId)) {
                params["positionId"] = positionId
                params["selectPositionId"] = positionId
            }
            
            if (!TextUtils.isEmpty(positionName)) {
                params["positionName"] = positionName
            }
            
            if (!TextUtils.isEmpty(permission)) {
                params["permission"] = permission
            }
            
            if (!TextUtils.isEmpty(timeZone)) {
                params["timeZone"] = timeZone
            }
        }

        return params
    }
    
    /**
     * 编码URL参数值（module内部使用）
     */
    private fun encodeUrlComponent(value: String): String {
        return try {
            // 使用URLEncoder.encode然后替换+为%20，确保半角空格被正确编码为%20
            URLEncoder.encode(value, "UTF-8").replace("+", "%20")
        } catch (_: Exception) {
            // 若编码异常，降级返回原始
            value
        }
    }
    
    /**
     * 构建最终URL
     */
    private fun buildFinalUrl(
        baseUrl: String,
        existingParams: Map<String, String>,
        finalParams: Map<String, String>,
        fragment: String
    ): String {
        // 合并现有参数和最终参数（finalParams优先）
        val allParams = LinkedHashMap<String, String>()
        allParams.putAll(existingParams)
        // Putting an existing key again keeps its original position in the LinkedHashMap, so
        // overridden URL parameters stay where they were while new ones go to the end.
        allParams.putAll(finalParams) // 覆盖同名参数
        
        // 构建查询字符串
        val queryString = if (allParams.isNotEmpty()) {
            // Only values are encoded; keys, including those parsed from the input URL, are
            // written as they are.
            allParams.entries.joinToString("&") { (k, v) ->
                "$k=${encodeUrlComponent(v)}"
            }
        } else ""

        // 重新拼装URL（保留Fragment）
        val sb = StringBuilder()
        sb.append(baseUrl)
        if (fragment.isNotEmpty()) {
            sb.append('#').append(fragment)
        }
        if (queryString.isNotEmpty()) {
            sb.append('?').append(queryString)
        }
        return sb.toString()
    }

    /**
     * 构建带参数的URL（参数值自动编码）
     *
     * @param url 原始URL
     * @param userInfoProvider 用户信息提供者（可选）
     * @param extraParams 额外参数
     * @param useIxveTo 是否使用SDK参数（可选，默认true）
     * @return 带参数的URL，出错时返回原始URL
     */
    @JvmStatic
    fun buildUrl(
        url: String?,
        userInfoProvider: UrlParamProvider? = null,
        extraParams: Map<String, String> = emptyMap(),
        useIxveTo: Boolean = true
    ): String? {
        // Null or blank input is returned as is, without parsing or logging.
        if (url.isNullOrBlank()) return url

        return try {
            val parts = parseUrl(url)
            val baseUrl = parts.baseUrl
            val existingParams = parts.existingParams
            val fragment = parts.fragment

            val finalParams = LinkedHashMap<String, String>()

            // 1) 用户基础参数（仅在已登录时添加，会覆盖URL中的同名参数）
            if (useIxveTo && userInfoProvider != null) {
                val userId = userInfoProvider.userId
                val token = userInfoProvider.token
                // Both id and token must be non-empty. If either is missing, no base parameters
                // are added and the URL keeps only its own and the extra parameters.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                    finalParams.putAll(buildBaseParams(userInfoProvider))
                }
            }

            // 2) 额外参数（URL中已存在的键不覆盖）
            //  - did 转换为 subjectId/deviceId
            //  - model 转换为 deviceModel/model
            extraParams.forEach { (k, v) ->
                if (!existingParams.containsKey(k)) {
                    if (k == "did") {
                        finalParams["subjectId"] = v
                        finalParams["deviceId"] = v
                    } else if (k == "model") {
                        finalParams["deviceModel"] = v
                        finalParams["model"] = v
                    } else {
                        finalParams[k] = v
                    }
                }
            }

            // 3) 构建最终URL
            val finalUrl = buildFinalUrl(baseUrl, existingParams, finalParams, fragment)
            Log.d("UrlParamBuilder", "Original URL: $url")
            Log.d("UrlParamBuilder", "Final URL with params: $finalUrl")
            finalUrl
        } catch (e: Exception) {
            Log.e("UrlParamBuilder", "Error building URL with params: ${e.message}", e)
            Log.w("UrlParamBuilder", "Fallback to original URL: $url")
            // Returns the untouched input, so callers still get a URL when parsing or encoding
            // fails.
            url
        }
    }
}
