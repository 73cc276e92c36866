/*
 * Saves bitmaps to disk and registers them with the media scanner, builds timestamped image paths
 * under the public Pictures directory, estimates and formats bitmap sizes, and copies bytes out of
 * ByteBuffers and MediaCodec output buffers. saveBitmap and scanFile sit in the companion object;
 * the rest need an instance, though the class holds no state. saveYUVData chains
 * getByteArrayFromBuffer, createFile and ByteBufferFileManager.writeBytes.
 */
package com.drabevan.module.player.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.media.MediaCodec
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import app.io.ByteBufferFileManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class CameraMediaManager {
    companion object {
        /**
         * 保存 Bitmap 图片到文件（带错误处理和媒体库扫描）
         * @param filePath 必须包含完整文件名（如 "/path/image.jpg"）
         * @param bitmap Bitmap图片
         * @param format 图片格式
         * @param quality 压缩质量（0-100）
         * @return 是否保存成功
         */
        fun saveBitmap(
            context: Context?,
            bitmap: Bitmap?,
            format: CompressFormat?,
            filePath: String,
            quality: Int
        ): Boolean {
            // Null or recycled bitmaps return false before any file is touched.
            if (bitmap == null || bitmap.isRecycled) {
                Log.e("BitmapSaver", "Bitmap 无效")
                return false
            }

            val finalFormat = format ?: CompressFormat.PNG
            // Quality is clamped through Double: 150 becomes 100, -5 becomes 0.
            val validQuality = max(0.0, min(100.0, quality.toDouble())).toInt() // 限制质量范围

            var fos: FileOutputStream? = null
            try {
                val file = File(filePath)

                // 确保父目录存在
                val parentDir = file.parentFile
                // A failed mkdirs returns false before any stream opens, so no empty file is left.
                if (parentDir != null && !parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        Log.e("BitmapSaver", "创建目录失败: " + parentDir.absolutePath)
                        return false
                    }
                }

                fos = FileOutputStream(file)
                // On a false result the file may still exist, but the scan is skipped and false is
                // returned.
                val success = bitmap.compress(finalFormat, validQuality, fos)
                fos.flush()

                if (success) {
                    val fileSize = file.length()
                    Log.i(
                        "BitmapSaver",
                        "图片保存成功: " + filePath + " 格式: " + finalFormat + " 大小: " + fileSize + " 字节"
                    )

                    // 通知媒体库扫描新文件
                    scanFile(context, file.absolutePath)
                }
                return success
            } catch (e: Exception) {
                Log.e("BitmapSaver", "保存图片失败", e)
                return false
            } finally {
                // Runs on every exit, including the early return where fos is still null; a close
                // failure does not change the result.
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 通知媒体库扫描新文件，确保在相册中可见
         */
        private fun scanFile(context: Context?, filePath: String) {
            try {
                // The empty callback ignores the scan outcome, so saveBitmap returns before
                // indexing finishes and never learns whether it failed.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf<String>(filePath), null
                ) { _, _ -> }
            } catch (e: Exception) {
                Log.e("BitmapSaver", "媒体库扫描失败", e)
            }
        }
    }

    /**
     * 根据格式获取文件扩展名
     */
    private fun getFileExtension(format: CompressFormat): String {
        // Formats not listed fall back to png.
        return when (format) {
            CompressFormat.PNG -> "png"
            CompressFormat.JPEG -> "jpg"
            CompressFormat.WEBP -> "webp"
            else -> "png" // 默认PNG格式
        }
    }

    /**
     * 获取不同配置每个像素占用的字节数
     */
    private fun getBytesPerPixel(config: Bitmap.Config): Int {
        when (config) {
            Bitmap.Config.ALPHA_8 -> return 1
            Bitmap.Config.RGB_565 -> return 2
            Bitmap.Config.ARGB_4444 -> return 2
            else -> return 4
        }
    }


    /**
     * 生成文件路径
     * @param folderName 自定义文件夹名称
     * @param fileName 文件名
     * @param format 文件格式
     * @return 生成的文件路径
     */
    fun generateFilePath(
        folderName: String,
        fileName: String?,
        format: CompressFormat
    ): String? {
        // 1. 获取系统图片目录
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        // 2. 创建应用专属目录
        val appDir = File(picturesDir, folderName)
        // Calling this creates Pictures/folderName as a side effect even if nothing is saved;
        // failure returns null.
        if (!appDir.exists()) {
            if (!appDir.mkdirs()) {
                Log.e("BitmapSaver", "创建应用目录失败")
                return null
            }
        }

        // 3. 获取文件扩展名
        val extension = getFileExtension(format)

        // 4. 生成文件名（带时间戳）
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Null or empty names become IMG_ plus local time to the second, so two calls in one
        // second give the same name.
        val finalFileName = if (fileName == null || fileName.isEmpty())
            "IMG_" + timeStamp
        else
            fileName

        // 5. 构建完整文件路径
        val fullFileName = "$finalFileName.$extension"
        // The extension is always appended: fileName "shot" with JPEG gives
        // .../Pictures/folderName/shot.jpg.
        val fullPath = File(appDir, fullFileName)

        return fullPath.getAbsolutePath()
    }

    /**
     * 计算 Bitmap 内存占用
     */
    fun estimateBitmapSize(width: Int, height: Int, config: Bitmap.Config): Long {
        val bytesPerPixel = getBytesPerPixel(config)
        // Widening to Long first avoids Int overflow; 3840 x 2160 at ARGB_8888 gives 33,177,600
        // bytes.
        return width.toLong() * height * bytesPerPixel
    }

    /**
     * 格式化字节大小为可读字符串
     */
    @SuppressLint("DefaultLocale")
    fun formatBytes(bytes: Long): String {
        // Binary units with no GB step: 1536 gives "1.50 KB", 33,177,600 gives "31.64 MB"; the
        // decimal mark follows the default locale.
        if (bytes < 1024) return "$bytes B"
        if (bytes < 1024 * 1024) return String.format("%.2f KB", bytes / 1024.0)
        return String.format("%.2f MB", bytes / (1024.0 * 1024.0))
    }

    /**
     * Returns true if the file already exists or was created; false for a null, empty or
     * parentless path such as "a.yuv", a failed mkdirs, or an IOException.
     */
    fun createFile(str: String?): Boolean {
        if (str == null || str.isEmpty()) {
            return false
        }
        val file = File(str)
        val parentFile = file.parentFile
        if (parentFile == null) {
            return false
        }
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            //文件夹创建失败
            return false
        }
        if (file.exists()) {
            //文件已存在，不需要创建
            return true
        }
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 获取字节数据
     */
    fun getByteArrayFromBuffer(buffer: ByteBuffer?): ByteArray {
        // Both branches copy only position..limit and leave the buffer's position unchanged.
        if (buffer == null) {
            return ByteArray(0)
        }

        if (buffer.hasArray()) {
            // 直接缓冲区（Direct buffer）不能使用 array()，需要额外处理
            val array = buffer.array()
            // With arrayOffset 0, position 4 and limit 10, six bytes from index 4 are copied.
            val offset = buffer.arrayOffset() + buffer.position()
            val length = buffer.limit() - buffer.position()

            val copy = ByteArray(length)
            System.arraycopy(array, offset, copy, 0, length)
            return copy
        } else {
            // 保存当前位置
            val initialPosition = buffer.position()

            // 读取全部数据
            val bytes =
                ByteArray(buffer.remaining())
            // get advances the position, hence the save and restore around it.
            buffer.get(bytes)

            // 重置位置
            buffer.position(initialPosition)
            return bytes
        }
    }

    fun getMediaCodecOutputData(
        mediaCodec: MediaCodec,
        outputIndex: Int,
        bufferInfo: MediaCodec.BufferInfo
    ): ByteArray? {
        // Negative indexes are MediaCodec status codes such as INFO_TRY_AGAIN_LATER, not buffers;
        // the nullable return is never null here.
        if (outputIndex < 0) {
            return ByteArray(0)
        }

        if (bufferInfo.size <= 0) {
            return ByteArray(0)
        }

        val outputBuffer =
            mediaCodec.getOutputBuffer(outputIndex) ?: return ByteArray(0)
        try {
            // Narrowing to bufferInfo's window reads only valid output; clear in finally restores
            // position 0 and full limit, but the buffer is not released to the codec here.
            outputBuffer.position(bufferInfo.offset)
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
            val bytes = ByteArray(bufferInfo.size)
            outputBuffer.get(bytes)
            return bytes
        } finally {
            outputBuffer.clear() // 重置缓冲区
        }
    }

    /**
     * Returns silently on null input, an empty buffer or a failed createFile.
     */
    fun saveYUVData(buffer: ByteBuffer?, str: String?) {
        if (buffer == null || str == null) {
            return
        }
        val byteArrayFromBuffer: ByteArray? =
            getByteArrayFromBuffer(buffer)
        if (byteArrayFromBuffer!!.size == 0) {
            return
        }
        if (!createFile(str)) {
            return
        }
        ByteBufferFileManager.writeBytes(byteArrayFromBuffer, str)
    }

    fun testDemo() {
        estimateBitmapSize(3840, 2160, Bitmap.Config.ARGB_8888)
    }
}
