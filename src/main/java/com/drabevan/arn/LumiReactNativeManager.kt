/*
 * Sets up the React Native layer once and then acts as the single entry point for opening React
 * Native pages, reaching the bundle manager and swapping configuration pieces at runtime. init
 * must run before the routing, bundle-manager, release, base-info, home-info and bundle-load-type
 * calls, because each of these calls checkInit first and throws NoInitRNCompleteException
 * otherwise. Page requests are handed straight to the router, while bundle work goes through an
 * RNBundleManager that can be torn down and rebuilt. The config built by the nested Builder is
 * stored at init and later edited in place by the update methods.
 */
package com.drabevan.arn

import android.app.Application
import android.content.Context
import com.facebook.soloader.SoLoader
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.arn.common.exceptions.NoInitRNCompleteException
import com.drabevan.arn.common.push.RNPushCallback
import com.drabevan.arn.load.RNBundleManager
import com.drabevan.arn.load.bundle.IRNBundleManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.render.RNViewRenderType
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.manager.push.PushManager
import com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter

class LumiReactNativeManager : IReactNativeManager, IRNPageRouter {

    /**
     * Volatile so a thread that reads true also sees the config and bundle manager written before
     * it in init.
     */
    @Volatile
    private var isInit = false
    /**
     * Assigned only inside init or updateBundleLoadType. Reading it before init would throw, so
     * every reader calls checkInit first.
     */
    private lateinit var rnBundleManager: RNBundleManager

    private val rnPageRouter: ILumiReactNativePageRouter = LumiReactNativePageRouter()

    /**
     * Stays null until init runs, so the update methods that use ?. do nothing when called before
     * init.
     */
    var lumiRNConfig: LumiReactNativeConfig? = null
        private set

    var rnMessageCallback: IRNMessageCallback? = null
        private set

    /**
     * Holds a single slot: registering again replaces the previous callback rather than adding a
     * second one.
     */
    var rnContainerLifecycleCallback: IRNContainerLifecycleCallback? = null

    /**
     * This overload passes no sdkVersion to the router; the three-argument overload below supplies
     * one.
     */
    @Deprecated("if not set sdkVersion, access could not success.")
    override fun startRNAccessPage(deviceModel: String, positionId: String) {
        checkInit()
        rnPageRouter.startRNAccessPage(deviceModel, positionId)
    }

    override fun startRNPage(
        deviceModel: String,
        did: String,
        flag: Boolean,
        extraRNParams: String,
        targetPage: String
    ) {
        checkInit()
        rnPageRouter.startRNPage(deviceModel, did, flag, extraRNParams, targetPage)
    }

