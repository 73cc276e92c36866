package com.drabevan.module.camera.utils

/**
 * Maps a tap on the wide-angle picture (x, y from -1 to 1 about the centre) back to where the
 * spot lies on an undistorted picture, with a one-term radial lens model: the barrel distortion
 * of the wide lens pulls the edges in, so the point is pushed out by (1 + K * r^2). At the
 * narrower zooms (wideAngle false) the picture is taken as undistorted.
 */
object DistortionInverse {

    private const val K = 0.2f

    @JvmStatic
    fun undistort(x: Float, y: Float, wideAngle: Boolean): Pair<Float, Float> {
        if (!wideAngle) return Pair(x, y)
        val factor = 1 + K * (x * x + y * y)
        return Pair((x * factor).coerceIn(-1f, 1f), (y * factor).coerceIn(-1f, 1f))
    }
}
