/*
 * Logs each OkHttp request and response passing through the chain, acting as an Interceptor.
 * intercept first builds a text block with the URL, the headers and any textual request body,
 * re-serialising it when it parses as JSON, and logs it before calling the network. It then times
 * the call and reads the response body from a buffered copy, undoing gzip or zlib compression
 * according to Content-Encoding. It drops the "result" member when the app is not debuggable and
 * logs the status code, body and headers. The response returned to the caller is the same object
 * obtained from the chain.
 */
package com.drabevan.module.camera.setting.network

import android.util.Log
import com.google.gson.JsonObject
import com.drabevan.arms.repository.utils.CharacterUtils
import com.drabevan.arms.repository.utils.UrlEncoderUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import compression.BitUtil
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class CustomLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val reqBuilder = StringBuilder()
        reqBuilder.append("\n")
        reqBuilder.append("------------------Request-----------------\n")
        reqBuilder.append("Url: ").append(request.url).append("\n")

        val headerList = request.headers
        reqBuilder.append(headerList.toString()).append("\n")
        val requestBody = request.body
        // Bodies count as loggable only when their media type passes isParsable, so binary uploads
        // add nothing to the log beyond URL and headers.
        if (requestBody != null && isParsable(requestBody.contentType())) {
            var param = parseParams(requestBody)
            // If the formatted text is not valid JSON, param keeps the formatted string and the
            // failure only prints a stack trace, so logging never breaks the request.
            runCatching {
                if (param.isJsonObject()) {
                    val jsonObject = param.toBean(JsonObject::class.java)
                    param = jsonObject.toJson()
                } else if (param.isJsonArray()) {
                    val jsonArray = param.toList(JsonObject::class.java)
                    param = jsonArray.toJson()
                }
            }.onFailure { it.printStackTrace() }

            reqBuilder.append(param)
        }
        Logs.vTag(
            "NET",
            "<<<<<<<< Request >>>>>>>>",
            reqBuilder.toString()
        )
        val t1 = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(chain.request())
        } catch (e: IOException) {
            Logs.eTag(
                "NET",
                TAG,
                "$reqBuilder\n------------------Request Exception-------\n${Log.getStackTraceString(e)}"
            )
            // Rethrown after logging, so callers see the same network failure as without this
            // interceptor.
            throw e
        }
        val t2 = System.nanoTime()
        // For example, 12,345,678 ns divided by 1e6 gives 12.345678 ms, which the "%.1f" format
        // below prints as 12.3ms.
        val duration = (t2 - t1) / 1e6 // 单位转换 ns → ms

        val msg = String.format(
            Locale.getDefault(),
            "Received response in %.1fms%n",
            duration
        )
        // Log response headers
        val resHeaders = response.headers.toString()
        // Log response body
        var responseBodyContent = ""
        if (response.body != null && isParsable(response.body!!.contentType())) {
            runCatching {
                val printResult = printResult(response)
                val result = printResult.toBean(JsonObject::class.java)
                // Only the logged copy parsed from the text is changed; the body the caller reads
                // still contains "result".
                if (
                    !LumiConfigWrapper.getDebuggable()
                    && result.has("result")
                ) {
                    result.remove("result")
                }
                // If reading or parsing fails, responseBodyContent stays empty and the log shows
                // "bodyContent: " with nothing after it.
                responseBodyContent = result.toJson()
            }.onFailure { it.printStackTrace() }
        }
        val repBuilder = StringBuilder()
        repBuilder.append("\n")
        repBuilder.append(msg)
        repBuilder.append(reqBuilder)
        repBuilder.append("\n").append("------------------Respond Body------------\n")
        repBuilder.append("code: ").append(response.code).append("\n")
        if (
            response.body == null ||
            !isParsable(response.body!!.contentType())
        ) {
            repBuilder.append("body empty ")
        } else {
            repBuilder.append("bodyContent: ")
            repBuilder.append(responseBodyContent)
        }
        repBuilder.append("\n\n").append(resHeaders).append("\n")
        Logs.vTag(
            "NET",
            "<<<<<<<< Response >>>>>>>>",
            repBuilder.toString()
        )
        // The body is still readable here because printResult read only a clone of the buffered
        // bytes.
        return response
    }

    private fun isForm(mediaType: MediaType?): Boolean {
        // A null media type gives an empty subtype, so this and the similar checks below return
        // false.
        var subtype: String = mediaType?.subtype ?: ""
        subtype = subtype.lowercase(Locale.getDefault())
        // Substring match on the lowercased subtype, so "application/x-www-form-urlencoded" and
        // any subtype containing that text qualify.
        return (subtype.contains("x-www-form-urlencoded"))
    }

    private fun isText(mediaType: MediaType?): Boolean {
        return mediaType?.type == "text"
    }

    private fun isPlain(mediaType: MediaType?): Boolean {
        var subtype: String = mediaType?.subtype ?: ""
        subtype = subtype.lowercase(Locale.getDefault())
        return (subtype.contains("plain"))
    }

    private fun isJson(mediaType: MediaType?): Boolean {
        var subtype: String = mediaType?.subtype ?: ""
        subtype = subtype.lowercase(Locale.getDefault())
        return (subtype.contains("json"))
    }

    private fun isHtml(mediaType: MediaType?): Boolean {
        var subtype: String = mediaType?.subtype ?: ""
        subtype = subtype.lowercase(Locale.getDefault())
        return (subtype.contains("html"))
    }

    private fun isXml(mediaType: MediaType?): Boolean {
        var subtype: String = mediaType?.subtype ?: ""
        subtype = subtype.lowercase(Locale.getDefault())
        return (subtype.contains("xml"))
    }

    /**
     * isText tests the main type while the others test the subtype; "text/csv" passes through
     * isText, "application/vnd.api+json" through isJson, and "application/octet-stream" fails all
     * six.
     */
    private fun isParsable(mediaType: MediaType?): Boolean {
        return if (mediaType?.type == null) {
            false
        } else isText(mediaType)
                || isPlain(mediaType)
                || isJson(mediaType)
                || isForm(mediaType)
                || isHtml(mediaType)
                || isXml(mediaType)
    }

    /**
     * 解析请求服务器的请求参数
     */
    private fun parseParams(body: RequestBody): String {
        try {
            val requestBuffer = Buffer()
            // Copies the body bytes into a local buffer so they can be read as text without
            // sending anything.
            body.writeTo(requestBuffer)
            var charset = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                // The default passed in is returned when the Content-Type has no charset
                // parameter, so the result is non-null here.
                charset = contentType.charset(charset)!!
            }
            var params = requestBuffer.readString(charset)
            // Text that UrlEncoderUtils does not report as URL-encoded is formatted as is;
            // otherwise it is decoded first.
            if (!UrlEncoderUtils.hasUrlEncoded(params)) {
                return CharacterUtils.jsonFormat(params)
            }
            try {
                params = URLDecoder.decode(
                    params,
                    convertCharset(charset)
                )
            } catch (e: java.lang.Exception) {
                // A decoding failure leaves params in its encoded form, which is still formatted
                // and returned.
                e.printStackTrace()
            }
            return CharacterUtils.jsonFormat(params)
        } catch (e: IOException) {
            e.printStackTrace()
            // The error is returned as a small JSON object, so intercept's isJsonObject branch can
            // still re-serialise it.
            return "{\"error\": \"" + e.message + "\"}"
        }
    }

    /*
    * 返回符合格式的 Charset 的字符串
    */
    private fun convertCharset(charset: Charset): String {
        // Keeps the text between the first "[" and the last character, so "X[UTF-8]" becomes
        // "UTF-8"; a string without "[" is returned unchanged.
        val s = charset.toString()
        val i = s.indexOf("[")
        return if (i == -1) {
            s
        } else s.substring(i + 1, s.length - 1)
    }

    /**
     * 解析服务器响应的内容
     *
     * @param response
     * @return
     */
    private fun printResult(response: Response): String {
        try {
            //读取服务器返回的结果
            val responseBody = response.newBuilder()
                .build().body!!
            val source = responseBody.source()
            // Loads the whole body into the source's buffer without consuming it, so the bytes
            // stay there for the caller to read later.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()
            //获取content的压缩类型
            val encoding = response
                .headers["Content-Encoding"]
            // Reading from a clone leaves the shared buffer intact; reading the buffer directly
            // would drain the body before the caller gets it.
            val clone = buffer.clone()
            //解析response content
            return parseContent(
                responseBody,
                encoding,
                clone
            )
        } catch (e: IOException) {
            e.printStackTrace()
            // Same JSON-shaped error text as in parseParams, so the caller's toBean can still
            // parse it.
            return "{\"error\": \"" + e.message + "\"}"
        }
    }

    /**
     * 解析服务器返回的内容
     *
     * @param responseBody
     * @param encoding
     * @param clone
     * @return
     */
    private fun parseContent(
        responseBody: ResponseBody,
        encoding: String?,
        clone: Buffer
    ): String {
        var charset = Charset.forName("UTF-8")
        val contentType = responseBody.contentType()
        val dd = contentType?.charset(charset)
        // UTF-8 is used when the response Content-Type declares no charset.
        charset = dd ?: charset
        var res = ""
        // Matching ignores case, so "GZIP" and "gzip" both take the decompression path.
        if (encoding != null && encoding.equals("gzip", ignoreCase = true)) {//content使用gzip压缩
            res = BitUtil.decompressGzip(clone.readByteArray(), convertCharset(charset))
        } else if (encoding != null && encoding.equals(
                "zlib",
                ignoreCase = true
            )
        ) {//content使用zlib压缩
            res = BitUtil.decompressZlib(clone.readByteArray(), convertCharset(charset))
        } else {//content没有被压缩
            // Any other or absent Content-Encoding is treated as plain bytes in the chosen
            // charset.
            res = clone.readString(charset)
        }
        return res
    }

    companion object {
        val TAG: String = javaClass.javaClass.simpleName

    }
}
