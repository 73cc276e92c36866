/*
 * Shows the footer's storage reminder text. When linkStyle is set, LinkMovementMethod makes
 * clickable spans in the text respond to taps, and the transparent highlight keeps a tap from
 * leaving a colored selection.
 */
package com.drabevan.module.camera.widget.eventruler.viewholder

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.entity.FootItemEntity

class FootViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var tvStorage: TextView? = view.findViewById(R.id.tv_storage_duration_reminder)
    fun bind(newsItem: FootItemEntity) {
        if (newsItem.linkStyle) {
            tvStorage?.highlightColor = Color.TRANSPARENT
            tvStorage?.movementMethod = LinkMovementMethod.getInstance()
        }
        tvStorage?.text = newsItem.data
    }

}
