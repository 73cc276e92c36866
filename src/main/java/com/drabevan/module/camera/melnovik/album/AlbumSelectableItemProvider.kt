/*
 * Binds an adapter row's checkbox to its ItemEntity's isSelected flag, and shows or hides the
 * checkbox according to selectable. A full bind sets up the checkbox and the row click. The
 * "select" and "mode" payloads refresh only the check state or only the visibility. The checkbox
 * tag stores the view holder, so onCheckedChanged can find the model item again.
 */
package com.drabevan.module.camera.melnovik.album

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

abstract class AlbumSelectableItemProvider(
    val onItemClick: ((entity: ItemEntity<*>, position: Int, selectable: Boolean) -> Unit)?,
) : BaseItemProvider<ItemEntity<*>>(), CompoundButton.OnCheckedChangeListener {

    /**
     * This value is read when a row is bound or clicked, so rows that are already bound keep their
     * old look until they are rebound, for example with the "mode" payload.
     */
    var selectable = false

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // One payload list can hold both strings, and then both refreshes run; any other
            // payload updates nothing.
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
        // When selectable is on, performClick toggles the checkbox and runs onCheckedChanged
        // first, so onItemClick already sees the new isSelected.
        helper.itemView.clickWithFilter {
            if (selectable) {
                checkbox.performClick()
            }
            if (onItemClick != null) {
                onItemClick.invoke(data, helper.adapterPosition, selectable)
            }
        }
    }

    /**
        update checkbox status
     */
    private fun updateCheckBoxCheckStatus(
        holder: BaseViewHolder,
        entity: ItemEntity<*>
    ) {
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        // The listener is removed before the state is restored, so a recycled view does not write
        // an old checked state back into the model.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = entity.isSelected
        if (getAdapter() != null) {
            checkbox.tag = holder
        }
        checkbox.setOnCheckedChangeListener(this)
    }
    /**
        update checkbox visual status
     */
    private fun updateCheckBoxVisualStatus(
        holder: BaseViewHolder,
        entity: ItemEntity<*>
    ) {
        // GONE also removes the checkbox's layout space, not just its drawing.
        val checkbox: View = holder.getView<CheckBox>(R.id.checkbox)
        if (selectable) {
            checkbox.visibility = View.VISIBLE
        } else {
            checkbox.visibility = View.GONE
        }
    }

    /**
     * checkbox listener
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        val tag = buttonView.tag
        if (tag is BaseViewHolder) {
            if (getAdapter() == null) return
            // adapterPosition counts header views but getItem indexes only the data list; with one
            // header, position 3 maps to item 2.
            val entity = getAdapter()!!.getItem(tag.adapterPosition - getAdapter()!!.headerLayoutCount)!! as ItemEntity<*>
            entity.isSelected = isChecked
        }
    }


    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable
    }

}
