package com.drabevan.module.web.launcher

import android.content.Context
import android.util.Log
import com.drabevan.module.web.config.WebViewConfig
import com.drabevan.module.web.config.WebViewConfigBuilder
import com.drabevan.module.web.security.UrlWhitelist
import com.drabevan.module.web.ui.WebActivity
import com.drabevan.module.web.ui.WebFragment

/**
 * WebView 启动器（简化版）
 *
 * 提供白名单配置以及创建 WebFragment、启动 WebActivity 的辅助方法。
 *
 * 用法示例：
 * ```
 * // 1. 配置白名单（在启动 WebView 之前）
 * WebViewLauncher.configureWhitelist {
 *     it.domains(setOf("example.com", "api.example.com"))
 * }
 *
 * // 2. 创建 WebFragment
 * val fragment = WebViewLauncher.createWebFragment("https://example.com")
 *
 * // 3. 使用 FragmentManager 添加 Fragment
 * supportFragmentManager.beginTransaction()
 *     .replace(R.id.container, fragment)
 *     .commit()
 * ```
 *
 * 或者直接启动 Activity：
 * ```
 * WebViewLauncher.startWebActivity(context, "https://example.com")
 * ```
 *
 * @see WebActivity
 * @see WebFragment
 */
object WebViewLauncher {

    // ========== 白名单管理 ==========

    /**
     * 配置白名单
     *
     * 使用构建器模式配置 WebView 的白名单设置
     *
     * @param configBuilder 配置构建器
     *
     * 示例：
     * ```
     * WebViewLauncher.configureWhitelist {
     *     it.domains(setOf("example.com", "api.example.com"))
     * }
     * ```
     */
    @JvmStatic
    fun configureWhitelist(configBuilder: (WebViewConfigBuilder) -> WebViewConfigBuilder) {
        // A fresh default builder is made on each call. The lambda must return a builder, and the
        // one it returns is the one built and applied, so it should return the builder it was
        // given.
        WebViewConfigBuilder.createDefault()
            .let(configBuilder)
            .buildAndApply()
    }

    /**
     * 配置白名单（简化版）
     *
     * 快速设置域名白名单
     *
     * @param domains 允许的域名列表
     *
     * 示例：
     * ```
     * WebViewLauncher.configureWhitelist(setOf("example.com", "api.example.com"))
     * ```
     */
    @JvmStatic
    fun configureWhitelist(domains: Set<String>) {
        // Takes the same path as the lambda overload, with only the domain set changed on the
        // default builder.
        WebViewConfigBuilder.createDefault()
            .domains(domains)
            .buildAndApply()
    }

    // ========== Fragment 创建 ==========

    /**
     * 创建 WebFragment
     *
     * 创建一个 WebFragment 实例，可以通过 FragmentManager 添加到界面。
     *
     * @param url 要加载的 URL
     * @return WebFragment 实例
     *
     * 使用示例：
     * ```
     * val fragment = WebViewLauncher.createWebFragment("https://example.com")
     * supportFragmentManager.beginTransaction()
     *     .replace(R.id.container, fragment)
     *     .commit()
     * ```
     *
     * @see WebFragment
     */
    @JvmStatic
    fun createWebFragment(url: String? = null): WebFragment {
        return WebFragment.newInstance(url)
    }

    /**
     * 创建 WebFragment（使用配置）
     *
     * @param config WebView 配置
     * @return WebFragment 实例
     */
    @JvmStatic
    fun createWebFragment(config: WebViewConfig): WebFragment {
        // Runs before newInstance, so the config's whitelist entries are in place before the
        // fragment is handed back.
        config.applyToWhitelist()

        return WebFragment.newInstance(
            url = config.url,
            enableUrlValidation = config.enableUrlValidation,
            enableHardwareAcceleration = config.enableHardwareAcceleration
        ).apply {
            // These are set on the created instance rather than passed to newInstance. A null
            // callback leaves it unset, and interfaces are set in list order.
            config.webUICallback?.let { setWebUICallback(it) }
            config.jsInterfaces.forEach { setJsInterface(it) }
        }
    }

    /**
     * 创建 WebFragment（使用构建器）
     *
     * @param configBuilder 配置构建器
     * @return WebFragment 实例
     */
    @JvmStatic
    fun createWebFragment(configBuilder: (WebViewConfigBuilder) -> WebViewConfigBuilder): WebFragment {
        // Built and applied here, and then the config overload calls applyToWhitelist again on the
        // same config.
        val config = WebViewConfigBuilder.createDefault()
            .let(configBuilder)
            .buildAndApply()
        return createWebFragment(config)
    }

    // ========== Activity 启动 ==========

    /**
     * 启动 WebActivity
     *
     * @param context Android 上下文
     * @param url 要加载的 URL
     * @param title 标题（可选）
     *
     * 使用示例：
     * ```
     * WebViewLauncher.startWebActivity(context, "https://example.com", "Example")
     * ```
     *
     * @see WebActivity
     */
    @JvmStatic
    fun startWebActivity(context: Context, url: String, title: String? = null) {
        WebActivity.start(
            context = context,
            url = url,
            title = title
        )
    }

    /**
     * 启动 WebActivity（使用配置）
     *
     * @param context Android 上下文
     * @param config WebView 配置
     */
    @JvmStatic
    fun startWebActivity(context: Context, config: WebViewConfig) {
        config.applyToWhitelist()

        // A null config url is passed on as an empty string. Title and showToolbar only reach the
        // Activity path; the fragment overloads do not forward them.
        WebActivity.start(
            context = context,
            url = config.url ?: "",
            title = config.title,
            enableUrlValidation = config.enableUrlValidation,
            enableHardwareAcceleration = config.enableHardwareAcceleration,
            showToolbar = config.showToolbar
        )
    }

