package com.drabevan.module.web.js.handler

/**
 * Handles a page's native calls by type (the name the page calls with). A handler with no
 * supported types is offered every call; handle returns true once it has taken the call.
 */
interface IJsCallHandler {
    fun getSupportedTypes(): List<String> = emptyList()

    fun handle(type: String, msg: String, context: JsCallContext): Boolean

    /** Handlers with a higher priority are asked first. */
    fun getPriority(): Int = 0
}
