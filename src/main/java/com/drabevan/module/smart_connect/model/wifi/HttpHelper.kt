/*
 * Performs a blocking HTTP POST of a JSON body and reports the outcome through a CallBack. A
 * response of exactly 200 is read into text by streamToString and passed to onSuccess. Any other
 * status code goes to onFail together with the response message. An exception is only logged and
 * ends the call without invoking the callback.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.util.Log
import com.drabevan.module.smart_connect.icallback.CallBack
import com.drabevan.module.smart_connect.utils.SmartConnectLog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object HttpHelper {
    const val TAG = "【HttpHelper】"

    /**
     * 传入发送的地址和消息
     * 阻塞发送消息，通过回调返回结果
     */
    fun requestPost(baseUrl: String, params: String, back: CallBack? = null) {
        try {
            // The log line shows the url and the body run together.
            SmartConnectLog.logInfoTag(TAG, baseUrl + params)
            // Kotlin's toByteArray encodes the body as UTF-8.
            val data = params.toByteArray()

            val url = URL(baseUrl)
            val httpURLConnection = url.openConnection() as HttpURLConnection
            // 设置连接超时时间
            httpURLConnection.connectTimeout = 5000
            //设置从主机读取数据超时
            httpURLConnection.readTimeout = 5000
            // doOutput must be enabled before the output stream can be opened to write the body.
            httpURLConnection.doOutput = true
            httpURLConnection.doInput = true
            // Post 请求不能使用缓存
            httpURLConnection.useCaches = false
            httpURLConnection.requestMethod = "POST"
            // Redirects are followed automatically, so the status checked below is the final one.
            httpURLConnection.instanceFollowRedirects = true
            httpURLConnection.setRequestProperty("Content-Type", "application/json")
            // 开始连接请求
            httpURLConnection.connect()
            val dos = DataOutputStream(httpURLConnection.outputStream)
            // The body is written and closed before responseCode is read, and that read is what
            // waits for the server.
            dos.write(data)
            dos.flush()
            dos.close()
            // Only 200 counts as success; other 2xx codes such as 201 go to onFail.
            if (httpURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = httpURLConnection.inputStream
                val resultString = streamToString(inputStream)
                SmartConnectLog.logInfoTag(TAG, "Post方式请求成功，result--->$resultString")
                // resultString may be null if reading the stream failed.
                back?.onSuccess(resultString)
            } else {
                SmartConnectLog.logErrorTag(TAG,
                        "Post方式请求失败: code: ${httpURLConnection.responseCode}   message:${httpURLConnection.responseMessage}")
                back?.onFail(httpURLConnection.responseCode.toLong(), httpURLConnection.responseMessage)
            }
            httpURLConnection.disconnect()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }

    }

    /**
     * 输入流转 字符串
     *
     * @param is 输入流
     *
     * @return 字符串
     */
    private fun streamToString(`is`: InputStream): String? {
        // This stays null when reading throws, which the caller passes on as a null success
        // result.
        var resultString: String? = null
        try {
            val baos = ByteArrayOutputStream()
            val byteData = ByteArray(1024)
            var len: Int = 0
            // read returns the number of bytes filled or -1 at end of stream; only the filled part
            // of each 1024-byte chunk is copied.
            while ( `is`.let { len = it.read(byteData); len } != -1) {

                baos.write(byteData, 0, len)
            }
            baos.close()
            `is`.close()
            val data = baos.toByteArray()
            // The collected bytes are decoded as UTF-8.
            resultString = String(data)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return resultString
    }
}
