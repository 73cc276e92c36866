package com.drabevan.module.camera.ad.tip

/**
 * Gives the tip to show at an ad position and closes it for the camera.
 */
interface TipProvider {
    suspend fun getTip(positionType: Int): Tip?

    suspend fun close(tip: Tip)

    /** The tip of the camera pages' position, or null when there is none. */
    suspend fun fetchTip(): Tip? = getTip(POSITION_CAMERA_PAGE)

    suspend fun getShowTip(): Tip? = fetchTip()

    /** Closes the tip shown at the camera pages' position (the one the cloud still gives). */
    suspend fun onTipClosed() {
        fetchTip()?.let { close(it) }
    }

    companion object {
        /** The ad position of the camera pages (live view and album). */
        const val POSITION_CAMERA_PAGE = 1
    }
}
