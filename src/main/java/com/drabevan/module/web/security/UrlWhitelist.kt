/*
 * Keeps one process-wide URL whitelist made of three mutable collections (domains, protocols and
 * compiled file-URL regexes), all guarded by a single lock object. Mutators lowercase their input,
 * change the collections and, only when something actually changed, log and notify every
 * registered listener synchronously while still holding the lock. isUrlAllowed parses the URL,
 * rejects a protocol not in the set, sends file URLs to the parent-segment and regex checks, and
 * matches every other host against the domains by exact or dot-suffix match. Readers get copies,
 * so callers never iterate the live collections.
 */
package com.drabevan.module.web.security

import android.util.Log
import java.net.URL
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * WebView URL 白名单管理器（单例模式）
 * 用于校验加载的 URL 是否在白名单内
 *
 * 支持三层校验：
 * 1. 协议校验：检查 URL 协议（http/https/file）
 * 2. 域名校验：检查域名是否在白名单中
 * 3. 本地文件校验：允许 file:// 协议访问特定目录
 *
 * 支持动态配置和变更监听
 */
class UrlWhitelist private constructor() {

    companion object {
        private const val TAG = "UrlWhitelist"

        /**
         * Volatile so that a thread which skips the synchronized block in getInstance still sees a
         * fully constructed instance.
         */
        @Volatile
        private var instance: UrlWhitelist? = null

        /**
         * 获取单例实例（双重检查锁定模式）
         */
        @JvmStatic
        fun getInstance(): UrlWhitelist {
            // Double-checked: the unlocked read serves the common case, and the second read inside
            // the lock keeps two racing first callers from creating two instances.
            return instance ?: synchronized(this) {
                instance ?: UrlWhitelist().also { instance = it }
            }
        }
    }

    // 同步锁
    private val lock = Any()

    // 允许的域名白名单
    private val allowedDomains: MutableSet<String> = mutableSetOf(
        "company.example",
        "company-cn.example",
        "home.company-cn.example",
        "cdn.company.example",
        "localhost",
        "127.0.0.1"
    )

    // 允许的协议白名单
    private val allowedProtocols: MutableSet<String> = mutableSetOf(
        "https",
        "http",
        "file"
    )

    // 允许的本地文件路径模式
    private val allowedFilePatterns: MutableList<Pattern> = mutableListOf(
        Pattern.compile("^file:///android_asset/.*"),
        Pattern.compile("^file:///data/data/.*")
    )

    // 白名单变更监听器
    private val changeListeners: MutableList<WhitelistChangeListener> = mutableListOf()

    /**
     * 添加允许的域名
     * @param domain 域名，如 "example.com"
     */
    fun addAllowedDomain(domain: String) {
        // The lock serializes this with isUrlAllowed and every other mutator; listeners run inside
        // it, in registration order.
        synchronized(lock) {
            // Stored lowercase because matching also lowercases, so "Example.COM" and
            // "example.com" are the same entry.
            val lowerDomain = domain.lowercase()
            val added = allowedDomains.add(lowerDomain)
            if (added) {
                Log.i(TAG, "Domain added to whitelist: $lowerDomain")
                changeListeners.forEach { it.onDomainAdded(lowerDomain) }
            }
        }
    }

    /**
     * 批量添加允许的域名
     * @param domains 域名集合
     */
    fun addAllowedDomains(domains: Collection<String>) {
        synchronized(lock) {
            // Each entry is handled on its own, so listeners get one onDomainAdded per newly added
            // domain and none for entries already present.
            domains.forEach { domain ->
                val lowerDomain = domain.lowercase()
                if (allowedDomains.add(lowerDomain)) {
                    changeListeners.forEach { it.onDomainAdded(lowerDomain) }
                }
            }
            // The logged count is the size of the input, including entries that were already
            // present and so were not added.
            Log.i(TAG, "Added ${domains.size} domains to whitelist")
        }
    }

    /**
     * 添加允许的协议
     * @param protocol 协议，如 "https"
     */
    fun addAllowedProtocol(protocol: String) {
        synchronized(lock) {
            val lowerProtocol = protocol.lowercase()
            val added = allowedProtocols.add(lowerProtocol)
            if (added) {
                Log.i(TAG, "Protocol added to whitelist: $lowerProtocol")
                changeListeners.forEach { it.onProtocolAdded(lowerProtocol) }
            }
        }
    }

    /**
     * 批量添加允许的协议
     * @param protocols 协议集合
     */
    fun addAllowedProtocols(protocols: Collection<String>) {
        synchronized(lock) {
            protocols.forEach { protocol ->
                val lowerProtocol = protocol.lowercase()
                if (allowedProtocols.add(lowerProtocol)) {
                    changeListeners.forEach { it.onProtocolAdded(lowerProtocol) }
                }
            }
            Log.i(TAG, "Added ${protocols.size} protocols to whitelist")
        }
    }

