/*
 * Holds process-wide state for the device access flow. Position id and name are cached in memory,
 * backed by SharedPreferences, and fall back to LumiConfigWrapper. Page navigation looks up
 * IAccessService through ARouter on every call and silently does nothing if no provider resolves.
 * Results go to accessCallBack, or defaultAccessCallBack when it is null. Fail and success then
 * clear accessCallBack and post the outcome on LiveEventBus, so a flow's callback must be set
 * before it starts.
 */
package com.drabevan.moudle.access

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.moudle.access.callback.LumiResultCallBack
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import java.lang.ref.WeakReference

@Keep
object DeviceJoinService {

    /**
     * Lazy, so the preferences file is opened on the first positionId or positionName access
     * rather than at object creation.
     */
    private val prefs: SharedPreferences by lazy {
        LumiConfigWrapper.getApp().getSharedPreferences("PositionPrefs", Context.MODE_PRIVATE)
    }

    /**
     * 唯一 key，存储 positionId | positionName
     */
    private const val KEY_POSITION_ID = "positionId"
    private const val KEY_POSITION_NAME = "positionName"

    private const val PREFS_NAME = "PositionPrefs"

    /**
     * In-memory caches in front of prefs; a null or empty value means the next read resolves the
     * value again.
     */
    private var tempPositionId : String? = null
    private var tempPositionName : String? = null
    /**
     * Per-flow callback, cleared after success or fail but not after cancel.
     */
    internal var accessCallBack: LumiResultCallBack? = null

    /**
     * Fallback used whenever accessCallBack is null; nothing here clears it.
     */
    internal var defaultAccessCallBack: LumiResultCallBack? = null

    var supportNearbyDevice = false // 需要发现到设备才可跳转配网
    var supportScanDialog = false
    var ignoreDeviceType = false // 仅匹配型号，不匹配设备类型

    /**
     * Example: with roomId left as "", a read returns positionId, which resolves through its own
     * fallback chain.
     */
    var roomId: String = ""
        get() {
            return if (field.isBlank()) positionId else field
        }

    // 家庭时区为空时使用 SDK 时区
    val positionZoneId = LumiConfigWrapper.getHomePositionTimeZone().let { timeZone ->
        if (timeZone.isBlank()) LumiDevSDK.getTimeZone() else timeZone
    }

    var coapServer: String = ""
        get() {
            return if (field.isBlank()) LumiConfigWrapper.getCoapServer() else field
        }

    /**
     * Runs after the initializers above, so supportScanDialog copies supportNearbyDevice's initial
     * false. Setting supportNearbyDevice later does not update it.
     */
    init {
        supportScanDialog = supportNearbyDevice
        // Going through the setter stores "", so reads fall back to
        // LumiConfigWrapper.getCoapServer().
        coapServer = ""
    }

    /**
     * imageUrlPrefix, server and area re-read LumiConfigWrapper on every access rather than
     * caching.
     */
    private val imageUrlPrefix: String
        get() = LumiConfigWrapper.getBaseImageUrl()

    val server: String
        get() {
            return LumiConfigWrapper.getBaseUrl()
        }

    val area: String
        get() = LumiConfigWrapper.getDeviceSupportArea()

    /**
     * Plain concatenation with no separator added, so the prefix must already end where iconPath
     * begins.
     */
    fun getAccessIconUrl(iconPath: String?): String {
        return "${imageUrlPrefix}${iconPath}"
    }

    @Deprecated(
        message = "function is Deprecated",
        replaceWith = ReplaceWith(
            "getDeviceIconUrlByModelAndXcode(model,xcode)",
            "com.drabevan.moudle.access.DeviceJoinService.getDeviceIconUrlByModelAndXcode"
        )
    )
    /**
     * Same as calling the replacement with xcode left null.
     */
    fun getDeviceIconUrl(model: String?) = getDeviceIconUrlByModelAndXcode(model)

