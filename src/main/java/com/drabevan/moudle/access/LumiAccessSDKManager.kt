/*
 * Drives the device-access flow: the setAccessInfo overloads write home, server and callback
 * settings into static fields on DeviceJoinService, and each goto method opens
 * "/access/main_activity" through ARouter with a target fragment path. gotoAccessConfigModule and
 * gotoSubDeviceFastAccessPage first fetch an access config for a device tag and load it into
 * AccessPageRouteManager. They then ask it for the page after "/access/firstPage". A missing page,
 * an error response or a thrown error sends the user to DeviceJoinService.gotoAccessFailPage.
 * gotoAccessListPage reads positionId and positionName back from DeviceJoinService, so
 * setAccessInfo is expected to run first, and release resets those shared fields at the end.
 */
package com.drabevan.moudle.access

import android.annotation.SuppressLint
import android.content.Context
import app.annotations.RuntimeMarker
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.json.toList
import com.drabevan.moudle.access.callback.LumiResultCallBack
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.exception.toApiException
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.repository.DeviceRepository
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.isDoubleClick
import com.drabevan.moudle.access.viewmodel.AccessSwitchNotworkViewModel

/**
 * The constructor is private, so callers obtain the single instance through the companion
 * SingletonHolder, whose cleanInstance is invoked from release.
 */
class LumiAccessSDKManager private constructor() {


    companion object :
        SingletonHolder<LumiAccessSDKManager>({ LumiAccessSDKManager() })

    /**
     * Created lazily on first use and then shared by the room lookup and both access-config
     * queries.
     */
    private val depository by lazy {
        DeviceRepository()
    }

    /**
     * @param coapServer 设置coap地址
     * @param back 默认的接入完成回调
     */
    fun setAccessInfo(
        positionId: String,
        coapServer: String,
        supportScanDialog: Boolean = false,
        supportNearbyDevice: Boolean = false,
        back: LumiResultCallBack? = null
    ) {
        // The room lookup writes DeviceJoinService.roomId whenever its subscription delivers,
        // independently of the assignments that follow.
        getFirstRoomIdByHomeId(positionId)
        DeviceJoinService.positionId = positionId
        DeviceJoinService.coapServer = coapServer
        DeviceJoinService.supportScanDialog = supportScanDialog
        DeviceJoinService.supportNearbyDevice = supportNearbyDevice
        DeviceJoinService.defaultAccessCallBack = back
    }

    /**
     * @param coapServer 设置coap地址
     * @param back 默认的接入完成回调
     */
    fun setAccessInfo(
        positionId: String,
        positionName: String,
        coapServer: String,
        supportScanDialog: Boolean = false,
        supportNearbyDevice: Boolean = false,
        back: LumiResultCallBack? = null
    ) {
        // Same as the first overload, but it also stores positionName, which gotoAccessListPage
        // passes on as access_home_name.
        getFirstRoomIdByHomeId(positionId)
        DeviceJoinService.positionId = positionId
        DeviceJoinService.positionName = positionName
        DeviceJoinService.coapServer = coapServer
        DeviceJoinService.supportScanDialog = supportScanDialog
        DeviceJoinService.supportNearbyDevice = supportNearbyDevice
        DeviceJoinService.defaultAccessCallBack = back
    }


    /**
     * @param coapServer 设置coap地址
     * @param back 默认的接入完成回调
     */
    fun setAccessInfo(
        positionId: String,
        positionName: String,
        coapServer: String,
        supportScanDialog: Boolean = false,
        back: LumiResultCallBack? = null
    ) {
        getFirstRoomIdByHomeId(positionId)
        DeviceJoinService.positionId = positionId
        DeviceJoinService.positionName = positionName
        DeviceJoinService.coapServer = coapServer
        DeviceJoinService.supportScanDialog = supportScanDialog
        // This overload has no supportNearbyDevice parameter, so nearby-device support is always
        // turned on here.
        DeviceJoinService.supportNearbyDevice = true //支持附近设备
        DeviceJoinService.defaultAccessCallBack = back
    }

    /**
     * 将第一个房间的id给服务保持
     */
    @SuppressLint("CheckResult")
    private fun getFirstRoomIdByHomeId(homeId: String) {
        // Cleared first so that a failed or unsuccessful query does not leave the room id of a
        // previously configured home.
        DeviceJoinService.roomId = ""
        depository.queryRoomsInfo(homeId).subscribe({
            if (it.isSuccess) {
                // The response data is parsed as a JSON array string and the first element's
                // "roomId" is kept. For example, [{"roomId":"r1"},{"roomId":"r2"}] yields "r1". An
                // empty array, a null parse or a missing key all yield "".
                DeviceJoinService.roomId =
                    (it.data as String).toList(JSONObject::class.java)?.firstOrNull()?.getString("roomId")
                        ?: ""
            }
        }, {
            it.printStackTrace()
        })
    }


