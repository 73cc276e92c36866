/*
 * Carries out file work for React Native calls: downloads with progress, listings and Base64 or
 * hex reads under a cache download directory, unzip, zip, and upload through a pre-signed URL.
 * Results go back through a Promise or a Callback, and progress goes to JavaScript as the device
 * events "DownloadProgress" or "subscribeFileDownloadProgress". Relative paths for listing,
 * reading and unzipping pass through resolveInDownloadDir, which refuses any path whose canonical
 * form leaves downloadDirPath. The only shared state is downloadFileList, which blocks duplicate
 * downloadFileWithProgress calls for the same URL until that download reports success, failure or
 * progress 100.
 */
package com.drabevan.arn.common.net

import android.util.Base64
import io.reactivex.android.schedulers.AndroidSchedulers
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.facebook.react.modules.network.ProgressListener
import com.facebook.react.modules.network.ProgressRequestBody
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.FileOperateListener
import com.drabevan.arn.utils.RNZipUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.bouncycastle.util.encoders.Hex
import com.uber.autodispose.AutoDispose

/**
 * @Description: 文件操作
 */
class FileOperateImpl : FileOperateListener {
    /**
     * Builds the {code, message} map given to the read callbacks: code 0 carries the payload in
     * message, and code -1 carries an error text.
     */
    private fun generateReturnVaules(code: Int, message: String): ReadableMap {
        val params = Arguments.createMap()
        params.putInt("code", code)
        params.putString("message", message)
        return params
    }

