/*
 * Binds the checkbox shared by selectable feedback rows. A full bind sets the box from the
 * entity's isSelected and wires the click handlers. A refresh with the "select" payload only
 * resyncs the checked state, and one with "mode" only updates the enabled state. The selectable
 * flag, set through showSelectView, decides whether clicks change isSelected. Either click handler
 * reports the entity, its adapter position and that flag to onItemClick.
 */
package com.drabevan.module.camera.melnovik.album

import android.widget.CheckBox
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

abstract class AlbumFeedbackSelectableItemProvider(
    val onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?,
    val onDataChanged: ((ItemEntity<*>, Int) -> Unit)?
): BaseItemProvider<ItemEntity<*>>() {

    var selectable = false

    override fun convert(
        helper: BaseViewHolder,
        data: ItemEntity<*>,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            convert(helper, data)
        } else {
            // If both payloads arrive together, "select" is handled and the enabled state is left
            // as it was.
            if (payloads.contains("select")) {
                //勾选状态更新
                updateCheckBoxCheckStatus(helper, data)
            } else if (payloads.contains("mode")) {
                updateCheckBoxVisualStatus(helper, data)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        updateCheckBoxCheckStatus(helper, data)

        checkBox.isEnabled = selectable
        checkBox.setOnClickListener {
            if (selectable) {
                // A tap on the box itself has already toggled it, so its new checked state is
                // copied into the entity.
                data.isSelected = checkBox.isChecked()
            }
            onItemClick?.invoke(data, helper.absoluteAdapterPosition, selectable)
        }
        helper.itemView.clickWithFilter {
            if (selectable) {
                // A tap elsewhere on the row toggles the box by hand, then mirrors it into the
                // entity.
                checkBox.isChecked = !checkBox.isChecked()
                data.isSelected = checkBox.isChecked()
            }
            onItemClick?.invoke(data, helper.absoluteAdapterPosition, selectable)
        }
    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkBox = holder.getView<CheckBox>(R.id.checkbox)
        val itemData = entity
        checkBox.isChecked = itemData.isSelected
    }

    private fun updateCheckBoxVisualStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkBox = holder.getView<CheckBox>(R.id.checkbox)
        checkBox.isEnabled = selectable
    }

    /**
     * 显示选中按钮
     * @param show Boolean
     */
    fun showSelectView(show: Boolean) {
        selectable = show
    }
}
