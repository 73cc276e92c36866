/*
 * When run, shows a tip to the user and logs a transcoding failure with its throwable. isDownload
 * picks the download or share wording for both.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R

internal class ErrorNotifyRunnable(
    private val isDownload: Boolean,
    private val fragment: AlbumPlayerContainerFragment,
    private val errorMessage: String,
    private val throwable: Throwable
) : Runnable {
    override fun run() {
        val fallbackTip = if (isDownload) {
            fragment.getString(R.string.other_download_fail_tips)
        } else {
            fragment.getString(R.string.other_share_fail_tips)
        }
        // Only the generic tip reaches the user, while errorMessage goes to the log.
        fragment.showErrorInfo(fallbackTip)
        Logs.e(
            "WatermarkAction",
            if (isDownload) "下载转码失败: $errorMessage" else "分享转码失败: $errorMessage",
            throwable
        )
    }
}
