/*
 * Holds one device row of a RecyclerView list: icon, name, position name and selection mark. The
 * four views are looked up once when the holder is created, so binding needs no further
 * findViewById calls.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.sdk.device.function.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivDeviceIcon = itemView.findViewById<ImageView>(R.id.iv_device_icon)
    val tvDeviceName = itemView.findViewById<TextView>(R.id.tv_device_name)
    val tvDevicePositionName = itemView.findViewById<TextView>(R.id.tv_device_position_name)
    val ivSelected = itemView.findViewById<ImageView>(R.id.iv_select)
}
