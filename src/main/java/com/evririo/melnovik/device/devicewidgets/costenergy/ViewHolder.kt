/*
 * Shows a cost-and-energy widget row with three value slots (day, month, current power), each with
 * its description, plus three click areas. The bean's first three UI elements map by index onto
 * these slots and click areas. Binding resolves each element's value from widget data, then writes
 * values and descriptions into the views. Clicks depend on the bean stored by bind and pass the
 * matching element to jump2NextPage.
 */
package com.evririo.melnovik.device.devicewidgets.costenergy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement

class
ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    val clickOne: View = itemView.findViewById(R.id.view_click_one)
    var tvDay: TextView = itemView.findViewById(R.id.tv_electricity_per_day)
    var leftDescritpion: TextView = itemView.findViewById(R.id.tv_electricity_per_day_description)

    var tvMonth: TextView = itemView.findViewById(R.id.tv_electricity_per_month)
    var centerDescritpion: TextView = itemView.findViewById(R.id.tv_electricity_per_month_description)

    val clickTwo: View = itemView.findViewById(R.id.view_click_two)
    var tvCurrentPower: TextView = itemView.findViewById(R.id.tv_power)
    var rightDescritpion: TextView = itemView.findViewById(R.id.tv_power_description)
    val clickThree: View = itemView.findViewById(R.id.view_click_three)

    // Set only in bind; until then every click handler sees null and does nothing.
    var mBean: CostEnergyBean? = null

    init {
        // Each click area passes a fixed element index, 0 here and then 1 and 2, which
        // CostEnergyBean guarantees exist.
        clickOne.clickWithFilter {
            mBean?.apply {
                jump2NextPage(uiElement[0])
            }
        }

        clickTwo.clickWithFilter {
            mBean?.apply {
                jump2NextPage(uiElement[1])
            }
        }
        clickThree.clickWithFilter {
            mBean?.apply {
                jump2NextPage(uiElement[2])
            }
        }
    }

    fun bind(bean: CostEnergyBean) {
        mBean = bean
        // Updates every element's value in place, not just the first three, and then yields
        // element 0 for the left description.
        val element = bean.uiElement.let {
            for (index in it) {
                var dataKey = index.dataKey
                // Without an explicit data key, the key is taken from the expression content of
                // the title.
                if (dataKey.isNullOrEmpty()) {
                    dataKey = WidgetTemplateUtils.extractExpressionContent(index.title)
                }
                val widgetData = bean.getWidgetDataByDataKey(dataKey)
                // If no widget data matches the key, the element keeps the value it already had.
                widgetData?.run {
                    if (!this.name.isNullOrEmpty()) {
                        index.value = this.name
                    } else {
                        // An empty name falls back to the bean's text for this element.
                        index.value = bean.getText(index, 1)
                    }
                }
            }
            it[0]
        }

        val element1 = bean.uiElement.let {
            it[1]
        }

        val element2 = bean.uiElement.let {
            it[2]
        }

        // The view order matches element indices 0 to 2, and a null or empty value is shown as
        // "-".
        arrayListOf(tvDay, tvMonth, tvCurrentPower).forEachIndexed { index, view ->
            if (index < bean.uiElement.size) {
                (view as TextView).text = bean.uiElement[index].value.run {
                    if (this.isNullOrEmpty()) "-" else this
                }
            }
        }

        //描述
        leftDescritpion.apply {
            // Descriptions are unwrapped from their expression form before display, one per slot
            // in index order.
            text = WidgetTemplateUtils.unwrapExpression(element.desc)
        }
        centerDescritpion.apply {
            text = WidgetTemplateUtils.unwrapExpression(element1.desc)
        }
        rightDescritpion.apply {
            text = WidgetTemplateUtils.unwrapExpression(element2.desc)
        }
    }

    //点击跳转
    fun jump2NextPage(element: UIElement?) {
        // A null element, a null action or an unmatched action string does nothing.
        element?.nextPageAction?.let {
            when (it) {
                "page_day_electricity" -> {
                    val p = viewModel.deviceEntityLiveData?.value
                }
                "page_month_electricity" -> {
                    val p = viewModel.deviceEntityLiveData?.value
                }
                "page_current_power" -> {
                    val p = viewModel.deviceEntityLiveData?.value

                }
            }
        }
    }
}