    /**
     * 跳转接入页面
     * @param back 允许通过back接收接入结果的回调
     * @param payload 传递额外的扩展参数
     */
    @SuppressLint("CheckResult")
    fun gotoAccessConfigModule(
        context: Context, deviceTag: String, back: LumiResultCallBack? = null, payload: String = ""
    ) {
        // Returns early when isDoubleClick reports a repeated tap, so one tap cannot start two
        // queries and two navigations.
        if (isDoubleClick(this)) {
            return
        }
        // The callback is stored before the query, so it is already in place when the access pages
        // or the fail page run.
        DeviceJoinService.accessCallBack = back
        depository.queryAccessConfig(deviceTag, "7", "")
            .errorReturn()
            .subscribe({
                //根据ApiResponse来分发处理
                if (it.isSuccess) {
                    // The device's page-route JSON must be loaded before getNextPageId, because
                    // the lookup below reads from it.
                    AccessPageRouteManager.updateJsonData(it.data as String)
                    //获取下个页面的地址
                    val nextPageId =
                        AccessPageRouteManager.getNextPageId("/access/firstPage")
                    // A null or blank next page means the config has no entry after
                    // "/access/firstPage", and the flow cannot start.
                    if (nextPageId.isNullOrBlank()) {//json里不包含第一个页面
                        val deviceEntity =
                            if (deviceTag.toIntOrNull() != null) {//如果可以转换成整型，则认为是pid
                                AccessDeviceEntity(pid = deviceTag)
                            } else {
                                AccessDeviceEntity(model = deviceTag)
                            }
                        // Reports error 10011 with the device entity's JSON as the message, so the
                        // fail page knows which device had no first page.
                        DeviceJoinService.gotoAccessFailPage(10011, deviceEntity.toJsonStr())
                        return@subscribe
                    }
                    // The resolved first page becomes the fragment target, and payload is
                    // forwarded unchanged for the access pages.
                    ARouter.getInstance().build("/access/main_activity")
                        .withString("router_fragment_target_path", nextPageId)
                        .withString("payload", payload)
                        .navigation()
                } else if (it.isError) {
                    // Covers a response that arrived but is flagged as an error; its errorCode and
                    // message are passed through.
                    DeviceJoinService.gotoAccessFailPage(it.errorCode, it.message)
                }
            }, {
                // Errors raised in the stream are converted by toApiException into the same
                // code/message pair as error responses.
                val exp = it.toApiException()
                DeviceJoinService.gotoAccessFailPage(exp.errCode, exp.errMsg)
            })
    }

    /**
     * 跳转设备列表页面
     * 通过 key_device_id 来指定到某一个网关的下的设备列表
     */
    fun gotoAccessListPage(
        context: Context, gatewayId: String = "", back: LumiResultCallBack? = null
    ) {
        if (isDoubleClick(this)) {
            return
        }
        DeviceJoinService.accessCallBack = back

        // The home id and name come from DeviceJoinService, so they are empty strings until
        // setAccessInfo has run, and again after release.
        ARouter.getInstance().build("/access/main_activity")
            .withString(
                "router_fragment_target_path", "/access/accessDeviceList"
            )
            .withString("key_device_id", gatewayId)
            .withString(
                "router_pad_container_path",
                "/access/main_activity"
            ).withString(
                "access_home_id", DeviceJoinService.positionId
            ).withString("access_home_name", DeviceJoinService.positionName)
            .navigation()

    }

    /**
     * 扫描二维码
     * matter 扫码入网
     */
    fun gotoAccessPageByMatter(
         back: LumiResultCallBack? = null
    ) {
        //scanQRPage
        ARouter.getInstance().build("/access/main_activity")
            .withString(
                "router_fragment_target_path",
                "/access/scanQRPage"
            )
            .withString(
                "router_pad_container_path",
                "/app/PadBaseDialogContainer"
            )
            .withSerializable("key_access_protocol_type", ProtocolType.MATTER_CODE)
            .withBoolean("extra_is_canceled", false)
            .withString("key_device_id", "")
            .navigation()
    }


