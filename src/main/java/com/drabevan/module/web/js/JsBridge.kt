package com.drabevan.module.web.js

import android.webkit.JavascriptInterface
import com.drabevan.module.web.js.handler.IJsCallDispatcher
import com.drabevan.module.web.js.handler.JsCallContext

/**
 * Base of the native bridges a page reaches as window.jsBridge. The page calls
 * invoke(method, data, callback); the subclass's public method of that name taking
 * (data, callback) strings runs, and replies by calling the page function named in callback.
 * A method the bridge lacks goes to the page's JS call handlers, once the host has set them.
 */
open class JsBridge : IJavascriptInterface {

    private var jsCallDispatcher: IJsCallDispatcher? = null
    private var jsCallContext: JsCallContext? = null

    fun setJsCallSupport(dispatcher: IJsCallDispatcher?, context: JsCallContext?) {
        jsCallDispatcher = dispatcher
        jsCallContext = context
    }

    override fun jsName(): String = "jsBridge"

    /**
     * Returns false when neither the bridge nor a JS call handler has such a method, true once it has run.
     */
    @JavascriptInterface
    open fun invoke(method: String?, data: String?, callback: String?): Boolean {
        if (method.isNullOrEmpty()) return false
        val target = javaClass.methods.firstOrNull {
            it.name == method && it.parameterTypes.size == 2 &&
                it.parameterTypes.all { type -> type == String::class.java }
        } ?: return dispatchToHandlers(method, data)
        target.invoke(this, data, callback)
        return true
    }

    private fun dispatchToHandlers(method: String, data: String?): Boolean {
        val dispatcher = jsCallDispatcher ?: return false
        val context = jsCallContext ?: return false
        return dispatcher.dispatch(method, data ?: "", context)
    }
}
