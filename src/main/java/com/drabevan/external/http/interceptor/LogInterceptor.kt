/*
 * Logs each OkHttp request and response. intercept builds a request log from the URL and, when
 * LumiConfigWrapper.debuggable is set, the headers and a decrypted, decoded body from parseParams,
 * and writes it before the call proceeds. For JSON responses, printResult buffers the body,
 * decrypts it when RequestUtils flags the URL, and decodes it through parseContent. Network
 * exceptions are logged with the request and rethrown. The response is returned as received, since
 * every body read works on a cloned buffer.
 */
package com.drabevan.external.http.interceptor

import android.util.Log
import com.google.gson.JsonObject
import com.drabevan.arms.repository.utils.CharacterUtils
import com.drabevan.arms.repository.utils.UrlEncoderUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.RequestUtils
import com.drabevan.external.utils.json.isJsonArray
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import compression.BitUtil
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

/*
 * HTTP 请求日志打印
 * */
class LogInterceptor : Interceptor {

    companion object {
        val TAG: String = LogInterceptor::class.java.simpleName
        private const val LOG_TYPE: String = "NET"
    }

    /**
     * Keeps the text between the first "[" and the last character, so "X[UTF-8]" gives "UTF-8"; a
     * string with no "[" is returned as is.
     */
    private fun convertCharset(charset: Charset): String {
        val s = charset.toString()
        val i = s.indexOf("[")
        if (i == -1) {
            return s
        }
        return s.substring(i + 1, s.length - 1)
    }

    private fun isForm(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("x-www-form-urlencoded") ?: false
    }

    private fun isHtml(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("html") ?: false
    }

    private fun isJson(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("json") ?: false
    }

    private fun isParseable(type: MediaType?): Boolean {
        if (type?.type == null) return false
        return (isText(type)
                || isPlain(type)
                || isJson(type)
                || isForm(type)
                || isHtml(type)
                || isXml(type))
    }

    private fun isPlain(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("plain") ?: false
    }

    private fun isText(type: MediaType?): Boolean {
        return type?.type == "text"
    }

    private fun isXml(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("xml") ?: false
    }

    /**
     * Consumes the given buffer, so callers pass a clone; a gzip or zlib Content-Encoding (any
     * case) sends the raw bytes through BitUtil with the charset name, and anything else is read
     * directly.
     */
    private fun parseContent(body: ResponseBody?, encoding: String?, buffer: Buffer): String {
        val UTF8 = Charset.forName("UTF-8")
        // Falls back to UTF-8 when the body, its content type or its charset parameter is missing.
        var charset = body?.contentType()?.charset(UTF8) ?: UTF8
        return when {
            encoding.equals("gzip", ignoreCase = true) -> {
                val bytes = buffer.readByteArray()
                BitUtil.decompressGzip(bytes, convertCharset(charset))
            }
            encoding.equals("zlib", ignoreCase = true) -> {
                val bytes = buffer.readByteArray()
                BitUtil.decompressZlib(bytes, convertCharset(charset))
            }
            else -> {
                buffer.readString(charset)
            }
        }
    }

