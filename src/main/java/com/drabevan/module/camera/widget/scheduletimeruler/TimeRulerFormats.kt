package com.drabevan.module.camera.widget.scheduletimeruler

import java.text.SimpleDateFormat
import java.util.Locale

/** The time ruler's clock text (hours, minutes and seconds), as its cursor and event tags show it. */
val simpleDateFormat2 = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

/** The time ruler's key tick text (hours and minutes). */
val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

/** The time ruler's key tick text at midnight: the day it starts (month and day). */
val simpleDateFormat4 = SimpleDateFormat("MM-dd", Locale.getDefault())
