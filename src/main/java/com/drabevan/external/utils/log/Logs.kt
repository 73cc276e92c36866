/*
 * Logs is a process-wide facade that forwards each call to two optional strategies: a LogStrategy
 * for the console and a Log2FileStrategy for files. Most level methods call the console strategy
 * first, then merge the tag and message parts into one string for the file strategy. Both
 * strategies start as null and are reached through safe calls, so output to a side that has no
 * strategy is silently dropped. Call init once with a builder; the update methods replace a
 * strategy later.
 */
package com.drabevan.external.utils.log

import android.content.Context

object Logs {

    /**
     * Levels run from 0 to 6 and are passed as the level argument of Log2FileStrategy.log2File.
     */
    const val LEVEL_VERBOSE = 0

    const val LEVEL_DEBUG = 1

    const val LEVEL_INFO = 2

    const val LEVEL_WARNING = 3

    const val LEVEL_ERROR = 4

    const val LEVEL_FATAL = 5

    const val LEVEL_NONE = 6

    /**
     * Shared by all callers; stays null until init or an update method sets it.
     */
    private var logStrategy: LogStrategy? = null
    private var log2FileStrategy: Log2FileStrategy? = null

    /**
     * The setters are private, so values are set only through the chained methods, each of which
     * returns the same builder.
     */
    class Builder {
        var context: Context? = null
            private set
        var logStrategy: LogStrategy? = null
            private set
        var log2FileStrategy: Log2FileStrategy? = null
            private set

        /**
         * Keeps the application context rather than the one passed in, so an Activity given here
         * is not held by the builder.
         */
        fun context(context: Context) = apply { this.context = context.applicationContext }

        fun logStrategy(logStrategy: LogStrategy) = apply { this.logStrategy = logStrategy }
        fun log2FileStrategy(log2FileStrategy: Log2FileStrategy) =
                apply { this.log2FileStrategy = log2FileStrategy }
    }

    /**
     * Appends the message and then every arg, each followed by a space: mergeLogs("Net", "code",
     * 200) gives "Net code 200 " with a trailing space, and a null arg appears as "null".
     */
    private fun mergeLogs(message: String, vararg args: Any?): String {

        val log = StringBuilder()
        log.append(message).append(" ")
        if (args != null) {
            for (arg in args) {
                log.append(arg).append(" ")
            }
        }
        return log.toString()
    }

    /**
     * Throws IllegalArgumentException when the builder lacks a log strategy or a context.
     */
    @JvmStatic
    fun init(builder: Builder) {
        if (builder.logStrategy == null) {
            throw IllegalArgumentException("log strategy must not be null")
        }
        if (builder.context == null) {
            throw IllegalArgumentException("context must not be null")
        }

        // The elvis keeps a strategy that is already set, so a second init cannot replace it; use
        // updateLog2FileStrategy or updateLogStrategy for that.
        log2FileStrategy = log2FileStrategy ?: builder.log2FileStrategy
        logStrategy = logStrategy ?: builder.logStrategy
    }

    @JvmStatic
    fun updateLog2FileStrategy(logStrategy: Log2FileStrategy) {
        log2FileStrategy = logStrategy
    }

    @JvmStatic
    fun updateLogStrategy(logStrategy: LogStrategy) {
        this.logStrategy = logStrategy
    }

    /**
     * 仅用于log2file
     * @param message
     */
    private fun log2File(level: Int, file: Int, message: String, vararg args: Any?) {
        // The file side receives one string: vTag(0, "Net", "code", 200) arrives as level 0,
        // selector 0 and text "Net code 200 ".
        val msg = mergeLogs(message, *args)
        log2FileStrategy?.log2File(level, file, msg)
    }

    private fun log2File(level: Int, file: String, message: String, vararg args: Any?) {
        val msg = mergeLogs(message, *args)
        log2FileStrategy?.log2File(level, file, msg)
    }

