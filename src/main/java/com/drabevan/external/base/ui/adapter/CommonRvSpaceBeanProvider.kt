/*
 * Binds CommonRvSpaceBean items, view type 2, as spacer or section-header rows. Each bind sets an
 * optional background, swaps the title for a spinner while loading, and works out the row height
 * and title margin. It then aligns the title to the center or bottom and shows the top and bottom
 * divider lines according to the item's flags.
 */
package com.drabevan.external.base.ui.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.external.R
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean

class CommonRvSpaceBeanProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.public_item_common_rv_space_bean

    var isSingleLine = false

    override fun convert(helper: BaseViewHolder, data: Any) {
        if (data is CommonRvSpaceBean) {
            val ivTopLine = helper.getView<ImageView>(R.id.iv_top)
            val ivBottomLine = helper.getView<ImageView>(R.id.iv_bottom)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val itemView = helper.itemView
            // Defaults: px53 tall with a title, px30 tall without one; getDimension is truncated
            // to whole pixels.
            var heightPx = itemView.resources.getDimension(R.dimen.px53).toInt()
            var titlePaddingTopPx = itemView.resources.getDimension(R.dimen.px30).toInt()
            val loadView = helper.getView<SpinView>(R.id.loading_view)
            // A bgColor of 0 leaves the current background untouched.
            if (data.bgColor != 0) {
                itemView.setBackgroundColor(data.bgColor)
            }
            if (data.isShowLoading) {
                loadView.visibility = View.VISIBLE
                tvTitle.visibility = View.INVISIBLE
            } else {
                loadView?.visibility = View.GONE
                tvTitle.visibility = View.VISIBLE
            }
            val params = tvTitle.layoutParams as FrameLayout.LayoutParams
            // Reset on every bind so a margin set for an earlier WRAP_CONTENT item does not stay
            // on a reused holder.
            params.topMargin = 0
            val itemParams = itemView.layoutParams
            var layoutParams: ViewGroup.MarginLayoutParams? = null
            // Height is only changed when the row uses RecyclerView.LayoutParams; otherwise the
            // size step below is skipped.
            if (itemParams is RecyclerView.LayoutParams) {
                layoutParams = itemParams
            }
            if (!TextUtils.isEmpty(data.title)) {
                tvTitle.text =  data.title
                // Example: a title with height 0 gives px53 and margin 0, and a title with height
                // 120 gives 120. A title with height WRAP_CONTENT (-2) makes the row wrap and sets
                // the title's top margin to titlePaddingTop, or to px16 when that is 0.
                if (data.height != 0) {
                    heightPx = data.height
                }
                if(data.height == ViewGroup.LayoutParams.WRAP_CONTENT){
                    if (data.titlePaddingTop != 0) {
                        titlePaddingTopPx = data.titlePaddingTop
                        params.topMargin = titlePaddingTopPx
                    } else {
                        val dimension = tvTitle.context.resources.getDimensionPixelOffset(R.dimen.px16)
                        titlePaddingTopPx = dimension
                        params.topMargin = titlePaddingTopPx
                    }
                }
            } else {
                tvTitle.text = ""
                // 无标题时默认高度为 px30
                heightPx = titlePaddingTopPx
                // Without a title the row is px30 tall, since titlePaddingTopPx is unchanged in
                // this branch, unless data.height is non-zero.
                if (data.height != 0) {
                    heightPx = data.height
                }
            }
            if (layoutParams != null) {
                // Only assigned when the height differs, so rebinding a row of the same height
                // does not request a new layout.
                if (layoutParams.height != heightPx) {
                    layoutParams.height = heightPx
                    itemView.layoutParams = layoutParams
                }
            }
            if (data.isShowCenter) {
                params.gravity = Gravity.CENTER
            } else {
                params.gravity = Gravity.BOTTOM
            }
            // Provider-wide flag, applied to every title this provider binds.
            tvTitle.isSingleLine = isSingleLine
            // The bound bean is kept as the row's tag.
            itemView.tag = data
            ivTopLine.visibility = if (data.isShowUp) View.VISIBLE else View.INVISIBLE
            ivBottomLine.visibility = if (data.isShowBottom) View.VISIBLE else View.INVISIBLE
        }
    }
}
