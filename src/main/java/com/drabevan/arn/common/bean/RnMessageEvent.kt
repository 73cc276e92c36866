package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * An event for the React Native page on screen: its name and the data sent with it.
 */
@Keep
class RnMessageEvent(val eventName: String, val data: Any? = null)
