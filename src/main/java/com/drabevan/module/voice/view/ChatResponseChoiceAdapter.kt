/*
 * Renders string choices as pill rows whose background, text color and arrow tint show whether
 * each string is in selectList. setExpandableList keeps the full list in originList and shows a
 * short version ending in an expand entry, and Expand then swaps the full list in. getSelectedList
 * reports picks in originList order, and only setExpandableList fills originList.
 */
package com.drabevan.module.voice.view

import android.content.res.ColorStateList
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.voice.R

class ChatResponseChoiceAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_choice_item, arrayListOf()) {

    var selectList = mutableSetOf<String>()

    private val expand: String = getApp().getString(R.string.common_expand_all)
    var originList = mutableListOf<String>()
    /**
     * Lists longer than this show 6 rows plus the expand entry: 9 items give 7 rows, while exactly
     * 6 are shown unchanged.
     */
    private var expandSize = 6
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getViewOrNull<TextView>(R.id.tv_result)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isExpandItem(item)) R.drawable.vassistant_arrow_down else 0,
                0
            )
        }.apply { this?.text = item }
        val backgroundId =
            if (selectList.contains(item)) R.drawable.vassistant_blue_bg_44 else R.drawable.vassistant_gray_bg_44
        holder.setBackgroundResource(R.id.root_view, backgroundId)
        val seletTextColor =
            if (selectList.contains(item)) R.color.white else R.color.vassistant_color_cc22242f
        holder.getViewOrNull<TextView>(R.id.tv_result)?.run {
            // The arrow is tinted the same color as the text so it follows the selected state.
            compoundDrawableTintList =
                ColorStateList.valueOf(resources.getColor(seletTextColor))
        }
        holder.setTextColorRes(R.id.tv_result, seletTextColor)
    }

    fun Expand() {
        setNewInstance(originList)
    }

    fun getSelectedList(): MutableList<String> {
        val selectedList = mutableListOf<String>()
        originList.forEach {
            // Strings in selectList that are absent from originList, such as the expand entry, are
            // left out.
            if (selectList.contains(it)) {
                selectedList.add(it)
            }
        }
        return selectedList
    }

    fun isExpandItem(item: String): Boolean {
        return item == expand
    }

    fun setExpandableList(list: List<String>?) {
        originList.clear()
        originList.addAll(list ?: arrayListOf())
        // Long lists show only the first items plus an "expand all" entry
        val newList = if (originList.size > expandSize) {
            originList.take(expandSize).toMutableList().apply {
                add(expand)
            }

        } else {
            originList
        }
        setList(newList)
    }
}