    /**
     * Use verbose log.
     */
    @JvmStatic
    fun v(vararg message: Any) = vTag(0, "", *message)

    /**
     * The file int is forwarded as the strategy's methodCount argument; overloads without it use 0
     * and an empty tag, so the merged text starts with a space.
     */
    @JvmStatic
    fun v(file: Int, vararg message: Any) = vTag(file, "", *message)

    @JvmStatic
    fun vTag(tag: String, vararg message: Any) = vTag(0, tag, *message)

    @JvmStatic
    fun vTag(file: Int, tag: String, vararg message: Any) {
        logStrategy?.vTag(tag, *message)
        log2File(LEVEL_VERBOSE, file, tag, *message)
    }

    /**
     * Uses the file strategy's string overload: file fills its tag slot and the tag begins the
     * merged text.
     */
    @JvmStatic
    fun vTag(file: String, tag: String, vararg message: Any) {
        logStrategy?.vTag(tag, *message)
        log2File(LEVEL_VERBOSE, file, tag, *message)
    }

    /**
     * Use warning log.
     */
    @JvmStatic
    fun w(vararg message: Any) = wTag(0, "", *message)

    @JvmStatic
    fun w(file: Int, vararg message: Any) = wTag(file, "", *message)

    @JvmStatic
    fun wTag(tag: String, vararg message: Any) = wTag(0, tag, *message)

    @JvmStatic
    fun wTag(file: Int, tag: String, vararg message: Any) {
        logStrategy?.wTag(tag, *message)
        log2File(LEVEL_WARNING, file, tag, *message)
    }

    @JvmStatic
    fun wTag(file: String, tag: String, vararg message: Any) {
        logStrategy?.wTag(tag, *message)
        log2File(LEVEL_WARNING, file, tag, *message)
    }

    /**
     * Use error log.
     */
    @JvmStatic
    fun e(vararg message: Any) = eTag(0, "", *message)

    @JvmStatic
    fun e(file: Int, vararg message: Any) = eTag(file, "", *message)

    @JvmStatic
    fun eTag(tag: String, vararg message: Any) = eTag(0, tag, *message)

    @JvmStatic
    fun eTag(file: Int, tag: String, vararg message: Any) {
        logStrategy?.eTag(tag, *message)
        log2File(LEVEL_ERROR, file, tag, *message)
    }

    @JvmStatic
    fun eTag(file: String, tag: String, vararg message: Any) {
        logStrategy?.eTag(tag, *message)
        log2File(LEVEL_ERROR, file, tag, *message)
    }

    /**
     * Use info log.
     */
    @JvmStatic
    fun i(vararg message: Any) = iTag(0, "", *message)

    @JvmStatic
    fun i(file: Int, vararg message: Any) = iTag(file, "", *message)

    @JvmStatic
    fun iTag(tag: String, vararg message: Any) = iTag(0, tag, *message)

    @JvmStatic
    fun iTag(file: Int, tag: String, vararg message: Any) {
        logStrategy?.iTag(tag, *message)
        log2File(LEVEL_INFO, file, tag, *message)
    }

    /**
     * Use debug log.
     */
    @JvmStatic
    fun d(vararg message: Any) = dTag(0, "", *message)

    @JvmStatic
    fun d(file: Int, vararg message: Any) = dTag(file, "", *message)

    @JvmStatic
    fun dTag(tag: String, vararg message: Any) = dTag(0, tag, *message)

    @JvmStatic
    fun dTag(file: Int, tag: String, vararg message: Any) {
        logStrategy?.dTag(tag, *message)
        log2File(LEVEL_DEBUG, file, tag, *message)
    }

    @JvmStatic
    fun dTag(file: String, tag: String, vararg message: Any) {
        logStrategy?.dTag(tag, *message)
        log2File(LEVEL_DEBUG, file, tag, *message)
    }

    /**
     * assert logs
     * @param message
     */
    @JvmStatic
    fun a(vararg message: Any) = aTag(0, "", *message)

