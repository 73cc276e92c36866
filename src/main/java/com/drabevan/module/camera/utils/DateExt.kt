package com.drabevan.module.camera.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A clip's time of day as the album lists show it (24-hour hours and minutes). */
fun timeShort(timestamp: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

/** A time of day with seconds (24-hour), as the camera's local video lists show it. */
fun Long.timeMedium(): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(this))
