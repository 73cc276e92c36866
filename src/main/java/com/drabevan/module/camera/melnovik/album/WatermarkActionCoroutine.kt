/*
 * Chooses which file to show or download for a gallery video. If watermarking is off, it uses the
 * cached original. If a watermarked copy already exists, it reuses that. Otherwise it starts a
 * transcode that overlays the logo, with the outcome going to transcodeCallback(isDownload). UI
 * calls switch to the Main dispatcher.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.player.transcoder.TranscodeConfig
import com.drabevan.module.player.transcoder.TranscodeHelper
import com.drabevan.module.player.transcoder.VideoTranscoderManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行水印处理的协程方法
 */
internal suspend fun AlbumPlayerContainerFragment.runWatermarkAction(data: GalleryData, isDownload: Boolean) {
    try {
        // 先获取设备ID和检查水印开关状态
        val deviceId = albumViewModel.did
        // The switch is checked first, so when it is off no watermark path is built and no logo is
        // loaded.
        val isWatermarkEnabled = checkWatermarkEnabled(deviceId)

        val originalFilePath = albumViewModel.awsManager.buildCachePath(applicationContext, data.path, data.videoName)
        val originalFile = File(originalFilePath)
        
        if (!isWatermarkEnabled) {
            Logs.d("WatermarkAction", "水印功能未开启，使用原始文件")
            // 水印功能未开启，直接使用原始文件
            withContext(Dispatchers.Main) {
                showOriginalFile(isDownload, originalFile)
            }
            return
        }
        
        // 构建水印文件路径
        val watermarkFilePath = TranscodeHelper.getWatermarkFile(originalFile)
        
        // 检查水印文件是否已存在
        if (watermarkFilePath.exists()) {
            Logs.d("WatermarkAction", "水印文件已存在: ${watermarkFilePath.absolutePath}")
            // 直接使用已存在的水印文件
            withContext(Dispatchers.Main) {
                showWatermarkFile(isDownload, watermarkFilePath)
            }
            return
        }

        // 从资源加载水印图片
        val watermarkLogo = TranscodeHelper.loadWatermarkFromResource(requireContext(), R.drawable.lm_camera_watermark_logo)

        // 创建转码配置
        val transcodeConfig = TranscodeConfig(
            originalFile,
            watermarkFilePath,
            watermarkLogo,
            0.95f,
            0.95f,
            1.0f,
        )

        // 启动转码
        withContext(Dispatchers.Main) {
            // prepareWatermark finishes on the Main dispatcher before the transcode starts.
            prepareWatermark()
        }

        // The transcode is only started here, not awaited; this function returns straight after,
        // and the result arrives through the callback.
        VideoTranscoderManager.instance.startTranscode(transcodeConfig, transcodeCallback(isDownload))
    } catch (e: Exception) {
        // Only exceptions thrown before startTranscode returns reach this handler, and each of
        // them is shown through showWatermarkError.
        withContext(Dispatchers.Main) {
            showWatermarkError(isDownload, e)
        }
    }
}
