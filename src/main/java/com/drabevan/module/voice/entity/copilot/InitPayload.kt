package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

/**
 * @param guide 静态内容
 */
@Keep
data class InitPayload(val small_talk: List<SmallTalk>?, val guide: Guide?)
