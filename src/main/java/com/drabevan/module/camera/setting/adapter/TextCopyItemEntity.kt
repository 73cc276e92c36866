package com.drabevan.module.camera.setting.adapter

/**
 * A row with a title and the text that its copy button puts on the clipboard (an RTSP URL).
 */
data class TextCopyItemEntity(val title: String, val subTitle: String)
