package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Description:灵感列表
 */
@Keep
data class InspirationBean(
    val title: String?, // 灵感标题
    val description: String, //　灵感描述
    val icon: String = "", //　灵感图标
) : Serializable
