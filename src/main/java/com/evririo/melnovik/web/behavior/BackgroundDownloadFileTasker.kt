/*
 * Downloads one URL with OkHttp on an IO scheduler and streams the response body into a content
 * Uri, reporting progress and the outcome to an optional listener and through toasts. Call
 * setDownloadFileUri before startDownload, because saveToFile reports failure without writing when
 * no Uri is set. startDownload builds a client and a one-shot Observable that runs the call
 * synchronously and emits the body, and the subscriber copies that body in saveToFile. The
 * progress, success and failure paths update isDownloading from the worker thread that runs the
 * copy.
 */
package com.evririo.melnovik.web.behavior

import android.net.Uri
import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.foundation.R
import schedulers.IoScheduler
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.jetbrains.anko.runOnUiThread
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

/**
 * Timeouts are in milliseconds, so each connect, read or write step gets one second.
 */
const val CONNECT_TIMEOUT = 1000L
const val READ_TIMEOUT = 1000L
const val WRITE_TIMEOUT = 1000L

/**
 * Downloads a file from a url in the background and saves it to the uri set by [setDownloadFileUri].
 */

class BackgroundDownloadFileTasker constructor(
    private val downloadUrl: String,
    private val fileName: String,
    private val callback: OnDownloadFileListener?
){

    /**
     * Volatile because the copy thread writes it; it is true from construction until success or
     * failure sets it to false.
     */
    @Volatile
    var isDownloading: Boolean = true
        private set

    // Uri include fileName && fileSuffix
    private var outputFileUri: Uri? = null

    private fun onDownloadProgress(current: Int) {
        Logs.d("Download file($fileName) progress: $current")
        isDownloading = true
        callback?.onDownloadProgress(current)
    }

    private fun onFail() {
        isDownloading = false
        callback?.onFail()
        app.runOnUiThread {
            Toast.makeText(app, "$fileName ${app.getString(R.string.app_camera_playback_download_failed)}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSuccess() {
        Logs.d("Download file($fileName) success: $outputFileUri")
        isDownloading = false
        callback?.onSuccess(outputFileUri?.path ?: "")
        app.runOnUiThread {
            Toast.makeText(app, "$fileName ${app.getString(R.string.app_camera_playback_download_suc)}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveToFile(body: ResponseBody) {
        // The also block returns from saveToFile when no Uri is set, so uri is non-null below and
        // the uri!! at the openOutputStream call holds.
        val uri = outputFileUri.also {
            if (it == null) {
                onFail()
                return
            }
        }

        var input: InputStream? = null
        var os: OutputStream? = null

        try {
            // Copies the body through this 8192-byte buffer, one read at a time.
            val fileReader = ByteArray(8192)

            val fileSize = body.contentLength()
            var downloadedFileSize = 0L

            input = body.byteStream()
            os = app.contentResolver.openOutputStream(uri!!)

            while (true) {
                val read = input.read(fileReader)

                // A read of -1 marks end of stream; the output is flushed and success is reported
                // before finally closes both streams.
                if (read == -1) {
                    os?.flush()
                    onSuccess()
                    break
                }

                os?.write(fileReader, 0, read)

                downloadedFileSize += read
                // Multiplies before dividing to keep integer precision, e.g. 4096 of 16384 bytes
                // gives 409600 / 16384 = 25.
                val progress = (downloadedFileSize * 100 / fileSize).toInt()
                onDownloadProgress(progress)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onFail()
        } finally {
            try {
                input?.close()
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                onFail()
            }
        }
    }

    fun setDownloadFileUri(uri: Uri) {
        this.outputFileUri = uri
    }

    fun startDownload() {
        Toast.makeText(app, "$fileName ${app.getString(R.string.common_downloading)}", Toast.LENGTH_SHORT).show()

        Logs.e("DownloadFileTasker startDownload: \n$downloadUrl, \n$outputFileUri")
        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .build()

        val request = Request.Builder().url(downloadUrl).build()

        // execute() blocks, so subscribeOn runs it on the IO scheduler; a successful response with
        // no body completes without emitting, and neither saveToFile nor onFail runs.
        val downloadSource = Observable.create<ResponseBody> { emitter ->
            try {
                val response = okHttpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    response.body?.let { emitter.onNext(it) }
                    emitter.onComplete()
                } else {
                    emitter.onError(Exception("Download failed"))
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(IoScheduler.get())


        // The value handler runs saveToFile on the IO thread and catches any non-IO exception from
        // it; the error handler covers failed responses and call exceptions.
        downloadSource.subscribe(
            { responseBody ->
                try {
                    saveToFile(responseBody)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFail()
                }
            },
            { throwable ->
                throwable.printStackTrace()
                onFail()
            }
        )
    }


    /**
     * These methods are invoked from the download's worker thread, not the UI thread.
     */
    interface OnDownloadFileListener {
        fun onDownloadProgress(current: Int)
        fun onFail()
        fun onSuccess(path: String)
    }
}
