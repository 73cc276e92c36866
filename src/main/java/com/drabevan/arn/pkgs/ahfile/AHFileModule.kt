/*
 * Exposes file operations to JavaScript as the React Native module "AHFile". Most methods hand
 * their arguments, the React context and the caller's promise or callback to a file-operate
 * listener taken from the current bridge, and that listener settles the reply. Deletion, existence
 * checks, the four directory-path getters, opening a file in another app and video frame
 * extraction run in this class. Frame extraction runs on an IO coroutine and settles its promise
 * back on the main dispatcher.
 */
package com.drabevan.arn.pkgs.ahfile

import android.content.Intent

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.utils.log.Logs

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ReactModule(name = AHFileModule.MODULE_NAME)
class AHFileModule(var reactContext: ReactApplicationContext) : BaseJavaModule() {

    /**
     * Resolved once, on first use, then cached. If no bridge or listener exists at that moment,
     * null is kept for this module's lifetime and every forwarding method below skips its call.
     */
    private val mFileOperateListener by lazy {
        ArnBridge.instance.currentBridge?.getFileOperateListener()
    }

    /**
     * Passed as the code argument of promise.reject in processVideoWithParams, so JavaScript can
     * tell bad input, a failed extraction and a thrown exception apart.
     */
    private val ERR_INVALID_INPUT = "-1"
    private val ERR_EXTRACT_FAILED = "-2"
    private val ERR_NATIVE_EXCEPTION = "-3"

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun deleteFile(filePath: String, promise: Promise) {
        if (filePath.isEmpty()) {
            promise.reject(Throwable("filepath is empty"))
        }

        try {
            val file = File(filePath)
            if (file.exists()) {
                // File.delete reports failure by returning false rather than throwing, for example
                // on a directory that still has entries, so that case is rejected explicitly.
                val success = file.delete()
                if (success) {
                    promise.resolve("")
                } else {
                    promise.reject(Throwable("file deletion failed"))
                }
            } else {
                // A missing file still resolves the promise, so callers get no rejection when
                // there was nothing to delete.
                promise.resolve(Throwable("file not exist"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(e)
        }
    }

    @ReactMethod
    fun downloadFile(
        url: String,
        fileName: String,
        downloadParams: ReadableMap,
        promise: Promise
    ) {
        mFileOperateListener?.downloadFile(
            reactContext,
            url,
            fileName,
            downloadParams,
            promise
        )
    }

    @ReactMethod
    fun downloadFileWithProgress(
        url: String, fileName: String,
        downloadParams: ReadableMap
    ) {
        mFileOperateListener?.downloadFileWithProgress(
            reactContext,
            url,
            fileName,
            downloadParams
        )
    }

    @ReactMethod
    fun downloadWithUrl(
        url: String,
        filePath: String,
        param: ReadableMap,
        promise: Promise
    ) {
        mFileOperateListener?.downloadFileWithUrl(
            reactContext,
            url,
            filePath,
            param,
            promise
        )
    }

    @ReactMethod
    fun fileExistsAtPath(filePath: String, promise: Promise) {
        val file = File(filePath)
        // Resolves true or false and never rejects. File.exists is also true for directories.
        promise.resolve(file.exists())
    }

    /**
     * The method is synchronous, so the string goes straight back to the JavaScript caller. It
     * builds "<filesDir>/ReactNative/Caches/" with a trailing separator, and it only builds the
     * path; the directory is not created here.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getCachesDirectory(): String {
        return ArnBridge.instance.context.filesDir.absolutePath + File.separator + "ReactNative" + File.separator + "Caches" + File.separator

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getDocumentDirectory(): String {
        return ArnBridge.instance.context.filesDir.absolutePath + File.separator + "ReactNative" + File.separator + "Document" + File.separator
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getLibraryDirectory(): String {
        return ArnBridge.instance.context.filesDir.absolutePath + File.separator + "ReactNative" + File.separator + "Library" + File.separator
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getTemporaryDirectory(): String {
        return ArnBridge.instance.context.filesDir.absolutePath + File.separator + "ReactNative" + File.separator + "Temporary" + File.separator
    }

    @ReactMethod
    fun openFileByThird(filePath: String, promise: Promise) {
        try {
            // 构造 content uri
            val file = File(filePath)
            if (!file.exists()) {
                promise.reject("File not found at path: $filePath")
                return
            }

            // The authority must match a FileProvider declared as packageName plus
            // ".fileprovider". getUriForFile throws for files outside that provider's configured
            // paths, and the catch below turns this into a rejection carrying the message.
            val fileUri = FileProvider.getUriForFile(
                reactContext,
                reactContext.packageName + ".fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The wildcard MIME type lets the system offer any app that accepts ACTION_VIEW
                // for this URI.
                setDataAndType(fileUri, "*/*")
                // Needed because the activity is started from a non-activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without this grant the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // Checking for a handler first avoids an ActivityNotFoundException and gives
            // JavaScript a clear rejection instead.
            if (intent.resolveActivity(reactContext.packageManager) != null) {
                reactContext.startActivity(intent)
                promise.resolve("File opened successfully")
            } else {
                promise.reject("No app found to open this file type")
            }
        } catch (e: Exception) {
            promise.reject(e.message)
        }
    }

    @ReactMethod
    fun processVideoWithParams(params: ReadableMap, promise: Promise) {
        Logs.d("params = ${params}")
        try {
            val inputPath = params.getString("inputPath")
            var outputPath = params.getString("outputPath")
            val cropRect = params.getMap("cropRect")

            if (inputPath.isNullOrBlank()) {
                promise.reject(ERR_INVALID_INPUT, "inputPath is empty")
                return
            }
            val uri = inputPath.toUri()
            val realInputPath = uri.path
            Logs.d("inputUri = $uri" + "\n" + "inputPath = $realInputPath")
            if (realInputPath.isNullOrBlank()) {
                promise.reject(ERR_INVALID_INPUT, "inputPath is empty")
                return
            }

            // The default folder is
            // <filesDir>/lumi/reactnative/videoframes/frames_yyyy_MM_dd_HHmmss. Two calls within
            // the same second therefore share one folder.
            if (outputPath.isNullOrBlank()) {
                val dir = LumiReactNativeManager.instance.applicationContext.filesDir.absolutePath
                val ts =
                    SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
                outputPath = dir + "/lumi/reactnative/videoframes/" + "frames_${ts}"
            }

            val outputDir = File(outputPath)
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            Logs.e("cropRect == ${cropRect}")
            // When cropRect is present it needs all four numeric keys. A missing one throws from
            // getDouble and ends in the outer catch with ERR_NATIVE_EXCEPTION.
            val cropParams = if (cropRect != null) {
                val cropX = cropRect.getDouble("x").toFloat()
                val cropY = cropRect.getDouble("y").toFloat()
                val cropWidth = cropRect.getDouble("width").toFloat()
                val cropHeight = cropRect.getDouble("height").toFloat()
                VideoFrameExtractorV2.CropReactParams(cropX, cropY, cropWidth, cropHeight)
            } else null
            // The value is read as an int and widened, so 15 becomes 15f. When the key is absent
            // or unreadable, -1f is passed on as estimatedFps.
            val framesPerSecond = if (params.hasKey("framesPerSecond")) {
                try {
                    params.getInt("framesPerSecond").toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1f
                }
            } else -1f
            // Launched on the IO dispatcher so this method returns at once. The promise is settled
            // later, inside the coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                val startTime = System.currentTimeMillis()
                Logs.e(
                    "开始视频转换图片: ${realInputPath} -> ${outputPath}" + "\n" +
                            "cropReactParam:${cropParams}" + "\n" +
                            "framesPerSecond:${framesPerSecond}"
                )
                val success = VideoFrameExtractorV2.extractFramesWithAdaptiveFps(
                    videoPath = realInputPath,
                    outputDir = outputDir,
                    cropReactParams = cropParams,
                    estimatedFps = framesPerSecond
                )
                // Timing and the reply happen back on the main dispatcher. On success the promise
                // resolves with the output directory path, not with a list of frames.
                withContext(Dispatchers.Main) {
                    val endTime = System.currentTimeMillis()
                    val duration = endTime - startTime
                    Logs.e("视频转换花费时间 $duration ms")
                    Logs.d("视频转换result: $success, outputPath: $outputPath")
                    if (success) {
                        promise.resolve(outputPath)
                    } else {
                        promise.reject(ERR_EXTRACT_FAILED, "Failed to extract frames from video")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(ERR_NATIVE_EXCEPTION, e.message)
        }
    }

    @ReactMethod
    fun readFileList(destPath: String, promise: Promise) {
        // Forwarded unchanged, like the other listener calls in this module. The listener receives
        // the promise and is the only place that settles it.
        mFileOperateListener?.readFileList(
            reactContext,
            destPath,
            promise
        )
    }

    @ReactMethod
    fun readFileToBase64(fileName: String, successCallback: Callback) {
        // The reply goes through a Callback instead of a promise, so it is the listener that
        // decides when, and with what arguments, the callback is invoked.
        mFileOperateListener?.readFileToBase64(
            reactContext,
            fileName,
            successCallback
        )
    }

    @ReactMethod
    fun readFileToHexString(filePath: String, successCallback: Callback) {
        mFileOperateListener?.readFileToHexString(
            reactContext,
            filePath,
            successCallback
        )
    }

    @ReactMethod
    @Throws(IOException::class)
    fun unzipFile(fileName: String, desPath: String, promise: Promise) {
        mFileOperateListener?.unzipFile(
            reactContext,
            fileName,
            desPath,
            promise
        )
    }

    @ReactMethod
    fun uploadFile(fileName: String, fileType: String, filePath: String, promise: Promise) {
        // fileName, fileType and filePath reach the listener exactly as JavaScript sent them, with
        // no checks here.
        mFileOperateListener?.uploadFile(
            reactContext,
            fileName,
            fileType,
            filePath,
            promise
        )
    }

    @ReactMethod
    fun zipFile(sourcePath: String, outputPath: String, outputName: String, promise: Promise) {
        // The archive location is split into a directory and a name, and both are passed on
        // unmodified.
        mFileOperateListener?.zipFile(
            reactContext,
            sourcePath,
            outputPath,
            outputName,
            promise
        )
    }

    companion object {
        const val MODULE_NAME = "AHFile"
    }


}
