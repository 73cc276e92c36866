package com.drabevan.module.camera.widget.eventruler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.widget.eventruler.diff.AsyncDiffer
import com.drabevan.module.camera.widget.eventruler.diff.AsyncDifferConfig
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity

/**
 * A RecyclerView adapter that holds its list itself and replaces it either at once
 * ([setNewInstance], [setList]) or through a diff worked out off the main thread
 * ([setDiffNewData]).
 */
abstract class BaseAsyncDiffAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback()
) : RecyclerView.Adapter<VH>() {

    /** The shown list; [AsyncDiffer] swaps it when a diff is latched. */
    var data: MutableList<T> = mutableListOf()

    private val differ = AsyncDiffer(this, AsyncDifferConfig.Builder(diffCallback).build())

    override fun getItemCount(): Int = data.size

    /** Replaces the list through a background diff; [commitCallback] runs once it is shown. */
    fun setDiffNewData(list: MutableList<T>?, commitCallback: Runnable? = null) {
        differ.submitList(list, commitCallback)
    }

    /** Shows [list] itself (not a copy) at once. */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewInstance(list: MutableList<T>?) {
        if (list === data) return
        data = list ?: mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * Replaces the list's contents without telling the RecyclerView: the caller has dispatched
     * the diff's updates already (see EventRulerView.updateDataByDiff).
     */
    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data = list?.toMutableList() ?: mutableListOf()
        }
    }

    /**
     * Rows are the same when they are equal (for ruler rows: one kind, one span); their content
     * is the item they carry. A row that only carries another item gets the "data" payload, which
     * RulerAdapter binds without redrawing the row.
     */
    class DefaultItemCallback<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
            if (oldItem is RulerItemEntity<*> && newItem is RulerItemEntity<*>) {
                oldItem.data == newItem.data
            } else {
                true
            }

        override fun getChangePayload(oldItem: T & Any, newItem: T & Any): Any = "data"
    }
}
