package com.drabevan.module.web.js.handler

/**
 * The process's handlers by registry type (the names a WebConfig's handlerClassNames lists), so
 * that a module registers its handler once and each web page it opens takes it in. A factory makes
 * its handler on the first lookup.
 */
class JsCallHandlerRegistry private constructor() {

    private val handlers = mutableMapOf<String, IJsCallHandler>()
    private val factories = mutableMapOf<String, () -> IJsCallHandler>()

    @Synchronized
    fun register(type: String, handler: IJsCallHandler) {
        handlers[type] = handler
    }

    @Synchronized
    fun registerFactory(type: String, factory: () -> IJsCallHandler) {
        factories[type] = factory
        handlers.remove(type)
    }

    @Synchronized
    fun getHandler(type: String): IJsCallHandler? =
        handlers[type] ?: factories[type]?.invoke()?.also { handlers[type] = it }

    companion object {
        private val INSTANCE = JsCallHandlerRegistry()

        @JvmStatic
        fun getInstance(): JsCallHandlerRegistry = INSTANCE
    }
}
