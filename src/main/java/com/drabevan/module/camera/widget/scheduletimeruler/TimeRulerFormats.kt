package com.drabevan.module.camera.widget.scheduletimeruler

import java.text.SimpleDateFormat
import java.util.Locale

/** The time ruler's clock text (hours, minutes and seconds), as its cursor and event tags show it. */
val simpleDateFormat2 = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
