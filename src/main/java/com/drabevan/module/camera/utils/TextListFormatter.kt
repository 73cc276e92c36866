/*
 * Joins strings into one locale-aware list, such as "a, b, and c". format returns an empty or
 * single list directly and sends two or more items to ICU ListFormatter. That formatter uses the
 * app language from AppLanguage, falling back to the default locale, and to fixed separators if it
 * throws. formatNonBlank drops blank items before the same path, while formatWithSeparator ignores
 * locale and joins with the caller's separator.
 */
package com.drabevan.module.camera.utils

import android.icu.text.ListFormatter
import com.drabevan.module.camera.setting.network.AppLanguage
import java.util.Locale

/**
 * 列表文本格式化工具类
 * 专门处理：item、item、item 的格式，支持多语言适配
 */
object TextListFormatter {

    /**
     * 将文本列表格式化为 item、item、item 形式
     * 自动根据语言选择正确的连接词：and、和、そして等
     * @param items 要连接的文本项
     * @return 连接后的文本
     */
    @JvmStatic
    fun format(items: Iterable<String>): String {
        // The Iterable is read once into a list, so the size checks and the formatting see the
        // same items.
        val itemList = items.toList()
        
        return when {
            // 空列表返回空字符串
            itemList.isEmpty() -> ""
            
            // 单个元素直接返回
            itemList.size == 1 -> itemList.first()
            
            // 多个元素使用 ListFormatter
            else -> formatMultipleItems(itemList)
        }
    }
    
    /**
     * 将多个文本项格式化为列表形式
     * @param items 要连接的文本项
     * @return 连接后的文本
     */
    @JvmStatic
    fun format(vararg items: String): String {
        return format(items.toList())
    }
    
    /**
     * 格式化多个元素的列表
     */
    private fun formatMultipleItems(itemList: List<String>): String {
        val currentLocale = getCurrentLocale()
        return formatWithSystemListFormatter(itemList, currentLocale)
    }
    
    /**
     * 格式化文本列表，跳过空白项
     * @param items 要格式化的文本项
     * @return 格式化后的文本
     */
    @JvmStatic
    fun formatNonBlank(items: Iterable<String>): String {
        val nonBlankItems = items.filter { it.isNotBlank() }
        return format(nonBlankItems)
    }
    
    /**
     * 格式化文本列表，使用指定的分隔符
     * @param items 要格式化的文本项
     * @param separator 分隔符
     * @return 格式化后的文本
     */
    @JvmStatic
    fun formatWithSeparator(items: Iterable<String>, separator: String): String {
        val nonBlankItems = items.filter { it.isNotBlank() }
        
        return when {
            nonBlankItems.isEmpty() -> ""
            // One item is returned with no separator, so ["a", " "] with " | " gives "a".
            nonBlankItems.size == 1 -> nonBlankItems.first()
            else -> nonBlankItems.joinToString(separator)
        }
    }
    
    /**
     * 使用系统 ListFormatter 进行真正的本地化格式化
     */
    private fun formatWithSystemListFormatter(itemList: List<String>, locale: Locale): String {
        return try {
            // 使用系统的 ListFormatter 进行真正的本地化
            val listFormatter = ListFormatter.getInstance(locale)
            // For English, ["a", "b", "c"] gives "a, b, and c", with the conjunction chosen by the
            // locale.
            listFormatter.format(itemList)
        } catch (e: Exception) { // 失败时使用降级方案
            getFallbackFormat(itemList, locale)
        }
    }
    
    /**
     * 获取当前语言环境
     */
    private fun getCurrentLocale(): Locale {
        return try {
            val lang = AppLanguage.getLanguage()
            // The language string is used as the Locale's language, and any exception falls back
            // to the system default.
            Locale(lang)
        } catch (e: Exception) { // 回退到系统默认语言
            Locale.getDefault()
        }
    }
    
    /**
     * ListFormatter 不可用时的降级方案
     */
    private fun getFallbackFormat(itemList: List<String>, locale: Locale): String {
        // The fallback adds no conjunction, so for "zh", ["a", "b", "c"] becomes "a、b、c".
        return when (locale.language) {
            // 东亚语言通常使用中文顿号
            in listOf("zh", "ja", "ko") -> itemList.joinToString("、")
            // 阿拉伯语使用逗号
            "ar" -> itemList.joinToString("، ")
            // 其他语言使用普通逗号
            else -> itemList.joinToString(", ")
        }
    }
}
