/*
 * Logs each OkHttp call as it passes through the chain. intercept builds a request text from the
 * URL, the headers and, for text-like bodies, the body read through parseParams. It logs that
 * text, forwards the call and times it, then logs the status code, headers and a JSON rendering of
 * the response body. The response bytes come from printResult, which buffers the whole source and
 * reads a clone, so the returned Response still carries an unread body. The isX helpers decide
 * which media types are read at all, and convertCharset supplies charset names to the decoding
 * helpers.
 */
package com.evririo.melnovik.request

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
    companion object {
        val TAG: String = javaClass.javaClass.simpleName
    }

    /**
     * Returns what lies between the first "[" and the last character, so "x[UTF-8]" gives "UTF-8".
     * A string with no bracket, such as "UTF-8", comes back unchanged. The result is the string
     * name passed to BitUtil and URLDecoder.
     */
    private fun convertCharset(charset: Charset): String {
        val s = charset.toString()
        val i = s.indexOf("[")
        return if (i == -1) {
            s
        } else s.substring(i + 1, s.length - 1)
    }

    /**
     * Each subtype check lowercases the subtype and matches a substring. A null type or subtype
     * yields false.
     */
    private fun isForm(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("x-www-form-urlencoded") ?: false
    }

    private fun isHtml(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("html") ?: false
    }

    private fun isJson(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("json") ?: false
    }

    /**
     * A body is read only when its media type is non-null and passes at least one of the six
     * checks. For example, "application/json" passes through isJson, while "image/png" fails all
     * of them.
     */
    private fun isParsable(type: MediaType?): Boolean {
        return type?.type != null && (isText(type) || isPlain(type)
                || isJson(type) || isForm(type)
                || isHtml(type) || isXml(type))
    }

    private fun isPlain(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("plain") ?: false
    }

    /**
     * Matches the top-level type exactly, so "text/csv" passes here even though no subtype check
     * accepts it.
     */
    private fun isText(type: MediaType?): Boolean {
        return type?.type == "text"
    }

    private fun isXml(type: MediaType?): Boolean {
        return type?.subtype?.lowercase()?.contains("xml") ?: false
    }

    /**
     * The charset defaults to UTF-8 unless the content type declares one. A Content-Encoding of
     * gzip or zlib (any case) sends the raw bytes through BitUtil decompression, and any other
     * value decodes the buffer directly. Reading drains the given buffer, so callers pass a copy.
     */
    private fun parseContent(responseBody: ResponseBody, encoding: String?, buffer: Buffer): String {
        var charset = Charset.forName("UTF-8")
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        var msg = ""
        if (encoding != null && encoding.equals("gzip", ignoreCase = true)) {
            msg = BitUtil.decompressGzip(buffer.readByteArray(), convertCharset(charset))
        } else if (encoding != null && encoding.equals("zlib", ignoreCase = true)) {
            msg = BitUtil.decompressZlib(buffer.readByteArray(), convertCharset(charset))
        } else {
            msg = buffer.readString(charset);
        }
        return msg
    }

    /**
     * Writes the body into a fresh Buffer and decodes it with the declared charset or UTF-8. The
     * text is URL-decoded when UrlEncoderUtils reports encoded sequences, then formatted by
     * CharacterUtils.jsonFormat.
     */
    private fun parseParams(requestBody: RequestBody): String {
        try {
            val body = Buffer()
            requestBody.writeTo(body)
            var charset = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            var paramsStr = body.readString(charset)
            if (UrlEncoderUtils.hasUrlEncoded(paramsStr)) {
                try {
                    // If decoding throws, the undecoded text is kept and still formatted.
                    paramsStr = URLDecoder.decode(paramsStr, convertCharset(charset))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return CharacterUtils.jsonFormat(paramsStr)
        } catch (e: IOException) {
            e.printStackTrace()
            // An IOException while writing the body yields a small JSON error string in place of
            // the parameters.
            return "{\"error\": \"" + e.message + "\"}"
        }

    }

    private fun printResult(response: Response): String {
        try {
            //读取服务器返回的结果
            val responseBody = response.newBuilder().build().body!!
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes pulls the full body into the source's buffer before
            // it is read.
            source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()
            // Reading a clone leaves the buffered bytes in place for whoever consumes the returned
            // Response.
            return parseContent(responseBody, response.headers.get("Content-Encoding"), buffer.clone())
        } catch (e: IOException) {
            e.printStackTrace()
            return "{\"error\": \"" + e.message + "\"}"
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val logs = "------------------Request-----------------\nUrl: ${request.url}"
        val headers = request.headers.toString()
        var params = ""
        val requestBody = request.body

        // Bodies with a null or non-text media type are skipped, so params stays empty in the log.
        if (requestBody != null && isParsable(requestBody.contentType())) {
            params = parseParams(requestBody)
            try {
                // Re-parsing and serialising prints JSON in toJson's form. If either step throws,
                // the jsonFormat text is kept.
                if (params.isJsonObject()) {
                    params = params.toBean(JsonObject::class.java).toJson()
                } else if (params.isJsonArray()) {
                    params = params.toList(JsonObject::class.java).toJson()
                }
            }catch (e:Throwable){
                    e.printStackTrace()
            }
        }
        val requestLogs = "\n${logs}\n${headers}\n$params"
        Logs.vTag("NET","<<<<<<<< Request >>>>>>>>", requestLogs)
        val httpST = System.nanoTime()
        // An IOException from the rest of the chain is logged with the request text and stack
        // trace, then rethrown so the caller still sees the failure.
        val result =try {
            chain.proceed(chain.request())
        }catch (e:IOException){
            val str = Log.getStackTraceString(e);
            Logs.eTag("NET", TAG,"$requestLogs\n------------------Request Exception-------\n$str")
            throw e
        }
        val httpED = System.nanoTime()
        // Elapsed nanoseconds are divided by 1e6. For example, 1,500,000 ns prints "Received
        // response in 1.5ms" followed by a line separator.
        val time = String.format(
                Locale.getDefault(),
                "Received response in %.1fms%n",
                (httpED - httpST) / 1e6)
        val responseHeaders = result.headers.toString()

        val response = StringBuilder()
        response.append("\n").append(time).append(requestLogs)
        response.append("\n")
                .append("------------------Respond Body------------\n")
                .append("code: ").append(result.code).append("\n")
        var bodyContent = ""

        if (result.body != null && isParsable(result.body?.contentType())) {
            try {
                 // The body is parsed as a JSON object. When the app is not debuggable, its
                 // "result" member is left out of the log. If parsing or serialising throws,
                 // bodyContent stays empty, but the label is still appended.
                 val jsonObject = printResult(result).toBean(JsonObject::class.java)
                if(!LumiConfigWrapper.getDebuggable() && jsonObject.has("result")){
                    jsonObject.remove("result")
                }
                bodyContent = jsonObject.toJson()
            }catch (e:Throwable){
                e.printStackTrace()
            }

            response.append("bodyContent: ").append(bodyContent)
        } else {
            response.append("body empty ")
        }
        response.append("\n\n").append(responseHeaders).append("\n")
        Logs.vTag("NET","<<<<<<<< Response >>>>>>>>", response.toString())

        // The Response is returned as received; its body was buffered for logging, not consumed.
        return result
    }
}
