/*
 * Keeps one shared manager that starts a fixed set of SDK modules once and then holds the
 * configuration they read. Both init paths set hasInit first. Plain init creates an AppDelegate,
 * runs its onCreate, runs every module initializer with the config's extensions map, and reports a
 * non-empty clientId to PushReport. initAuth instead starts an auth flow and passes the
 * application, the config and this manager to LumiCoreManagerInitAuthCallback. release calls
 * onTerminate and clears hasInit so init can run again, and the setters below edit the stored
 * config in place.
 */
package com.drabevan.external

import android.app.Application
import android.util.Log
import androidx.annotation.Keep
import com.drabevan.api.push.PushReport
import com.drabevan.arms.base.AppDelegate
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.arn.LumiReactNativeAutoInitialization
import com.drabevan.external.callback.ILumiErrorCallback
import com.drabevan.external.core.auth.ILumiAuthApi
import com.drabevan.external.core.auth.LumiCoreSDKAuthManager
import com.drabevan.external.core.auth.OnCoreSDKAuthCallback
import com.drabevan.external.http.HttpExtraConfigManager
import com.drabevan.external.http.IHttpExtraConfigManager
import com.drabevan.external.manager.session.ILumiPositionInfo
import com.drabevan.external.manager.session.ILumiUserInfo
import com.drabevan.ir.api.LumiIRAutoInitialization
import com.drabevan.module.camera.push.CameraSDKAutoInitialization
import com.drabevan.module.chart.LumiChartAutoInitialization
import com.drabevan.module.voice.LumiVoiceAutoInitialization
import com.drabevan.moudle.access.init.AccessInit
import com.drabevan.rm.api.LumiRMSDKAutoInitialization
import com.drabevan.rm.ui.api.LumiRMUIAutoInitialization
import com.drabevan.sdk.device.function.LumiDeviceFunctionSDKAutoInitialization
import com.drabevan.sdk.device.router.LumiDeviceRouterAutoInitialization
import com.drabevan.sdk.rm.extra.api.LumiRMExtraSDKAutoInitialization
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * sdk核心管理类，负责相关sdk的init等
 */
@Keep
class LumiCoreManager private constructor() {

    /**
     * The companion extends SingletonHolder with a reference to the private constructor, so
     * callers get the instance through the holder and cannot construct one directly.
     */
    companion object : SingletonHolder<LumiCoreManager>(::LumiCoreManager)

    /**
     * Both init paths and release read and write this flag. It is volatile because initAuth is not
     * synchronized, and it must see writes made under the lock by init and release.
     */
    @Volatile
    internal var hasInit: Boolean = false
    /**
     * Only the two init paths replace this object. release leaves it set, so the setters below
     * keep working after a release.
     */
    var lumiCoreSDKConfig: LumiCoreSDKConfig? = null
        private set
    val TAG = "LumiCoreManager"
    /**
     * Only plain init assigns this. After an initAuth-only start it stays null, and release then
     * skips onTerminate but still clears hasInit.
     */
    private var appDelegate: AppDelegate? = null
    /**
     * Created once and never cleared, not even by release.
     */
    private var iLumiAuthApi: ILumiAuthApi? = null
    /**
     * Stored only through registerErrorCallback and never read in this class.
     */
    var iLumiErrorCallback: ILumiErrorCallback? = null
        private set
    var debuggable: Boolean = false
    val httpExtraConfigManager: IHttpExtraConfigManager = HttpExtraConfigManager()
    /**
     * Nullable and publicly writable, so addWhiteUrl recreates the list if someone sets it to
     * null.
     */
    var whiteUrlList: MutableList<String>? = ArrayList()

    /**
     * Synchronized, so two threads cannot both pass the hasInit check. A second call while
     * initialized is ignored: init(app, true, cfgA) followed by init(app, false, cfgB) keeps
     * debuggable true and cfgA.
     */
    @Synchronized
    fun init(application: Application, debuggable: Boolean, lumiCoreSDKConfig: LumiCoreSDKConfig) {
        if (!hasInit) {
            Log.d(TAG, " start init")
            // The flag is set before any work. If a later step throws, hasInit stays true and
            // further init calls do nothing until release.
            hasInit = true
            this.debuggable = debuggable
            this.lumiCoreSDKConfig = lumiCoreSDKConfig
            val appDelegate = AppDelegate(application, debuggable)
            this.appDelegate = appDelegate
            // The delegate's onCreate finishes before any module initializer runs.
            appDelegate.onCreate(application)
            initParams(lumiCoreSDKConfig.extensions)
            // Only a clientId that is neither null nor empty is reported. An empty string is
            // stored in the config but not pushed.
            if (lumiCoreSDKConfig.clientId.isNullOrEmpty().not()) lumiCoreSDKConfig.clientId?.let { PushReport.getInstance().pushClientId(it) }
        }
    }

