/*
 * Acts on a result code for the original file. -1 shows the download failure text. -2 either
 * starts watermark transcoding, or, when the watermark is off, passes the untouched file to the
 * download or share success handler chosen by isDownload. Null and other codes do nothing.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import java.io.File

internal class WatermarkActionResultHandler(
    private val watermarkEnabled: Boolean,
    private val fragment: CompoundAlbumPlaybackTopFragment,
    private val originalFile: File,
    private val isDownload: Boolean
) : Function1<Int?, Unit> {

    override fun invoke(p1: Int?) {
        when (p1) {
            -1 -> {
                val errorText = fragment.getString(R.string.other_download_fail_tips)
                fragment.showErrorInfo(-1, errorText)
            }
            -2 -> {
                if (watermarkEnabled) {
                    fragment.startWatermarkTranscode(originalFile, isDownload)
                } else {
                    Logs.d("WatermarkAction", "水印功能未开启，使用原始文件")
                    if (isDownload) {
                        fragment.handleDownloadSuccess(originalFile)
                    } else {
                        fragment.handleShareSuccess(originalFile)
                    }
                }
            }
        }
    }
}
