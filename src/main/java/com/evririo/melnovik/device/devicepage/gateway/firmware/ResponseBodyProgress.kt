package com.evririo.melnovik.device.devicepage.gateway.firmware

import okhttp3.ResponseBody
import java.io.ByteArrayOutputStream

/**
 * Reads the whole body into memory, telling progress the percentage read so far (of the declared
 * length; nothing is told when the length is unknown).
 */
fun ResponseBody.downloadFileProgress(progress: (Int) -> Unit): ByteArray {
    val total = contentLength()
    val out = ByteArrayOutputStream()
    byteStream().use { input ->
        val buffer = ByteArray(4096)
        var read = 0L
        while (true) {
            val len = input.read(buffer)
            if (len == -1) break
            out.write(buffer, 0, len)
            read += len
            if (total > 0) progress((100 * read / total).toInt())
        }
    }
    return out.toByteArray()
}