    /**
     * Returns as soon as auth starts, and the result arrives through the callback wrapper. It
     * shares hasInit with plain init, so after initAuth a plain init call is skipped.
     */
    fun initAuth(application: Application, debuggable: Boolean, lumiCoreSDKConfig: LumiCoreSDKConfig, onCoreSDKAuthCallback: OnCoreSDKAuthCallback) {
        if (!hasInit) {
            Log.d(TAG, " start init auth")
            hasInit = true
            this.debuggable = debuggable
            this.lumiCoreSDKConfig = lumiCoreSDKConfig
            // After release followed by another initAuth, hasInit becomes true again but the auth
            // manager already exists, so startAuth is not called a second time.
            if (this.iLumiAuthApi == null) {
                this.iLumiAuthApi = LumiCoreSDKAuthManager().apply {
                    // Inside apply, this refers to the auth manager, so the label passes the outer
                    // manager to the callback.
                    this.startAuth(LumiCoreManagerInitAuthCallback(onCoreSDKAuthCallback, lumiCoreSDKConfig, application, this@LumiCoreManager))
                }
            }
        }
    }


    @Synchronized
    fun release(app: Application) {
        // Calling release when not initialized does nothing.
        if (hasInit) {
            Log.d(TAG, "start release")
            appDelegate?.onTerminate(app)
            hasInit = false
        }
    }

    fun release() {
        // Gets the Application from AppManager's held app, casting it, then follows the same path
        // as release(app).
        release(AppManager.getInstance().app as Application)
    }

    /**
     * 带授权管理的sdk init
     */
    fun initAuth(application: Application, lumiCoreSDKConfig: LumiCoreSDKConfig, onCoreSDKAuthCallback: OnCoreSDKAuthCallback) {
        // Same as the four-argument overload with debuggable set to false.
        initAuth(application, false, lumiCoreSDKConfig, onCoreSDKAuthCallback)
    }


    fun init(application: Application, lumiCoreSDKConfig: LumiCoreSDKConfig) {
        // Same as the three-argument init with debuggable set to false.
        init(application, false, lumiCoreSDKConfig)
    }


    /**
     * Every initializer receives the same extensions map, which may be null, and they run one
     * after another in this order.
     */
    private fun initParams(extensions: Map<String, Any>?) {
        LumiDeviceRouterAutoInitialization().init(extensions)
        LumiIRAutoInitialization().init(extensions)
        LumiDeviceFunctionSDKAutoInitialization().init(extensions)
        LumiRMUIAutoInitialization().init(extensions)
        LumiReactNativeAutoInitialization().init(extensions)
        LumiRMExtraSDKAutoInitialization().init(extensions)
        AccessInit().init(extensions)
        LumiRMSDKAutoInitialization().init(extensions)
        CameraSDKAutoInitialization().init(extensions)
        LumiChartAutoInitialization().init(extensions)
        LumiVoiceAutoInitialization().init(extensions)
    }


    ///////////////////////////////////////// OpenApi////////////////////////////////////////////////////////////////////////////

    fun addWhiteUrl(urls: MutableList<String>) {
        // Creates the list if it is null. addAll keeps duplicates, so adding the same URL twice
        // stores it twice.
        this.whiteUrlList = (this.whiteUrlList ?: ArrayList())
        this.whiteUrlList?.addAll(urls)
    }

