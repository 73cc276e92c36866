/*
 * Embeds a web page in a fragment: onCreate reads the argument Bundle into fields, and initView
 * then calls initWeb, which wires the LMWebView controller to those fields, installs a
 * WebUICallback, builds the JS call handler framework, registers pending JS interfaces and loads
 * the first URL. Because initWeb reads the fields, the argument configuration must be in place
 * before the view is created, and setters such as setWebUICallback only shape initWeb when called
 * before it. JS calls from the page reach the built-in callback, which first offers them to the
 * JsCallHandlerManager dispatcher and then falls back to webUICallback. URL loads pass through
 * UrlParamBuilder to append provider and extra parameters. After onDestroyView the web view
 * reference is null, so every controller wrapper does nothing and returns false, null or an empty
 * set.
 */
package com.drabevan.module.web.ui

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.web.BaseWebView
import com.drabevan.module.web.LMWebView
import com.drabevan.module.web.R
import com.drabevan.module.web.UrlParamProvider
import com.drabevan.module.web.callback.PermissionCallBack
import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.js.JsBridge
import com.drabevan.module.web.js.JsCallHandlerManager
import com.drabevan.module.web.js.handler.IJsCallDispatcher
import com.drabevan.module.web.js.handler.IJsCallHandler
import com.drabevan.module.web.js.handler.JsCallContext
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Registered under a router path so it can be created by path; the bundle configuration is fixed
 * in onCreate, while the rest can be changed through the public setters.
 */
@Route(path = "/lm_module_web/webActivity/fragment")
class WebFragment : BaseFragment() {

    /**
     * Null until initWeb finds the view, and null again after onDestroyView; every wrapper method
     * reaches the controller through it with safe calls.
     */
    private var lmWebView: LMWebView? = null
    private var titleBar: TitleBar? = null
    /**
     * If set before initWeb, this replaces the built-in callback on the controller; otherwise the
     * built-in callback reads this field on each JS call to delegate what the dispatcher does not
     * handle.
     */
    private var webUICallback: WebUICallback? = null

    // 从 Bundle 读取的配置
    private var initialUrl: String? = null
    /**
     * When non-blank, the built-in setTitle leaves the title bar text alone, so a page title never
     * overrides a configured one.
     */
    var initialTitle: String? = null
        private set
    /**
     * Set only in onCreate and read once in initWeb to hide or show the title bar.
     */
    var isFullScreen: Boolean = false
        private set

    /**
     * Pushed to the controller both in initWeb and in setEnableUrlValidation, so field and
     * controller match whichever runs first.
     */
    private var enableUrlValidation: Boolean = true

    /** 是否启用硬件加速（默认 true） */
    private var enableHardwareAcceleration: Boolean = true

    /** 额外的参数（key-value 形式） */
    private var extraParams: Map<String, String> = emptyMap()

    /** 是否启用自动附加参数（默认 true） */
    private var enableAutoAppendParams: Boolean = true

    /** 是否启用 JS 调用拦截（默认 true） */
    private var enableJsCallHandler: Boolean = true

    /** 要注册的处理器类名列表 */
    private var handlerClassNames: List<String> = emptyList()

    /** JS 调用分发器 */
    private var jsCallDispatcher: IJsCallDispatcher? = null

    /** JS 调用上下文 */
    private var jsCallContext: JsCallContext? = null

    /** JS 调用处理器管理器 */
    private var jsCallHandlerManager: JsCallHandlerManager? = null

    /** 待注册的 JS 接口列表 */
    private val jsInterfaces: MutableList<IJavascriptInterface> = mutableListOf()

    /**
     * initWeb looks up R.id.webview and R.id.titleBar in the resulting view; if either is missing,
     * that field stays null and the steps using it are skipped.
     */
    override fun getResLayoutId(): Int {
        return R.layout.lm_web_fragment_web
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initWeb needs the view built by the base class, so it runs after super.initView; a null
        // view leaves lmWebView and titleBar null.
        val view = super.initView(inflater, container, savedInstanceState)
        initWeb(view)
        return view
    }

