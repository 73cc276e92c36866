/*
 * RecyclerView adapter that shows a list of IconState values as small fixed-size ImageViews,
 * capped at maxSize items. setData replaces the list and maxSize changes the cap, and both trigger
 * a full notifyDataSetChanged refresh. Each bound row draws its icon through loadIconState.
 */
package com.drabevan.module.camera.widget.eventruler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import kotlin.math.min

class EventIconAdapter : RecyclerView.Adapter<EventIconAdapter.IconViewHolder>() {

    private var icons: List<IconState> = emptyList()

    /**
     * Defaults to Int.MAX_VALUE, which means no cap; setting it to 3 with 5 icons shows only the
     * first 3.
     */
    var maxSize = Int.MAX_VALUE
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder builds each item view as a bare ImageView.
         */
        private val imageView: ImageView = itemView as ImageView

        fun bind(iconState: IconState) {
            imageView.loadIconState(iconState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val imageView = ImageView(parent.context)

        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Width and height both come from R.dimen.px20 and the right margin from R.dimen.px12,
        // giving square icons with fixed spacing.
        lp.width = parent.context.resources.getDimensionPixelSize(R.dimen.px20)
        lp.height = parent.context.resources.getDimensionPixelSize(R.dimen.px20)
        lp.rightMargin = parent.context.resources.getDimensionPixelSize(R.dimen.px12)

        imageView.layoutParams = lp

        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return IconViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(icons[position])
    }

    override fun getItemCount(): Int =
        min(icons.size, maxSize)

    fun setData(newIcons: List<IconState>) {
        this.icons = newIcons
        notifyDataSetChanged()
    }
}
