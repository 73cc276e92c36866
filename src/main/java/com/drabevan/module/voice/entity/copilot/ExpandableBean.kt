package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

/**
 * @param expandabled 是否已展开
 */
@Keep
open class ExpandableBean(var expandabled: Boolean = false)