    /**
     * Serializes the body into a local buffer, decrypts it with the app key, URL-decodes it when
     * it looks encoded and passes it to CharacterUtils.jsonFormat; any failure, including a null
     * hitting the !! below, is logged and returned as text instead of thrown.
     */
    private fun parseParams(body: RequestBody): String {
        try {
            val requestBuffer = Buffer()
            body.writeTo(requestBuffer)
            var charset = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            val paramsEncoded = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.appKey, charset?.let { requestBuffer.readString(it) })
            //url解码
            var paramsDecoded = if (UrlEncoderUtils.hasUrlEncoded(paramsEncoded)) {
                URLDecoder.decode(paramsEncoded, charset?.let { convertCharset(it) })
            } else {
                paramsEncoded
            }
            return CharacterUtils.jsonFormat(paramsDecoded!!)
        } catch (e: Exception) {
            Logs.e("parseParams error: " + e.message)
            // A message "boom" gives {"error": "boom"}, and a null message gives {"error":
            // "null"}.
            return "{\"error\": \"" + e.message + "\"}"
        }
    }

    /**
     * Produces the body text for the log while leaving the response body readable for the caller.
     */
    private fun printResult(response: Response, needEncrypted: Boolean): String {
        try {
            //读取服务器返回的结果
            val responseBody = response.newBuilder().build().body
            val source = responseBody?.source()
            // Pulls the whole body into the source's buffer so the clones below see all of it.
            source?.request(Long.MAX_VALUE) // Buffer the entire body.
            // 获取返回的数据
            val realBuffer = if (needEncrypted) {//需要加密
                // Read from a clone so the caller's buffer is not drained.
                val responseContent = source?.buffer()?.clone()?.readString(Charset.forName("UTF-8"))
                Logs.d("response content: $responseContent  needEncrypted: $needEncrypted")
                val responseDecryptedContent = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.appKey, responseContent)
                val newBuffer = Buffer()
                // The decrypted text exists only in this new buffer; the response keeps its
                // original body.
                newBuffer.readFrom(responseDecryptedContent.toByteArray(Charsets.UTF_8).inputStream())
                newBuffer
            } else {//不需要加密
                source?.buffer()
            }
            val encoding = response.headers.get("Content-Encoding")
            // With no source, an empty buffer makes parseContent return an empty string.
            val clone = realBuffer?.clone()
            return parseContent(responseBody, encoding, clone ?: Buffer())
        } catch (e: Exception) {
            Logs.e("printResult error: ${e.message}")
            return "{\"error\": \"" + e.message + "\"}"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        //请求之前打印，方便找问题
        val requestBuilder = StringBuilder()

        //请求响应
        val request = chain.request()

        requestBuilder.append(
            """------------------Request-----------------
Url: ${request.url}"""
        )

        if (LumiConfigWrapper.debuggable) {
            requestBuilder.append(
                """
${request.headers}"""
            )
        }

        val requestBody = request.body
        var requestBodyContent = ""
        // The body is read only when debuggable and only for text-like types, so binary bodies
        // never reach parseParams.
        if (LumiConfigWrapper.debuggable && requestBody != null && isParseable(requestBody.contentType())) {
            requestBodyContent = parseParams(requestBody)
            runCatching {
                // Round-trips objects and arrays through JsonObject to re-serialize them; other
                // text, or a parse failure, keeps parseParams' output.
                requestBodyContent = if (requestBodyContent.isJsonObject()) {
                    requestBodyContent.toBean(JsonObject::class.java).toJson()
                } else if (requestBodyContent.isJsonArray()) {
                    requestBodyContent.toList(JsonObject::class.java).toJson()
                } else {
                    requestBodyContent
                }
            }.onFailure { it.printStackTrace() }
        }

        val requestLog = ("\n"
                + requestBuilder.toString()
                + "\n" + requestBodyContent)

        if (LumiConfigWrapper.debuggable) {
            Logs.console(LOG_TYPE, "<<<<<<<< Request >>>>>>>>", requestLog)
        }
        // The file log always gets the request, while the console copy is debug-only.
        Logs.fileTag(LOG_TYPE, "<<<<<<<< Request >>>>>>>>", requestLog)

        val startNs = System.nanoTime()
        val response: Response

        try {
            response = chain.proceed(chain.request())
        } catch (e: Exception) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(requestLog)
            stringBuilder.append("\n")
            stringBuilder.append("------------------Request Exception-------\n")
            stringBuilder.append(Log.getStackTraceString(e))
            if (LumiConfigWrapper.debuggable) {
                Logs.console(LOG_TYPE, TAG, stringBuilder.toString())
            }
            Logs.fileTag(TAG, LOG_TYPE, stringBuilder.toString())
            // Rethrown unchanged, so callers see the same failure as without this interceptor.
            throw e
        }

        // Nanoseconds to milliseconds as a Double: 12,345,678 ns gives 12.345678, printed as
        // "12.3ms".
        val tookMs = (System.nanoTime() - startNs) / 1e6

        val timeSpent = String.format(Locale.getDefault(), "Received response in %.1fms%n", tookMs)

        //服务器返回的内容即Header
        val headers = if (LumiConfigWrapper.debuggable) response.headers.toString() else ""

        val responseBuilder = StringBuilder()
        responseBuilder.append("\n").append(timeSpent)
            .append(requestLog)
        responseBuilder.append("\n")
            .append("------------------Respond Body------------\n")

        //请求url结果码，响应结果
        responseBuilder.append("code: ").append(response.code).append("\n")

        var bodyContent = ""

        val responseBody = response.body
        // Only JSON bodies are read; for others, just a marker is logged.
        if (responseBody != null && isJson(responseBody.contentType())) {
            runCatching {
                // Any failure, such as text that is not a JSON object, leaves bodyContent empty
                // instead of failing the call.
                val resultContent = printResult(response, RequestUtils.needEncrypted(request.url.toString()))
                var object1 = resultContent.toBean(JsonObject::class.java)
                // Outside debug mode the "result" member is dropped from the logged copy only.
                if (!LumiConfigWrapper.debuggable && object1.has("result")){
                    object1.remove("result")
                }
                object1.toJson()
            }.onSuccess {
                bodyContent = it
            }.onFailure {
                it.printStackTrace()
            }

            responseBuilder.append("bodyContent: ").append(bodyContent)
        } else {
            responseBuilder.append("body not json: ").append("")
        }

        responseBuilder.append("\n\n")
            .append(headers)
            .append("\n")

        val responseLog = responseBuilder.toString()
        // Debug mode sends the response log through dTag; otherwise it goes to the file log.
        if (LumiConfigWrapper.debuggable) {
            Logs.dTag(LOG_TYPE, "<<<<<<<< Response >>>>>>>>", responseLog)
        } else {
            Logs.fileTag("<<<<<<<< Response >>>>>>>>", LOG_TYPE, responseLog)
        }

        // Its body is still fully readable, because all reads above used clones.
        return response
    }
}
