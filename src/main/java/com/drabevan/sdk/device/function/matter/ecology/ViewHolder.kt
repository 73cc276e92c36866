/*
 * Holds one brand row's name, subtitle and remove text views, looked up once when the holder is
 * created.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.device.function.R

internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvName: TextView = view.findViewById(R.id.tv_name)
    val tvSub: TextView = view.findViewById(R.id.tv_sub_name)
    val tvRemove: TextView = view.findViewById(R.id.tv_remove)
}
