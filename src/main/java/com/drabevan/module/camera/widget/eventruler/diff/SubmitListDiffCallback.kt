/*
 * DiffUtil asks these methods by index into the two lists taken at construction, so neither list
 * may change while the diff runs. Each pair with no null item is passed on to the differ's
 * diffCallback.
 */
package com.drabevan.module.camera.widget.eventruler.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the shown list with a submitted one item by item through the differ's config. A null
 * item is the same as another null only.
 */
class SubmitListDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
    private val differ: AsyncDiffer<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The item callback is only handed non-null items; two nulls count as the same row with
        // the same contents, so they are never reported as changed.
        if (oldItem == null || newItem == null) return oldItem == null && newItem == null
        return differ.config.diffCallback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem == null || newItem == null) return oldItem == null && newItem == null
        return differ.config.diffCallback.areContentsTheSame(oldItem, newItem)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // A null item gives no payload; otherwise the config's callback chooses it.
        val oldItem = oldList[oldItemPosition] ?: return null
        val newItem = newList[newItemPosition] ?: return null
        return differ.config.diffCallback.getChangePayload(oldItem, newItem)
    }
}
