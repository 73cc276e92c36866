/*
 * Shows an enum-choice widget as a grid of selectable items inside one RecyclerView row. bind
 * stores the bean and registers an item provider that carries the shared click listener. It then
 * marks the item whose "value" matches the widget's current data as selectedItem, fills the title
 * and selected-name texts, and rebuilds the grid through createEnumItemView. A click reads the
 * tapped view's JSONObject tag and, unless the bean is disabled, either routes to the next page or
 * writes the chosen value for the current device.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.NextPageRouter
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class ViewHolderV2(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title_hint)
    var tvTitleSelect: TextView = itemView.findViewById(R.id.tv_title_select)
    var revealGridLayout: RecyclerView = itemView.findViewById(R.id.container_crg)
    var adapter = LifeHelperAdapter()
    val showItems: MutableList<Any> = mutableListOf<Any>()
    private var dataBean: ConfigEnumWidgetBeanV2? = null
    /**
     * Only views tagged with a JSONObject item react, and the item's "value" string is what gets
     * routed or written.
     */
    private val clickListener = View.OnClickListener {
        val tag = it.tag
        if (tag is JSONObject) {
            if (dataBean?.isDisabled != true) {
                val nextPageAction = dataBean?.mainUiElement?.nextPageAction
                // A configured nextPageAction takes precedence, and the value is not written
                // directly in that case.
                if (nextPageAction != null) {
                    NextPageRouter.route(nextPageAction, it.context, dataBean!!, tag.getString("value"))
                    return@OnClickListener
                }
                // If no device entity is loaded yet, the click changes nothing.
                this.viewModel.deviceEntityLiveData?.value?.let { entity ->
                    dataBean?.changeValues(entity.did, dataBean?.dataKey,
                            tag.getString("value"))
                }
            }
        }
    }
    var gridLayoutManager = GridLayoutManager(itemView.context, 5)

    init {
        revealGridLayout.layoutManager = gridLayoutManager
        // showItems is registered with the adapter once, and createEnumItemView later refills this
        // same list in place before notifying.
        adapter.setNewInstance(showItems)
        revealGridLayout.adapter = adapter
    }

    private fun createEnumItemView(v: ConfigEnumWidgetBeanV2,
                          view: RecyclerView, listener: View.OnClickListener) {
        val size = v.items.size
        // The span count is the smaller of spanMaxCount and the item count, so 3 items with
        // spanMaxCount 5 give 3 columns, and 8 items give 5.
        if (v.spanMaxCount > size) {
            gridLayoutManager.spanCount = size
        } else {
            gridLayoutManager.spanCount = v.spanMaxCount
        }
        showItems.clear()
        for (jsonObject in v.items) {
            showItems.add(
                    ConfigEnumEntityV2(enumItem = jsonObject)
            )
        }
        adapter.notifyDataSetChanged()
    }

    fun bind(bean: ConfigEnumWidgetBeanV2) {
        this.dataBean = bean
        adapter.addItemProvider(ConfigEnumItemViewBinderV2(bean, clickListener))
        AnimUtils.disableView(itemView, bean)
        // selectedItem is cleared first so a re-bound bean keeps no earlier choice; if several
        // items share the current value, the last match wins.
        dataBean?.selectedItem = null
        dataBean?.items?.forEach {
            val string = it.getString("value")
            if (string == bean.getWidgetDataByDataKey(bean.dataKey)?.value) {
                dataBean?.selectedItem = it
            }
        }
        if (bean.title.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = bean.title
        } else {
            tvTitle.visibility = View.GONE
        }
        if (bean.selectedItem != null) {
            tvTitleSelect.visibility = View.VISIBLE
            val selectTitle =
                    WidgetTemplateUtils.unwrapExpression(bean.selectedItem?.getString("name"))
            if (!selectTitle.isNullOrEmpty()) {
                // The name is prefixed with a separator to set it off from the title.
                tvTitleSelect.text = "  |  " + selectTitle
            } else {
                tvTitleSelect.text = ""
            }

        } else {
            tvTitleSelect.visibility = View.GONE
        }
        createEnumItemView(bean, revealGridLayout,
                clickListener)
    }
}
