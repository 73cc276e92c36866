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
        // Both branches pass the picked hour and minute to block along with the dialog shown, so
        // the caller can dismiss it.
        if (is12Hour) {
            val hour12AndNotSetDialog = Hour12AndNotSetDialog(this)
            //移除“未设置”选项
            hour12AndNotSetDialog.notSet.removeLastOrNull()
            hour12AndNotSetDialog.setTitle(title)
            hour12AndNotSetDialog.set24Time(startHour, startMinute)
            hour12AndNotSetDialog.setCyclic(false, true, true)
            hour12AndNotSetDialog.setOn24TimeHourListener { hour, minute ->
                block(hour, minute, hour12AndNotSetDialog)
            }
            // dialogBlock runs before show, so the caller's changes to the dialog are in place
            // when it appears.
            dialogBlock(hour12AndNotSetDialog)
            hour12AndNotSetDialog.show()
        } else {
            val timePick = TimePickerView(this, title, true, 1, 0, true)
            timePick.hourValue = startHour
            timePick.minuteValue = startMinute
            timePick.setTimeListener(object : TimePickerView.OnTimePickListener {
                override fun onTimePick(hourString: String?, minuteString: String?) {
                    // A null or non-numeric value becomes 0 instead of failing, so "ab" yields
                    // hour 0.
                    val hour = hourString?.toIntOrNull() ?: 0
                    val minute = minuteString?.toIntOrNull() ?: 0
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
