/*
 * Downloads a URL to a local file and reports the outcome as a Flowable of
 * Resource<DownloadProgress> events. downloadFile picks the target file with getNewFilePath and
 * reuses an existing file unless forced. Otherwise it creates a temporary file ending in
 * ".rxdownload", runs the Retrofit call synchronously and passes the response to writeFile2Disk.
 * writeFile2Disk streams the body into the temporary file and reports through a DownloadListener2
 * whose callbacks the emitter turns into events. When progress hits 100 percent, the temporary
 * file is renamed to its final name.
 */
package com.drabevan.module.camera.lg.uplusbox.utils

import android.text.TextUtils
import android.util.Log
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.camera.utils.FileUtils2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class RxDownloader {
    companion object {
        private val TAG = RxDownloader::class.java.simpleName
    }
    /**
     * Obtained once per instance from the app's repository manager; the returned call is executed
     * synchronously inside downloadFile.
     */
    val mApi: DownloadService = RepositoryUtils.repositoryManager(AppManager.getInstance().applicationContext)
        .obtainRetrofitService(DownloadService::class.java)

    // Suffix of the temporary file while the download is in progress
    val downloadFileExtend = ".rxdownload"

    /**
     * The work runs again for each subscription and blocks on the network call, so the
     * subscriber's scheduler decides the thread. BackpressureStrategy.LATEST keeps only the newest
     * pending event, so a slow consumer may skip intermediate progress values.
     */
    @JvmOverloads fun downloadFile(url: String, forceDownload: Boolean = false,
                      headers: Map<String, String> = emptyMap(),
                      fileDownloadDir: String? = null, fileName: String? = null): Flowable<Resource<DownloadProgress>> {
        val for_url = url
        return Flowable.create<Resource<DownloadProgress>>(subscribe@{ e ->
            e.onNext(Resource.loading(null))
            // A null result means no file name could be taken from fileName or the URL.
            val newFile = getNewFilePath(url, fileDownloadDir, fileName, forceDownload)
            if (newFile == null) {
                e.onNext(Resource.error("File generation failed", null))
                e.onComplete()
                return@subscribe
            }
            // An existing final file counts as a finished download and is reported at 100 percent
            // with its path.
            if (newFile.exists() && !forceDownload) {
                e.onNext(Resource.success(DownloadProgress(100, newFile.path)))
                e.onComplete()
                return@subscribe
            }
            val dir = newFile.parentFile
            if (FileUtils2.ensureDirectory(dir)) {
                val newTmpFile = File(newFile.path + downloadFileExtend)
                if (!FileUtils2.createFile(newTmpFile)) {
                    e.onNext(Resource.error("Download file create failed", null))
                    e.onComplete()
                    return@subscribe
                }

                val rawCall = if (headers.isEmpty()) {
                    // setUrlNotChange marks the URL so RetrofitUrlManager leaves the full address
                    // as given.
                    mApi.downloadFile(RetrofitUrlManager.getInstance().setUrlNotChange(for_url))!!
                } else {
                    mApi.downloadFileWithHeaders(RetrofitUrlManager.getInstance().setUrlNotChange(for_url), headers)!!
                }

                // Blocking call; an exception thrown here escapes the create lambda, and
                // Flowable.create then delivers it as onError.
                val response = rawCall.execute()


                if (response.isSuccessful) {
                    writeFile2Disk(response!!, newTmpFile, object : DownloadListener2 {

                        override fun onFailure(msg: String?) {
                            if (null != msg) {
                                e.onNext(Resource.error(msg, null))
                            }
                            newTmpFile.delete()
                            e.onComplete()
                        }

                        override fun onFinish(path: String?) {
                            e.onNext(Resource.success(DownloadProgress(100, path)))
                            e.onComplete()
                        }

                        override fun onProgress(progress: Int) {
                            e.onNext(Resource.loading(DownloadProgress(progress, null)))
                        }

                        override fun onStart() {}
                    })
                } else {
                    // The empty temporary file is removed, and the error message carries the HTTP
                    // status code.
                    newTmpFile.delete()

                    e.onNext(Resource.error("Connection error：code = ${response.code()}", null))
                    e.onComplete()
                }
            } else {
                e.onNext(Resource.error("Failed to create the directory where the downloaded file is stored", null))
                e.onComplete()
            }


        }, BackpressureStrategy.LATEST)
    }


    fun getNewFilePath(url: String, fileDownloadDir: String?, fileName: String?, force: Boolean): File? {
        // Default directory is "DownloadFile" under the app's external cache directory, with a
        // trailing slash.
        val dir_path = app.getExternalCacheDir()?.getAbsolutePath() + "/DownloadFile/"

        var name = fileName
        if (name == null || name.isEmpty()) {
            val i = url.lastIndexOf('/')
            if (i != -1) {
                name = url.substring(i + 1)
            }
        }

        if (name == null || name.isEmpty()) {
            return null
        }

        var newDir = fileDownloadDir

        if (newDir == null || newDir.isEmpty()) {
            newDir = dir_path
        }

        if (TextUtils.isEmpty(null)) {
            Log.e(TAG, "downloadVideo: 存储路径为空了")
        }

        // The directory and name are joined by plain concatenation, so a supplied directory must
        // end with a separator: "/sdcard/dl" and "a.mp4" give "/sdcard/dla.mp4".
        return File(newDir + name)
    }


    /**
     * Copies the body in 1024-byte chunks and reports progress as a percentage of the body's
     * content length.
     */
    private fun writeFile2Disk(response: Response<ResponseBody>, file: File, downloadListener: DownloadListener2) {
        downloadListener.onStart()

        if (response.body() == null) {
            downloadListener.onFailure("Resource error!")
            return
        }

        val `is` = response.body()!!.byteStream()
        val total = response.body()!!.contentLength()
        var fos: FileOutputStream? = null
        try {

            fos = FileOutputStream(file)
            var sum: Long = 0
            var len = 0
            var lastCc = 0
            val buf = ByteArray(1024)
            len = `is`.read(buf)

            while (len != -1) {
                fos.write(buf, 0, len)
                sum += len.toLong()
                // Integer percentage: with total 2048, the first 1024-byte chunk gives sum 1024
                // and 1024*100/2048 = 50.
                val cuLen = (sum * 100L / total).toInt()
                // Reports only when the value rises by at least one point, or reaches 100, which
                // caps progress events at about one per percent.
                if (cuLen - lastCc >= 1 || cuLen == 100) {
                    lastCc = cuLen
                    downloadListener.onProgress(cuLen)
                }

                if (lastCc == 100) {
                    // Strip the temporary download extension from the finished file
                    val path = file.parent
                    val name = file.name
                    // Removes the last extension, which is the temporary suffix, e.g.
                    // "clip.mp4.rxdownload" becomes "clip.mp4".
                    val newName = name.substring(0, name.lastIndexOf('.'))
                    val newNewFile = File(path, newName)
                    file.renameTo(newNewFile)
                    downloadListener.onFinish(newNewFile.path)
                }
                len = `is`.read(buf)
            }
        } catch (e: FileNotFoundException) {
            // Each caught failure goes to onFailure, where downloadFile's listener deletes the
            // temporary file and completes the stream.
            downloadListener.onFailure("File not found!")
            e.printStackTrace()
        } catch (e: IOException) {
            downloadListener.onFailure("IO error!")
            e.printStackTrace()
        } catch (e: Exception) {
            downloadListener.onFailure("Unknown error!")
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing the file does not stop
            // the input stream from closing.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
