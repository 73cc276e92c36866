package com.drabevan.module.facemanager.ui.fragment.face

import androidx.recyclerview.widget.DiffUtil
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

/**
 * Face rows are the same row when they hold the same face group; their content is the same when the
 * row itself is.
 */
class FaceDiffCallback : DiffUtil.ItemCallback<ItemEntity<*>>() {
    override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean =
        oldItem.userData == newItem.userData

    override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean =
        oldItem == newItem
}
