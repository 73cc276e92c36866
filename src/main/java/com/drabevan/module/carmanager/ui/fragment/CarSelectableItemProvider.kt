/*
 * Shows a checkbox on each list item and keeps each item's selection in the isSelected field of
 * its ItemEntity. The selectable flag, set through showSelectView, decides whether the checkbox is
 * shown and whether tapping the row toggles selection. Rows that are already bound pick up a new
 * flag value only when they are rebound, for example with a "selectMode" payload. A full bind
 * attaches the click listeners and copies isSelected into the checkbox, while a payload bind
 * updates only the check state or the visibility. Every click goes to onItemClick with the current
 * adapter position and mode.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.facemanager.R

abstract class CarSelectableItemProvider(
    val onItemClick: ((view: View, ItemEntity<*>, position: Int, isSelectMode: Boolean) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>() {

    var selectable: Boolean = false

    // Partial refresh: "select" updates the check state, "selectMode" toggles the checkbox visibility
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        // Any other payload, or an empty payload list, falls through to the full bind.
        if (payloads.contains("select") || payloads.contains("selectMode")) {
            if (payloads.contains("select")) {
                updateCheckBoxCheckStatus(helper, data)
            }
            if (payloads.contains("selectMode")) {
                val checkBox: CheckBox = helper.getView(R.id.checkbox)
                if (selectable) {
                    checkBox.visibility = View.VISIBLE
                } else {
                    checkBox.visibility = View.GONE
                }
            }
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox: CheckBox = helper.getView(R.id.checkbox)
        updateCheckBoxCheckStatus(helper, data)
        // A checkbox tap writes the new check state back to the item at the holder's current
        // adapter position, not to the captured data, because the holder can be rebound to another
        // position.
        checkBox.setOnClickListener { view ->
            getData(helper.adapterPosition)?.isSelected = checkBox.isChecked
            onItemClick?.invoke(view, data, helper.adapterPosition, selectable)
        }
        helper.itemView.setOnClickListener { view ->
            if (selectable) {
                // In select mode, a row tap flips the checkbox and isSelected together. Outside
                // select mode, the row tap only fires the callback.
                val toSelect = !checkBox.isChecked
                getData(helper.adapterPosition)?.isSelected = toSelect
                checkBox.isChecked = toSelect
            }
            onItemClick?.invoke(view, data, helper.adapterPosition, selectable)
        }
        if (selectable) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
    }

    private fun updateCheckBoxCheckStatus(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox: CheckBox = helper.getView(R.id.checkbox)
        checkBox.isChecked = data.isSelected
    }

    /**
     * Returns null when the provider has no adapter. The position must fall inside the adapter's
     * list, or get throws.
     */
    fun getData(position: Int): ItemEntity<*>? {
        val data = getAdapter()?.data
        return data?.get(position)
    }

    /**
     * This only stores the flag, so visibility changes on the next bind.
     */
    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable
    }
}
