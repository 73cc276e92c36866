package com.drabevan.module.camera.event

import com.drabevan.module.camera.album.GalleryData

/**
 * Tells the album pages that [galleryData]'s clip is downloaded and saved on the phone (the page
 * showing it marks it saved and reloads its local list).
 */
class GalleryDownloadSuccessEvent(val galleryData: GalleryData)
