package com.drabevan.module.player.transcoder

import android.graphics.Bitmap
import java.io.File

/**
 * One transcode: the clip read, the file written, and the watermark drawn over every frame.
 * [watermarkX] and [watermarkY] place the watermark as a fraction of the room left beside it
 * (0 at the left/top edge, 1 at the right/bottom edge), [watermarkAlpha] is its opacity.
 * A [videoBitrate] of 0 keeps the clip's own bitrate; [enableAudio] copies the clip's sound.
 */
data class TranscodeConfig(
    val inputFile: File,
    val outputFile: File,
    val watermarkBitmap: Bitmap? = null,
    val watermarkX: Float = 1f,
    val watermarkY: Float = 1f,
    val watermarkAlpha: Float = 1f,
    val videoBitrate: Int = 0,
    val enableAudio: Boolean = true
)
