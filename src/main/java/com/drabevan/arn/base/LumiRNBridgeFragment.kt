/*
 * Base fragment that supplies a React Native screen with device data taken from its arguments and,
 * optionally, from a device-detail request. When the view is created, it either fetches that
 * detail first or goes straight to onConstructStartupParamsReady, which the subclass implements to
 * start React Native. The fetched bean is stored in deviceDetailInfo and read on demand by the
 * name, online, time-zone and home-info getters, so they return empty or false until a request
 * succeeds. An anonymous NativeMediator serves as bridgeInstance and reads did, model, extra
 * params and time zones from this fragment.
 */
package com.drabevan.arn.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.IRNHomeInfo
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNDeviceDetailBean
import com.drabevan.arn.common.constants.RNPage
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.arn.modules.NativeMediator
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.isJsonObject
import com.drabevan.external.utils.json.toMap
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler

abstract class LumiRNBridgeFragment : LumiRNLifecycleEventCallbackFragment()  {

    companion object {
        /**
         * Request code checked in onActivityResult to resume a permission request.
         */
        const val REQUEST_PERMISSION_GPS = 1000
    }

    /**
     * Its getters read the fragment's properties at call time, so they reflect the current
     * arguments and the latest deviceDetailInfo.
     */
    private val nativeMediator = object : NativeMediator() {
        override fun getDeviceDid(): String? {
            return inputDeviceId
        }

        override fun getDeviceModel(): String? {
            return inputDeviceModel
        }

        override fun getRemoveModelDic(): WritableMap? {
            val paramsString = inputExtraParams
            // When isJsonObject rejects the params string, including an empty one, an empty map is
            // used, so React Native always receives a map rather than null.
            val mutableMap =
                    if (isJsonObject(paramsString)) {
                        val params = toMap<Any?>(paramsString).toMutableMap()
                        params ?: mutableMapOf()
                    } else {
                        mutableMapOf()
                    }
            return Arguments.makeNativeMap(mutableMap)
        }

        override fun getDeviceTimeZone(): String? {
            return timeZone
        }

        override fun getDeviceTimeZoneId(): String? {
            return timeZoneId
        }
    }

    // 设备基本信息
    private var deviceDetailInfo: RNDeviceDetailBean? = null

    // 是否在构建启动参数前请求设备详情
    open fun needRequestDeviceDetail(): Boolean {
        return true
    }

    override val rNEntrance: String get() {
        // Falls back to the home page when no entrance is given.
        return extra.getString("entrance") ?: RNPage.PAGE_HOME.pageName
    }

    override val bundleId: String get() {
        return arguments?.getString("bundle_id") ?: ""
    }

    override val inputDeviceId: String get() {
        return arguments?.getString("did") ?: ""
    }

    override val inputDeviceModel: String get() {
        return arguments?.getString("model") ?: ""
    }

    override val inputExtraParams: String get() {
        return arguments?.getString("params") ?: ""
    }

    override val inputDeviceName: String get() {
        return deviceDetailInfo?.deviceName ?: ""
    }

    override fun isDeviceOnline(): Boolean {
        // True only when detail has loaded and its state equals 1, so it stays false until the
        // request succeeds.
        return (deviceDetailInfo != null) and (deviceDetailInfo?.state == 1)
    }

    override val timeZone: String get() {
        return deviceDetailInfo?.timeZone ?: ""
    }

    override val timeZoneId: String get() {
        return deviceDetailInfo?.timeZoneId ?: ""
    }

    override fun isSharingDevice(): Boolean {
        // A missing flag, or missing arguments, reads as false.
        return arguments?.getBoolean("isSharingDevice") ?: false
    }

    override val bridgeInstance: BridgeMediator get() {
        return nativeMediator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that return false skip the network call, so the detail-based getters stay
        // empty or false.
        if (needRequestDeviceDetail()) {
            requestDeviceInfo()
        } else {
            onConstructStartupParamsReady()
        }
    }

    // RN启动参数构建完成时回调
    abstract fun onConstructStartupParamsReady()

    // 初始化设备信息
    private fun requestDeviceInfo() {
        val map = JSONObject().apply {
            // The did is wrapped in literal quote characters inside the list; for example, did abc
            // becomes the string "abc" with its quotes.
            put("dids", mutableListOf("\"" + inputDeviceId + "\""))
            put("area", LumiConfigWrapper.getArea())
        }
        // The query runs on the IO scheduler, and results are handled on the main thread.
        // AutoDispose ties the subscription to this fragment's lifecycle, so the callbacks do not
        // run after the matching lifecycle event.
        RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
            .obtainRetrofitService(RNHttpApi::class.java)
            .queryDeviceDetail(map)
            .subscribeOn(IoScheduler.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                if (it.isSuccess) {
                    // Only the first returned bean is kept; an empty list leaves any earlier value
                    // in place.
                    it.data.firstOrNull()?.let { bean ->
                        deviceDetailInfo = bean
                    }
                    // Home info is pushed before onConstructStartupParamsReady so that startup
                    // sees it; it is skipped on that channel.
                    if (!LumiConfigWrapper.isMelnovikHomeChannel()) {
                        updateBridge()
                    }
                    onConstructStartupParamsReady()
                } else if (it.isError) {
                    // On an error response, startup stops here because
                    // onConstructStartupParamsReady is not called; a response that is neither
                    // success nor error does nothing.
                    showError(it.errorCode, it.message)
                }
            }) {
                // A transport failure still proceeds to startup, with deviceDetailInfo unchanged.
                it.printStackTrace()
                onConstructStartupParamsReady()
            }
    }


    private fun updateBridge() {
        // Home and room come from the device detail, and admin status is the inverse of the
        // sharing flag. Positions, rooms and icon paths are always empty.
        val homeBridge: IRNHomeInfo = object : IRNHomeInfo {
            override fun getCurrentHomeId(): String {
                return deviceDetailInfo?.homeId ?: ""
            }

            override fun getCurrentRoomId(): String {
                return deviceDetailInfo?.positionId ?: ""
            }

            override fun isCurrentHomeAdmin(): Boolean {
                return !isSharingDevice()
            }

            override fun isSharedHomeNormalUser(): Boolean {
                return isSharingDevice()
            }

            override fun getAllPositions(): WritableArray {
                val list = Arguments.createArray()
                return list
            }

            override fun getCurrentRooms(): WritableArray {
                return Arguments.createArray()
            }

            override fun getDeviceCardIconLocalPath(iconId: String, isThumbnail: Boolean): String {
                return ""
            }
        }
        // Replaces the manager's home info with this device-scoped view.
        LumiReactNativeManager.getInstance().updateHomeInfo(homeBridge)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from the GPS request, this calls requestPermission again with type 1 and
        // the promise held by nativeMediator.
        if (requestCode == REQUEST_PERMISSION_GPS) {
            nativeMediator.requestPermission(1, nativeMediator.promise)
        }
    }
}
