/*
 * Holds the title, subtitle, right-hand text, right icon and divider views of one row. They are
 * looked up once when the holder is created, so each bind reuses them instead of searching the row
 * again.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R

internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle : TextView = itemView.findViewById(R.id.tv_title)
    var tvSubTitle : TextView = itemView.findViewById(R.id.tv_sub_title)
    var tvRightDesc : TextView = itemView.findViewById(R.id.tv_right_desc)
    var ivRightIcon : ImageView = itemView.findViewById(R.id.iv_right)
    var ivBottomLine : ImageView = itemView.findViewById(R.id.iv_divide_line)
}
