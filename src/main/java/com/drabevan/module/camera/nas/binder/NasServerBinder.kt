/*
 * Binds NasServerBean rows into a reusable cell view inside a multitype list. setData fills in the
 * text, icon, right control and switch loading, picks a background from the corner type, and then
 * fixes the row height. Row clicks go to the constructor listener and switch clicks go to
 * onRightClick, each with the bean in the clicked view's tag. When sub-text is shown, the height
 * is worked out after layout from the measured line count.
 */
package com.drabevan.module.camera.nas.binder

import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraItemNasServerBinding

import me.drakeet.multitype.ItemViewBinder

class NasServerBinder(var onItemClick: View.OnClickListener) : ItemViewBinder<NasServerBean, NasServerBinder.ViewHolder>() {
    var onRightClick : ((view:View)->Unit)? = null
    override fun onBindViewHolder(vh: ViewHolder, t: NasServerBean) {
        vh.setData(t, onRightClick)
        // The tag is written at click time, just before the shared listener runs, so the listener
        // always reads the bean from the latest bind.
        vh.itemView.clickWithFilter {
            vh.itemView.tag = t
            onItemClick.onClick(vh.itemView)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.lm_camera_item_nas_server, parent, false)
        return ViewHolder(view);
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: LmCameraItemNasServerBinding by lazy {
            LmCameraItemNasServerBinding.bind(itemView)
        }

        private var heightCalculationTask: Runnable? = null

        /**
         * 布局完成后按副标题的行数调整单元格高度
         */
        private fun calculateAndSetHeight(baseHeight: Int) {
            // Posted so it runs after layout; before then the sub-text width is zero and
            // getTextLineCount reports 1.
            binding.cell.post {
                val currentPosition = bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@post

                val textView = binding.cell.getTvCellLeftBottom()
                val lineCount = textView.getTextLineCount()
                val layoutParams = binding.cell.layoutParams

                if (lineCount > 1) {
                    val extraHeight = binding.root.resources.getDimensionPixelSize(R.dimen.px24)
                    // Each line past the first adds one px24 dimension. For example, with three
                    // lines, px24 at 24 pixels and a base of 56, the height is 56 + 2 × 24 = 104.
                    val additionalHeight = (lineCount - 1) * extraHeight
                    layoutParams.height = baseHeight + additionalHeight
                } else {
                    layoutParams.height = baseHeight
                }

                binding.cell.layoutParams = layoutParams
            }
        }

        fun setData(data: NasServerBean, function : ((view:View)->Unit)?) {
            val cell = binding.cell
            heightCalculationTask?.let {
                cell.getTvCellLeftBottom().removeCallbacks(it)
            }

            val layoutParams = cell.layoutParams
            var height = cell.resources.getDimensionPixelSize(R.dimen.px56);
            // An inherited data value of 8 raises the base height from px56 to px72 and skips the
            // line-count adjustment below.
            if (data.data == 8){
                height = cell.resources.getDimensionPixelSize(R.dimen.px72);
            }
            cell.setTvCellLeft(data.title)
            if (data.drawableLeft != null){
                cell.setIvLeftResId(data.drawableLeft!!);
            }else{
                cell.setIvLeftResId(-1);
            }

            cell.setIvRightType(data.rightViewType, data.isOpen)
            cell.setTvCellRight(data.rightText)
            cell.getTvCellRight()
                .setVisibility(if (data.rightText.isEmpty()) View.GONE else View.VISIBLE)
            cell.getTvCellLeftBottom()
                .setVisibility(if (data.leftSubText.isEmpty()) View.GONE else View.VISIBLE)
            cell.setTvCellLeftBottom(data.leftSubText)
            if (data.leftSubText.isNotEmpty() && data.data != 8){
                calculateAndSetHeight(height)
            }else{
                layoutParams.height = height
                cell.layoutParams = layoutParams
            }

            if (data.rightViewType == 2) {
                // The listener captures this bind's bean. It tags the switch with that bean, shows
                // loading at once and then calls onRightClick. The spinner stays until a later
                // bind supplies isLoadingState false.
                cell.setOnSwitchClickListener { view, isSwitchOn ->
                    view.tag = data
                    cell.showSwitchLoading(true, true)
                    function?.invoke(view)
                }

                cell.showSwitchLoading(data.isLoadingState, data.isLoadingState)
            } else {
                // Non-switch rows clear any loading indicator left by an earlier item bound to
                // this recycled holder.
                cell.setRightLoadingVisible(false)
                cell.showSwitchLoading(false, false)
            }

            // TOP and MIDDLE rows keep the bottom divider; BOTTOM and ONLY_ONE rows end a group,
            // so their divider is hidden.
            when (data.bgCornerType) {
                BgCornerType.TOP -> {
                    cell.setLineBottomVisible(true)
                    cell.setBackgroundResId(R.drawable.bg_white_top_corner_12)
                }

                BgCornerType.MIDDLE -> {
                    cell.setLineBottomVisible(true)
                    cell.setBackgroundResId(R.drawable.bg_white_middle_corner)
                }

                BgCornerType.BOTTOM -> {
                    cell.setLineBottomVisible(false)
                    cell.setBackgroundResId(R.drawable.bg_white_bottom_corner_12)
                }

                BgCornerType.ONLY_ONE -> {
                    cell.setLineBottomVisible(false)
                    cell.setBackgroundResId(R.drawable.bg_white_only_one_corner)
                }
            }
        }
    }
}

/**
 * Counts the lines the current text takes at the view's content width, using a StaticLayout over a
 * copy of its paint. Returns 1 when the text is empty or the width is not positive.
 */
fun TextView.getTextLineCount(): Int {
    val text = this.text.toString()
    val availableWidth = this.width - this.paddingLeft - this.paddingRight

    return if (availableWidth > 0 && text.isNotEmpty()) {
        val paint = TextPaint(this.paint)
        StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
            .build().lineCount
    } else {
        1
    }
}
