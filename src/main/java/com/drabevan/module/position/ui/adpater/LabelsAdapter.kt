/*
 * Adapter for a list of LabelResult rows, each showing a name and a choice icon whose style
 * depends on tagType. Tapping a row toggles its choice; for tagType "101.1" every other label is
 * cleared, then onSelected is told and all rows are redrawn. Each row's background and bottom
 * margin depend on its position, so the rows together form one rounded card. The secondary
 * constructor adapts a LabelsAdapterListener and drops the choice flag; this adapter never calls
 * onEdit.
 */
package com.drabevan.module.position.ui.adpater

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.LabelResult
import org.jetbrains.anko.dimen

class LabelsAdapter constructor(
    internal val tagType: String,
    private val onSelected: ((item: LabelResult, choice: Boolean) -> Unit)
) : BaseQuickAdapter<LabelResult, BaseViewHolder>(R.layout.position_item_labels) {

    /** The page's listener: a selection is handed on as the label. */
    constructor(tagType: String, listener: LabelsAdapterListener) : this(tagType, { item, _ -> listener.onSelected(item) })

    interface LabelsAdapterListener {
        fun onEdit(labelResult: LabelResult)
        fun onSelected(labelResult: LabelResult)
    }

    init {
        // Registers both views with the base adapter's child-click listener, in addition to the
        // click filter that convert sets on item_layout.
        addChildClickViewIds(R.id.item_layout,R.id.iv_choice)
    }

    override fun convert(holder: BaseViewHolder, item: LabelResult) {
        val position = holder.adapterPosition
        val itemLayout = holder.getView<View>(R.id.item_layout)
        // The divider is hidden only under the last row.
        holder
            .setVisible(R.id.divider, position != itemCount - 1)
            .setText(R.id.tv_label, item.defName)

        val res =
            if (tagType == "101.2") {
                // With tagType "101.2", circle icons show both states; any other type shows a tick
                // when chosen and nothing otherwise.
                if (item.choice) R.drawable.position_choice_circel_selected else R.drawable.position_choice_circel_normal
            } else {
                if (item.choice) R.drawable.position_choice_tick_selected else android.R.color.transparent
            }


        holder.setImageResource(R.id.iv_choice, res)


        itemLayout.clickWithFilter {
            // The toggle comes first; the filter below excludes this tagId, so the item keeps its
            // new state, and tapping an already chosen item in single mode leaves no label chosen.
            item.choice = !item.choice
            if (tagType == "101.1"){

                //单选：取消其他标签的选中状态
                data.filter { it.tagId != item.tagId }.forEach {
                    it.choice = false
                }

            }
            onSelected.invoke(item, item.choice)
            // A full refresh is needed because other rows' choice may have changed as well.
            notifyDataSetChanged()
        }
        itemLayout.setBackgroundResource(
            when (position) {
                0 ->
                    android.R.color.transparent

                1 ->
                    R.drawable.position_shape_round_top

                itemCount - 1 ->
                    R.drawable.position_shape_round_bottom

                else ->
                    android.R.color.white
            }
        )

        // The margin is set back to 0 on the other rows because recycled holders keep the px16
        // margin from their last binding.
        val marginBottom = if (position == itemCount - 1) {
            getApp().dimen(R.dimen.px16)
        } else 0
        itemLayout.layoutParams =
                (itemLayout.layoutParams as RecyclerView.LayoutParams).also {
                    it.bottomMargin = marginBottom
                }
    }

}
