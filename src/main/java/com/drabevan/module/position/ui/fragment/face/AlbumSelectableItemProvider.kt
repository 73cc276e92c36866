/*
 * Binds selectable album rows for a multi-type list, showing or hiding a per-row checkbox and
 * copying its checked state into the entity's isSelected. A full bind goes through convert(helper,
 * data), while payload updates refresh only the check state or the checkbox visibility. The shared
 * selectable flag, set by showSelectView, decides whether a row tap toggles the checkbox or calls
 * onItemClick directly. The checkbox tag carries the adapter position so onCheckedChanged can find
 * the entity.
 */
package com.drabevan.module.position.ui.fragment.face

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

abstract class AlbumSelectableItemProvider(
    val onItemClick: ((entity: ItemEntity<*>, position: Int, selectable: Boolean) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>(), CompoundButton.OnCheckedChangeListener {

    var selectable = false

    /**
     * A payload update redraws only the parts it names, and any other payload falls back to a full
     * bind.
     */
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        if (payloads.contains(FaceListAdapter.selectedPayload)
            || payloads.contains(FaceListAdapter.selectModePayload)
        ) {
            if (payloads.contains(FaceListAdapter.selectedPayload)) {
                updateCheckBoxCheckStatus(helper, data)
            }
            if (payloads.contains(FaceListAdapter.selectModePayload)) {
                val checkBox = helper.getView<CheckBox>(R.id.checkbox)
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
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        // onCheckedChanged reads this tag to find which adapter entry to update.
        checkBox.tag = helper.adapterPosition
        updateCheckBoxCheckStatus(helper, data)

        if (selectable) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }

        helper.itemView.clickWithFilter {
            // In select mode the tap goes through the checkbox, so onCheckedChanged both flips
            // isSelected and reports the click.
            if (selectable) checkBox.performClick()
            else onItemClick?.let { it(data, helper.adapterPosition, selectable) }
        }
    }

    private fun updateCheckBoxCheckStatus(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        // The listener is detached while the state is set from data, so a recycled row does not
        // report a change the user never made.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = data.isSelected
        checkBox.setOnCheckedChangeListener(this)
    }

    /**
     * Writes the new state back to the entity and reports it; a tag that is not an Int is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val position = buttonView.tag
        if (position is Int) {
            val entity = adapter?.data?.get(position)
            entity?.isSelected = isChecked
            if (onItemClick != null && entity != null) {
                onItemClick.let { it(entity, position, selectable) }
            }
        }
    }

    /**
     * Only stores the flag; the adapter must notify rows for it to show.
     */
    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable
    }

}
