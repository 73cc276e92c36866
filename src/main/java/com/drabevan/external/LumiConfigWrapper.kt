package com.drabevan.external

import android.content.Context
import com.drabevan.arms.lifecycle.delegate.AppManager

/**
 * Read-only view of the core's state for the modules: the application, and the values of the
 * LumiCoreSDKConfig given to LumiCoreManager.init. Users and positions are read from their
 * interfaces on every call, so later changes are seen. Before init the strings are empty.
 */
object LumiConfigWrapper {

    private fun config() = LumiCoreManager.getInstance().lumiCoreSDKConfig

    @JvmStatic
    fun getApp(): Context = AppManager.getInstance().app!!

    @JvmStatic
    fun getDebuggable(): Boolean = LumiCoreManager.getInstance().debuggable

    @JvmStatic
    fun getBaseUrl(): String = config()?.baseUrl ?: ""

    @JvmStatic
    fun getBaseH5Url(): String = config()?.baseH5Url ?: ""

    @JvmStatic
    fun getBaseImageUrl(): String = config()?.baseImageUrl ?: ""

    @JvmStatic
    fun getBaseDocsUrl(): String = config()?.baseDocsUrl ?: ""

    /**
     * A device picture on the image server: under the model's folder, or model_xcode when an
     * xcode is given; fileName null means the device icon.
     */
    @JvmStatic
    @JvmOverloads
    fun getDeviceUrlByModelAndXcode(model: String?, xcode: String?, fileName: String? = null): String {
        val folder = if (xcode.isNullOrEmpty()) "$model" else "${model}_$xcode"
        return getBaseImageUrl() + "/device/" + folder + "/" + (fileName ?: "device_icon.png")
    }

    @JvmStatic
    fun getAppId(): String = config()?.appId ?: ""

    @JvmStatic
    fun getAppKey(): String = config()?.appKey ?: ""

    @JvmStatic
    fun getClientId(): String = config()?.clientId ?: ""

    @JvmStatic
    fun getSDKChannel(): String = config()?.sdkChannel ?: ""

    @JvmStatic
    fun isMelnovikHomeChannel(): Boolean = getSDKChannel() == "Melnovik Home"

    @JvmStatic
    fun getUserId(): String = config()?.userInfo?.getUserId() ?: ""

    @JvmStatic
    fun getUserToken(): String = config()?.userInfo?.getUserToken() ?: ""

    @JvmStatic
    fun getArea(): String = config()?.userInfo?.getArea() ?: ""

    @JvmStatic
    fun getCountry(): String = config()?.userInfo?.getCountry() ?: ""

    @JvmStatic
    fun getLanguage(): String = config()?.userInfo?.getLanguage() ?: ""

    @JvmStatic
    fun getDeviceSupportArea(): String = config()?.userInfo?.getSupportDeviceArea() ?: ""

    @JvmStatic
    fun getCoapServer(): String = config()?.userInfo?.getCoapServer() ?: ""

    @JvmStatic
    fun is12HourFormat(): Boolean = config()?.userInfo?.is12HourFormat() ?: false

    @JvmStatic
    fun getHomePositionId(): String = config()?.positionInfo?.getHomeId() ?: ""

    @JvmStatic
    fun getHomePositionName(): String = config()?.positionInfo?.getHomeName() ?: ""

    @JvmStatic
    fun getHomePositionTimeZone(): String = config()?.positionInfo?.getHomeTimeZone() ?: ""

    // The same values for callers that read them as properties.
    val app: Context @JvmName("app") get() = getApp()
    val debuggable: Boolean @JvmName("debuggable") get() = getDebuggable()
    val appId: String @JvmName("appId") get() = getAppId()
    val appKey: String @JvmName("appKey") get() = getAppKey()
    val clientId: String @JvmName("clientId") get() = getClientId()
    val userId: String @JvmName("userId") get() = getUserId()
    val userToken: String @JvmName("userToken") get() = getUserToken()
    val country: String @JvmName("country") get() = getCountry()
    val language: String @JvmName("language") get() = getLanguage()
    val homePositionId: String @JvmName("homePositionId") get() = getHomePositionId()
    val homePositionName: String @JvmName("homePositionName") get() = getHomePositionName()
}
