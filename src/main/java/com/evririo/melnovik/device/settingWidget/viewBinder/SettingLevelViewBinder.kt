/*
 * Shows a level setting as a StepWidgetView. Titles come from the "name" field of each JSONObject
 * in valueList, and the progress is set from the index of the current value. Tapping a step writes
 * that step's value into the entity and passes the entity to the block given to the binder.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.drabevan.module.foundation.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.StepWidgetView
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

import me.drakeet.multitype.ItemViewBinder

/**
 * block is called with the already updated entity after each step tap.
 */
class SettingLevelViewBinder(val block : (RecycleActionBean) -> Unit) : ItemViewBinder<SettingLevelEntity, SettingLevelViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SettingLevelEntity) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.widget_level_setting, parent, false))
    }


    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {


        val stepView = itemView.findViewById<StepWidgetView>(R.id.stepView)
        /**
         * Holds the last bound entity, which itemView.tag also references.
         */
        var bean :SettingLevelEntity? = null

        fun onBind(bean: SettingLevelEntity) {
            this.bean = bean
            itemView.tag = bean
            // A null or empty valueList returns before the step view is touched.
            if (bean.valueList?.size ?: 0 == 0)
                return
            val names = mutableListOf<String>()
            bean.valueList?.forEach {
                // Only JSONObject entries add a title, so there can be fewer titles than valueList
                // entries.
                when (it) {
                    is JSONObject -> {
                        val name = WidgetTemplateUtils.normalizeExpression(it.getString("name"))
                        names.add(name)
                    }
                }
            }
            stepView.setTitles(names.toTypedArray())
            stepView.setProgress(WidgetTemplateUtils.indexOfValue(bean.valueList, bean.value,0))
            // The listener's argument is used as the position for reading the new value from
            // valueList.
            stepView.clickListener {
                // The value is written before block runs, so the callback sees the newly chosen
                // value.
                bean.value = WidgetTemplateUtils.getValueAt(bean.valueList, it, "")
                block.invoke(bean)
            }
        }
    }
}
