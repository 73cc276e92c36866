package com.solvevio.opencv.core

import com.solvevio.opencv.LMCACameraPanoramaStitcher
import java.io.File
import java.io.FileOutputStream

/**
 * The stitcher the panorama helper drives, on top of the camera panorama stitcher: each stitch
 * starts empty, adds the images in order and writes the encoded panorama the stitcher gives.
 */
class PanoramaStitcher3 : IStitcher {

    private var stitcher = LMCACameraPanoramaStitcher()
    private val images = ArrayList<String>()

    /**
     * Keeps the path for the next stitch; a file that doesn't exist is refused.
     */
    override fun addImage(imagePath: String): Boolean {
        if (!File(imagePath).isFile) return false
        images.add(imagePath)
        return true
    }

    override fun clear() {
        images.clear()
        stitcher.reset()
    }

    override fun destroy() {
        images.clear()
        stitcher.release()
    }

    override fun isReady(): Boolean = stitcher.isInitialized

    /**
     * Replaces the stitcher by one with the default camera parameters.
     */
    override fun setDefaultParameters() {
        stitcher.release()
        stitcher = LMCACameraPanoramaStitcher()
    }

    /**
     * The camera stitcher reports no OpenCV version.
     */
    override fun openCvVersion(): String = ""

    override fun getResultMessage(resultCode: Int): String = when (resultCode) {
        PanoramaConstants.RESULT_SUCCESS -> "success"
        PanoramaConstants.RESULT_ERROR_INVALID_INPUT -> "invalid input"
        PanoramaConstants.RESULT_ERROR_NOT_ENOUGH_MATCHES -> "not enough matches"
        PanoramaConstants.RESULT_ERROR_HOMOGRAPHY -> "homography failed"
        PanoramaConstants.RESULT_ERROR_STITCH_FAILED -> "stitch failed"
        PanoramaConstants.RESULT_ERROR_TIMEOUT -> "timeout"
        else -> "unknown result $resultCode"
    }

    /**
     * Stitches the given images, or those added when none are given, into outputPath.
     */
    override fun stitchImages(imagePaths: Array<String>, outputPath: String): Int {
        val paths = if (imagePaths.isNotEmpty()) imagePaths.toList() else images.toList()
        if (!stitcher.isInitialized || paths.isEmpty()) return PanoramaConstants.RESULT_ERROR_INVALID_INPUT
        stitcher.reset()
        for (path in paths) {
            if (!stitcher.addImageFromPath(path)) return PanoramaConstants.RESULT_ERROR_INVALID_INPUT
        }
        val panorama = stitcher.panoramaBytes
        if (panorama == null || panorama.isEmpty()) return PanoramaConstants.RESULT_ERROR_STITCH_FAILED
        val output = File(outputPath)
        output.parentFile?.mkdirs()
        FileOutputStream(output).use { it.write(panorama) }
        return PanoramaConstants.RESULT_SUCCESS
    }
}
