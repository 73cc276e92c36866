/*
 * Renders one enum option row for the V2 widget in a BaseItemProvider list. convert acts only on
 * ConfigEnumEntityV2 items, matching each option's value against the selected item of the shared
 * ConfigEnumWidgetBeanV2 to choose the icon suffix and label colour. All rows share one click
 * listener and carry the option's JSON as their tag, which is how the listener learns the tapped
 * option. View type 10 matches ConfigEnumEntityV2's default itemType, and rows use the full-width
 * enum click layout.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper

class ConfigEnumItemViewBinderV2(var dataBean: ConfigEnumWidgetBeanV2, var clickListener: View.OnClickListener)
    : BaseItemProvider<Any>() {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type are left as they are.
        if (item is ConfigEnumEntityV2) {
            val enumItem = item.enumItem
            val value = enumItem.getString("value")
            // 1 = selected, 2 = disabled, anything else = normal
            val state = if (dataBean.selectedItem?.getString("value") == value) 1 else 0
            helper.itemView.setOnClickListener(clickListener)
            helper.itemView.tag = enumItem
            val ivClickIcon = helper.getView<ImageView>(R.id.iv_click_icon)
            val tvHint = helper.getView<TextView>(R.id.tv_hint)
            // Suffix example: icon "lamp" becomes "lamp_selected" for the option whose value
            // equals the selected value and "lamp_normal" for the rest. A null selected item
            // compares as null, so an option lacking a value is treated as selected.
            var icon = enumItem.getString("icon")
            icon = when (state) {
                1 -> {
                    "${icon}_selected"
                }
                2 -> {
                    "${icon}_disable"
                }
                else -> {
                    "${icon}_normal"
                }
            }
            DeviceIconHelper.loadIconOrGif(ivClickIcon, icon, null)
            val name = WidgetTemplateUtils.unwrapExpression(enumItem.getString("name"))
            // A missing or empty unwrapped name hides the label.
            if (name.isNullOrEmpty()) {
                tvHint.visibility = View.GONE
            } else {
                tvHint.text = name
                tvHint.visibility = View.VISIBLE
            }
            // The label turns to the primary colour only when selected and uses color_333333
            // otherwise.
            tvHint.setTextColor(tvHint.context.resources.getColor(if (state == 1) R.color.color_primary else R.color.color_333333))
        }
    }

    override val itemViewType: Int
        get() {
            return 10
        }

    override val layoutId: Int
        get() = R.layout.widget_enum_click_item_full_width
}
