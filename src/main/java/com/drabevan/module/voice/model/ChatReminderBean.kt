package com.drabevan.module.voice.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable record; every field must be given and none may be null.
 */
@Keep
data class ChatReminderBean(
    //提醒标题
    val title: String,
    //提醒内容
    val content: String,
    //日程源类型
    val sourceType: String,
    //日程源
    val source: String,
    //日程封面图片
    val background: String,
    //第三方跳转Url
    val url: String,
    //提醒时间
    val time: Long,
    //会议开始时间
    val startTime: Long,
    //会议结束时间
    val endTime: Long
) : Serializable
