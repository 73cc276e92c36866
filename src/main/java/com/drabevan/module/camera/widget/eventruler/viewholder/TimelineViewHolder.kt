/*
 * Binds one tick row of the ruler: its RulerItemView gets a TimeModel spanning the item's start
 * and end with a 60-minute value (3,600,000 ms), plus the item's drawTick flag. Both are replaced
 * on every bind, so recycled rows carry nothing over.
 */
package com.drabevan.module.camera.widget.eventruler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView
import com.drabevan.module.camera.widget.scheduletimeruler.model.TimeModel
import java.util.concurrent.TimeUnit

class TimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rulerItemView: RulerItemView = view.findViewById(R.id.ruler_item_view)

    fun bind(newsItem: RulerItemEntity<*>) {
        rulerItemView.timeModel = TimeModel(newsItem.startTime, newsItem.endTime, TimeUnit.MINUTES.toMillis(60))
        rulerItemView.drawTick = newsItem.drawTick
    }

}
