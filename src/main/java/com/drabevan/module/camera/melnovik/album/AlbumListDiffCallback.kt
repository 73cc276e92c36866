package com.drabevan.module.camera.melnovik.album

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

/**
 * Rows of an album tab are the same row when they are of one kind (title or clip) and show the
 * same data (a title its day, a clip its cloud or local item); selection is rebound through the
 * adapter's "select" payload, not by the diff.
 */
internal class AlbumListDiffCallback : DiffUtil.ItemCallback<ItemEntity<*>>() {
    override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        return oldItem.type == newItem.type && oldItem.userData == newItem.userData
    }

    override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
        return oldItem.userData == newItem.userData
    }
}