    /**
     * 解析下载目录下的相对路径，路径超出下载目录时返回 null
     */
    private fun resolveInDownloadDir(relativePath: String): File? {
        // The path is joined as plain text first, so "../x" is only caught once both sides are
        // made canonical.
        val file = File(downloadDirPath + File.separator + relativePath)
        return try {
            // canonicalPath folds "." and ".." and follows symlinks; if it throws IOException, the
            // catch turns that into null, the same as an out-of-range path.
            val basePath = File(downloadDirPath).canonicalPath
            val targetPath = file.canonicalPath
            // The separator is appended so a sibling such as ".../download2" fails the prefix test
            // against ".../download". An empty relativePath resolves to the base itself and is
            // accepted; "../x" becomes ".../files/x" and returns null.
            if (targetPath == basePath || targetPath.startsWith(basePath + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * 正在下载的 url 列表
     */
    private val downloadFileList = mutableListOf<String>()
    /**
     * Checks the inputs, then hands the download to RNNetUtils. On success it resolves {status 0,
     * fileName, path}, where path is the value the listener reports; failures reject with the
     * listener's code as text.
     */
    override fun downloadFile(
        reactContext: ReactContext,
        url: String,
        fileName: String,
        downloadParams: ReadableMap,
        promise: Promise
    ) {
        // Empty inputs reject before any network call is made.
        if (url.isEmpty()) {
            promise.reject(Throwable("url is empty"))
            return
        }
        if (fileName.isEmpty()) {
            promise.reject(Throwable("fileName is empty"))
            return
        }
        RNNetUtils.getInstance().downloadFile(
            url, fileName, downloadParams, object : OnDownloadListener {
                override fun onDownloadSuccess(path: String?) {
                    val params = Arguments.createMap()
                    params.putInt("status", 0)
                    params.putString("fileName", fileName)
                    params.putString("path", path)
                    promise.resolve(params)
                }

                override fun onDownloading(progress: Int) {
                    Logs.d("download", "正在下载------" + progress + " " + reactContext)
                    // getJSModule may give null, and then the progress tick is dropped instead of
                    // throwing.
                    reactContext.getJSModule(RCTDeviceEventEmitter::class.java)
                        ?.let {
                            it.emit("DownloadProgress", progress)
                        }
                }

                override fun onDownloadFailed(code: Int, message: String?) {
                    promise.reject(
                        (code).toString(),
                        message ?: "rn downLoad Fail, unknow error "
                    )
                }

            })
    }

    /**
     * Has no promise: every outcome reaches JavaScript as a "subscribeFileDownloadProgress" event
     * with filename, path set to the URL, and code holding the progress, 100 on success or -1 on
     * failure.
     */
    override fun downloadFileWithProgress(
        reactContext: ReactContext,
        url: String,
        fileName: String,
        downloadParams: ReadableMap
    ) {
        // 同一 url 正在下载时不重复发起
        if (downloadFileList.contains(url)) return
        // The URL is added before the download starts, so a second call for it returns at the
        // check above until one of the listener paths removes it.
        downloadFileList.add(url)
        val downloadListener = object : OnDownloadListener {
            override fun onDownloadSuccess(path: String?) {
                // The URL is removed before the event is sent, so a handler that asks again for
                // the same URL starts a new download instead of being ignored.
                downloadFileList.remove(url)
                Logs.d(downloadFileList)
                val params = Arguments.createMap()
                params.putString("filename", fileName)
                params.putString("path", url)
                params.putInt("code", 100)
                reactContext.getJSModule(RCTDeviceEventEmitter::class.java)?.let {
                    it.emit("subscribeFileDownloadProgress", params)
                }
            }

            override fun onDownloading(progress: Int) {
                Logs.d("正在下载------" + progress + " " + reactContext)
                // Progress 100 frees the URL early, so JavaScript may see code 100 twice: once
                // from this tick and once from onDownloadSuccess.
                if (progress == 100) {
                    downloadFileList.remove(url)
                    Logs.d(downloadFileList)
                }
                val params = Arguments.createMap()
                params.putString("filename", fileName)
                params.putString("path", url)
                params.putInt("code", progress)
                reactContext.getJSModule(RCTDeviceEventEmitter::class.java)?.let {
                    it.emit("subscribeFileDownloadProgress", params)
                }
            }

            override fun onDownloadFailed(code: Int, message: String?) {
                Logs.d("onDownloadFailed" + message)
                downloadFileList.remove(url)
                val params = Arguments.createMap()
                params.putString("filename", fileName)
                params.putString("path", url)
                params.putInt("code", -1)
                params.putString("message", message)
                reactContext.getJSModule(RCTDeviceEventEmitter::class.java)?.let {
                    it.emit("subscribeFileDownloadProgress", params)
                }
            }

        }
        // Passes null instead of downloadParams, so the caller's params are not used on this path.
        RNNetUtils.getInstance().downloadFile(url, fileName, null, downloadListener);
    }

    /**
     * Downloads under the destination's bare file name through RNNetUtils, then copies the result
     * to fileAbsPath and resolves with fileAbsPath, not with the helper's path.
     */
    override fun downloadFileWithUrl(
        reactContext: ReactContext,
        url: String,
        fileAbsPath: String,
        downloadParams: ReadableMap,
        promise: Promise
    ) {
        if (url.isEmpty()) {
            promise.reject(Throwable("url is empty"))
            return
        }
        if (fileAbsPath.isEmpty()) {
            promise.reject(Throwable("fileAbsPath is empty"))
            return
        }
        val destFile = File(fileAbsPath)
        try {
            // Missing parent directories are created here so that copyTo has somewhere to write.
            if (destFile.parentFile?.exists() != true) destFile.parentFile?.mkdirs()
            // deleteOnExit only registers the file to be removed when the VM exits; it does not
            // delete it now.
            destFile.deleteOnExit()
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(e)
        }
        RNNetUtils.getInstance().downloadFile(
            url, destFile.name, downloadParams, object : OnDownloadListener {
                override fun onDownloadSuccess(path: String?) {
                    path?.let {
                        try {
                            val sourceFile = File(it)
                            // overwrite = true replaces a file already at fileAbsPath; copyTo
                            // throws if the source is missing, and the catch below turns that into
                            // a reject.
                            sourceFile.copyTo(destFile, true)
                            sourceFile.deleteOnExit()
                            promise.resolve(fileAbsPath)
                        } catch (e: Exception) {
                            promise.reject(e)
                        }
                    }
                }

                override fun onDownloading(progress: Int) {
                    Logs.d("download", "正在下载------" + progress + " " + reactContext)
                    reactContext.getJSModule(RCTDeviceEventEmitter::class.java)
                        ?.let {
                            it.emit("DownloadProgress", progress)
                        }
                }

                override fun onDownloadFailed(code: Int, message: String?) {
                    promise.reject(
                        (code).toString(),
                        message ?: "rn downLoad Fail, unknow error "
                    )
                }

            })
    }

    /**
     * Resolves an array of {name, size}. A plain file gives one entry with its length, an empty or
     * unlistable directory gives one entry with its own name and size -1, and any other directory
     * is walked one level deep.
     */
    override fun readFileList(reactContext: ReactContext, destPath: String, promise: Promise) {
        val fileFile = resolveInDownloadDir(destPath)
        if (fileFile == null || !fileFile.exists()) {
            promise.reject("-1", "dest file is not exists")
            return
        }

        val returnEntityArray = Arguments.createArray()
        if (fileFile.isFile) {
            val entityMap = Arguments.createMap()
            entityMap.putString("name", fileFile.name)
            entityMap.putInt("size", fileFile.length().toInt())
            returnEntityArray.pushMap(entityMap)
            promise.resolve(returnEntityArray)
            return
        }
        // listFiles returns null when the directory cannot be read, and that case goes through the
        // same size -1 branch as an empty directory.
        val fileList = fileFile.listFiles()
        if (fileList == null || fileList.isEmpty()) {
            val entityMap = Arguments.createMap()
            entityMap.putString("name", fileFile.name)
            entityMap.putInt("size", -1)
            returnEntityArray.pushMap(entityMap)
            promise.resolve(returnEntityArray)
            return
        }
        fileList.let {
            for (file in it) {
                val entityMap = Arguments.createMap()
                entityMap.putString("name", file.name)
                if (file.isFile) {
                    entityMap.putInt("size", file.length().toInt())
                    returnEntityArray.pushMap(entityMap)
                } else {
                    entityMap.putInt("size", -1)
                }
            }
            promise.resolve(returnEntityArray)
        }
    }

    /**
     * Reads the whole file into memory and reports through the callback, never by throwing: a
     * missing or out-of-range path, a failed read or a failed encode all give code -1.
     */
    override fun readFileToBase64(
        reactContext: ReactContext,
        fileName: String,
        successCallback: Callback
    ) {
        try {
            val fileFile = resolveInDownloadDir(fileName)
            if (fileFile == null || !fileFile.exists()) {
                successCallback(generateReturnVaules(-1, "$fileName is not exists"))
                return
            }
            val byteArray = fileFile.readBytes()
            // NO_WRAP keeps the Base64 output on one line with no newlines, so JavaScript gets one
            // continuous string.
            val str =
                byteArray.let { Base64.encodeToString(it, Base64.NO_WRAP) }

            // An empty file encodes to an empty string, so a zero-byte file is reported as a
            // failed read.
            if (str.isNullOrEmpty()) {
                successCallback(generateReturnVaules(-1, "read $fileName failed"))
            } else {
                successCallback(generateReturnVaules(0, str))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            successCallback(generateReturnVaules(-1, "$fileName failed  ${e.message}"))
        }
    }

    /**
     * Same flow as readFileToBase64, but the payload is lowercase hex with two characters per
     * byte; bytes 0x0A, 0xFF become "0aff".
     */
    override fun readFileToHexString(
        reactContext: ReactContext,
        filePath: String,
        successCallback: Callback
    ) {
        try {
            val fileFile = resolveInDownloadDir(filePath)
            if (fileFile == null || !fileFile.exists()) {
                successCallback(generateReturnVaules(-1, "$filePath is not exists"))
                return
            }
            val byteArray = fileFile.readBytes()
            val str = byteArray.let { Hex.toHexString(it) }

            if (str.isNullOrEmpty()) {
                successCallback(generateReturnVaules(-1, "read $filePath failed"))
            } else {
                successCallback(generateReturnVaules(0, str))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            successCallback(generateReturnVaules(-1, "$filePath failed  ${e.message}"))
        }
    }

    /**
     * Both paths must resolve inside the download directory before RNZipUtils.unzip runs; its
     * boolean result becomes resolve(true) or a "-1" reject.
     */
    @Throws(IOException::class)
    override fun unzipFile(
        reactContext: ReactContext,
        fileName: String,
        desPath: String,
        promise: Promise
    ) {
        val sourceFile = resolveInDownloadDir(fileName)
        val desFile = resolveInDownloadDir(desPath)
        if (sourceFile == null || desFile == null) {
            promise.reject("-1", "unZip $fileName failed！");
            Logs.e(
                "FileOperateImpl", "unZip $fileName failed！"
            )
            return
        }
        // These rebuild the same joined strings that resolveInDownloadDir checked above.
        val filePathTmp = downloadDirPath + File.separator + fileName;
        val desPathTmp = downloadDirPath + File.separator + desPath;
        val resultBoolean: Boolean = RNZipUtils.unzip(filePathTmp, desPathTmp);
        if (resultBoolean) {
            promise.resolve(resultBoolean)
        } else {
            promise.reject("-1", "unZip $fileName failed！");
            Logs.e(
                "FileOperateImpl", "unZip $fileName failed！"
            )
        }
    }

    /**
     * Asks the backend for a pre-signed URL, PUTs the file's bytes to it, and resolves {status,
     * path, uploadUrl, url}. The current BaseReactFragment gives the lifecycle that AutoDispose
     * binds the subscription to; without one the method returns at once.
     */
    override fun uploadFile(
        reactContext: ReactContext,
        fileName: String,
        fileType: String,
        filePath: String,
        promise: Promise
    ) {
        val fragment = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment? ?: return
        // The chain is assembled on the main thread, and subscribeOn(newThread) moves preSignUrl
        // and the blocking execute below off it.
        MainLooperHelper.getInstance().runOnMainThread {
            RepositoryUtils.repositoryManager(reactContext.applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
                .preSignUrl(fileName, fileType)
                .subscribeOn(Schedulers.newThread())
                .flatMap {
                    // 上传失败时把异常作为结果下发，由订阅方 reject
                    try {
                        // The body is read from filePath when the request is written, so a missing
                        // file surfaces as an exception from execute and lands in the catch.
                        val requestBody = RequestBody.create(
                            "application/octet-stream; charset=utf-8".toMediaTypeOrNull(), File(
                                filePath
                            )
                        )
                        // Upload progress is only logged; it is not sent to JavaScript.
                        val progressRequestBody = ProgressRequestBody(
                            requestBody, ProgressListener { bytesWritten, contentLength, done ->
                                Logs.d("ReactNative", "upgrade file : " + bytesWritten + " / " + contentLength)
                            }
                        )

                        val request: Request = Request.Builder()
                            .url(it.data.uploadUrl)
                            .put(progressRequestBody)
                            .build()

                        // A new client is built for each upload, with timeouts measured in
                        // seconds.
                        val okHttpClient = OkHttpClient.Builder()
                            .connectTimeout(6000, TimeUnit.SECONDS)
                            .readTimeout(7000, TimeUnit.SECONDS)
                            .writeTimeout(6000, TimeUnit.SECONDS)
                            .build()

                        // execute blocks until the server answers; this is acceptable only because
                        // the flatMap runs on the new thread.
                        val response = okHttpClient.newCall(request).execute()

                        val entity: WritableMap = Arguments.createMap()
                        entity.putInt("status", response.code)
                        entity.putString("path", it.data.path)
                        entity.putString("uploadUrl", it.data.uploadUrl)
                        entity.putString("url", it.data.url)
                        // Only exactly 200 counts as success; a 201 or 204 turns into a Throwable
                        // result.
                        if (response.code == 200) {
                            Logs.i("ReactNative", "response.. $entity")
                            return@flatMap Single.just(entity)
                        } else {
                            // Errors are sent downstream as ordinary values, not through onError,
                            // so the flatMap yields mixed types and the subscriber sorts them by
                            // type.
                            return@flatMap Single.just(Throwable("response status error : ${response.code}"))
                        }
                    } catch (e: java.lang.Exception) {
                        System.out.print(e)
                        return@flatMap Single.just(e)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe({ result ->
                    if (result is Throwable) {
                        // Throwable values from flatMap end here, while errors raised by
                        // preSignUrl itself reach the error consumer below; both reject the
                        // promise.
                        promise.reject(result)
                    } else if (result is WritableMap) {
                        promise.resolve(result)
                    }
                }, { throwable ->
                    promise.reject(throwable)
                })
        }


    }

    /**
     * Passes the caller's paths straight to RNZipUtils without checking them against the download
     * directory; a non-empty returned string is resolved, and an empty one means failure.
     */
    override fun zipFile(
        reactContext: ReactContext,
        sourcePath: String,
        outputPath: String,
        outputName: String,
        promise: Promise
    ) {
        val resultData: String = RNZipUtils.zipFile(sourcePath, outputPath, outputName)
        if (resultData.isNotEmpty()) {
            promise.resolve(resultData)
        } else {
            promise.reject("-1", "zip $sourcePath failed！");
            Logs.e(
                "FileOperateImpl", "zip $sourcePath failed！"
            )
        }
    }

    companion object {
        /**
         * Computed again on each access from the app cache dir plus "/ExampleRN/files/download";
         * this is the root that resolveInDownloadDir keeps paths inside.
         */
        val downloadDirPath: String
            get() = LumiReactNativeManager.getInstance()
                .applicationContext.cacheDir.toString() + "/ExampleRN/files/download"

    }
}
