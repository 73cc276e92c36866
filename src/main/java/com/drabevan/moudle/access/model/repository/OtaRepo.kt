/*
 * Downloads a file's bytes over HTTP, asks the OTA API for firmware details as a Flow, and reads
 * bundled asset files. The three methods share no state, and each call stands alone.
 */
package com.drabevan.moudle.access.model.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.remoteSource
import com.drabevan.moudle.access.model.api.OTAApi
import com.drabevan.moudle.access.model.entity.OTAFirmwareEntity
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import okhttp3.Request

object OtaRepo : BaseModel() {
    /**
     * Reads the whole body into memory and returns it, or returns null when the response has no
     * body. execute is synchronous and nothing here changes dispatcher, so the calling thread
     * blocks until the download ends.
     */
    suspend fun downloadFile(url: String, onProgress: (Int) -> Unit = {}): ByteArray? {
        val request = Request.Builder().url(url).build()
        // A new OkHttpClient is built on every call, so downloads share no connection pool or
        // settings.
        val response = OkHttpClient().newCall(request).execute()
        return response.body?.run {
            // contentLength is -1 when the length is unknown, and that value turns off progress
            // reporting below.
            val total = contentLength()
            byteStream().use { input ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(4 * 1024) // 4KB buffer
                    var bytesRead: Int
                    var downloaded = 0L
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        downloaded += bytesRead.toLong()
                        // Progress is only reported when the server sends a content length
                        if (total != -1L) {
                            // With total 10000 and 4096 bytes read, this gives 40. Multiplying
                            // before dividing keeps the percent from dropping to 0.
                            val progress = (downloaded * 100 / total).toInt()
                            onProgress(progress)
                        }
                    }
                    output.flush()
                    output.toByteArray()
                }
            }
        }
    }


    /**
     * remoteSource wraps the OTAApi call in a Flow, and the three ids go through unchanged, nulls
     * included.
     */
    fun queryFirmware(matterPid:String?, matterVid:String?, aiotPid:String?): Flow<ApiResponseWithJava<OTAFirmwareEntity>> = remoteSource {
        api(OTAApi::class.java).queryFirmware(matterPid, matterVid, aiotPid)
    }
    /**
     * Returns the whole asset as bytes, or prints the stack trace and returns null when opening or
     * reading throws IOException.
     */
    suspend fun readAssetFile(context: Context, fileName: String): ByteArray? {
        return try {
            val inputStream = context.assets.open(fileName)
            val bytes = inputStream.readBytes()
            inputStream.close()
            bytes
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
