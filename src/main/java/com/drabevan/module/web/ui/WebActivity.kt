/*
 * Hosts one WebFragment and forwards web operations to it. Callers build the launch intent from a
 * WebConfig bundle or from single extras keyed by the companion constants. initData asks ARouter
 * for the fragment route with those extras and attaches the result to R.id.container only on a
 * fresh start. Every proxy uses a safe call on webFragment, so calls made before initData, or
 * after the route yields no WebFragment, do nothing and getters return defaults. Back presses go
 * through goBack, which asks the top WebFragment before popping the fragment back stack.
 */
package com.drabevan.module.web.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.ValueCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.web.R
import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.js.handler.IJsCallHandler

@Route(path = "/lm_module_web/webActivity")
class WebActivity : BaseActivity() {

    companion object {
        private const val EXTRA_WEB_CONFIG = "web_config"
        /**
         * Extra names under which the URL overloads store their arguments; the whole extras bundle
         * is later handed unchanged to the fragment route in initData.
         */
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_ENABLE_URL_VALIDATION = "enableUrlValidation"
        const val KEY_ENABLE_HARDWARE_ACCELERATION = "enableHardwareAcceleration"
        const val KEY_SHOW_TOOLBAR = "showToolbar"
        const val KEY_IS_FULL_SCREEN = "isFullScreen"
        const val KEY_ENABLE_JS_CALL_HANDLER = "enableJsCallHandler"
        const val KEY_HANDLER_CLASS_NAMES = "handlerClassNames"

        /**
         * 创建 WebActivity 的 Intent（使用 WebConfig）
         */
        @JvmStatic
        fun createIntent(context: Context, config: WebConfig): Intent {
            return Intent(context, WebActivity::class.java).apply {
                // putExtras copies every key of the WebConfig bundle, so the keys the fragment
                // sees depend entirely on WebConfig.toBundle.
                putExtras(config.toBundle())
            }
        }

        /**
         * 启动 WebActivity（使用 WebConfig）
         */
        @JvmStatic
        fun start(context: Context, config: WebConfig) {
            context.startActivity(createIntent(context, config))
        }

        /**
         * 启动 WebActivity（使用 URL 等参数的重载方法）
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String, title: String? = null,
            enableUrlValidation: Boolean = true,
            enableHardwareAcceleration: Boolean = true,
            showToolbar: Boolean = true
        ) {
            // With only a URL given, the intent carries title null and validation, acceleration
            // and toolbar all true.
            context.startActivity(createIntent(context, url, title, enableUrlValidation,
                enableHardwareAcceleration, showToolbar))
        }

        /**
         * 创建 WebActivity 的 Intent（使用 URL 等参数）
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            title: String? = null,
            enableUrlValidation: Boolean = true,
            enableHardwareAcceleration: Boolean = true,
            showToolbar: Boolean = true,
        ): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(KEY_URL, url)
                // A null title is still stored, as a key with a null value, rather than left out.
                putExtra(KEY_TITLE, title)
                putExtra(KEY_ENABLE_URL_VALIDATION, enableUrlValidation)
                putExtra(KEY_ENABLE_HARDWARE_ACCELERATION, enableHardwareAcceleration)
                putExtra(KEY_SHOW_TOOLBAR, showToolbar)
            }
        }
    }

    /**
     * Readable from outside but set only here; stays null until initData runs, or if the routed
     * object is not a WebFragment.
     */
    var webFragment: WebFragment? = null
        private set

    override fun initView(savedInstanceState: Bundle?): Int {
        // The returned layout must contain R.id.container, which initData uses as the fragment
        // host.
        return R.layout.lm_web_activity
    }

    override fun initData(savedInstanceState: Bundle?) {


        // 通过 ARouter 获取 Fragment
        webFragment = ARouter.getInstance()
            .build("/lm_module_web/webActivity/fragment")
            .with(intent.extras)
            .navigation() as? WebFragment

        // 加载根 Fragment 到 Activity
        if (savedInstanceState == null && webFragment != null) {
            // Skipped when the activity is recreated, because the fragment manager restores the
            // earlier fragments and loading again would add a second copy.
            loadRootFragment(R.id.container, webFragment!!)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // 返回键处理
    override fun onBackPressed() {
        // A false result lets the default handling run, which normally finishes the activity.
        if (!goBack()) {
            super.onBackPressed()
        }
    }


    // ========== Fragment 方法代理 ==========

    /**
     * 加载URL
     */
    fun loadUrl(url: String) {
        webFragment?.loadUrl(url)
    }

    /**
     * 直接加载URL
     */
    fun loadUrlDirectly(url: String) {
        webFragment?.loadUrlDirectly(url)
    }

    /**
     * 设置 JavaScript 接口
     */
    fun setJsInterface(jsInterface: IJavascriptInterface) {
        webFragment?.setJsInterface(jsInterface)
    }

    /**
     * 设置 WebUI 回调
     */
    fun setWebUICallback(callback: WebUICallback) {
        webFragment?.setWebUICallback(callback)
    }

    /**
     * 执行 JavaScript 代码
     */
    fun executeJs(script: String, callback: ValueCallback<String>? = null) {
        webFragment?.executeJs(script, callback)
    }

    /**
     * 调用 JavaScript 函数
     */
    fun callJs(functionName: String, params: String? = null, callback: String? = null) {
        webFragment?.callJs(functionName, params, callback)
    }

    /**
     * 返回上一页
     * @return 是否成功返回
     */
    fun goBack(): Boolean {
        // Acts only when the fragment back stack has entries; with zero entries it returns false
        // without asking the WebFragment, so onBackPressed falls through to the default.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // Takes the last visible fragment; if none is visible it falls back to the last
                // one added.
                val topFragment = fragments.findLast { it.isVisible } ?: fragments.lastOrNull()
                if (topFragment is WebFragment) {
                    // A WebFragment on top decides the result alone; the back stack is not popped
                    // even when it returns false.
                    return if (topFragment.goBack()) {
                        true
                    } else {
                        false
                    }
                }
            }
            // 否则弹出 Fragment 回退栈
            supportFragmentManager.popBackStack()
            // Any other fragment on top is popped, and the press counts as handled even though
            // popBackStack runs asynchronously.
            return true
        }

        return false
    }

    /**
     * 前进
     */
    fun goForward(): Boolean {
        // Reports false when no fragment is attached.
        return webFragment?.goForward() ?: false
    }

    /**
     * 重新加载当前页面
     */
    fun reload() {
        webFragment?.reload()
    }

    /**
     * 停止加载
     */
    fun stopLoading() {
        webFragment?.stopLoading()
    }

    /**
     * 添加允许访问的域名
     */
    fun addAllowedDomain(domain: String) {
        webFragment?.addAllowedDomain(domain)
    }

    /**
     * 移除允许访问的域名
     */
    fun removeAllowedDomain(domain: String) {
        webFragment?.removeAllowedDomain(domain)
    }

    /**
     * 获取允许访问的域名列表
     */
    fun getAllowedDomains(): Set<String> {
        // Returns an empty set rather than null when no fragment exists.
        return webFragment?.getAllowedDomains() ?: emptySet()
    }

    /**
     * 设置是否启用 URL 校验
     */
    fun setEnableUrlValidation(enable: Boolean) {
        webFragment?.setEnableUrlValidation(enable)
    }

    /**
     * 是否启用 URL 校验
     */
    fun isUrlValidationEnabled(): Boolean {
        // Falls back to true, which matches the default enableUrlValidation in createIntent.
        return webFragment?.isUrlValidationEnabled() ?: true
    }

    /**
     * 启用 JsCallHandler
     */
    fun enableJsCallHandler(): WebActivity {
        webFragment?.enableJsCallHandler()
        // Returns the activity so calls can be chained, for example
        // enableJsCallHandler().registerJsCallHandler(handler); the chain continues even if
        // webFragment is null.
        return this
    }

    /**
     * 批量注册 JsCallHandler
     */
    fun registerJsCallHandlers(handlers: List<IJsCallHandler>): WebActivity {
        webFragment?.registerJsCallHandlers(handlers)
        return this
    }

    /**
     * 注册单个 JsCallHandler
     */
    fun registerJsCallHandler(handler: IJsCallHandler): WebActivity {
        webFragment?.registerJsCallHandler(handler)
        return this
    }

    /**
     * 按类型注册 JsCallHandler
     */
    fun registerJsCallHandlersByTypes(types: List<String>): WebActivity {
        webFragment?.registerJsCallHandlersByTypes(types)
        return this
    }

    /**
     * 设置 JS 接口列表
     */
    fun setJsInterfaces(jsInterfaces: List<IJavascriptInterface>) {
        webFragment?.setJsInterfaces(jsInterfaces)
    }

    /**
     * 添加单个 JsInterface
     */
    fun addJsInterface(jsInterface: IJavascriptInterface) {
        webFragment?.addJsInterface(jsInterface)
    }

}
