/*
 * Draws a CommonRvSpaceBean into the spacer row layout. On each bind it reads the bean to choose
 * between the loading spinner and the title, then sets the row height, the title's top margin and
 * gravity, and whether the top and bottom images show. isSingleLine belongs to the provider, so it
 * applies to every row this provider binds. The bound bean is stored as the row view's tag.
 */
package com.drabevan.moudle.access.base.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.moudle.access.R

class CommonRvSpaceBeanProvider : BaseItemProvider<Any>() {
    /**
     * Must equal CommonRvSpaceBean.itemType (2), which the adapter returns from getItemType to
     * pick this provider.
     */
    override val itemViewType = 2
    override val layoutId = R.layout.public_item_common_rv_space_bean
    var isSingleLine: Boolean = false

    override fun convert(helper: BaseViewHolder, data: Any) {
        // Any other item type is left unbound.
        if (data is CommonRvSpaceBean) {
            val ivTop = helper.getView<ImageView>(R.id.iv_top)
            val ivBottom = helper.getView<ImageView>(R.id.iv_bottom)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val defaultHeight = helper.itemView.resources.getDimension(R.dimen.px53).toInt()
            val defaultNoTitleHeight = helper.itemView.resources.getDimension(R.dimen.px30).toInt()
            val loadingView = helper.getView<SpinView>(R.id.loading_view)
            helper.itemView.apply {
                // A bgColor of 0 sets nothing, so a recycled row keeps the background it already
                // had.
                if (data.bgColor != 0) {
                    setBackgroundColor(data.bgColor)
                }
                if (data.isShowLoading) {
                    loadingView.visibility = View.VISIBLE
                    tvTitle.visibility = View.INVISIBLE
                } else {
                    loadingView.visibility = View.GONE
                    tvTitle.visibility = View.VISIBLE
                }
                val params = (tvTitle.layoutParams as FrameLayout.LayoutParams).apply {
                    // The margin is reset to 0 on every bind, so a recycled row does not keep a
                    // margin from an earlier title row.
                    topMargin = 0
                }
                if (!TextUtils.isEmpty(data.title)) {
                    tvTitle.text = data.title
                    minimumHeight = defaultHeight
                    // With a title, a height of 0 means wrap content with at least px53. For
                    // example, title "A" with height 0 gives WRAP_CONTENT, and a height of 120
                    // gives 120.
                    layoutParams.height = if (data.height == 0) LinearLayout.LayoutParams.WRAP_CONTENT else data.height
                    // The top margin is set only when the bean's height is WRAP_CONTENT (-2)
                    // itself. A height of 0 also wraps, but it leaves the margin at 0.
                    if (data.height == LinearLayout.LayoutParams.WRAP_CONTENT) {
                        if (data.titlePaddingTop != 0) {
                            params.topMargin = data.titlePaddingTop
                        } else {
                            params.topMargin = tvTitle.context.resources.getDimensionPixelOffset(R.dimen.px16)
                        }

                    }
                } else {
                    tvTitle.text = ""
                    // Without a title, a height of 0 becomes the fixed px30 height rather than
                    // wrapping.
                    layoutParams.height = if (data.height == 0) defaultNoTitleHeight else data.height
                }
                params.apply {
                    gravity = if (data.isShowCenter)
                        Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    else
                        Gravity.BOTTOM
                }

                tvTitle.isSingleLine = isSingleLine
                tag = data
            }
            // INVISIBLE rather than GONE keeps the images' space, so the row's layout does not
            // shift.
            ivTop.visibility = if (data.isShowUp) View.VISIBLE else View.INVISIBLE
            ivBottom.visibility = if (data.isShowBottom) View.VISIBLE else View.INVISIBLE
        }
    }

}
