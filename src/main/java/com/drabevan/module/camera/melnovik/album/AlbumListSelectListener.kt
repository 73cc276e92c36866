package com.drabevan.module.camera.melnovik.album

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

/**
 * A tap on a row of an album tab. In select mode the row's checkbox has already taken the tap (it
 * sets the item's isSelected); otherwise the clip becomes the view model's current play item and
 * the album page opens it in the gallery player (AlbumFragment observes jumpToDetailFragmentLiveEvent).
 */
internal class AlbumListSelectListener(val fragment: AlbumListFragment) :
    Function3<ItemEntity<*>, Int, Boolean, Unit> {
    override fun invoke(item: ItemEntity<*>, position: Int, selectable: Boolean) {
        if (selectable || item.type == 1) {
            return
        }
        val albumViewModel = fragment.albumViewModel
        albumViewModel.currentPlayItemLiveData.value = item
        // true then false: a one-shot pulse, as the playback list sends it
        albumViewModel.jumpToDetailFragmentLiveEvent.value = true
        albumViewModel.jumpToDetailFragmentLiveEvent.value = false
    }
}
