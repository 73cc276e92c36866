package com.drabevan.commonui.dialog

import androidx.recyclerview.widget.DiffUtil

/**
 * One entry of an update's change log: its title and text.
 */
data class UpdateLog(val title: String?, val content: String?) {

    /**
     * Entries with the same title are the same row; its content decides a rebind.
     */
    object DiffCallback : DiffUtil.ItemCallback<UpdateLog>() {
        override fun areItemsTheSame(oldItem: UpdateLog, newItem: UpdateLog): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: UpdateLog, newItem: UpdateLog): Boolean = oldItem == newItem
    }
}
