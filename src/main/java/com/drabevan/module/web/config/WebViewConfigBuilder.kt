/*
 * Builds a WebViewConfig step by step by holding one config and replacing it with a modified copy
 * on every chained call. Calls take effect in the order made, so a later setter overrides an
 * earlier one, and the list and set helpers extend whatever the config holds at that moment. build
 * hands back the current config, while buildAndApply also writes its whitelist fields into the
 * shared UrlWhitelist.
 */
package com.drabevan.module.web.config

import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface

/**
 * WebView 配置构建器
 * 使用 Builder 模式提供链式 API 来构建 WebViewConfig
 */
class WebViewConfigBuilder private constructor() {
    /**
     * Starts from the constructor defaults; because each setter assigns a fresh copy, a config
     * already returned by build is not changed by later calls.
     */
    private var config = WebViewConfig()

    companion object {
        @JvmStatic
        fun create(): WebViewConfigBuilder = WebViewConfigBuilder()

        /**
         * 创建带有默认白名单的构建器
         */
        @JvmStatic
        fun createDefault(): WebViewConfigBuilder {
            return WebViewConfigBuilder().apply {
                // Seeding happens before any setter, so addDomain and addProtocol extend the six
                // default domains and three protocols, whereas domains and protocols replace them.
                config = WebViewConfig.createDefault()
            }
        }
    }

    /**
     * 设置 URL
     */
    fun url(url: String) = apply {
        this.config = config.copy(url = url)
    }

    /**
     * 设置标题
     */
    fun title(title: String) = apply {
        this.config = config.copy(title = title)
    }

    /**
     * 是否启用 URL 安全验证
     */
    fun enableUrlValidation(enable: Boolean) = apply {
        this.config = config.copy(enableUrlValidation = enable)
    }

    /**
     * 是否启用硬件加速
     */
    fun enableHardwareAcceleration(enable: Boolean) = apply {
        this.config = config.copy(enableHardwareAcceleration = enable)
    }

    /**
     * 是否显示工具栏
     */
    fun showToolbar(show: Boolean) = apply {
        this.config = config.copy(showToolbar = show)
    }

    /**
     * 设置 WebUI 回调
     */
    fun webUICallback(callback: WebUICallback) = apply {
        this.config = config.copy(webUICallback = callback)
    }

    /**
     * 设置单个 JavaScript 接口（替换现有列表）
     */
    fun jsInterface(jsInterface: IJavascriptInterface) = apply {
        // Replaces rather than appends: calling jsInterface after addJsInterface leaves a
        // one-element list.
        this.config = config.copy(jsInterfaces = listOf(jsInterface))
    }

    /**
     * 设置 JavaScript 接口列表
     */
    fun jsInterfaces(jsInterfaces: List<IJavascriptInterface>) = apply {
        this.config = config.copy(jsInterfaces = jsInterfaces)
    }

    /**
     * 添加 JavaScript 接口
     */
    fun addJsInterface(jsInterface: IJavascriptInterface) = apply {
        // List plus keeps duplicates, so adding the same interface twice stores it twice.
        this.config = config.copy(jsInterfaces = config.jsInterfaces + jsInterface)
    }

    /**
     * 批量添加 JavaScript 接口
     */
    fun addJsInterfaces(jsInterfaces: Collection<IJavascriptInterface>) = apply {
        this.config = config.copy(jsInterfaces = config.jsInterfaces + jsInterfaces)
    }

    // ========== URL 白名单配置 ==========

    /**
     * 设置完整的允许域名列表
     */
    fun domains(domains: Set<String>) = apply {
        this.config = config.copy(allowedDomains = domains)
    }

    /**
     * 添加允许的域名
     */
    fun addDomain(domain: String) = apply {
        // Set plus ignores a domain that is already present.
        this.config = config.copy(allowedDomains = config.allowedDomains + domain)
    }

    /**
     * 批量添加域名
     */
    fun addDomains(domains: Collection<String>) = apply {
        this.config = config.copy(allowedDomains = config.allowedDomains + domains)
    }

    /**
     * 移除域名
     */
    fun removeDomain(domain: String) = apply {
        // Removing a domain that is not in the set leaves the set unchanged.
        this.config = config.copy(allowedDomains = config.allowedDomains - domain)
    }

    /**
     * 设置允许的协议
     */
    fun protocols(protocols: Set<String>) = apply {
        this.config = config.copy(allowedProtocols = protocols)
    }

    /**
     * 添加协议
     */
    fun addProtocol(protocol: String) = apply {
        this.config = config.copy(allowedProtocols = config.allowedProtocols + protocol)
    }

    /**
     * 设置允许的文件 URL 模式
     */
    fun filePatterns(patterns: List<String>) = apply {
        this.config = config.copy(allowedFilePatterns = patterns)
    }

    /**
     * 添加文件 URL 模式
     */
    fun addFilePattern(pattern: String) = apply {
        // Appending to the list keeps the patterns in call order, duplicates included.
        this.config = config.copy(allowedFilePatterns = config.allowedFilePatterns + pattern)
    }

    // ========== 开发调试配置 ==========

    /**
     * 开发调试模式：禁用 URL 安全验证
     * ⚠️ 仅用于开发环境
     */
    fun forDevelopmentDebug() = apply {
        // Only the validation flag changes; the whitelist collections stay as configured and are
        // still written by buildAndApply.
        this.config = config.copy(enableUrlValidation = false)
    }

    /**
     * 允许所有域名
     */
    fun allowAllDomains() = apply {
        // 通过禁用 URL 验证来实现
        this.config = config.copy(enableUrlValidation = false)
    }

    // ========== JS Interface 管理 ==========

    /**
     * 清空 JS Interface 列表
     */
    fun clearJsInterfaces() = apply {
        this.config = config.copy(jsInterfaces = emptyList())
    }

    /**
     * 移除特定 JS Interface
     */
    fun removeJsInterface(jsInterface: IJavascriptInterface) = apply {
        // filter compares with equals and drops every matching entry, not just the first.
        val newList = config.jsInterfaces.filter { it != jsInterface }
        this.config = config.copy(jsInterfaces = newList)
    }

    /**
     * 构建配置对象
     */
    fun build(): WebViewConfig = config

    /**
     * 构建并应用白名单配置到全局
     */
    fun buildAndApply(): WebViewConfig {
        // The whitelist is written even when enableUrlValidation is false, before the same config
        // instance is returned.
        config.applyToWhitelist()
        return config
    }
}
