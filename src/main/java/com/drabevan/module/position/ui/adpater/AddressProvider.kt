/*
 * Item provider for view type 2 of a multi-type adapter that draws an AddressInfo as its location
 * name. The name is coloured with the primary colour when checked and dark otherwise, the divider
 * follows isShowDivider, and a row tap hands the item to onItemClick.
 */
package com.drabevan.module.position.ui.adpater

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.AddressInfo

class AddressProvider(
    val onItemClick: ((AddressInfo) -> Unit)
) : BaseItemProvider<AddressInfo>() {

    override val layoutId: Int
        get() = R.layout.position_item_address

    /**
     * Must match the type the owning adapter assigns to AddressInfo items, or this provider is
     * never used.
     */
    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: AddressInfo) {
        val tv = helper.getView<TextView>(R.id.tv_name)
        val divider = helper.getView<View>(R.id.divider_line)
        val locationName = item.location?.name
        val ss = SpannableString(item.location?.name)

        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // Rebound on each convert so the click reports the item now shown in this recycled holder.
        helper.itemView.clickWithFilter {
            onItemClick.invoke(item)
        }

        val colorValue =
            if (item.isChecked) R.color.public_colorPrimary else R.color.public_color_030303
        // The span covers the whole name, e.g. "Home" gives 0..4, and has length 0 when the name
        // is null; INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start but not at
        // the end.
        ss.setSpan(
            ForegroundColorSpan(getApp().color(colorValue)),
            0,
            locationName?.length ?: 0,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv.text = ss
    }

}
