/*
 * Samples frames from a video file at a fixed time step and saves each one as a JPEG in a
 * directory, optionally cropped to a rectangle first. extractFramesWithAdaptiveFps reads the
 * duration with MediaMetadataRetriever and asks getRealFps for the video track's declared frame
 * rate through MediaExtractor. It then picks a sampling rate and walks the timeline, fetching the
 * closest frame at each step. When crop parameters are given, each frame passes through
 * cropBitmapSafely before compression. Both media objects are released in finally blocks, so they
 * are freed on success, early return and failure.
 */
package com.drabevan.arn.pkgs.ahfile

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import com.drabevan.external.utils.log.Logs
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

object VideoFrameExtractorV2 {


    /**
     * Crop rectangle in bitmap pixels; values may be fractional, negative or oversized, because
     * cropBitmapSafely clamps and rounds them.
     */
    class CropReactParams(val x: Float, val y: Float, val width: Float, val height: Float) {
        override fun toString(): String {
            return "CropReactParams(x=$x, y=$y, width=$width, height=$height)"
        }
    }

    // 安全裁剪 Bitmap
    private fun cropBitmapSafely(bitmap: Bitmap, x: Float, y: Float, width: Float, height: Float): Bitmap {
        // Example clamp on a 100x50 bitmap with x=-5, y=10, width=200, height=30: X becomes 0,
        // width shrinks to 100, height stays 30 because 50-10 leaves room, and the crop is
        // (0,10,100,30).
        if (bitmap.width <= 0 || bitmap.height <= 0) return bitmap

        // 自动调整参数：确保位置 >= 0，裁剪区域不越界
        val adjustedX = x.coerceAtLeast(0f)
        val adjustedY = y.coerceAtLeast(0f)
        val adjustedWidth = width.coerceAtMost(bitmap.width - adjustedX)
        val adjustedHeight = height.coerceAtMost(bitmap.height - adjustedY)

        // 转换为整数（Bitmap.createBitmap 需要整数参数）
        val finalX = adjustedX.roundToInt().coerceIn(0, bitmap.width - 1)
        val finalY = adjustedY.roundToInt().coerceIn(0, bitmap.height - 1)
        // The lower bound of 1 means a zero or negative requested width or height still yields a
        // one-pixel-wide or one-pixel-high crop.
        val finalWidth = adjustedWidth.roundToInt().coerceIn(1, bitmap.width - finalX)
        val finalHeight = adjustedHeight.roundToInt().coerceIn(1, bitmap.height - finalY)

        // 检查最终参数是否合法
        if (finalWidth <= 0 || finalHeight <= 0) return bitmap

        return try {
            Bitmap.createBitmap(bitmap, finalX, finalY, finalWidth, finalHeight)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap // 异常时返回原图
        }
    }

    /**
     * Returns the KEY_FRAME_RATE of the first video track that declares one. Returns null when no
     * video track has it or setDataSource throws. The extractor is released even on the early
     * return inside the loop.
     */
    private fun getRealFps(videoPath: String): Float? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(videoPath)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                if (format.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        return format.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }
        return null
    }

    /**
     * Returns false when duration metadata is missing or any step throws, and true otherwise.
     * Output files are named frame_N.jpg, where N counts only frames that were actually retrieved,
     * so a null frame leaves no gap in numbering; estimatedFps of -1 means "not supplied".
     */
    fun extractFramesWithAdaptiveFps(
        videoPath: String,
        outputDir: File,
        cropReactParams: CropReactParams?,
        estimatedFps: Float = -1f,
    ): Boolean {
        val retriever = MediaMetadataRetriever()
        try {

            retriever.setDataSource(videoPath)

            // 获取视频时长（毫秒）
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: return false

            val realFps = getRealFps(videoPath)

            // 未传 estimatedFps 时使用真实 FPS，否则取两者中较小的值
            val baseFps = if (realFps != null) {
                when {
                    estimatedFps == -1f -> {
                        realFps
                    }
                    estimatedFps > realFps -> realFps
                    else -> estimatedFps
                }
            } else {
                1f // 获取不到真实 FPS 时使用默认值
            }

            // 计算帧间隔
            val frameIntervalUs = (1_000_000 / baseFps).toLong()

            Logs.d("FPS estimatedFps: $estimatedFps, Real FPS: $realFps, Final FPS: $baseFps, frameIntervalUs: $frameIntervalUs")

            var frameCount = 0L
            var frameNumber = 0

            // The condition is inclusive, so a 2000 ms clip at 1 fps samples 0, 1 s and 2 s,
            // giving three frames.
            while (frameCount <= duration * 1000) { // 转换为微秒
                // OPTION_CLOSEST returns the frame nearest the timestamp, not only a sync frame,
                // so each step may need extra decoding.
                val frame = retriever.getFrameAtTime(
                    frameCount,
                    MediaMetadataRetriever.OPTION_CLOSEST
                )
                frame?.let {
                    val file = File(outputDir, "frame_$frameNumber.jpg")
                    val out = FileOutputStream(file)
                    Logs.d("cropRectParams == $cropReactParams")
                    if (cropReactParams != null) {
                        // If cropping fails or is skipped, this is the same bitmap as the
                        // uncropped frame.
                        var croppedBitmap = cropBitmapSafely(it, x = cropReactParams.x, y = cropReactParams.y, width = cropReactParams.width , height = cropReactParams.height)
                        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    } else {
                        it.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    }
                    out.close()
                    frameNumber++
                }
                frameCount += frameIntervalUs
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            retriever.release()
        }
        return true
    }
}
