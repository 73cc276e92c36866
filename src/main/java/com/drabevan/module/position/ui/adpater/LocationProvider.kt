/*
 * Binds one AddressInfo row in a multi-type list to a title TextView and a CommonCell. Only rows
 * whose addressType is home_address or current_address get state-specific setup, where
 * addressState selects the title, loading indicator, enabled state and text. Rows of any other
 * type keep whatever the layout or an earlier binding left on the cell. In every case a tap on the
 * cell passes the bound item to the onItemClick callback from the constructor.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.AddressInfo

/**
 * onItemClick receives the AddressInfo of the tapped row whatever its addressState, so the caller
 * must decide what a tap means in each state.
 */
class LocationProvider (val onItemClick: ((AddressInfo) -> Unit)) : BaseItemProvider<AddressInfo>() {

     /**
      * The owning multi-type adapter must report 3 for AddressInfo rows so that they are routed to
      * this provider.
      */
     override val itemViewType: Int
         get() = 3

     override val layoutId: Int
         get() = R.layout.position_item_location

     override fun convert(helper: BaseViewHolder, item: AddressInfo) {
         val tvTitle = helper.getView<TextView>(R.id.tv_title)
          val cc = helper.getView<CommonCell>(R.id.cc_address)
          // Any other addressType skips the whole branch, so title and cell content are not set
          // here.
          if (item.addressType == "home_address" || item.addressType == "current_address") {
               // The left icon is cleared with -1 first, so only the loading and gotten states end
               // up with the region icon.
               cc.setIvLeftResId(-1)
                when (item.addressState) {
                    "next_address_list" -> {
                        // This state uses a fixed string resource for the title instead of
                        // item.title, and it keeps the cell enabled even while the loading
                        // indicator is shown.
                        tvTitle.text = app.getString(R.string.home_recommend_region)
                        cc.setLoadingVisible(item.isLoading)
                        cc.isEnabled = true
                        cc.setTvCellLeft(item.address)
                        cc.setIvCellRight(-1)
                    }
                    "net_error" -> {
                        // The error and failure states disable the cell and show a message string
                        // in place of item.address.
                        tvTitle.text = item.title
                        cc.setLoadingVisible(false)
                        cc.isEnabled = false
                        cc.setTvCellLeft(app.getString(R.string.common_network_exception))
                    }
                    "get_address_failed" -> {
                        tvTitle.text = item.title
                        cc.setLoadingVisible(false)
                        cc.isEnabled = false
                        cc.setTvCellLeft(app.getString(R.string.other_location_not_support_gps))
                    }
                    "get_address_loading" -> {
                        tvTitle.text = item.title
                        cc.setLoadingVisible(false)
                        cc.isEnabled = false
                        // While locating, the cell shows the region icon and the locating text but
                        // no loading indicator.
                        cc.setIvLeftResId(R.mipmap.position_region)
                        cc.setTvCellLeft(app.getString(R.string.other_locating))
                    }
                    "no_get_address" -> {
                        tvTitle.text = item.title
                        cc.setLoadingVisible(false)
                        cc.isEnabled = true
                        // The prompt may wrap to two lines with an ending ellipsis, and its width
                        // is capped at the px303 dimension so it fits beside the right icon.
                        cc.tvCellLeft.isSingleLine = false
                        cc.tvCellLeft.ellipsize = TextUtils.TruncateAt.END
                        cc.tvCellLeft.maxLines = 2
                        cc.tvCellLeft.maxWidth = app.resources.getDimensionPixelOffset(R.dimen.px303)
                        cc.setTvCellLeft(app.getString(R.string.home_open_position_service))
                        // The right icon is made visible with its padding removed before the
                        // location icon is set on it.
                        cc.ivCellRight.visibility = View.VISIBLE
                        cc.ivCellRight.setPadding(0,0,0,0)
                        cc.ivCellRight.setImageResource(R.mipmap.position_icon)
                    }
                    "gotten_address" -> {
                        tvTitle.text = item.title
                        cc.setLoadingVisible(item.isLoading)
                        // The cell stays disabled for exactly as long as the loading indicator
                        // shows.
                        cc.isEnabled = !item.isLoading
                        cc.setTvCellLeft(item.address)
                        cc.setIvLeftResId(R.mipmap.position_region)
                        (cc.ivCellLeft.layoutParams as FrameLayout.LayoutParams).apply {
                            setMargins(2, 0, 10, 0)
                            cc.ivCellLeft.layoutParams = this
                        }
                        cc.setTvCellRight("")
                        // Checked rows pass 4 for the right icon and unchecked rows pass -1.
                        cc.setIvCellRight(if (item.isChecked) 4 else -1)
                    }
                    else -> {
                        cc.setLoadingVisible(true)
                        cc.isEnabled = false
                        cc.setTvCellLeft("")
                        cc.setTvCellRight("")
                        cc.setIvCellRight(-1)
                    }
                }
            }
           // The listener is attached again on every bind so that it captures this row's item and
           // not the item a recycled view showed before.
           cc.clickWithFilter {
               onItemClick(item)
           }
      }
}
