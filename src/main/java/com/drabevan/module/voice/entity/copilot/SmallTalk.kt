package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

/**
 * 小聊
 */
@Keep
data class SmallTalk(
    var title: String?,
    var content: String?
)
