package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep
import java.util.HashMap

/**
 * @property question_mapping 快捷问题列表，key为 问题id，value为问题list
 */
@Keep
data class Guide(
    val categories: List<Categories>,
    val active_category: String,
    val question_mapping: HashMap<String, List<String>>
)
