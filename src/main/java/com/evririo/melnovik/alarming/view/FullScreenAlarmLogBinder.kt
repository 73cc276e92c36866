/*
 * Binds alarm log rows in a MultiType list, with one row per AlarmDeviceEntity. onCreateViewHolder
 * inflates the row and wraps it in a holder that looks up its three text views once.
 * onBindViewHolder then hands each item to the holder's bind, which fills the trigger time,
 * position and device name.
 */
package com.evririo.melnovik.alarming.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.alarming.event.AlarmDeviceEntity
import java.text.SimpleDateFormat
import me.drakeet.multitype.ItemViewBinder

class FullScreenAlarmLogBinder: ItemViewBinder<AlarmDeviceEntity, FullScreenAlarmLogBinder.GlobalMelnovikHubAlarmLogViewHolder>() {
  override fun onBindViewHolder(holder: GlobalMelnovikHubAlarmLogViewHolder, item: AlarmDeviceEntity) {
    holder.bind(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GlobalMelnovikHubAlarmLogViewHolder {
    // Passing parent supplies the layout params, and attachToRoot is false because RecyclerView
    // adds the row itself.
    val view = inflater.inflate(R.layout.item_full_screen_alarm_log, parent, false)
    return GlobalMelnovikHubAlarmLogViewHolder(view)
  }

  class GlobalMelnovikHubAlarmLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    private val tvPosition: TextView = itemView.findViewById(R.id.tv_position)
    private val tvDevice: TextView = itemView.findViewById(R.id.tv_device)

    fun bind(item: AlarmDeviceEntity) {
      // A new formatter is created on each bind, using the default locale and time zone.
      val format = SimpleDateFormat("HH:mm")
      // The value is treated as milliseconds since the epoch, so 3600000 shows 01:00 in a UTC time
      // zone.
      tvTime.text = format.format(item.triggerTime.toLong())
      tvPosition.text = item.positionName
      tvDevice.text = item.deviceName
    }
  }
}
