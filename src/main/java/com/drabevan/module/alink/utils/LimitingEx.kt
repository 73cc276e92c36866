/*
 * Throttles repeated actions per tag: an action runs only when more than delayMills has passed
 * since the last accepted call whose tag has the same hash.
 */
package com.drabevan.module.alink.utils

import com.drabevan.external.utils.log.Logs

//限流
private val limitingTagMap = mutableMapOf<Int, Long>()

/**
 * Returns false and runs limitBlock when allowed. With delay 1000, a call 400 ms after an accepted
 * one returns true and logs 600 remaining. A null tag uses hash 0.
 */
fun limiting(tag: Any? = null, delayMills: Long = 1000, limitBlock: (() -> Unit)? = null): Boolean {
    val time = limitingTagMap[tag.hashCode()] ?: 0L
    val currentTime = System.currentTimeMillis()
    val t = currentTime - time
    if (t > delayMills) {
        limitingTagMap[tag.hashCode()] = currentTime
        limitBlock?.invoke()
        return false
    }
    Logs.i("限流 : $tag  剩余限制时间（ms）= ${delayMills - t}")
    return true
}
