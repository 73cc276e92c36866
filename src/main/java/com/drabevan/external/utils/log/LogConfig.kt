package com.drabevan.external.utils.log

/**
 * Options of a log strategy: whether debug output is on.
 */
class LogConfig private constructor(val isDebug: Boolean) {

    class Builder {
        private var mDebugAble = false

        fun debugAble(debugAble: Boolean): Builder {
            mDebugAble = debugAble
            return this
        }

        fun create(): LogConfig = LogConfig(mDebugAble)
    }
}
