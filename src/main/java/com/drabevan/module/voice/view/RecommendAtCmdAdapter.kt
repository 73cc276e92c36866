/*
 * Binds each recommended command, given as a list of segments, to a row. It joins the segments
 * into one string and colors one @-prefixed part blue.
 */
package com.drabevan.module.voice.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.voice.R
import com.drabevan.module.voice.entity.copilot.RequestFunctionData
import com.drabevan.module.voice.model.ChatAtType

class RecommendAtCmdAdapter(data: List<List<RequestFunctionData.Segments>>) :
    BaseQuickAdapter<List<RequestFunctionData.Segments>, BaseViewHolder>(R.layout.item_recommend_at_cmd, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: List<RequestFunctionData.Segments>) {

        // Holds only the last non-text segment with its @ prefix, so earlier ones stay uncolored.
        // For example, segments "open " (text), "map" (other) and " now" (text) give "open @map
        // now", with "@map" colored.
        var clipRegion = ""
        var cmd = ""
        item.forEach {
            cmd += if (it.type != ChatAtType.AT_TEXT.type) {
                clipRegion = "@" + it.segment
                clipRegion
            } else{
                it.segment
            }
        }
        // The span starts at the first place the region's string appears in the joined text.
        val text = SpannableString(cmd)
        text.setSpan(
            ForegroundColorSpan(context.getColor(R.color.vassistant_main_blue)),
            text.indexOf(clipRegion),
            text.indexOf(clipRegion) + clipRegion.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        holder.getView<TextView>(R.id.tv_cmd).text = text
    }

}
