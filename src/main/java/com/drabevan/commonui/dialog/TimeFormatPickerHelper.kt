/*
 * Adds a Context extension that shows an hour-and-minute picker, choosing a 12-hour dialog or a
 * 24-hour TimePickerView from is12Hour. Both paths take the start time in 24-hour form and report
 * a 24-hour hour, the minute and the dialog to block. dialogBlock gets the dialog before it is
 * shown, so callers can adjust it first.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import app.picker.TimePickerView
import com.drabevan.external.LumiConfigWrapper

object TimeFormatPickerHelper {
    fun Context.showTimePickerDialog(
        startHour: Int,
        startMinute: Int,
        title: String,
        is12Hour: Boolean = LumiConfigWrapper.is12HourFormat(),
        dialogBlock: (Dialog) -> Unit = {},
        block: (Int, Int, Dialog) -> Unit
    ) {
        if (is12Hour) {
            val hour12AndNotSetDialog = Hour12AndNotSetDialog(this)
            //移除“未设置”选项
            hour12AndNotSetDialog.notSet.removeLastOrNull()
            hour12AndNotSetDialog.setTitle(title)
            // The start time is passed as 24-hour values even in 12-hour mode.
            hour12AndNotSetDialog.set24Time(startHour, startMinute)
            hour12AndNotSetDialog.setCyclic(false, true, true)
            // Hour index 0 is 1 o'clock and 11 is 12 o'clock, AM is 0 and PM is 1: 12 AM gives 0,
            // 3 PM gives 15.
            hour12AndNotSetDialog.setOn24TimeHourListener { amPm, hour, minute ->
                block((hour.second + 1) % 12 + amPm.second * 12, minute.second, hour12AndNotSetDialog)
            }
            // This runs before show, so changes to the dialog take effect on first display.
            dialogBlock(hour12AndNotSetDialog)
            hour12AndNotSetDialog.show()
        } else {
            val timePick = TimePickerView(this, title, true, 1, 0, true)
            timePick.setHourValue(startHour)
            timePick.setMinuteValue(startMinute)
            timePick.setTimeListener(object : TimePickerView.OnTimePickListener {
                override fun onTimePick(hourString: String?, minuteString: String?) {
                    // Null or non-numeric strings fall back to 0, so a bad value reports hour or
                    // minute 0.
                    val hour = hourString?.toIntOrNull() ?: 0
                    val minute = minuteString?.toIntOrNull() ?: 0
                    // This is the same dialog object that was handed to dialogBlock.
                    val pickerDialog = timePick.dialog
                    block(hour, minute, pickerDialog)
                }
            })
            val pickerDialog = timePick.dialog
            dialogBlock(pickerDialog)
            timePick.showDialog()
        }
    }
}
