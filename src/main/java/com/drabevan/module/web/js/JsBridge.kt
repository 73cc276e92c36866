package com.drabevan.module.web.js

import android.webkit.JavascriptInterface

/**
 * Base of the native bridges a page reaches as window.jsBridge. The page calls
 * invoke(method, data, callback); the subclass's public method of that name taking
 * (data, callback) strings runs, and replies by calling the page function named in callback.
 */
open class JsBridge : IJavascriptInterface {

    override fun jsName(): String = "jsBridge"

    /**
     * Returns false when the bridge has no such method, true once the method has run.
     */
    @JavascriptInterface
    open fun invoke(method: String?, data: String?, callback: String?): Boolean {
        if (method.isNullOrEmpty()) return false
        val target = javaClass.methods.firstOrNull {
            it.name == method && it.parameterTypes.size == 2 &&
                it.parameterTypes.all { type -> type == String::class.java }
        } ?: return false
        target.invoke(this, data, callback)
        return true
    }
}
