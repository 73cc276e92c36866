/*
 * Keeps the extra request headers in one concurrent map that all callers share. Adding replaces
 * the values under names already present. Removing uses only the keys of the given map, and both
 * calls return that same live map.
 */
package com.drabevan.external.http

import java.util.concurrent.ConcurrentHashMap

class HttpExtraConfigManager : IHttpExtraConfigManager {

    private val headers = ConcurrentHashMap<String, Any>()

    override val httpExtraHeaders: Map<String, Any>
        get() = headers

    override fun addHttpExtraHeaders(headers: Map<String, Any>): Map<String, Any> {
        this.headers.putAll(headers)
        return this.headers
    }

    override fun removeHttpExtraHeaders(headers: Map<String, Any>): Map<String, Any> {
        headers.keys.forEach { this.headers.remove(it) }
        return this.headers
    }
}
