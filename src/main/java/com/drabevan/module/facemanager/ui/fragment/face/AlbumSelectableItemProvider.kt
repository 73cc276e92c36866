/*
 * Binds album items that carry a checkbox and switches between a normal mode, where a tap reports
 * the item through onItemClick, and a select mode, where a tap toggles the checkbox. The adapter
 * sets selectable through showSelectView and then sends payloads. A partial bind refreshes only
 * the check state or the checkbox visibility, and any other bind runs the full convert. The
 * checkbox tag holds the adapter position so that onCheckedChanged can find the entity in the
 * adapter data, write isSelected and report the change.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.facemanager.R

/**
 * 有选择框的Item
 */
abstract class AlbumSelectableItemProvider(
    val onItemClick: ((item: ItemEntity<*>, position: Int, isSelectMode: Boolean) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Read at bind and click time and changed through showSelectView, so rows already on screen
     * keep their old checkbox visibility until a selectModePayload rebind.
     */
    var selectable:Boolean = false

    override fun convert(helper: BaseViewHolder, item: ItemEntity<*>, payloads: List<Any>) {
        // Payloads can arrive together, so both checks run independently; an empty or unrelated
        // payload list falls back to a full bind.
        if (payloads.contains(FaceListAdapter.selectedPayload) || payloads.contains(FaceListAdapter.selectModePayload)){
            if (payloads.contains(FaceListAdapter.selectedPayload)){
                this.updateCheckBoxCheckStatus(helper, item)
            }
            if (payloads.contains(FaceListAdapter.selectModePayload)){
                val checkBox = helper.getView<CheckBox>(R.id.checkbox)
                if (selectable) checkBox.visibility = View.VISIBLE else checkBox.visibility = View.GONE
            }

        } else {
            convert(helper, item)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ItemEntity<*>) {
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        // The position is stored at bind time and read back in onCheckedChanged to index the
        // adapter data, so it only stays correct while the row is rebound after moves.
        checkBox.tag = helper.adapterPosition
        this.updateCheckBoxCheckStatus(helper, item)
        if (selectable) checkBox.visibility = View.VISIBLE else checkBox.visibility = View.GONE
        helper.itemView.clickWithFilter {
            if (selectable) { // 已经是选择模式了，后面的点击都表示选中/不选中
                // performClick toggles the checkbox and fires onCheckedChanged, so select-mode
                // taps reach onItemClick through that path, with the new isSelected already
                // written.
                checkBox.performClick()
            } else {
                if (onItemClick != null) {
                    onItemClick.invoke(item, helper.adapterPosition, selectable)
                }
            }
        }
    }


    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkBox = holder.getView<CheckBox>(R.id.checkbox)
        // Detaching the listener first keeps the isChecked write below from firing
        // onCheckedChanged and reporting a selection during binding.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = entity.isSelected
        checkBox.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val position = buttonView.tag
        // A missing or non-Int tag makes the change a no-op.
        if (position is Int) {
            val photoItemEntity = getAdapter()?.data?.get(position)
            if (photoItemEntity != null) {
                photoItemEntity.isSelected = isChecked
            }
            if (onItemClick != null && photoItemEntity!= null) {
                onItemClick.invoke(photoItemEntity, position, selectable)
            }
        }
    }

    /**
     * 是否显示选择框
     * @param isSelectMode 是不是选择模式,在选择模式下需要显示选择框
     */
    fun showSelectView(isSelectMode: Boolean) {
        this.selectable = isSelectMode
    }

}
