/*
 * Binds a selectable row whose checkbox mirrors and edits the bound item's isSelected flag, driven
 * by the shared selectable flag set through showSelectView. A full bind sets the check state and
 * checkbox visibility and installs a row click handler; a payload bind refreshes only the part
 * named. The checkbox's tag carries its view holder so that onCheckedChanged can find the item and
 * write the new check state back into it.
 */
package com.drabevan.module.camera.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

abstract class SelectableItemProvider(var onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?)
    : BaseItemProvider<ItemEntity<*>>(),
    CompoundButton.OnCheckedChangeListener {

    var selectable: Boolean = false

    /**
     * A "select" payload refreshes only the check state and "mode" only the visibility; both may
     * arrive together, and an empty payload list falls back to the full bind.
     */
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("select")) {
                updateCheckBoxCheckStatus(helper, data)
            }
            if (payloads.contains("mode")) {
                updateCheckBoxVisualStatus(helper, data)
            }
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkbox = helper.getView<CheckBox>(R.id.checkbox)
        updateCheckBoxCheckStatus(helper, data)
        updateCheckBoxVisualStatus(helper, data)

        // In selection mode performClick toggles the checkbox, which runs onCheckedChanged and
        // updates the item before onItemClick is told selectable is true.
        helper.itemView.clickWithFilter {
            if (selectable) {
                checkbox.performClick()
            }
            onItemClick?.invoke(data, helper.adapterPosition, selectable)
        }
    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        // The listener is detached while isChecked is set, so binding a recycled view never writes
        // its previous state into the newly bound item.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = entity.isSelected
        getAdapter()?.let {
            checkbox.tag = holder
        }
        checkbox.setOnCheckedChangeListener(this)
    }

    private fun updateCheckBoxVisualStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        if (selectable) {
            checkbox.visibility = View.VISIBLE
        } else {
            checkbox.visibility = View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The checkbox tag holds its view holder, used to find the bound item.
        val tag = buttonView.tag
        if (tag is BaseViewHolder) {
            getAdapter()?.let {
                // Subtracting headerLayoutCount turns a holder position into a data index, e.g.
                // position 3 with one header gives item 2.
                it.getItem(tag.adapterPosition - it.headerLayoutCount).isSelected = isChecked
            }
        }
    }


    /**
     * Only stores the flag; rows show it on their next bind, such as a "mode" payload refresh.
     */
    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable
    }

}
