/*
 * Drives a three-column picker whose first column is AM, PM or "not set" and whose other two
 * columns hold the inherited 12-hour and minute lists. set24Time turns a 24-hour time into column
 * indexes. It also installs an index listener that empties the hour and minute columns whenever
 * "not set" is chosen and refills them otherwise. setOn24TimeHourListener forwards the picked
 * values, reporting empty columns as ("", -1).
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import com.drabevan.commonui.R

open class Hour12AndNotSetDialog(context: Context) : ThreePickerDialogFragment(context) {

    var notSet : MutableList<String> = mutableListOf(
        context.getString(R.string.common_time_am),
        context.getString(R.string.common_time_pm),
        context.getString(R.string.common_no_set)
    )

    override fun initView(view: View) {
        super.initView(view)
        // Shows the colon view between the hour and minute columns.
        findViewById<View>(R.id.tv_custom_colon)?.isVisible = true
    }

    fun set24Time(hour: Int, minute: Int) {
        val hourIndex : Int
        val amPmIndex : Int
        if (hour >= 0) {
            // Maps the hour to a position in hour12List: 13→0, 15→2, 0→11, 12→11, 1→0. Hours of 12
            // and above select PM at index 1.
            hourIndex = when {
                hour > 12 -> hour - 13
                hour == 0 -> 11
                else -> {
                    hour - 1
                }
            }
            amPmIndex = if (hour >= 12) {
                1
            }else {
                0
            }
        }else {
            // negative hour means "not set"
            hourIndex = 0
            amPmIndex = 2
        }
        if (amPmIndex != 2) {
            setData(notSet, hour12List, minList)
        }else {
            setData(notSet, mutableListOf(), mutableListOf())
        }
        // The minute is used directly as the index into the minute column.
        setSelectIndex(amPmIndex, hourIndex, minute)

        indexListener = object : OnTimeIndexPickListener {
            override fun onTimeIndexPicker(firstIndex: Int, secondIndex: Int, thirdIndex: Int) {
                // Index 2 is the "not set" entry of notSet. Picking anything else refills both
                // columns and reselects the picked positions.
                if (firstIndex != 2) {
                    setData(notSet, hour12List, minList)
                    setSelectIndex(firstIndex, secondIndex, thirdIndex)
                }else {
                    setData(notSet, mutableListOf(), mutableListOf())
                }
            }
        }
    }

    fun setOn24TimeHourListener(hour12listener: (am: Pair<String,Int>, hour: Pair<String,Int>, min: Pair<String,Int>) -> Unit) {
        // With "not set" picked the hour and minute columns are empty; they are reported as
        // ("", -1).
        listener = object : OnContentPickListener {
            override fun onContentPick(first: Pair<String, Int>?, second: Pair<String, Int>?, third: Pair<String, Int>?) {
                // A null first value returns without calling the callback.
                hour12listener(first ?: return, second ?: ("" to -1), third ?: ("" to -1))
            }
        }
    }
}
