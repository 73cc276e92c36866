/*
 * Renders WarningTextBean entries as single text rows. onCreateViewHolder inflates
 * item_warning_text_layout into the shared ViewHolder, and onBindViewHolder copies the bean's desc
 * into its main info text view.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drabevan.module.foundation.R

import me.drakeet.multitype.ItemViewBinder

class WarningTextBeanBinder : ItemViewBinder<WarningTextBean, ViewHolder>() {

    override fun onBindViewHolder(vh: ViewHolder, t: WarningTextBean) {
        vh.tvMainInfo.text = t.desc
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_warning_text_layout, parent, false)
        return ViewHolder(view)
    }

}
