package com.drabevan.module.web.js.handler

/**
 * Hands a page's native call to the registered handlers until one takes it.
 */
interface IJsCallDispatcher {
    fun registerHandler(handler: IJsCallHandler)

    fun clearHandlers()

    /** True when a handler took the call. */
    fun dispatch(type: String, msg: String, context: JsCallContext): Boolean
}
