package com.drabevan.module.camera.event

/**
 * Asks the album pages of camera [did] to reload the lists of the video types [types].
 */
class GalleryRefreshEvent(val did: String?, val types: Set<Int>)
