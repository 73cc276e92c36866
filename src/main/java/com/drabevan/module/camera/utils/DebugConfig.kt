/*
 * Reports whether timeline debug logging is on, following the BuildConfig debug flag.
 */
package com.drabevan.module.camera.utils

import com.drabevan.melnovik.assistant.BuildConfig

/**
 * 调试开关：时间轴相关的调试日志只在调试构建中输出。
 */
object DebugConfig {

    fun isTimelineDebug(): Boolean = BuildConfig.debug
}
