/*
 * Shared base for header and video rows. It shows or hides a checkbox by selection mode, keeps it
 * in step with each Video's isSelected flag, and forwards row taps. A partial rebind carrying the
 * "select" payload refreshes only the checkbox, while any other bind runs the full convert. The
 * checkbox tag holds the bound Video, which is how onCheckedChanged here and in the subclasses
 * finds the item.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video

abstract class UBoxSelectableItemProvider(val onItemClick: ((t: Video, index: Int, selectable: Boolean) -> Unit)?) :
    BaseItemProvider<Video>(), CompoundButton.OnCheckedChangeListener {

    var selectable = false

    override fun convert(
        helper: BaseViewHolder,
        data: Video,
        payloads: List<Any>
    ) {
        // The "select" payload comes from the subclasses' notifyItem calls, so image loads and
        // labels are not redone just to flip a checkbox.
        if (payloads.isNotEmpty() && payloads.contains("select"))
            updateCheckBoxCheckStatus(helper, data)
        else
            convert(helper, data)
    }

    override fun convert(helper: BaseViewHolder, data: Video) {
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        updateCheckBoxCheckStatus(helper, data)
        if (selectable) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }

        // In select mode a tap clicks the checkbox, which fires onCheckedChanged, before the
        // callback receives the tap along with the current selectable flag.
        helper.itemView.clickWithFilter {
            if (selectable) {
                checkBox.performClick()
            }
            onItemClick?.invoke(data, helper.adapterPosition, selectable)
        }
    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, video: Video) {
        val checkBox = holder.getView<CheckBox>(R.id.checkbox)
        // The listener is detached while isChecked is set, so rebinding a recycled view does not
        // fire onCheckedChanged. Otherwise it would overwrite the Video's flag or set off group
        // cascades.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = video.isSelected
        checkBox.tag = video
        checkBox.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.tag?.let {
            if (it is Video) {
                it.isSelected = isChecked
            }
        }
    }

    /**
     * Only stores the flag; visible rows change once rebound, which the adapter triggers right
     * after.
     */
    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable

    }
}
