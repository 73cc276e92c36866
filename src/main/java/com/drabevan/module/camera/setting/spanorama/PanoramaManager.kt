/*
 * Holds helpers for panorama capture on a device. createEvent turns a shot index into a
 * PresetPosition and serialises it with the shared Gson instance. It posts the result through
 * EventDispatcher as a "ptz_position" DevicePropChangeEvent. getSavePanoramaPath builds a
 * per-device folder under the app's external pictures directory. saveBitmap writes a bitmap there
 * as a full-quality JPEG, checks the file and asks the media scanner to index it, returning the
 * path or "" on any failure.
 */
package com.drabevan.module.camera.setting.spanorama

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import bus.EventDispatcher
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object PanoramaManager {

    val PIC_MAX_COUNT = 8
    val gson = Gson()
    fun createEvent(i: Int, did: String) {
        // An index equal to PIC_MAX_COUNT marks the last shot: i = 8 gives the label "end", while
        // i = 3 gives "3".
        val model = if (i == PIC_MAX_COUNT) {
            PresetPosition(0, 0, "end")
        } else {
            PresetPosition(0, 0, i.toString())
        }
        // Set before serialisation so the value appears in the JSON payload.
        model.result = "1"
        val jsonMsg = gson.toJson(model)
        // Every argument except did and jsonMsg is a fixed literal, so successive events differ
        // only in device and payload.
        val devicePropChangeEvent = DevicePropChangeEvent(
            "ptz_position",
            1,
            "V4ALI40477692eb034da2b75675389667b75a",
            "res_subscribe",
            "10,,1753682642440,0.trg=0",
            did,
            1753682642440L,
            jsonMsg
        )
        EventDispatcher.getInstance()
            .post(devicePropChangeEvent)

    }

    fun getSavePanoramaPath(did: String, context: Context): String {
        // An empty did yields "" rather than the bare pictures folder.
        if (TextUtils.isEmpty(did)) return ""
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val root = directory?.absolutePath ?: ""
        // With root "/x/Pictures" and did "abc" this returns "/x/Pictures/abc"; if the external
        // directory is unavailable it returns just "abc".
        return if (root.isNotEmpty()) root + File.separator + did else did
    }


    /**
     * 将Bitmap保存为JPEG文件
     *
     * @param context 上下文对象
     * @param bitmap 要保存的Bitmap
     * @param filePath 文件保存路径
     * @return 保存成功的文件路径，失败则返回空字符串
     */
    fun saveBitmap(
        context: Context?,
        bitmap: Bitmap?,
        filePath: String
    ): String {
        // 参数校验
        if (bitmap == null || context == null) {
            Log.e(
                "FileUtils2",
                "参数无效: bitmap=$bitmap, context=$context"
            )
            // Callers must treat "" as failure; no file is touched in this case.
            return ""
        }
        var fos: FileOutputStream? = null
        return try {
            // 创建目标文件
            val file = File(filePath)

            // 确保父目录存在
            val parentDir = file.parentFile
            if (parentDir != null && !parentDir.exists()) {
                // mkdirs failing returns before any stream is opened, so finally has nothing to
                // close.
                if (!parentDir.mkdirs()) {
                    Log.e(
                        "FileUtils2",
                        "创建目录失败: " + parentDir.absolutePath
                    )
                    return ""
                }
            }

            // 初始化输出流
            fos = FileOutputStream(file)

            // 将Bitmap压缩为JPEG格式
            val compressSuccess = bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,  // 压缩质量(0-100)
                fos
            )

            if (!compressSuccess) {
                Log.e("FileUtils2", "bitmap压缩失败")
                // Returning here leaves fos open, and the finally block closes it.
                return ""
            }

            // 确保数据写入完成
            fos.flush()
            fos.close()
            // Clearing fos makes the close in finally do nothing on the success path.
            fos = null // 防止在finally中重复关闭

            // 验证文件是否成功创建且有内容
            if (!file.exists() || file.length() == 0L) {
                Log.e(
                    "FileUtils2",
                    "文件创建失败或文件为空"
                )
                return ""
            }

            // 通知媒体库更新，使图片在相册中可见
            MediaScannerConnection.scanFile(
                context,
                arrayOf<String>(filePath),
                null
            ) { _, _ -> }

            Log.d(
                "FileUtils2",
                "bitmap保存成功: " + filePath + ", 文件大小: " + file.length() + " bytes"
            )
            filePath
        } catch (e: IOException) {
            Log.e(
                "FileUtils2",
                "保存bitmap时发生IO异常: " + e.message
            )
            ""
        } catch (e: Exception) {
            // Any other exception also yields "", so callers get no exception from this method.
            Log.e(
                "FileUtils2",
                "保存bitmap时发生未知异常: " + e.message
            )
            ""
        } finally {
            // 确保流被关闭
            try {
                // Closes the stream on early returns and on exceptions; a failure while closing is
                // only logged.
                fos?.close()
            } catch (e: IOException) {
                Log.e(
                    "FileUtils2",
                    "关闭FileOutputStream时发生异常: " + e.message
                )
            }
        }
    }
}
