/*
 * Reports a failed watermarked-video download or share. It shows the matching generic tip to the
 * user and logs the exception under the WatermarkAction tag.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R

internal suspend fun AlbumPlayerContainerFragment.showWatermarkFailure(
    isDownload: Boolean,
    error: Exception
) {
    val fallbackTip = if (isDownload) {
        getString(R.string.other_download_fail_tips)
    } else {
        getString(R.string.other_share_fail_tips)
    }
    showErrorInfo(fallbackTip)
    Logs.e(
        "WatermarkAction",
        if (isDownload) "下载水印视频异常" else "分享水印视频异常",
        error
    )
}