    //如果需要重新推送clientId
    fun rePushClientId(clientId: String) {
        // This only checks that a config was stored once, not that the manager is still
        // initialized.
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "push client id error,should call init method first")
            return
        }
        // An empty id is silently ignored. The id is pushed but not written into the config,
        // unlike setClientId.
        if (clientId.isNotEmpty()) {
            PushReport.getInstance().pushClientId(clientId)
        }
    }


    fun registerErrorCallback(iLumiErrorCallback: ILumiErrorCallback) {
        this.iLumiErrorCallback = iLumiErrorCallback
    }

    /**
     * Like the setters below, this changes a field on the same config object other code reads.
     * Nothing is re-initialized.
     */
    fun setAppId(appId: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set appId error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.appId = appId
    }

    fun setAppKey(appKey: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set appKey error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.appKey = appKey
    }

    fun setBaseDocsUrl(url: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseDocsUrl error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.baseDocsUrl = url
    }

    fun setBaseH5Url(url: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseH5Url error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.baseH5Url = url
    }

    fun setBaseImageUrl(url: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseImageUrl error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.baseImageUrl = url
    }

    fun setBaseUrl(url: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseUrl error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.baseUrl = url
        // An empty url is still stored, but the global domain is left unchanged. When the url is
        // not empty, the domain comes from LumiConfigWrapper.getBaseUrl(), not from the raw
        // argument.
        if (url.isNotEmpty()) {
            RetrofitUrlManager.getInstance().setGlobalDomain(LumiConfigWrapper.getBaseUrl())
        }
    }

    fun setClientId(clientId: String) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "set setClientId error,should call init method first")
            return
        }
        // Only stores the id. To send it, call rePushClientId.
        this.lumiCoreSDKConfig?.clientId = clientId
    }

    fun updatePositionInfo(positionInfo: ILumiPositionInfo) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "updatePositionInfo error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.positionInfo = positionInfo
    }


    fun updateUserConfig(iLumiUserInfo: ILumiUserInfo) {
        if (this.lumiCoreSDKConfig == null) {
            Log.e(TAG, "update userInfo error,should call init method first")
            return
        }
        this.lumiCoreSDKConfig?.userInfo = iLumiUserInfo
    }


    /**
     * sdk初始化的配置类
     */
    class LumiCoreSDKConfig private constructor(builder: Companion.Builder) {
        /**
         * These fields have internal setters, so code outside the module can only read them, while
         * the manager's setters may change them after build.
         */
        var baseUrl: String? = null
            internal set
        var baseH5Url: String? = null
            internal set
        var baseImageUrl: String? = null
            internal set
        var baseDocsUrl: String? = null
            internal set
        var appId: String? = null
            internal set
        var appKey: String? = null
            internal set
        var userInfo: ILumiUserInfo? = null//用户信息
            internal set
        var extensions: Map<String, Any>? = null
            internal set
        var clientId: String? = null
            internal set
        /**
         * This default stays in place when the builder's sdkChannel is never called.
         */
        var sdkChannel: String = "Example App"//sdk渠道
            internal set
        var positionInfo: ILumiPositionInfo? = null//位置信息
            internal set

        /**
         * Values are copied once from the builder, so later builder calls do not change an already
         * built config. The extensions map reference itself is shared.
         */
        init {
            baseUrl = builder.baseUrl
            baseH5Url = builder.baseH5Url
            baseImageUrl = builder.baseImageUrl
            baseDocsUrl = builder.baseDocsUrl
            appId = builder.appId
            appKey = builder.appKey
            userInfo = builder.userInfo
            extensions = builder.extensions
            clientId = builder.clientId
            sdkChannel = builder.sdkChannel
            positionInfo = builder.positionInfo
        }


        companion object {
            /**
             * Each setter stores its argument and returns the same builder for chaining. Fields
             * that are never set stay null.
             */
            class Builder {
                internal var baseUrl: String? = null
                internal var baseH5Url: String? = null
                internal var baseImageUrl: String? = null
                internal var baseDocsUrl: String? = null
                internal var appId: String? = null
                internal var appKey: String? = null
                internal var userInfo: ILumiUserInfo? = null
                internal var extensions: Map<String, Any>? = null
                internal var clientId: String? = null
                internal var sdkChannel: String = "Example App"//sdk渠道
                internal var positionInfo: ILumiPositionInfo? = null

                fun baseUrl(baseUrl: String): Builder {
                    this.baseUrl = baseUrl
                    return this
                }

                fun baseH5Url(baseH5Url: String): Builder {
                    this.baseH5Url = baseH5Url
                    return this
                }

                fun baseImageUrl(baseImageUrl: String): Builder {
                    this.baseImageUrl = baseImageUrl
                    return this
                }

                fun baseDocsUrl(baseDocsUrl: String): Builder {
                    this.baseDocsUrl = baseDocsUrl
                    return this
                }

                fun appId(appId: String): Builder {
                    this.appId = appId
                    return this
                }

                fun appKey(appKey: String): Builder {
                    this.appKey = appKey
                    return this
                }

                fun userInfo(userInfo: ILumiUserInfo): Builder {
                    this.userInfo = userInfo
                    return this
                }

                fun extensions(extensions: Map<String, Any>): Builder {
                    this.extensions = extensions
                    return this
                }

                fun clientId(clientId: String): Builder {
                    this.clientId = clientId
                    return this
                }

                fun sdkChannel(channel: String): Builder {
                    this.sdkChannel = channel
                    return this
                }

                fun positionInfo(positionInfo: ILumiPositionInfo): Builder {
                    this.positionInfo = positionInfo
                    return this
                }

                /**
                 * Each call makes a new config from the builder's current values, so one builder
                 * can produce several configs.
                 */
                fun build(): LumiCoreSDKConfig {
                    return LumiCoreSDKConfig(this)
                }
            }

            /**
             * JvmStatic lets Java callers write LumiCoreSDKConfig.builder() without going through
             * Companion.
             */
            @JvmStatic
            fun builder(): Builder {
                return Builder()
            }
        }
    }
}
