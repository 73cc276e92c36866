/*
 * Renders a ConfigEnumWidgetBean as a title hint, a selected-option label and a five-column grid
 * of option cells. bind stores the bean and registers a ConfigEnumItemViewBinder that carries the
 * bean and a shared click listener. It then updates both labels and rebuilds showItems from
 * bean.items before refreshing the adapter. A tap on an option whose tag is a JSONObject unequal
 * to the current selectedItem asks the bean to set its dataKey to that option's "value" for the
 * device held in the view model.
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

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    private var dataBean: ConfigEnumWidgetBean? = null
    var titleHint: TextView
    var tvTitleSelect: TextView
    var revealGridLayout: RecyclerView
    /**
     * This list is given to the adapter once in init and is later refilled in place rather than
     * replaced, so the adapter keeps reading the same list.
     */
    val showItems = mutableListOf<Any>()
    var adapter: LifeHelperAdapter
    private var clickListener: View.OnClickListener
    var gridLayoutManager : GridLayoutManager

    init {
        titleHint = itemView.findViewById(R.id.tv_title_hint)
        tvTitleSelect = itemView.findViewById(R.id.tv_title_select)
        revealGridLayout = itemView.findViewById(R.id.container_crg)
        adapter = LifeHelperAdapter()
        clickListener = View.OnClickListener {
            val obj = it.tag
            // A tap on the option equal to selectedItem, or on a view whose tag is not a
            // JSONObject, sends nothing.
            if (obj is JSONObject && obj != dataBean?.selectedItem) {
                // While the view model holds no device entity, a tap sends nothing.
                viewModel?.deviceEntityLiveData?.value?.let {device ->
                    dataBean?.changeValues(device.did, dataBean?.dataKey, obj.getString("value"))
                }
            }
        }
        gridLayoutManager = GridLayoutManager(itemView.context, 5)
        revealGridLayout.layoutManager = gridLayoutManager
        gridLayoutManager.spanCount = 5
        adapter.setNewInstance(showItems)
        revealGridLayout.adapter = adapter
    }

    private fun createEnumItemView(bean: ConfigEnumWidgetBean, itemView: RecyclerView,
                                   listener: View.OnClickListener) {
        // Each option is wrapped in a ConfigEnumEntity, so the grid has one cell per entry in
        // bean.items, and an empty list leaves the grid blank.
        showItems.clear()
        bean.items.forEach {
            showItems.add(ConfigEnumEntity(enumItem = it))
        }
        adapter.notifyDataSetChanged()
    }

    fun bind(bean: ConfigEnumWidgetBean) {
        this.dataBean = bean
        adapter.addItemProvider(ConfigEnumItemViewBinder(bean, clickListener))
        if (bean.desc.isNotEmpty()) {
            titleHint.visibility = View.VISIBLE
            titleHint.text = bean.desc
        } else {
            titleHint.visibility = View.GONE
        }

        if (bean.selectedItem != null) {
            tvTitleSelect.visibility = View.VISIBLE
            // A name such as Low is shown as "  |  Low"; if the unwrapped name is empty, the label
            // stays visible but blank.
            WidgetTemplateUtils.unwrapExpression(bean.selectedItem?.getString("name")).let {
                if (it.isNullOrEmpty()) {
                    tvTitleSelect.text = ""
                } else {
                    tvTitleSelect.text = "  |  $it"
                }
            }
        } else {
            tvTitleSelect.visibility = View.GONE
        }
        createEnumItemView(bean, revealGridLayout, clickListener)
    }


}
