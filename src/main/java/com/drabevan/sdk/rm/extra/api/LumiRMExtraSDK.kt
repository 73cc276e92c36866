/*
 * Entry point of the extra-device SDK. init stores the context and config and chooses the JSON
 * config loader from the config's load mode. The router, JSON interceptor and device parameter
 * manager are created with the instance itself, so they exist before init runs. RMExtraSDKConfig,
 * built through its Builder, carries only the load mode.
 */
package com.drabevan.sdk.rm.extra.api

import android.content.Context
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.sdk.rm.extra.RMExtraBusinessJSONConfigInterceptor
import com.drabevan.sdk.rm.extra.RMExtraDeviceParamsConfigManager
import com.drabevan.sdk.rm.extra.common.error.exceptions.RMExtraSDKNoInitException
import com.drabevan.sdk.rm.extra.load.jsonconfig.IRMExtraDeviceJsonConfigLoader
import com.drabevan.sdk.rm.extra.load.jsonconfig.RMExtraJsonConfigLoadType
import com.drabevan.sdk.rm.extra.load.jsonconfig.RMExtraJsonConfigPrefabAssetsLoader
import com.drabevan.sdk.rm.extra.load.jsonconfig.RMExtraJsonConfigRemoteResLoader

class LumiRMExtraSDK : IRMExtraSDK {

    /**
     * The constructor is private, so instances come only from builder().build(); the Builder's
     * mode is copied once in init.
     */
    class RMExtraSDKConfig private constructor(builder: Builder){

        companion object {
            fun builder() : Builder{
                return Builder()
            }

            class Builder {
                internal var resLoadMode: RMExtraJsonConfigLoadType = RMExtraJsonConfigLoadType.PREFAB_ASSETS

                /**
                 * @return [RMExtraSDKConfig]
                 */
                fun build(): RMExtraSDKConfig {
                    return RMExtraSDKConfig(this)
                }

                /**
                 * JSON 配置文件加载类型
                 * @param mode [RMExtraJsonConfigLoadType]
                 */
                fun setResLoadMode(mode: RMExtraJsonConfigLoadType) : Builder{
                    this.resLoadMode = mode
                    return this
                }
            }
        }

        /**
         * The setter is internal, so code outside the module can read the mode but not change it.
         */
        var resLoadMode: RMExtraJsonConfigLoadType = RMExtraJsonConfigLoadType.PREFAB_ASSETS
            internal set

        init {
            resLoadMode = builder.resLoadMode
        }
    }

    /**
     * The single instance is supplied through SingletonHolder, using this constructor lambda.
     */
    companion object: SingletonHolder<LumiRMExtraSDK>({LumiRMExtraSDK()})

    /**
     * 配置
     */
    var rmExtraSDKConfig: RMExtraSDKConfig? = null
        private set

    private var context: Context? = null
    /**
     * Volatile, so a thread reading isInit sees the value written by init on another thread.
     */
    @Volatile
    private var isInit = false

    /**
     * 外接设备JSON配置加载器
     */
    private var rmExtraConfigLoader: IRMExtraDeviceJsonConfigLoader = RMExtraJsonConfigRemoteResLoader()

    /**
     * 检测RMExtraSDK是否初始化，如果为初始化抛出异常
     */
    private fun checkInit() {
        if (!isInit) {
            throw RMExtraSDKNoInitException()
        }
    }

    /**
     * 外接设备JSON配置加载器
     */
    override fun getExtraDeviceJsonConfigLoader(): IRMExtraDeviceJsonConfigLoader = rmExtraConfigLoader

    /**
     * RM方式路由管理类
     */
    private val rmExtraRouter = RMExtraRouter()
    /**
     * Returns the same router instance on every call.
     */
    override fun getRouter(): IRMExtraRouter {
            return rmExtraRouter
        }

    /**
     * 初始化JSON解析拦截器
     */
    @get:JvmName("getJSONConfigInterceptor")
    val jsonConfigInterceptor = RMExtraBusinessJSONConfigInterceptor()

    /**
     * 设备参数管理类
     */
    val deviceParamConfigManager = RMExtraDeviceParamsConfigManager()

    /**
     * 初始化
     *
     * @param context [Context]
     */
    override fun init(context: Context, rmExtraSDKConfig: RMExtraSDKConfig?) {
        this.context = context
        this.rmExtraSDKConfig = rmExtraSDKConfig
        // A null config skips this block, leaving the remote loader set at construction.
        // PREFAB_ASSETS selects the assets loader, and any other mode selects the remote one.
        rmExtraSDKConfig?.run {
            rmExtraConfigLoader = if (resLoadMode == RMExtraJsonConfigLoadType.PREFAB_ASSETS) {
                RMExtraJsonConfigPrefabAssetsLoader()
            } else {
                RMExtraJsonConfigRemoteResLoader()
            }
        }
        // Set last, after the context, config and loader have been assigned.
        isInit = true
    }

    /**
     * 释放
     */
    override fun release() {

    }

}
