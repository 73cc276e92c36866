/*
 * Wires JavaScript call handlers into a dispatcher and keeps a registry that maps type strings to
 * handlers or handler factories. Handlers reach the dispatcher in three ways: through the default
 * set, directly, or by looking up type strings in the registry. registerHandlerToRegistry writes
 * to both stores at once. The createContext overloads wrap a Fragment or an Activity, together
 * with the optional controller and web view, into a JsCallContext for handlers to use.
 */
package com.drabevan.module.web.js

import android.app.Activity
import androidx.fragment.app.Fragment
import com.drabevan.module.web.MelnovikWebController
import com.drabevan.module.web.BaseWebView
import com.drabevan.module.web.js.handler.ApiRequestHandler
import com.drabevan.module.web.js.handler.CommonActionHandler
import com.drabevan.module.web.js.handler.IJsCallDispatcher
import com.drabevan.module.web.js.handler.IJsCallHandler
import com.drabevan.module.web.js.handler.JsCallContext
import com.drabevan.module.web.js.handler.JsCallContextImpl
import com.drabevan.module.web.js.handler.JsCallDispatcher
import com.drabevan.module.web.js.handler.JsCallHandlerRegistry

/**
 * JSè°ƒç”¨å¤„ç†å™¨ç®¡ç†å™¨
 * è´Ÿè´£ç®¡ç†JSè°ƒç”¨å¤„ç†å™¨çš„æ³¨å†Œå’Œè°ƒåº¦
 */
class JsCallHandlerManager(
    val dispatcher: IJsCallDispatcher = JsCallDispatcher(),
    val registry: JsCallHandlerRegistry = JsCallHandlerRegistry.getInstance()
) {

    /**
     * æ³¨å†Œé»˜è®¤å¤„ç†å™¨
     */
    fun registerDefaultHandlers() {
        // æ³¨å†Œç½‘ç»œè¯·æ±‚å¤„ç†å™¨
        dispatcher.registerHandler(ApiRequestHandler())

        // æ³¨å†Œé€šç”¨åŠ¨ä½œå¤„ç†å™¨
        dispatcher.registerHandler(CommonActionHandler())
    }

    /**
     * æ·»åŠ å¤„ç†å™¨åˆ°åˆ†å‘å™¨
     */
    fun registerHandler(handler: IJsCallHandler) {
        dispatcher.registerHandler(handler)
    }

    /**
     * æ‰¹é‡æ·»åŠ å¤„ç†å™¨
     */
    fun registerHandlers(handlers: List<IJsCallHandler>) {
        handlers.forEach { dispatcher.registerHandler(it) }
    }

    /**
     * æ¸…ç†æ‰€æœ‰å¤„ç†å™¨
     */
    fun clearHandlers() {
        dispatcher.clearHandlers()
    }

    /**
     * åˆ›å»ºJSè°ƒç”¨ä¸Šä¸‹æ–‡
     */
    fun createContext(fragment: Fragment, controller: MelnovikWebController?, webView: BaseWebView?): JsCallContext {
        // The Fragment and Activity overloads differ only in which JsCallContextImpl factory
        // builds the context.
        return JsCallContextImpl.fromFragment(fragment, controller, webView)
    }

    /**
     * åˆ›å»ºJSè°ƒç”¨ä¸Šä¸‹æ–‡ (ç”¨äºActivity)
     */
    fun createContext(activity: android.app.Activity, controller: MelnovikWebController?, webView: BaseWebView?): JsCallContext {
        return JsCallContextImpl.fromActivity(activity, controller, webView)
    }

    /**
     * ä»æ³¨å†Œè¡¨æ³¨å†Œå¤„ç†å™¨
     * @param types éœ€è¦æ³¨å†Œçš„å¤„ç†å™¨ç±»å‹åˆ—è¡¨
     */
    fun registerHandlersByTypes(types: List<String>) {
        val handlers = mutableListOf<IJsCallHandler>()

        // Types with no registry entry are skipped without error, so for types [a, b] where only a
        // is registered, only a's handler reaches the dispatcher.
        types.forEach { type ->
            registry.getHandler(type)?.let { handlerPool ->
                handlers.add(handlerPool)
            }
        }

        // An empty or fully unmatched type list leaves the dispatcher untouched.
        if (handlers.isNotEmpty()) {
            registerHandlers(handlers)
        }
    }

    /**
     * æ³¨å†Œå•ä¸ªå¤„ç†å™¨å·¥å‚åˆ°æ³¨å†Œè¡¨
     */
    fun registerHandlerFactoryToRegistry(type: String, factory: () -> IJsCallHandler) {
        // Only the registry changes here; the dispatcher is not touched by this call.
        registry.registerFactory(type, factory)
    }

    /**
     * æ³¨å†Œå•ä¸ªå¤„ç†å™¨åˆ°æ³¨å†Œè¡¨
     */
    fun registerHandlerToRegistry(type: String, handler: IJsCallHandler) {
        // The handler goes into the registry first and then into the dispatcher, so the same
        // instance can be looked up by type and is dispatched immediately.
        registry.register(type, handler)
        // åŒæ—¶æ³¨å†Œåˆ°åˆ†å‘å™¨
        dispatcher.registerHandler(handler)
    }
}