    /**
     * Order matters here: JsBridge objects receive the dispatcher and context before they are
     * added to the controller, and the first URL loads only after callbacks and interfaces are in
     * place.
     */
    fun initWeb(view: View?) {
        lmWebView = view?.findViewById(R.id.webview)
        titleBar = view?.findViewById(R.id.titleBar)
        val controller = lmWebView?.controller

        // 根据全屏配置设置 TitleBar 显示/隐藏
        titleBar?.visibility = if (isFullScreen) View.GONE else View.VISIBLE

        // 设置安全配置
        controller?.setEnableUrlValidation(enableUrlValidation)

        // 设置 WebUICallback
        controller?.setWebUICallback(webUICallback ?: object : WebUICallback {
            override fun loadStart(url: String?) {

            }

            override fun loadFinish(url: String?) {

            }

            override fun loadProgress(progress: Int) {

            }

            // Only a null or blank initialTitle lets the page title through: with initialTitle ""
            // and page title "Home" the bar shows "Home", while with initialTitle "Help" it keeps
            // "Help".
            override fun setTitle(title: String?) {
                // 如果初始标题为空，则使用网页标题
                if (initialTitle.isNullOrBlank()) {
                    titleBar?.setTextCenter(title)
                }
            }

            override fun onFileUpload(callback: ValueCallback<Array<Uri>>?, fileType: String) {

            }

            override fun onPermissionRequest(
                ss: Array<out String>?,
                back: PermissionCallBack?
            ) {
                //一般什么都不做或者看业务需求而定
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {

            }

            // This object is installed only when webUICallback was null at initWeb, so the
            // fallback reaches a callback only if one was set afterwards; with none set, an
            // unhandled call returns false.
            override fun onJsCallNativeFunc(name: String?, params: String?): Boolean {
                // 如果未启用 JS 拦截，直接交给旧回调
                if (!enableJsCallHandler || name.isNullOrBlank()) {
                    return webUICallback?.onJsCallNativeFunc(name, params) ?: false
                }

                // 使用新框架分发
                val dispatcher = jsCallDispatcher
                val context = jsCallContext

                if (dispatcher != null && context != null) {
                    // A null params becomes an empty string, so handlers always get non-null JSON
                    // text; dispatch is skipped while dispatcher or context is null, e.g. when
                    // enableJsCallHandler was false at initWeb.
                    val jsonData = params ?: ""
                    val handled = dispatcher.dispatch(name, jsonData, context)

                    if (handled) {
                        // 如果新框架处理了，不再调用旧框架
                        return true
                    }
                }

                // 新框架未处理，调用旧回调
                return webUICallback?.onJsCallNativeFunc(name, params) ?: false
            }

            override fun shouldOverrideUrlLoading(url: String?): Boolean {
                // 默认不拦截
                return false
            }

            override fun loadError(errorCode: Int, description: String?) {
                Log.e("web","loadError:"+errorCode+"  "+description)
            }
        })

        // 初始化 JS 调用拦截框架
        if (enableJsCallHandler) {
            // 创建处理器管理器
            jsCallHandlerManager = JsCallHandlerManager()
            // A fresh manager replaces any one created earlier by registerJsCallHandlersByTypes or
            // enableJsCallHandler; the non-null assertion cannot fail because the field was
            // assigned just before.
            val manager = jsCallHandlerManager!!

            // 注册默认处理器
            manager.registerDefaultHandlers()

            // 注册配置的自定义处理器类
            if (handlerClassNames.isNotEmpty()) {
                manager.registerHandlersByTypes(handlerClassNames)
            }

            jsCallDispatcher = manager.dispatcher
            // The context is built from this fragment, the controller and the raw web view; the
            // last two are null if the layout lacks the web view.
            jsCallContext = manager.createContext(this, controller, lmWebView?.webView)

            // 更新已注册的 JsBridge 的 JS 调用框架支持
            jsInterfaces.forEach { jsInterface ->
                if (jsInterface is JsBridge) {
                    jsInterface.setJsCallSupport(jsCallDispatcher, jsCallContext)
                }
            }
        }

        // 注册所有待注册的 JS 接口
        jsInterfaces.forEach { jsInterface ->
            controller?.addJavascriptInterface(jsInterface)
        }

        // 设置初始标题
        initialTitle?.let {
            // Only a callback set through setWebUICallback receives the initial title here; this
            // step does not write to the title bar.
            webUICallback?.setTitle(it)
        }

        // 加载初始 URL（自动附加 URL 和自定义参数）
        initialUrl?.let { url ->
            loadUrl(url)
        }
    }

    /**
     * Arguments are parsed here, before initView, so initWeb sees the final configuration. A null
     * from WebConfig.fromBundle selects the key-by-key path, and with no arguments every field
     * keeps its default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            // 优先使用新方式
            val config = WebConfig.fromBundle(bundle)
            if (config != null) {
                initialUrl = config.url
                initialTitle = config.title
                isFullScreen = config.isFullScreen
                enableUrlValidation = config.enableUrlValidation
                enableHardwareAcceleration = config.enableHardwareAcceleration
                extraParams = config.extraParams
                enableAutoAppendParams = config.enableAutoAppendParams
                enableJsCallHandler = config.enableJsCallHandler
                handlerClassNames = config.handlerClassNames
            } else {
                // 向后兼容：使用旧方式
                initialUrl = bundle.getString(KEY_URL)
                initialTitle = bundle.getString(KEY_TITLE)
                isFullScreen = bundle.getBoolean(KEY_IS_FULL_SCREEN, false)
                enableUrlValidation = bundle.getBoolean(KEY_ENABLE_URL_VALIDATION, true)
                enableHardwareAcceleration = bundle.getBoolean(KEY_ENABLE_HARDWARE_ACCELERATION, true)
                enableAutoAppendParams = bundle.getBoolean(KEY_ENABLE_AUTO_APPEND_PARAMS, true)
                enableJsCallHandler = bundle.getBoolean(KEY_ENABLE_JS_CALL_HANDLER, true)
                // A missing array gives an empty list, so initWeb registers no custom handler
                // classes.
                handlerClassNames = bundle.getStringArray(KEY_HANDLER_CLASS_NAMES)?.toList() ?: emptyList()

                // 提取额外的参数
                val extra = extractExtraParams(bundle)
                // Every bundle entry that is not a known config key becomes an extra URL
                // parameter; this happens only on this path, since the WebConfig path takes
                // extraParams directly.
                extraParams = extra
            }
        }
    }

    /**
     * Destroying after super and then nulling the reference turns later calls such as goBack or
     * loadUrl into no-ops instead of calls on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lmWebView?.destroy()
        lmWebView = null
    }

    /**
     * Back presses walk the page history first; only when goBack returns false, including when the
     * view is gone, does the default handling run.
     */
    override fun onBackPressedSupport(): Boolean {
        if (goBack()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Called after initWeb, the new callback is not handed to the controller; it is reached only
     * through the built-in callback's JS fallback, if that one was installed.
     */
    fun setWebUICallback(callback: WebUICallback) {
        this.webUICallback = callback
    }

    /**
     * 设置 JS 接口（简化版，方便 Java 调用）
     * @param jsInterface JS 接口实现
     */
    fun setJsInterface(jsInterface: IJavascriptInterface) {
        // Kept in the list so initWeb can register it; if the view already exists it is also
        // registered at once, but without the JsBridge dispatcher wiring that initWeb performs.
        jsInterfaces.add(jsInterface)
        // 如果 controller 已经初始化，直接给 controller 注册
        lmWebView?.controller?.addJavascriptInterface(jsInterface)
    }

    /**
     * 设置 JS 接口列表
     * @param jsInterfaces JS 接口列表
     */
    fun setJsInterfaces(jsInterfaces: List<IJavascriptInterface>) {
        // Replaces the pending list; this method does not remove interfaces already on the
        // controller, and it adds the new ones to it when the view exists.
        this.jsInterfaces.clear()
        this.jsInterfaces.addAll(jsInterfaces)
        // 如果 controller 已经初始化，直接给 controller 注册
        lmWebView?.controller?.let { controller ->
            jsInterfaces.forEach { jsInterface ->
                controller.addJavascriptInterface(jsInterface)
            }
        }
    }

    /**
     * 添加 JS 接口到列表
     * @param jsInterface JS 接口实现
     */
    fun addJsInterface(jsInterface: IJavascriptInterface) {
        jsInterfaces.add(jsInterface)
        // 如果 controller 已经初始化，直接给 controller 注册
        lmWebView?.controller?.addJavascriptInterface(jsInterface)
    }

    /**
     * 移除 JS 接口
     * @param jsInterface JS 接口实现
     */
    fun removeJsInterface(jsInterface: IJavascriptInterface) {
        // Changes only the pending list used by initWeb; the controller is not called here.
        jsInterfaces.remove(jsInterface)
    }

    /**
     * 清除所有 JS 接口
     */
    fun clearJsInterfaces() {
        jsInterfaces.clear()
    }

    /**
     * 加载 URL
     * @param url 要加载的网页地址（自动附加通用参数和自定义参数）
     */
    fun loadUrl(url: String) {
        // Parameters are appended on each call, so changes to extraParams or
        // enableAutoAppendParams after the first load apply from the next loadUrl on.
        val finalUrl = buildUrlWithParams(url)
        lmWebView?.controller?.loadUrl(finalUrl)
    }

    /**
     * 直接加载 URL（不附加任何参数）
     */
    fun loadUrlDirectly(url: String) {
        // Bypasses buildUrlWithParams, so neither provider nor extra parameters are appended.
        lmWebView?.controller?.loadUrlDirectly(url)
    }

    /**
     * 后退
     * @return true 表示成功后退，false 表示不能后退
     */
    fun goBack(): Boolean {
        return lmWebView?.controller?.goBack() ?: false
    }

    /**
     * 前进
     * @return true 表示成功前进，false 表示不能前进
     */
    fun goForward(): Boolean {
        return lmWebView?.controller?.goForward() ?: false
    }

    /**
     * 刷新
     */
    fun reload() {
        lmWebView?.controller?.reload()
    }

    /**
     * 停止加载
     */
    fun stopLoading() {
        lmWebView?.controller?.stop()
    }

    /**
     * 执行 JavaScript
     * @param script JavaScript 代码
     * @param callback 执行结果回调
     */
    fun executeJs(script: String, callback: ValueCallback<String>? = null) {
        // A null callback is replaced by an empty one, so the controller always receives a
        // non-null ValueCallback and the result is discarded.
        lmWebView?.controller?.execScript(script, callback ?: ValueCallback<String> { })
    }

    /**
     * 设置是否启用 URL 安全验证
     * @param enableUrlValidation true 表示启用，false 表示禁用
     */
    fun setEnableUrlValidation(enableUrlValidation: Boolean) {
        // Stored as well as forwarded, so a value set before the view exists is applied by
        // initWeb.
        this.enableUrlValidation = enableUrlValidation
        lmWebView?.controller?.setEnableUrlValidation(enableUrlValidation)
    }

    /**
     * 获取 URL 安全验证是否已启用
     * @return true 表示已启用，false 表示已禁用
     */
    fun isUrlValidationEnabled(): Boolean {
        return enableUrlValidation
    }

    /**
     * 设置额外的参数
     * @param params 参数映射
     */
    fun setExtraParams(params: Map<String, String>) {
        extraParams = params
    }

    /**
     * 添加单个参数
     * @param key 参数名
     * @param value 参数值
     */
    fun addExtraParam(key: String, value: String) {
        // Builds a new map instead of mutating the current one, which may be read-only such as the
        // default emptyMap(). Adding ("b","2") to {a=1} yields {a=1, b=2}; an existing key is
        // overwritten.
        val updated = extraParams.toMutableMap()
        updated[key] = value
        extraParams = updated
    }

    /**
     * 设置是否启用自动附加参数
     * @param enableAutoAppendParams true 表示启用，false 表示禁用
     */
    fun setEnableAutoAppendParams(enableAutoAppendParams: Boolean) {
        this.enableAutoAppendParams = enableAutoAppendParams
    }

    /**
     * 构建完整的 URL（包含所有参数）
     */
    private fun buildUrlWithParams(url: String): String {
        // A null result from UrlParamBuilder falls back to the unchanged url, so a load still
        // happens.
        return UrlParamBuilder.buildUrl(
            url,
            getUrlParamProvider(),
            extraParams,
            enableAutoAppendParams
        ) ?: url
    }

    /**
     * 获取 UrlParamProvider 实例
     */
    private fun getUrlParamProvider(): UrlParamProvider? {
        // Uses the fragment's context, falling back to its activity; when the fragment is detached
        // both are null and the manager receives null.
        return UrlParamProviderManager.getProvider(context ?: activity)
    }

    /**
     * 添加安全域名白名单
     * @param domain 域名
     */
    fun addAllowedDomain(domain: String) {
        lmWebView?.controller?.addAllowedDomain(domain)
    }

    /**
     * 移除安全域名白名单
     * @param domain 域名
     */
    fun removeAllowedDomain(domain: String) {
        lmWebView?.controller?.removeAllowedDomain(domain)
    }

    /**
     * 获取安全域名白名单
     * @return 域名白名单集合
     */
    fun getAllowedDomains(): Set<String> {
        return lmWebView?.controller?.getAllowedDomains() ?: emptySet()
    }

    /**
     * 获取 WebView 实例（用于高级操作）
     */
    fun getWebView(): BaseWebView? {
        return lmWebView?.webView
    }

    /**
     * 调用 JS 函数
     * @param functionName JS 函数名
     * @param p1 参数 1
     * @param p2 参数 2
     */
    fun callJs(functionName: String, p1: String? = null, p2: String? = null) {
        lmWebView?.controller?.callJs(functionName, p1, p2)
    }

    /**
     * 启用 JS 调用拦截
     * 启用后，WebFragment 会自动处理 JS 调用
     * @return WebFragment 实例，方便链式调用
     */
    fun enableJsCallHandler(): WebFragment {
        // Acts only when the flag is false; with the default true it returns at once and leaves
        // dispatcher and context unchanged. An existing manager is reused; otherwise a new one is
        // created with default handlers.
        if (!enableJsCallHandler) {
            enableJsCallHandler = true

            // 如果管理器尚未创建，创建管理器
            val controller = lmWebView?.controller
            if (jsCallHandlerManager == null) {
                jsCallHandlerManager = JsCallHandlerManager()
                jsCallHandlerManager?.registerDefaultHandlers()
            }

            jsCallDispatcher = jsCallHandlerManager?.dispatcher
            // If called before the view exists, the context is built with a null controller and a
            // null web view.
            jsCallContext = jsCallHandlerManager?.createContext(this, controller, lmWebView?.webView)

            // 更新已注册的 JsBridge 的 JS 调用框架支持
            jsInterfaces.forEach { jsInterface ->
                if (jsInterface is JsBridge) {
                    jsInterface.setJsCallSupport(jsCallDispatcher, jsCallContext)
                }
            }
        }
        return this
    }

    /**
     * 获取 JS 调用处理器管理器
     * @return JsCallHandlerManager 实例，未初始化时返回 null
     */
    fun getJsCallHandlerManager(): JsCallHandlerManager? = jsCallHandlerManager

    /**
     * 注册 JS 调用处理器（链式调用）
     * @param handler 处理器实例
     * @return WebFragment 实例，方便链式调用
     */
    fun registerJsCallHandler(handler: IJsCallHandler): WebFragment {
        // enableJsCallHandler is tried only when no dispatcher exists; the handler is registered
        // only if a dispatcher is present after that call, since the safe call otherwise skips it.
        if (jsCallDispatcher == null) {
            enableJsCallHandler()
        }
        jsCallDispatcher?.registerHandler(handler)
        return this
    }

    /**
     * 注册多个 JS 调用处理器（链式调用）
     * @param handlers 处理器列表
     * @return WebFragment 实例，方便链式调用
     */
    fun registerJsCallHandlers(handlers: List<IJsCallHandler>): WebFragment {
        if (jsCallDispatcher == null) {
            enableJsCallHandler()
        }
        handlers.forEach { jsCallDispatcher?.registerHandler(it) }
        return this
    }

    /**
     * 通过类名注册处理器（链式调用）
     * @param types 处理器类名列表
     * @return WebFragment 实例，方便链式调用
     */
    fun registerJsCallHandlersByTypes(types: List<String>): WebFragment {
        // Creates a manager with default handlers if none exists, so the type-based handlers have
        // a target, then tries to obtain a dispatcher through enableJsCallHandler.
        if (jsCallHandlerManager == null) {
            jsCallHandlerManager = JsCallHandlerManager()
            jsCallHandlerManager?.registerDefaultHandlers()
        }
        jsCallHandlerManager?.registerHandlersByTypes(types)

        if (jsCallDispatcher == null) {
            enableJsCallHandler()
        }
        return this
    }

    /**
     * Holds the legacy ARG_ keys and the current KEY_ keys; url and title use the same strings in
     * both sets, while the flag keys are spelled differently.
     */
    companion object {
        // Bundle 中的 key（旧方式，向后兼容）
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_IS_FULL_SCREEN = "is_full_screen"
        private const val ARG_ENABLE_URL_VALIDATION = "enable_url_validation"
        private const val ARG_ENABLE_HARDWARE_ACCELERATION = "enable_hardware_acceleration"
        private const val ARG_ENABLE_AUTO_APPEND_PARAMS = "enable_auto_append_params"

        // Bundle 中的 key（新方式，与 WebConfig 一致）
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_IS_FULL_SCREEN = "isFullScreen"
        const val KEY_ENABLE_URL_VALIDATION = "enableUrlValidation"
        const val KEY_ENABLE_HARDWARE_ACCELERATION = "enableHardwareAcceleration"
        const val KEY_ENABLE_AUTO_APPEND_PARAMS = "enableAutoAppendParams"
        const val KEY_ENABLE_JS_CALL_HANDLER = "enableJsCallHandler"
        const val KEY_HANDLER_CLASS_NAMES = "handlerClassNames"

        /** 已知的配置 key（新旧版本统一） */
        private val EXCLUDED_KEYS = setOf(
            ARG_URL, ARG_TITLE, ARG_IS_FULL_SCREEN,
            ARG_ENABLE_URL_VALIDATION, ARG_ENABLE_HARDWARE_ACCELERATION, ARG_ENABLE_AUTO_APPEND_PARAMS,
            KEY_URL, KEY_TITLE, KEY_IS_FULL_SCREEN,
            KEY_ENABLE_URL_VALIDATION, KEY_ENABLE_HARDWARE_ACCELERATION, KEY_ENABLE_AUTO_APPEND_PARAMS,
            KEY_ENABLE_JS_CALL_HANDLER, KEY_HANDLER_CLASS_NAMES
        )

        /**
         * 提取 Bundle 中的额外参数
         */
        private fun extractExtraParams(bundle: Bundle): Map<String, String> {
            // Example: a bundle {url=…, title="Help", a="x", uid=42} gives {a="x", uid="42"},
            // because url and title are config keys and 42 is turned into text.
            val extra = mutableMapOf<String, String>()
            bundle.keySet().forEach { key ->
                if (key !in EXCLUDED_KEYS) {
                    // Bundle.get is untyped, so each value is matched by type; every non-null
                    // value is stored as its text form, and null values are dropped.
                    val value: Any? = bundle.get(key)
                    when (value) {
                        is String -> extra[key] = value
                        is Int -> extra[key] = value.toString()
                        is Long -> extra[key] = value.toString()
                        is Float -> extra[key] = value.toString()
                        is Double -> extra[key] = value.toString()
                        is Boolean -> extra[key] = value.toString()
                        null -> { /* 忽略 null */ }
                        else -> extra[key] = value.toString()
                    }
                }
            }
            return extra
        }

        /**
         * 创建 WebFragment 实例（使用 WebConfig）
         * @param config WebConfig 配置
         * @return WebFragment 实例
         */
        @JvmStatic
        fun newInstance(config: WebConfig): WebFragment {
            // The config is turned into arguments, so onCreate reads it back through
            // WebConfig.fromBundle, and it is kept when the system recreates the fragment.
            val fragment = WebFragment()
            fragment.arguments = config.toBundle()
            return fragment
        }

        /**
         * 创建 WebFragment 实例（向后兼容）
         * @param url 要加载的网页地址（可选）
         * @param title 标题（可选，如果为 null 或空，则使用网页标题）
         * @param isFullScreen 是否全屏显示（默认 false）
         * @param enableUrlValidation 是否启用 URL 安全验证（默认 true）
         * @param enableHardwareAcceleration 是否启用硬件加速（默认 true）
         * @return WebFragment 实例
         */
        @JvmStatic
        fun newInstance(
            url: String? = null,
            title: String? = null,
            isFullScreen: Boolean = false,
            enableUrlValidation: Boolean = true,
            enableHardwareAcceleration: Boolean = true
        ): WebFragment {
            // Stores the values under the ARG_ keys; this overload offers no way to pass extra
            // parameters or handler class names.
            val fragment = WebFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            args.putString(ARG_TITLE, title)
            args.putBoolean(ARG_IS_FULL_SCREEN, isFullScreen)
            args.putBoolean(ARG_ENABLE_URL_VALIDATION, enableUrlValidation)
            args.putBoolean(ARG_ENABLE_HARDWARE_ACCELERATION, enableHardwareAcceleration)
            fragment.arguments = args
            return fragment
        }
    }
}