    /**
     * 扫描二维码
     * @param deviceTag 设备的唯一标识
     */
    fun gotoAccessPageByQRCode(
        context: Context, deviceTag: String, gatewayId: String = "", back: LumiResultCallBack? = null
    ) {
        // The callback is stored before navigation, so the scan page's flow can report through it.
        DeviceJoinService.accessCallBack = back
        //scanQRPage
        ARouter.getInstance().build("/access/main_activity")
            .withString(
                "router_fragment_target_path",
                "/access/scanQRPage"
            )
            .withString(
                "router_pad_container_path",
                "/app/PadBaseDialogContainer"
            )
            .withString("deviceTag", deviceTag)
            .withString("key_device_id", gatewayId)
            .withBoolean("extra_is_canceled", false)
            .navigation()
    }

    /**
     * 跳转到子设备的快速接入页面
     * @param deviceTag 子设备的pid或model
     * @param gatewayId 网关的did
     */
    @SuppressLint("CheckResult")
    fun gotoSubDeviceFastAccessPage(
        context: Context, deviceTag: String, gatewayId: String, back: LumiResultCallBack? = null
    ) {
        if (isDoubleClick(this)) {
            return
        }
        DeviceJoinService.accessCallBack = back
        depository.queryAccessConfig(deviceTag, "7", "")
            .errorReturn()
            .subscribe({
                //根据ApiResponse来分发处理
                if (it.isSuccess) {
                    // After the config is loaded, the gateway id is recorded on the route manager
                    // and the access timeout is set to 60. If baseData is null, the timeout
                    // assignment is skipped.
                    AccessPageRouteManager.apply {
                        updateJsonData(it.data as String)
                        this.gatewayId = gatewayId // 更新网关的id
                        baseData?.accessTimeout = 60
                    }
                    //获取下个页面的地址
                    val nextPageId =
                        AccessPageRouteManager.getNextPageId(
                            "/access/firstPage"
                        )
                    // Same rule as in gotoAccessConfigModule: with no first page, a numeric tag
                    // becomes a pid and any other tag a model, and the user is sent to the 10011
                    // fail page.
                    if (nextPageId.isNullOrBlank()) {//json里不包含第一个页面
                        val deviceEntity = if (deviceTag.toIntOrNull() != null) {//如果可以转换成整型，则认为是pid
                            AccessDeviceEntity(pid = deviceTag)
                        } else {
                            AccessDeviceEntity(model = deviceTag)
                        }
                        DeviceJoinService.gotoAccessFailPage(10011, deviceEntity.toJsonStr())
                        return@subscribe
                    }
                    // Unlike gotoAccessConfigModule, the gateway id is forwarded as key_device_id
                    // and no payload is sent.
                    ARouter.getInstance().build("/access/main_activity")
                        .withString("router_fragment_target_path", nextPageId)
                        .withString("key_device_id", gatewayId)
                        .navigation()
                } else if (it.isError) {
                    DeviceJoinService.gotoAccessFailPage(it.errorCode, it.message)
                }
            }, {
                val exp = it.toApiException()
                DeviceJoinService.gotoAccessFailPage(exp.errCode, exp.errMsg)
            })
    }

    fun applyReplacementDeviceArea() {
    }

    /**
     * 网络配置配置代理模式
     * @param deviceId 网关的pid或者 zigbee子设备的pid
     * @param model 网关的 model
     */
    @SuppressLint("CheckResult")
    fun configNetwork(
        deviceId: String,
        model: String,
        @RuntimeMarker isZigbee: Int,
        protocol: String? = null,
        signlMeshRoute: String? = null,
        delayTime: String? = null,
        back: LumiResultCallBack? = null
    ) {
        // Same double-tap guard as the navigation methods, so repeated taps do not start two
        // network configurations.
        if (isDoubleClick(this)) {
            return
        }
        // A new AccessSwitchNotworkViewModel is created on every call, and all arguments,
        // including the callback, are handed to its configNetwork.
        AccessSwitchNotworkViewModel().configNetwork(
            deviceId,
            model,
            isZigbee,
            protocol,
            signlMeshRoute,
            delayTime,
            back
        )
    }

    /**
     * sdk的释放
     * 最后调用
     */
    fun release() {
        // Clears the singleton instance and the route manager first, then returns the shared
        // DeviceJoinService fields to their empty defaults.
        cleanInstance()
        AccessPageRouteManager.release()
        DeviceJoinService.positionId = ""
        DeviceJoinService.positionName = ""
        DeviceJoinService.coapServer = ""
        DeviceJoinService.supportScanDialog = false
        DeviceJoinService.supportNearbyDevice = false
        DeviceJoinService.defaultAccessCallBack = null
        DeviceJoinService.accessCallBack = null
    }
}
