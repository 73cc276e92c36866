/*
 * A plain holder exposing one text view, tv_main_info, from the foundation module's resources;
 * WarningTextBeanBinder uses it.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.foundation.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvMainInfo = itemView.findViewById<TextView>(R.id.tv_main_info)
}
