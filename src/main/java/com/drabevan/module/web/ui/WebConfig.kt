/*
 * Holds the settings for opening a web page and carries them between components inside a Bundle.
 * Callers either construct the data class directly or chain Builder setters and call build().
 * toBundle stores the whole object under one key, and fromBundle reads it back from that same key.
 * The Builder's field defaults match the constructor defaults, so an untouched Builder builds the
 * same config as WebConfig().
 */
package com.drabevan.module.web.ui

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Web 模块配置类
 */
@Parcelize
data class WebConfig(
    /** 原始 URL 地址 */
    val url: String? = null,

    /** 页面标题（可选）*/
    val title: String? = null,

    /** 是否全屏显示 */
    val isFullScreen: Boolean = false,

    /** 是否显示自定义Toolbar */
    val showToolbar: Boolean = true,

    /** 是否启用URL验证 */
    val enableUrlValidation: Boolean = true,

    /** 是否启用硬件加速 */
    val enableHardwareAcceleration: Boolean = true,

    /** 自定义参数 */
    val extraParams: Map<String, String> = emptyMap(),

    /** 是否自动追加公共参数到URL */
    val enableAutoAppendParams: Boolean = true,

    /** 是否启用 JS 调用宿主能力 */
    val enableJsCallHandler: Boolean = false,

    /** JS 调用的 Handler 实现类类名列表 */
    val handlerClassNames: List<String> = emptyList()

) : Parcelable {

    /**
     * 将配置转为 Bundle
     */
    fun toBundle(): Bundle = Bundle().apply {
        // The whole config goes in as a single Parcelable entry, so fromBundle must read it with
        // this same key.
        putParcelable(KEY_WEB_CONFIG, this@WebConfig)
    }

    /**
     * 构建者模式实现
     */
    class Builder {
        private var url: String? = null
        private var title: String? = null
        private var isFullScreen: Boolean = false
        private var showToolbar: Boolean = true
        private var enableUrlValidation: Boolean = true
        private var enableHardwareAcceleration: Boolean = true
        private var extraParams: Map<String, String> = emptyMap()
        private var enableAutoAppendParams: Boolean = true
        private var enableJsCallHandler: Boolean = false
        private var handlerClassNames: List<String> = emptyList()

        fun url(url: String?) = apply { this.url = url }
        fun title(title: String?) = apply { this.title = title }
        fun isFullScreen(isFullScreen: Boolean) = apply { this.isFullScreen = isFullScreen }
        fun showToolbar(showToolbar: Boolean) = apply { this.showToolbar = showToolbar }
        fun enableUrlValidation(enableUrlValidation: Boolean) = apply { this.enableUrlValidation = enableUrlValidation }
        fun enableHardwareAcceleration(enableHardwareAcceleration: Boolean) = apply { this.enableHardwareAcceleration = enableHardwareAcceleration }
        fun extraParams(params: Map<String, String>) = apply { this.extraParams = params }
        /**
         * Copies the current map before adding, so a map passed earlier to extraParams is not
         * modified; a repeated key replaces the old value, e.g. "a"→"1" then "a"→"2" leaves {a=2}.
         */
        fun extraParam(key: String, value: String) = apply { this.extraParams = this.extraParams.toMutableMap().apply { put(key, value) } }
        fun enableAutoAppendParams(enableAutoAppendParams: Boolean) = apply { this.enableAutoAppendParams = enableAutoAppendParams }

        /** 是否启用 JS 调用宿主能力 */
        fun enableJsCallHandler(enableJsCallHandler: Boolean = true) = apply { this.enableJsCallHandler = enableJsCallHandler }

        /** 设置 JS Handler 实现类列表 */
        fun handlerClassNames(classNames: List<String>) = apply { this.handlerClassNames = classNames }

        /** 添加单个 JS Handler 实现类 */
        fun addHandlerClassName(className: String) = apply {
            val list = handlerClassNames.toMutableList()
            // Skips a name already present, so adding "X" twice keeps one entry in first-added
            // order; handlerClassNames() sets a list as given without this check.
            if (!list.contains(className)) list.add(className)
            handlerClassNames = list
        }

        /**
         * Arguments are positional and must follow the constructor's parameter order.
         */
        fun build() = WebConfig(
            url, title, isFullScreen, showToolbar, enableUrlValidation,
            enableHardwareAcceleration, extraParams, enableAutoAppendParams,
            enableJsCallHandler, handlerClassNames
        )
    }

    companion object {
        private const val KEY_WEB_CONFIG = "web_config"

        /**
         * Lets Java callers write WebConfig.builder() without going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()

        /**
         * Yields null when the bundle is null or has no entry under the key.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): WebConfig? =
            bundle?.getParcelable(KEY_WEB_CONFIG)
    }
}
