/*
 * Contract for writing log lines to files, flushing, closing, and uploading the collected logs.
 */
package com.drabevan.external.utils.log

import java.util.HashMap

interface Log2FileStrategy {
    fun log2File(level: Int, methodCount: Int, message: String)

    fun log2File(level: Int, tag: String, message: String)

    fun close()

    fun flush()

    fun sendLog(updateTime: Long = System.currentTimeMillis(), map: HashMap<String, String> = HashMap())
}