    @JvmStatic
    fun a(file: Int, vararg message: Any) = aTag(file, "", *message)

    @JvmStatic
    fun aTag(tag: String, vararg message: Any) = aTag(0, tag, *message)

    /**
     * Assert output is written to file at LEVEL_NONE.
     */
    @JvmStatic
    fun aTag(file: Int, tag: String, vararg message: Any) {
        logStrategy?.aTag(tag, *message)
        log2File(LEVEL_NONE, file, tag, *message)
    }

    @JvmStatic
    fun aTag(file: String, tag: String, vararg message: Any) {
        logStrategy?.aTag(tag, *message)
        log2File(LEVEL_NONE, file, tag, *message)
    }

    /**
     * log to file
     * @param message
     */
    @JvmStatic
    fun fileTag(tag: String, message: Any?) {
        // Goes only to the console strategy's fileTag; the file strategy is not called here.
        logStrategy?.fileTag(tag, message)
    }

    /**
     * Goes to the file strategy only: logLevel fills its string slot, tag begins the merged text,
     * and the level is LEVEL_NONE.
     */
    @JvmStatic
    fun fileTag(tag: String, logLevel: String, vararg args: Any?) = log2File(LEVEL_NONE, logLevel, tag, *args)

    @JvmStatic
    fun file(message: Any?) {
        logStrategy?.file(message)
    }

    /**
     * 上报日志
     */
    @JvmStatic
    fun sendLog(updateTime: Long = System.currentTimeMillis(), map: HashMap<String, String> = hashMapOf()) {
        // The defaults are evaluated on each call, so updateTime is the moment of the call unless
        // a time is given.
        log2FileStrategy?.sendLog(updateTime, map)
    }

    @JvmStatic
    fun flush() {
        log2FileStrategy?.flush()
    }

    /**
     * 关闭log2file
     */
    @JvmStatic
    fun close() {
        log2FileStrategy?.close()
    }

    /**
     * 仅用于logcat输出
     * @param message
     */
    @JvmStatic
    fun console(level: String, message: String, vararg args: Any) {
        logStrategy?.console(level, message, *args)
    }

    @JvmStatic
    fun log(file: String, tag: String, vararg message: Any) {
        // Writes to file at level 1, the same value as LEVEL_DEBUG, with the file string as the
        // selector.
        logStrategy?.log(file, tag, *message)
        log2File(1, file, tag, *message)
    }

    @JvmStatic
    fun log(level: Int, tag: String, vararg message: Any) {
        // The int named level goes to the file strategy as its int selector, while the level
        // written is fixed at 1.
        logStrategy?.log(level, tag, *message)
        log2File(1, level, tag, *message)
    }

    @JvmStatic
    fun json(json: String?) = jsonTag(LEVEL_VERBOSE, "", json)

    @JvmStatic
    fun json(level: Int, json: String?) = jsonTag(level, "", json)

    @JvmStatic
    fun json(json: String, level: String?) = jsonTag(json, "", level)

    @JvmStatic
    fun jsonTag(level: Int, tag: String, json: String?) {
        // The file output uses level 0 with the given int as selector; a null json is merged as
        // "null".
        logStrategy?.jsonTag(tag, json)
        log2File(0, level, tag, json)
    }

    @JvmStatic
    fun jsonTag(file: String, tag: String, json: String?) {
        logStrategy?.jsonTag(tag, json)
        log2File(0, file, tag, json)
    }

    @JvmStatic
    fun xml(xml: String?) {
        // Writes to file with level 0, selector 0 and an empty tag, so the merged text begins with
        // a space.
        logStrategy?.xml(xml)
        log2File(0, 0, "", xml)
    }

    @JvmStatic
    fun xmlTag(tag: String, xml: String?) {
        logStrategy?.xmlTag(tag, xml)
        log2File(0, 0, tag, xml)
    }
}
