/*
 * Adds click helpers to Android views and an input filter for EditText. clickWithFilter stores a
 * debounce delay in a view tag. On each click, isClickEnable compares the current time with the
 * last click time kept in a second tag and runs the block only when at least that delay has
 * passed. clicks attaches a plain listener, and setEditTextInputFilter replaces the field's
 * filters with one pattern check.
 */
@file:JvmName("ViewEX")

package com.drabevan.external.utils

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.drabevan.external.R
import java.util.regex.Pattern

/**
 * Default debounce interval in milliseconds; its negation also seeds the last-click time.
 */
const val TIME = 500L

//是否可以点击--用于防快速点击，每次点击都会刷新上次点击时间
private fun <T : View> T.isClickEnable(): Boolean {
    var current = System.currentTimeMillis()
    var lastClick: Long = getTriggerLastTime()
    var timeInterval: Long = current - lastClick
    val enable = timeInterval >= getTriggerDelay()
    // The time is saved even for rejected clicks, so with a 500 ms delay, taps at 0, 400 and 800
    // ms fire only the first, because each later gap is 400.
    setTriggerLastTime(current)
    return enable
}

//带过滤点击
fun <T : View> T.clickWithFilter(delay: Long = TIME, block: (T) -> Unit) {
    setTriggerDelay(delay)
    setOnClickListener {
        if (isClickEnable()) {
            block(it as T)
        }
    }
}

//点击
fun <T : View> T.clicks(block: (T) -> Unit) {
    setOnClickListener {
        block(it as T)
    }
}

//获取间隔
private fun <T : View> T.getTriggerDelay(): Long {
    return if (getTag(R.id.double_click_delay_tag) != null)
        getTag(R.id.double_click_delay_tag) as Long
    else TIME
}

//获取上一次点击时间
private fun <T : View> T.getTriggerLastTime(): Long {
    return if (getTag(R.id.double_click_last_tag) != null)
        getTag(R.id.double_click_last_tag) as Long
    else -TIME
}

//设置间隔
private fun <T : View> T.setTriggerDelay(delay: Long) {
    setTag(R.id.double_click_delay_tag, delay)
}

//设置上次点击时间
private fun <T : View> T.setTriggerLastTime(lastTime: Long) {
    setTag(R.id.double_click_last_tag, lastTime)
}


//EditText 过滤常用正则表达式
fun EditText.setEditTextInputFilter(pattern: Pattern = RegexUtil.mNamePattern) {
    // Assigning a new array drops any filters the field already had.
    this.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        val matcher = pattern.matcher(source.toString())
        // Only the inserted chunk is tested: if the pattern finds no match in it, returning ""
        // discards it, and null keeps it as typed.
        if (!matcher.find()) return@InputFilter ""
        null
    })
}