    fun getDeviceIconUrlByModelAndXcode(model: String?, xcode: String? = null) = LumiConfigWrapper.getDeviceUrlByModelAndXcode(model, xcode, null)

    /**
     * A read tries the cache, then the home position from LumiConfigWrapper, then prefs, and
     * returns "" if all are empty. Because of the empty check, an empty result is looked up again
     * on every read.
     */
    var positionId: String
        get() {
            if (tempPositionId.isNullOrEmpty()) tempPositionId = LumiConfigWrapper.getHomePositionId()
             if (tempPositionId.isNullOrEmpty()) tempPositionId = prefs.getString(KEY_POSITION_ID, "") ?: ""
            return tempPositionId ?: ""
        }
        set(value) {
            // apply() writes asynchronously, while the cache is updated at once so reads see the
            // new value immediately.
            prefs.edit().putString(KEY_POSITION_ID, value).apply()
            tempPositionId = value
        }

    var positionName: String
        get() {
            if (tempPositionName.isNullOrEmpty()) tempPositionName = LumiConfigWrapper.getHomePositionName()
             if (tempPositionName.isNullOrEmpty()) tempPositionName = prefs.getString(KEY_POSITION_NAME, "") ?: ""
            return tempPositionName ?: ""
        }
        set(value) {
            prefs.edit().putString(KEY_POSITION_NAME, value).apply()
            tempPositionName = value
        }

    /**
     * Unlike fail and success, this leaves accessCallBack set and posts no state event.
     */
    fun callbackAccessCancel() {
        (accessCallBack ?: defaultAccessCallBack)?.onCancel(null)
    }

    /**
     * 通过 IAccessService 启动 Matter 配网 RN 页面
     * @param productId 产品ID
     * @param mac 设备MAC地址
     * @param shortId 短ID
     */
    fun startMatterCommissionerRnPage(productId: String?, mac: String?, shortId: String?) {
        (ARouter.getInstance().build("/accessService/IAccessService").navigation()
                as? IAccessService)?.startMatterCommissionerRnPage(productId, mac, shortId)
    }

    /**
     * 通过 IAccessService 结束 Matter 配网 RN 页面
     * @param discoDevIdStr 发现的设备ID
     */
    fun finishMatterCommissionRnPage(discoDevIdStr: String?) {
        (ARouter.getInstance().build("/accessService/IAccessService").navigation()
                as? IAccessService)?.finishMatterCommissionerRnPage(discoDevIdStr)
    }

    /**
     * Built from the current H5 base URL on each call.
     */
    fun getMatterDeviceSupportUrl(): String = "${LumiConfigWrapper.getBaseH5Url()}/faqPage?configIdentifier=matter-device"

    /**
     * 跳转通用webpage
     * @param key 键
     * @param url url
     * @param pageTitle 标题
     * @param model 设备model
     */
    fun gotoWebPage(@IAccessService.WebKey key: String, url: String, pageTitle: String?, model: String? = AccessPageRouteManager.baseData?.model) {
        (ARouter.getInstance().build("/accessService/IAccessService").navigation() as? IAccessService)?.gotoWebPage(key, url, pageTitle, model)
    }

    /**
     * 接入失败
     */
    fun gotoAccessFailPage(code: Int?, msg: String?) {
        (accessCallBack ?: defaultAccessCallBack)?.fail(code, msg)
        // Clearing it makes the next flow fall back to defaultAccessCallBack unless a new callback
        // is set.
        accessCallBack = null
        // Listeners on this key receive false for failure and true for success.
        LiveEventBus.get<Boolean>("event_device_access_state").post(false)
    }

    /**
     * 接入成功
     */
    fun gotoAccessSuccessPage(activity: Activity, deviceInfo: String) {
        (accessCallBack ?: defaultAccessCallBack)?.success(WeakReference(activity), deviceInfo)
        // The activity is passed as a WeakReference, so the callback does not keep it alive.
        accessCallBack = null
        LiveEventBus.get<Boolean>("event_device_access_state").post(true)
    }
}
