package com.solvevio.opencv.core

/**
 * A panorama stitcher: images are added by path and stitched, in the order added, into one image
 * written to an output path. Result codes are those of [PanoramaConstants].
 */
interface IStitcher {

    fun addImage(imagePath: String): Boolean

    fun clear()

    fun destroy()

    fun isReady(): Boolean

    fun setDefaultParameters()

    fun openCvVersion(): String

    fun getResultMessage(resultCode: Int): String

    fun stitchImages(imagePaths: Array<String>, outputPath: String): Int

    /**
     * A result code (0 on success) and, on success, the path of the stitched image.
     */
    data class StitchResult(var result: Int, var message: String)
}
