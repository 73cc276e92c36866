package com.drabevan.module.web.js.handler

/**
 * Offers each call to the handlers in priority order (equal priorities in registration order); a
 * handler whose supported types don't name the call is skipped. A handler registered twice is kept once.
 */
class JsCallDispatcher : IJsCallDispatcher {

    private val handlers = mutableListOf<IJsCallHandler>()

    @Synchronized
    override fun registerHandler(handler: IJsCallHandler) {
        if (handler in handlers) return
        handlers.add(handler)
        handlers.sortByDescending { it.getPriority() }
    }

    @Synchronized
    override fun clearHandlers() {
        handlers.clear()
    }

    override fun dispatch(type: String, msg: String, context: JsCallContext): Boolean {
        val candidates = synchronized(this) { handlers.toList() }
        for (handler in candidates) {
            val types = handler.getSupportedTypes()
            if ((types.isEmpty() || type in types) && handler.handle(type, msg, context)) {
                return true
            }
        }
        return false
    }
}
