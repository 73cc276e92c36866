package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

// Keeps the first item per gallery key, then builds the display list from it
internal fun AlbumPlaybackListFragmentV2.buildResultList(inputList: List<ItemEntity<*>>) =
    buildDisplayList(
        inputList
            .distinctBy { (it.userData as? GalleryData)?.key }
    )