    override fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String) {
        checkInit()
        rnPageRouter.startRNAccessPage(deviceModel, positionId, sdkVersion)
    }

    override fun startRNPage(
        bundleId: String,
        deviceModel: String,
        did: String,
        flag: Boolean,
        extraRNParams: String,
        targetPage: String
    ) {
        checkInit()
        rnPageRouter.startRNPage(bundleId, deviceModel, did, flag, extraRNParams, targetPage)
    }

    /**
     * Runs after isInit is set, so the push callback is added only once, and only after a
     * successful first init.
     */
    private fun afterInit() {
        PushManager.getInstance().addPushCallBack(RNPushCallback())
    }

    private fun checkInit() {
        if (!isInit) {
            throw NoInitRNCompleteException()
        }
    }

    /**
     * Comes from LumiConfigWrapper and does not depend on init having run.
     */
    val applicationContext: Context
        get() = LumiConfigWrapper.getApp()

    override fun getBundleManager(): IRNBundleManager {
        checkInit()
        return rnBundleManager
    }

    /**
     * Synchronized, so two threads calling init at the same time cannot both pass the isInit
     * check. A later call with a different config is ignored, because the first config is kept.
     */
    @Synchronized
    override fun init(application: Application, config: LumiReactNativeConfig) {
        if (!isInit) {
            // A failure in SoLoader.init is printed and ignored, and the rest of the setup still
            // runs.
            try {
                SoLoader.init(application, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ArnBridge.getInstance().init(application)
            lumiRNConfig = config
            // The config and bundle manager are set before isInit becomes true. Because isInit is
            // volatile, any caller that passes checkInit sees both of them.
            rnBundleManager = RNBundleManager()
            rnBundleManager.init()
            isInit = true
            afterInit()
        }
    }

    override fun isInitialize(): Boolean {
        return isInit
    }

    /**
     * The companion extends SingletonHolder with a factory lambda that builds the manager through
     * its no-argument constructor.
     */
    companion object : SingletonHolder<LumiReactNativeManager>({ LumiReactNativeManager() })

    fun registerRNContainerLifecycleCallback(rnContainerLifecycleCallback: IRNContainerLifecycleCallback) {
        this.rnContainerLifecycleCallback = rnContainerLifecycleCallback
    }

    fun registerRNMessageCallback(rnMessageCallback: IRNMessageCallback) {
        this.rnMessageCallback = rnMessageCallback
    }

    /**
     * Releases the router first and then the bundle manager. isInit is left as it is.
     */
    override fun release() {
        checkInit()
        rnPageRouter.release()
        rnBundleManager.release()
    }

    fun unregisterRNContainerLifecycleCallback() {
        rnContainerLifecycleCallback = null
    }

    fun unregisterRNMessageCallback() {
        rnMessageCallback = null
    }

    /**
     * Unlike updateBaseInfo and updateHomeInfo, this method does not call checkInit. Before init
     * it does nothing, because lumiRNConfig is still null.
     */
    fun updateAccessInfo(accessInfo: IRNAccessInfo) {
        lumiRNConfig?.rnAccessInfo = accessInfo
    }

    fun updateMelnovikUserInfo(melnovikUserInfo: IRNMelnovikUserInfo) {
        lumiRNConfig?.rnMelnovikUserInfo = melnovikUserInfo
    }


    fun updateAudioModule(audioModule: IRNAudioModule) {
        lumiRNConfig?.rnAudioModule = audioModule
    }

    fun updateBaseInfo(baseInfo: IRNBaseInfo) {
        checkInit()
        lumiRNConfig?.rnBaseInfo = baseInfo
    }

    /**
     * Does a full rebuild only when the new type differs from the one LumiReactNativeConfigWrapper
     * reports. For example, switching from PREFAB_ASSETS to PREFAB_ASSETS does nothing.
     */
    override fun updateBundleLoadType(newLoadType: RNBundleLoadType) {
        checkInit()
        if (newLoadType != LumiReactNativeConfigWrapper.getBundleLoadType()) {
            // The new type is written to the config before the old manager is released and a new
            // one is created and initialised.
            lumiRNConfig?.rnBundleLoadType = newLoadType
            rnBundleManager.release()
            rnBundleManager = RNBundleManager()
            rnBundleManager.init()
        }
    }

    fun updateHomeInfo(homeInfo: IRNHomeInfo) {
        checkInit()
        lumiRNConfig?.rnHomeInfo = homeInfo
    }

    fun updateIFTTTInfo(iftttInfo: IRNIFTTTInfo) {
        lumiRNConfig?.rnIFTTTInfo = iftttInfo
    }


    fun updateLanLinkBridge(lanLinkBridge: IRNLanLinkBridge) {
        lumiRNConfig?.rnLanLinkBridge = lanLinkBridge
    }

    /**
     * This is the only place that sets rnRNMatterModule, because the Builder has no field for it.
     */
    fun updateMatterModule(matterModule: IRNMatterModule) {
        lumiRNConfig?.rnRNMatterModule = matterModule
    }

    fun updateUnitInfo(unitInfo: IRNUnitInfo) {
        lumiRNConfig?.rnUnitInfo = unitInfo
    }

    /**
     * The constructor is private, so instances come only from Builder.build(). Fields have
     * internal setters, so code outside the module changes them through the manager's update
     * methods.
     */
    class LumiReactNativeConfig private constructor(builder: Companion.Builder) {

        /**
         * This field is not copied in the init block, so it starts as null in every new config.
         */
        var rnRNMatterModule: IRNMatterModule? = null
            internal set

        var rnBundleLoadType = RNBundleLoadType.PREFAB_ASSETS
            internal set

        var rnViewRenderType: RNViewRenderType = RNViewRenderType.STANDARD
            internal set

        var rnBundleConfigLoadType = RNBundleConfigLoadType.PREFAB_ASSETS
            internal set

        var rnBaseInfo: IRNBaseInfo? = null
            internal set

        var rnHomeInfo: IRNHomeInfo? = null
            internal set

        var rnMelnovikUserInfo: IRNMelnovikUserInfo? = null
            internal set

        var rnUnitInfo: IRNUnitInfo? = null
            internal set

        var rnAccessInfo: IRNAccessInfo? = null
            internal set

        var rnIFTTTInfo: IRNIFTTTInfo? = null
            internal set


        var rnLanLinkBridge: IRNLanLinkBridge? = null
            internal set

        var rnAudioModule: IRNAudioModule? = null
            internal set

        /**
         * Copies the builder's values at build time. Changing the builder afterwards does not
         * affect a config that was already built.
         */
        init {
            this.rnBaseInfo = builder.iRNBaseInfo
            this.rnHomeInfo = builder.iRNHomeInfo
            this.rnMelnovikUserInfo = builder.iRNMelnovikUserInfo
            this.rnUnitInfo = builder.iRNUnitInfo
            this.rnAccessInfo = builder.irnAccessInfo
            this.rnBundleLoadType = builder.rnBundleLoadType
            this.rnViewRenderType = builder.rnViewRenderType
            this.rnBundleConfigLoadType = builder.rnBundleConfigLoadType
            this.rnIFTTTInfo = builder.irnIFTTTInfo
            this.rnLanLinkBridge = builder.irnLanLinkBridge
            this.rnAudioModule = builder.irnAudioModule
        }

        companion object {
            /**
             * These key names all start with "LumiReactNativeConfig." so each one is unique across
             * the app.
             */
            const val KEY_BUNDLE_LOAD_TYPE = "LumiReactNativeConfig.KEY_BUNDLE_LOAD_TYPE"
            const val KEY_REACT_NATIVE_RENDER_TYPE =
                "LumiReactNativeConfig.KEY_REACT_NATIVE_RENDER_TYPE"
            const val KEY_BUNDLE_CONFIG_LOAD_TYPE =
                "LumiReactNativeConfig.KEY_BUNDLE_CONFIG_LOAD_TYPE"

            @JvmStatic
            fun builder(): Builder = Builder()

            /**
             * 所有信息都是非必要的
             */
            class Builder {

                // Every optional module defaults to null, so leaving one unset results in a null
                // field in the built config.
                internal var iRNMelnovikUserInfo: IRNMelnovikUserInfo? = null

                internal var iRNBaseInfo: IRNBaseInfo? = null

                internal var iRNHomeInfo: IRNHomeInfo? = null

                internal var iRNUnitInfo: IRNUnitInfo? = null

                internal var irnAccessInfo: IRNAccessInfo? = null

                internal var irnIFTTTInfo: IRNIFTTTInfo? = null

                internal var irnLanLinkBridge: IRNLanLinkBridge? = null

                internal var irnAudioModule: IRNAudioModule? = null

                // These defaults match the config's own field defaults, so a build() call with no
                // setters gives PREFAB_ASSETS, STANDARD and PREFAB_ASSETS.
                internal var rnBundleLoadType = RNBundleLoadType.PREFAB_ASSETS

                internal var rnViewRenderType = RNViewRenderType.STANDARD

                internal var rnBundleConfigLoadType = RNBundleConfigLoadType.PREFAB_ASSETS

                // Each setter stores its argument and returns the same builder so calls can be
                // chained. Calling a setter again overwrites the earlier value.
                fun accessInfo(accessInfo: IRNAccessInfo): Builder {
                    this.irnAccessInfo = accessInfo
                    return this
                }

                fun audioModule(audioModule: IRNAudioModule): Builder {
                    this.irnAudioModule = audioModule
                    return this
                }

                fun baseInfo(baseInfo: IRNBaseInfo): Builder {
                    this.iRNBaseInfo = baseInfo
                    return this
                }

                // Each call creates a new, independent config, so one builder can produce several
                // configs.
                fun build(): LumiReactNativeConfig {
                    return LumiReactNativeConfig(this)
                }

                fun bundleConfigLoadType(rnBundleConfigUpdateType: RNBundleConfigLoadType): Builder {
                    this.rnBundleConfigLoadType = rnBundleConfigUpdateType
                    return this
                }

                fun bundleLoadType(rnLoadType: RNBundleLoadType): Builder {
                    this.rnBundleLoadType = rnLoadType
                    return this
                }

                fun homeInfo(homeInfo: IRNHomeInfo): Builder {
                    this.iRNHomeInfo = homeInfo
                    return this
                }

                fun iftttInfo(iftttInfo: IRNIFTTTInfo): Builder {
                    this.irnIFTTTInfo = iftttInfo
                    return this
                }

                fun lanLinkBridge(lanLinkBridge: IRNLanLinkBridge): Builder {
                    this.irnLanLinkBridge = lanLinkBridge
                    return this
                }


                fun unitInfo(unitInfo: IRNUnitInfo): Builder {
                    this.iRNUnitInfo = unitInfo
                    return this
                }

                // Fills the iRNMelnovikUserInfo field; the method name differs from the field
                // name.
                fun userInfo(melnovikUserInfo: IRNMelnovikUserInfo): Builder {
                    this.iRNMelnovikUserInfo = melnovikUserInfo
                    return this
                }

                // The render type is fixed at build time, because no update method on the manager
                // changes it later.
                fun viewRenderType(rnViewRenderType: RNViewRenderType): Builder {
                    this.rnViewRenderType = rnViewRenderType
                    return this
                }

            }
        }
    }
}