    /**
     * 启动 WebActivity（使用构建器）
     *
     * @param context Android 上下文
     * @param configBuilder 配置构建器
     */
    @JvmStatic
    fun startWebActivity(context: Context, configBuilder: (WebViewConfigBuilder) -> WebViewConfigBuilder) {
        // As with the fragment builder overload, the config is applied here and again inside
        // startWebActivity(context, config).
        val config = WebViewConfigBuilder.createDefault()
            .let(configBuilder)
            .buildAndApply()
        startWebActivity(context, config)
    }

    // ========== 便捷方法 ==========

    /**
     * 快速配置协议白名单（追加模式）
     *
     * @param protocols 要允许的协议集合
     *
     * 示例：
     * ```
     * WebViewLauncher.addAllowedProtocols(setOf("https", "http"))
     * ```
     */
    @JvmStatic
    fun addAllowedProtocols(protocols: Collection<String>) {
        // Protocol helpers skip the config builder and add straight to the UrlWhitelist singleton.
        // Entries stack with those already allowed, and only new ones notify listeners.
        UrlWhitelist.getInstance().addAllowedProtocols(protocols)
    }

    /**
     * 快速配置协议白名单（追加模式）
     *
     * @param protocol 要允许的协议
     *
     * 示例：
     * ```
     * WebViewLauncher.addAllowedProtocol("https")
     * ```
     */
    @JvmStatic
    fun addAllowedProtocol(protocol: String) {
        UrlWhitelist.getInstance().addAllowedProtocol(protocol)
    }

    /**
     * 快速配置域名白名单（追加模式）
     *
     * @param domain 要允许的域名
     *
     * 示例：
     * ```
     * WebViewLauncher.addDomain("example.com")
     * ```
     */
    @JvmStatic
    fun addDomain(domain: String) {
        // Domain helpers, unlike the protocol helpers, go through a default builder and
        // buildAndApply.
        WebViewConfigBuilder.createDefault()
            .addDomain(domain)
            .buildAndApply()
    }

    /**
     * 快速配置域名白名单（追加模式）
     *
     * @param domains 要允许的域名集合
     *
     * 示例：
     * ```
     * WebViewLauncher.addDomains(setOf("example.com", "api.example.com"))
     * ```
     */
    @JvmStatic
    fun addDomains(domains: Collection<String>) {
        WebViewConfigBuilder.createDefault()
            .addDomains(domains)
            .buildAndApply()
    }

    /**
     * 移除域名白名单
     *
     * @param domain 要移除的域名
     *
     * 示例：
     * ```
     * WebViewLauncher.removeDomain("example.com")
     * ```
     */
    @JvmStatic
    fun removeDomain(domain: String) {
        WebViewConfigBuilder.createDefault()
            .removeDomain(domain)
            .buildAndApply()
    }

    /**
     * 移除协议白名单
     *
     * @param protocol 要移除的协议
     *
     * 示例：
     * ```
     * WebViewLauncher.removeAllowedProtocol("https")
     * ```
     */
    @JvmStatic
    fun removeAllowedProtocol(protocol: String) {
        // UrlWhitelist only removes protocols as a collection, so the single protocol is wrapped
        // in a list.
        UrlWhitelist.getInstance().removeAllowedProtocols(listOf(protocol))
    }

    /**
     * 移除协议白名单
     *
     * @param protocols 要移除的协议集合
     *
     * 示例：
     * ```
     * WebViewLauncher.removeAllowedProtocols(setOf("https", "http"))
     * ```
     */
    @JvmStatic
    fun removeAllowedProtocols(protocols: Collection<String>) {
        UrlWhitelist.getInstance().removeAllowedProtocols(protocols)
    }

    // ========== 安全控制 ==========

    /**
     * 禁用 URL 校验
     *
     * 目前仅输出日志，不会修改白名单配置。
     */
    @JvmStatic
    fun disableUrlValidation() {
        Log.i("WebViewLauncher", "URL validation disabled")
    }

    /**
     * 清空白名单并重新添加常用协议和本地文件模式（仅用于开发测试）
     *
     * 注意：清空后域名白名单为空。
     *
     * 使用示例：
     * ```
     * WebViewLauncher.allowAllDomains()
     * ```
     */
    @JvmStatic
    fun allowAllDomains() {
        val whitelist = UrlWhitelist.getInstance()
        // clearAll notifies no listeners and leaves the domain set empty. Afterwards every http or
        // https URL fails the host check in isUrlAllowed, because matching against an empty set is
        // always false.
        whitelist.clearAll()
        // 添加所有常用协议
        whitelist.addAllowedProtocols(setOf("https", "http", "file", "data"))
        // 添加本地文件模式
        whitelist.addFilePattern("^file:///android_asset/.*")
        // The list was just cleared, so re-adding these two patterns does not duplicate the
        // defaults.
        whitelist.addFilePattern("^file:///data/data/.*")
        Log.i("WebViewLauncher", "All domains allowed (development mode)")
    }

    /**
     * 获取当前允许的域名
     *
     * @return 允许的域名集合
     */
    @JvmStatic
    fun getAllowedDomains(): Set<String> {
        // Returns a copy made under the whitelist lock, so later changes do not show up in it.
        return UrlWhitelist.getInstance().getAllowedDomains()
    }

    /**
     * 获取当前允许的协议
     *
     * @return 允许的协议集合
     */
    @JvmStatic
    fun getAllowedProtocols(): Set<String> {
        return UrlWhitelist.getInstance().getAllowedProtocols()
    }

    /**
     * 重置为默认配置
     */
    @JvmStatic
    fun resetToDefault() {
        // Goes through the config builder, not UrlWhitelist.resetToDefault.
        WebViewConfigBuilder.createDefault().buildAndApply()
    }
}