    /**
     * 添加允许的本地文件路径模式
     * @param pattern 正则表达式模式，如 "^file:///android_asset/.*"
     */
    fun addFilePattern(pattern: String) {
        synchronized(lock) {
            try {
                // Pattern.compile throws PatternSyntaxException on an invalid regex; the catch
                // logs it and leaves the list unchanged. Patterns live in a list, so adding the
                // same string twice stores it twice.
                val compiledPattern = Pattern.compile(pattern)
                allowedFilePatterns.add(compiledPattern)
                Log.i(TAG, "File pattern added to whitelist: $pattern")
                changeListeners.forEach { it.onFilePatternAdded(pattern) }
            } catch (e: Exception) {
                Log.e(TAG, "Invalid regex pattern: $pattern", e)
            }
        }
    }

    /**
     * 移除域名
     * @param domain 要移除的域名
     */
    fun removeAllowedDomain(domain: String) {
        synchronized(lock) {
            val lowerDomain = domain.lowercase()
            val removed = allowedDomains.remove(lowerDomain)
            if (removed) {
                Log.i(TAG, "Domain removed from whitelist: $lowerDomain")
                changeListeners.forEach { it.onDomainRemoved(lowerDomain) }
            }
        }
    }

    /**
     * 批量移除域名
     * @param domains 域名集合
     */
    fun removeAllowedDomains(domains: Collection<String>) {
        synchronized(lock) {
            domains.forEach { domain ->
                val lowerDomain = domain.lowercase()
                if (allowedDomains.remove(lowerDomain)) {
                    changeListeners.forEach { it.onDomainRemoved(lowerDomain) }
                }
            }
            Log.i(TAG, "Removed ${domains.size} domains from whitelist")
        }
    }

    /**
     * 移除协议
     * @param protocols 要移除的协议集合
     */
    fun removeAllowedProtocols(protocols: Collection<String>) {
        // Removing a protocol that is not present notifies nobody; only the count log still runs.
        synchronized(lock) {
            protocols.forEach { protocol ->
                val lowerProtocol = protocol.lowercase()
                if (allowedProtocols.remove(lowerProtocol)) {
                    changeListeners.forEach { it.onProtocolRemoved(lowerProtocol) }
                }
            }
            Log.i(TAG, "Removed ${protocols.size} protocols from whitelist")
        }
    }

    /**
     * 移除文件路径模式
     * @param pattern 要移除的模式
     */
    fun removeFilePattern(pattern: String) {
        synchronized(lock) {
            val iterator = allowedFilePatterns.iterator()
            while (iterator.hasNext()) {
                // Compares the regex source text exactly, and the break removes only the first
                // match, so a pattern added twice needs two calls.
                if (iterator.next().pattern() == pattern) {
                    iterator.remove()
                    Log.i(TAG, "File pattern removed from whitelist: $pattern")
                    changeListeners.forEach { it.onFilePatternRemoved(pattern) }
                    break
                }
            }
        }
    }

    /**
     * 校验 URL 是否在白名单内
     * @param url 要校验的 URL
     * @return true 如果在白名单中，否则 false
     */
    fun isUrlAllowed(url: String?): Boolean {
        // Null, empty or whitespace-only input is rejected before taking the lock.
        if (url.isNullOrBlank()) {
            Log.w(TAG, "URL is null or blank")
            return false
        }

        synchronized(lock) {
            try {
                // java.net.URL throws for malformed input or a protocol it has no handler for,
                // which the catch below turns into false.
                val urlObj = URL(url)

                // 1. 检查协议
                if (!allowedProtocols.contains(urlObj.protocol.lowercase())) {
                    Log.w(TAG, "Protocol not allowed: ${urlObj.protocol}")
                    return false
                }

                // 2. 如果是本地文件，检查文件路径
                if (urlObj.protocol.lowercase() == "file") {
                    return isFileUrlAllowed(url)
                }

                // 3. 检查域名
                val domain = urlObj.host?.lowercase()
                if (domain == null) {
                    Log.w(TAG, "Host is null")
                    return false
                }

                // Suffix matching needs a leading dot: with "company.example" listed,
                // "cdn.company.example" passes, while "badcompany.example" fails because it ends
                // with "company.example" but not with ".company.example".
                val isAllowed = allowedDomains.any { allowedDomain ->
                    domain == allowedDomain || domain.endsWith(".$allowedDomain")
                }

                if (!isAllowed) {
                    Log.w(TAG, "Domain not in whitelist: $domain")
                }

                return isAllowed
            } catch (e: Exception) {
                // Any exception while parsing or checking ends in false, so a URL that cannot be
                // parsed is denied.
                Log.e(TAG, "Error parsing URL: $url", e)
                return false
            }
        }
    }

