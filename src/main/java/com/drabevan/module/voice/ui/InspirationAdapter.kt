/*
 * Binds each InspirationBean into a list row, putting its title and description into two text
 * views and loading two drawables into image views. The background comes from the row's position,
 * cycling through five colours, and the icon comes from the bean's icon string. Either image is
 * skipped when the row layout has no view with that id.
 */
package com.drabevan.module.voice.ui

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.manager.load
import com.drabevan.module.voice.R
import com.drabevan.module.voice.entity.copilot.InspirationBean

class InspirationAdapter(layoutResId: Int) : BaseQuickAdapter<InspirationBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: InspirationBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.description)
        holder.getViewOrNull<ImageView>(R.id.iv_icon_bg)?.load(getImgBgId(holder.adapterPosition))
        holder.getViewOrNull<ImageView>(R.id.iv_icon)?.load(getImgId(item.icon))
    }

    private fun getImgBgId(position: Int): Int {
        // The remainder cycles the colours: position 7 gives 2 (green), and position 10 gives 0
        // (cobalt). A negative position such as -1 leaves -1 and falls to else, returning 0.
        return when (position % 5) {
            0 -> R.drawable.vassistant_icon_bg_cobalt
            1 -> R.drawable.vassistant_icon_bg_orange
            2 -> R.drawable.vassistant_icon_bg_green
            3 -> R.drawable.vassistant_icon_bg_blue
            4 -> R.drawable.vassistant_icon_bg_purple
            else -> 0
        }
    }

    private fun getImgId(s: String): Int {
        // Matching is exact and case-sensitive; any other string, including empty, gets the info
        // icon.
        return when (s) {
            "recommended_configuration" -> R.drawable.vassistant_icon_recommend_ifttt
            "smart_troubleshooting" -> R.drawable.vassistant_icon_fix_bug
            "status_inquiry" -> R.drawable.vassistant_icon_query_status
            "qa" -> R.drawable.vassistant_icon_ai_qa
            "quick_control" -> R.drawable.vassistant_icon_control
            else -> R.drawable.vassistant_icon_info
        }
    }
}
