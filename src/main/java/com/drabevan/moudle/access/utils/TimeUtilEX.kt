/*
 * Throttles clicks on Android views by keeping per-view state in view tags: the last click time
 * under CLICK_KEY and the allowed interval under LONG_CLICK_KEY. clickWithFilter stores the
 * interval, then isClickEnable checks and overwrites the time on each click. isDoubleClick keeps
 * one shared hash code and time for all callers under a lock.
 */
@file:JvmName("TimeUtilEX")

package com.drabevan.moudle.access.utils

import android.view.View
import com.drabevan.moudle.access.R

// 点击时间管理工具

private const val TIME_DURING_CLICK = 500L
var CLICK_KEY = R.id.double_click_last_tag
var LONG_CLICK_KEY = R.id.double_click_delay_tag
const val TIME = 500L

/**
 * 获取View上次被点击时记录的时间戳
 */
private fun <T : View> getTriggerLastTime(view: T): Long {
    // With no stored time, -500 is returned, so a first click passes, because currentTime plus 500
    // is at least the default 500 ms delay.
    return if (view.getTag(CLICK_KEY) != null) {
        view.getTag(CLICK_KEY) as Long
    } else {
        -TIME_DURING_CLICK
    }
}

/**
 * 获取View配置的点击间隔时间
 */
private fun <T : View> getTriggerDelay(view: T): Long {
    return if (view.getTag(LONG_CLICK_KEY) != null) {
        view.getTag(LONG_CLICK_KEY) as Long
    } else {
        TIME_DURING_CLICK
    }
}

/**
 * 记录View最后一次被点击的时间戳
 */
private fun <T : View> setTriggerLastTime(view: T, triggerLastTime: Long) {
    view.setTag(CLICK_KEY, triggerLastTime)
}

/**
 * 设置View的点击间隔时间
 */
private fun <T : View> setTriggerDelay(view: T, triggerDelay: Long) {
    view.setTag(LONG_CLICK_KEY, triggerDelay)
}

/**
 * 设置点击监听
 */
fun <T : View> T.clicks(block: (T) -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        block(it as T)
    }
}

/**
 * 设置防重复点击的点击监听，默认时间间隔500
 */
fun <T : View> T.clickWithFilter(time: Long = TIME, block: (T) -> Unit) {
    setTriggerDelay(this, time)
    val view = this
    setOnClickListener {
        if (isClickEnable(view))
            @Suppress("UNCHECKED_CAST")
            block(it as T)
    }
}

/**
 * 按照上次点击时间，当前设置的时间间隔和延迟时间判断是否可以响应点击
 *
 * @return true,第一次点击，或者上一次点击时间间隔大于设定的连续点击时间间隔； false，两次点击时间间隔小于设置的delayMillis
 */
internal fun <T : View> isClickEnable(view: T): Boolean {
    var flag = false
    val currentTime = java.lang.System.currentTimeMillis()
    if (currentTime - getTriggerLastTime(view) >= getTriggerDelay(view)) {
        flag = true
    }
    // The time is stored even for rejected clicks. With a 500 ms delay, taps at 0, 300 and 600 ms
    // pass only the first.
    setTriggerLastTime(view, currentTime)
    return flag
}

@Volatile
private var clickPageHashCode: Int? = null

@Volatile
private var clickTime: Long = 0

/**
 * 同一对象在500毫秒内被再次点击时视为双击
 */
@Synchronized
fun isDoubleClick(o: Any?): Boolean {
    if (o == null) {
        return false
    }
    val currentTime = System.currentTimeMillis()
    if (clickPageHashCode == null) {
        clickPageHashCode = o.hashCode()
        clickTime = currentTime
        return false
    }
    var isDoubleClick = false
    // Objects are matched only by hashCode, so distinct objects with equal hashes count as the
    // same object.
    if (clickPageHashCode != o.hashCode()) {
        clickTime = currentTime
    } else {
        // Taps on one object at 0 and 400 ms give a double click, and clickTime stays 0, so a
        // third tap at 450 ms also counts.
        if (currentTime - clickTime <= 500) {
            isDoubleClick = true
        }
        if (!isDoubleClick) {
            clickTime = currentTime
        }
    }

    clickPageHashCode = o.hashCode()
    return isDoubleClick
}
