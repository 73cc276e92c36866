/*
 * Adapts LogStrategy to the logging.Logger facade: each level method folds its tag and arguments
 * into one string with mergeLogs and passes it to the matching Logger call, while json and xml
 * hand the message over unchanged. Construction registers an AndroidLogAdapter with a pretty
 * format, and that adapter's isLoggable answer is config.isDebug.
 */
package com.drabevan.lib.log.logger

import com.drabevan.external.utils.log.LogConfig
import com.drabevan.external.utils.log.LogStrategy
import logging.AndroidLogAdapter
import logging.Logger
import logging.PrettyFormatStrategy

class LoggerStrategy(private val config: LogConfig) : LogStrategy {
    /**
     * The type argument does not choose the level; the merged message goes out through Logger.d
     * whatever type is given.
     */
    override fun console(type: String, tag: String, vararg content: Any) {
        Logger.d(mergeLogs(tag, *content))
    }

    override fun file(content: Any?) {
    }

    override fun json(message: String?) {
        Logger.json(message)
    }

    override fun jsonTag(tag: String, message: String?) {
        json(message)
    }

    override fun xml(message: String?) {
        Logger.xml(message)
    }

    override fun xmlTag(tag: String, message: String?) {
        xml(message)
    }

    override fun fileTag(tag: String, content: Any?) {
    }

    /**
     * Untagged variants pass an empty tag, so the text starts with one space: v("x", 2) logs "
     * x2".
     */
    override fun v(vararg content: Any) {
        Logger.v(mergeLogs("", *content))
    }

    override fun vTag(tag: String, vararg content: Any) {
        Logger.v(mergeLogs(tag, *content))
    }

    override fun d(vararg content: Any) {
        Logger.d(mergeLogs("", *content))
    }

    override fun dTag(tag: String, vararg content: Any) {
        Logger.d(mergeLogs(tag, *content))
    }

    override fun i(vararg content: Any) {
        Logger.i(mergeLogs("", *content))
    }

    override fun iTag(tag: String, vararg content: Any) {
        Logger.i(mergeLogs(tag, *content))
    }

    override fun w(vararg content: Any) {
        Logger.w(mergeLogs("", *content))
    }

    override fun wTag(tag: String, vararg content: Any) {
        Logger.w(mergeLogs(tag, *content))
    }

    override fun a(vararg content: Any) {
    }

    override fun aTag(tag: String, vararg content: Any) {

    }

    override fun e(vararg content: Any) {
        Logger.e(mergeLogs("", *content))
    }

    override fun eTag(tag: String, vararg content: Any) {
        Logger.e(mergeLogs(tag, *content))
    }

    /**
     * Runs at construction, so the adapter is registered on Logger as soon as an instance exists.
     */
    init {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true)
            .methodCount(1)
            .methodOffset(3)
            .tag("LOGGER")
            .build()

        Logger.addAdapter(object : AndroidLogAdapter(formatStrategy) {
            // Reads config.isDebug on each call rather than once at construction, and gives the
            // same answer for every priority and tag.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return config.isDebug
            }
        })
    }

    override fun log(level: Int, tag: String, vararg content: Any) {

    }

    override fun log(type: String, tag: String, vararg content: Any) {

    }


    /**
     * Appends the tag, one space, then each item's string form with no separator: tag "net" with
     * items "a", 1 gives "net a1".
     */
    private fun mergeLogs(tag: String, vararg content: Any?): String {
        val builder = StringBuilder()
        builder.append(tag).append(" ")
        content?.forEach {
            builder.append(it)
        }
        val logs = builder.toString()
        return logs
    }

}
