/*
 * Carries immutable WebView settings together with three whitelist collections, and pushes those
 * collections into the shared UrlWhitelist instance when applyToWhitelist is called. createDefault
 * fills only the whitelist fields, so every other setting keeps its constructor default.
 */
package com.drabevan.module.web.config

import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.security.UrlWhitelist

/**
 * WebView 配置类
 */
data class WebViewConfig(
    val url: String? = null,
    val title: String? = null,
    val enableUrlValidation: Boolean = true,
    val enableHardwareAcceleration: Boolean = true,
    val showToolbar: Boolean = true,
    val webUICallback: WebUICallback? = null,
    val jsInterfaces: List<IJavascriptInterface> = emptyList(),
    
    // URL 白名单配置
    val allowedDomains: Set<String> = emptySet(),
    val allowedProtocols: Set<String> = emptySet(),
    val allowedFilePatterns: List<String> = emptyList()
) {
    /**
     * 应用白名单配置到全局 UrlWhitelist
     */
    fun applyToWhitelist() {
        UrlWhitelist.getInstance().apply {
            // Clearing comes before the adds; with the order swapped, this config's entries would
            // be added and then cleared.
            clearAll()
            addAllowedDomains(allowedDomains)
            addAllowedProtocols(allowedProtocols)
            // Patterns are passed one at a time because this call takes a single string; an empty
            // list adds none.
            allowedFilePatterns.forEach { addFilePattern(it) }
        }
    }
    
    companion object {
        /**
         * 创建默认配置（包含常用白名单）
         */
        @JvmStatic
        fun createDefault(): WebViewConfig {
            // enableUrlValidation keeps its default of true here, and the file protocol is allowed
            // alongside the two asset and app-data patterns.
            return WebViewConfig(
                allowedDomains = setOf(
                    "homehub.example",
                    "homehub-cn.example",
                    "home.homehub-cn.example",
                    "cdn.homehub.example",
                    "localhost",
                    "127.0.0.1"
                ),
                allowedProtocols = setOf("https", "http", "file"),
                allowedFilePatterns = listOf(
                    "^file:///android_asset/.*",
                    "^file:///data/data/.*"
                )
            )
        }
    }
}