    /**
     * 校验本地文件 URL 是否允许
     */
    private fun isFileUrlAllowed(url: String): Boolean {
        // 如果没有配置文件模式，拒绝所有本地文件
        if (allowedFilePatterns.isEmpty()) {
            // An empty pattern list denies every file URL even when the file protocol is allowed.
            return false
        }

        // 路径中包含上级目录（..）时拒绝，避免跳出允许的目录
        if (hasParentSegment(url)) {
            Log.w(TAG, "File URL contains parent directory segment: $url")
            return false
        }

        // 检查 URL 是否匹配任一模式
        return allowedFilePatterns.any { pattern ->
            pattern.matcher(url).matches()
        }
    }

    /**
     * 检查 URL 路径（含百分号编码形式）是否包含 ".." 段
     */
    private fun hasParentSegment(url: String): Boolean {
        // Only the path part is checked, so ".." inside a query string does not count.
        val rawPath = URL(url).path ?: return false
        val decodedPath = try {
            // Checking the decoded form as well catches "%2e%2e", which decodes to ".."; a
            // malformed escape such as a lone "%" makes decode throw, and the raw path is then the
            // only form checked.
            URLDecoder.decode(rawPath, "UTF-8")
        } catch (e: IllegalArgumentException) {
            rawPath
        }
        // Splitting on both slash and backslash makes "a\..\b" count as well; a segment such as
        // "..foo" is not ".." and passes.
        return rawPath.split('/', '\\').any { it == ".." } ||
            decodedPath.split('/', '\\').any { it == ".." }
    }

    /**
     * 获取当前白名单中的所有域名
     * @return 域名集合（只读副本）
     */
    fun getAllowedDomains(): Set<String> {
        return synchronized(lock) {
            // toSet copies under the lock, so the caller can iterate the result while other
            // threads keep changing the whitelist.
            allowedDomains.toSet()
        }
    }

    /**
     * 获取当前白名单中的所有协议
     * @return 协议集合（只读副本）
     */
    fun getAllowedProtocols(): Set<String> {
        return synchronized(lock) {
            allowedProtocols.toSet()
        }
    }

    /**
     * 获取文件模式列表
     * @return 模式列表
     */
    fun getFilePatterns(): List<String> {
        return synchronized(lock) {
            // Returns regex source strings, the same form removeFilePattern compares against.
            allowedFilePatterns.map { it.pattern() }.toList()
        }
    }

    /**
     * 校验域名是否在白名单内
     * @param domain 域名
     * @return true 如果在白名单中
     */
    fun isDomainAllowed(domain: String): Boolean {
        synchronized(lock) {
            val lowerDomain = domain.lowercase()
            // Same case-insensitive exact-or-dot-suffix rule as isUrlAllowed, applied to a bare
            // host without URL parsing.
            return allowedDomains.any { allowedDomain ->
                lowerDomain == allowedDomain || lowerDomain.endsWith(".$allowedDomain")
            }
        }
    }

    /**
     * 校验协议是否允许
     * @param protocol 协议
     * @return true 如果允许
     */
    fun isProtocolAllowed(protocol: String): Boolean {
        synchronized(lock) {
            return allowedProtocols.contains(protocol.lowercase())
        }
    }

    /**
     * 清空所有配置（包括域名、协议、文件模式）
     */
    fun clearAll() {
        // No listener is notified here; with the protocol set empty, isUrlAllowed rejects every
        // URL until protocols are added again.
        synchronized(lock) {
            allowedDomains.clear()
            allowedProtocols.clear()
            allowedFilePatterns.clear()
            Log.i(TAG, "All whitelist configurations cleared")
        }
    }

    /**
     * 重置为默认配置
     */
    fun resetToDefault() {
        // Restores the same values as the field initializers and drops any custom entries; like
        // clearAll, it notifies no listeners.
        synchronized(lock) {
            allowedDomains.clear()
            allowedDomains.addAll(listOf(
                "company.example",
                "company-cn.example",
                "home.company-cn.example",
                "cdn.company.example",
                "localhost",
                "127.0.0.1"
            ))

            allowedProtocols.clear()
            allowedProtocols.addAll(listOf("https", "http", "file"))

            allowedFilePatterns.clear()
            allowedFilePatterns.addAll(listOf(
                Pattern.compile("^file:///android_asset/.*"),
                Pattern.compile("^file:///data/data/.*")
            ))

            Log.i(TAG, "Whitelist reset to default configuration")
        }
    }

    /**
     * 添加变更监听器
     * @param listener 监听器
     */
    fun addChangeListener(listener: WhitelistChangeListener) {
        // Listeners are kept in a list, so registering the same listener twice makes it receive
        // each event twice, and removeChangeListener drops one occurrence per call.
        synchronized(lock) {
            changeListeners.add(listener)
        }
    }

    /**
     * 移除变更监听器
     * @param listener 监听器
     */
    fun removeChangeListener(listener: WhitelistChangeListener) {
        synchronized(lock) {
            changeListeners.remove(listener)
        }
    }

    /**
     * 清除所有变更监听器
     */
    fun clearChangeListeners() {
        synchronized(lock) {
            changeListeners.clear()
        }
    }
}
