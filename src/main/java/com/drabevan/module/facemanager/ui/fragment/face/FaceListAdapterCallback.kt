package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

/**
 * A tapped unknown face in edit mode changes the selection, so the delete bar follows it.
 */
class FaceListAdapterCallback(private val fragment: UnknownFaceFragment) : (ItemEntity<*>, Int, Boolean) -> Unit {
    override fun invoke(item: ItemEntity<*>, position: Int, isSelectMode: Boolean) {
        if (isSelectMode) fragment.editModeHelper.updateDeleteLayout()
    }
}
