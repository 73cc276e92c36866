package com.drabevan.external.http

/**
 * Extra headers that every request of the core carries.
 */
interface IHttpExtraConfigManager {

    val httpExtraHeaders: Map<String, Any>

    /**
     * Adds or replaces the given headers and returns all extra headers.
     */
    fun addHttpExtraHeaders(headers: Map<String, Any>): Map<String, Any>

    /**
     * Removes the headers with the given names and returns the remaining extra headers.
     */
    fun removeHttpExtraHeaders(headers: Map<String, Any>): Map<String, Any>
}
