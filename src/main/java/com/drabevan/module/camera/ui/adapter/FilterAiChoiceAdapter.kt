/*
 * Shows groups of FilterChoice chips in multi-select LabelsViews, with each choice's selected flag
 * as the source of truth. Taps on enabled chips update a flag and then report through
 * onSelectionChanged whether every enabled choice across all groups is selected. setAllSelected
 * changes flags in bulk, rebinds every row and reports the same way, and each bind restores chip
 * selection from the flags.
 */
package com.drabevan.module.camera.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView
import androidx.core.content.ContextCompat
import android.content.res.ColorStateList

class FilterAiChoiceAdapter @JvmOverloads constructor(
    data: MutableList<FilterAiGroup> = mutableListOf(),
) : BaseQuickAdapter<FilterAiGroup, BaseViewHolder>(
    R.layout.lm_camera_filter_ai_group_item, data
) {

    var onSelectionChanged: ((Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: FilterAiGroup, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    override fun convert(holder: BaseViewHolder, item: FilterAiGroup) {
        val titleView = holder.getView<TextView>(R.id.title)
        val labelsView = holder.getView<LabelsView>(R.id.labels_view)

        titleView.text = item.groupName
        labelsView.setSelectType(LabelsView.SelectType.MULTI)
        // Cleared before rebinding so a recycled holder's earlier listener is not left attached
        // while labels are rebound.
        labelsView.setOnLabelSelectChangeListener(null)
        val dp5 = context.resources.getDimensionPixelSize(R.dimen.px5)
        val dp12 = context.resources.getDimensionPixelSize(R.dimen.px12)

        labelsView.setLineMargin(dp12)
        labelsView.setWordMargin(dp12)

        labelsView.setLabelBackgroundResource(R.drawable.lm_camera_filter_text_label_bg)
        labelsView.setLabelTextColor(
            ContextCompat.getColorStateList(
                context,
                R.color.lm_camera_filter_text_label_text_color
            ) as ColorStateList
        )
        labelsView.setLabelTextPadding(
            dp12, dp5, dp12, dp5
        )
        labelsView.bindLabels(item.choices) { label, _, data ->
            label.maxLines = 1
            label.ellipsize = TextUtils.TruncateAt.END
            label.isEnabled = data.enabled
            // Disabled choices are drawn at 40% opacity, and the listener below ignores them.
            label.alpha = if (data.enabled) 1.0f else 0.4f
            data.name
        }

        labelsView.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (data is FilterChoice) {
                if (data.enabled) {
                    data.selected = isSelect
                    notifySelectionChanged()
                }
            }
        }

        // Selection is restored from the flags on every bind; for example, flags [true, false,
        // true] give setSelects([0, 2]).
        val selectedIndices = mutableListOf<Int>()
        item.choices.forEachIndexed { index, filterLabel ->
            if (filterLabel.selected) {
                selectedIndices.add(index)
            }
        }
        labelsView.setSelects(selectedIndices)
    }

    /**
     * Returns false when no choice is enabled. For example, A enabled and selected, B enabled and
     * unselected and C disabled gives false, and selecting B makes it true.
     */
    fun areAllEnabledSelected(): Boolean {
        val allChoices = data.flatMap { it.choices }
        val enabledChoices = allChoices.filter { it.enabled }
        return enabledChoices.isNotEmpty() && enabledChoices.all { it.selected }
    }

    fun getSelectedChoices(): List<FilterChoice> {
        // Filters only on selected, so a disabled choice whose flag is already set is included.
        return data.flatMap { it.choices.filter { choice -> choice.selected } }
    }

    fun notifySelectionChanged() {
        val isAll = areAllEnabledSelected()
        onSelectionChanged?.invoke(isAll)
    }

    fun setAllSelected(isSelected: Boolean) {
        data.forEach { group ->
            group.choices.forEach { choice ->
                if (choice.enabled) {
                    choice.selected = isSelected
                }
            }
        }
        // Flags change first, then every row is rebound so the chips match them before the
        // callback fires.
        notifyDataSetChanged()
        notifySelectionChanged()
    }
}
