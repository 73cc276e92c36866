package com.drabevan.module.voice.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.voice.R

/**
 * The guide card's questions of the selected category, one row each; a click sends the question.
 */
class ChatResponseGuideAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_choice_item, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_result, item)
    }
}
