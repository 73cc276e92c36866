/*
 * Connects to a device over BLE or over Wi-Fi (mDNS), authenticates it, and then exchanges trait
 * lists with it through the stored MPDataManager. The public connectAndAuthentication picks the
 * transport from the broadcast entity's type, connects, keeps the manager and runs authentication.
 * queryWithResponse and its write wrappers first run checkTunnelState, which asks for permissions,
 * or rescans and reauthenticates behind a loading dialog, before handing the traits to the
 * manager. magicPairConnectType, magicPairManager and deviceEntity are shared by all of these, so
 * the transport must be set before any connector call. deviceIdentify uses its own short-lived
 * connection.
 */
package com.drabevan.moudle.access.viewmodel

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.icallback.CborDataFormat
import com.drabevan.module.smart_connect.magicpair.IMagicPairConnect
import com.drabevan.module.smart_connect.magicpair.MagicPairConnectBLE
import com.drabevan.module.smart_connect.magicpair.MagicPairConnectMNDS
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.callback.MPDataManager
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.wifi.MelnovikUDPManager
import com.drabevan.moudle.access.MagicPairTransmissionMode
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.getMpBroadcastEntity
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment
import com.uber.autodispose.AutoDispose
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class DeviceMagicPairViewModel : BaseViewModel() {
    /**
     * Both managers are created only on first use and are shared by the lazy connectors and by the
     * connectors that deviceIdentify builds.
     */
    private val melnovikUDPManager by lazy { MelnovikUDPManager() }
    private val melnovikBLEManager by lazy { MelnovikBleManager(applicationContext) }

    private val mpConnectBle by lazy { MagicPairConnectBLE(melnovikBLEManager) }
    private val mpConnectMdns by lazy { MagicPairConnectMNDS(melnovikUDPManager) }

    /**
     * Set by the public connectAndAuthentication and again by a successful rescan in
     * checkTunnelState; that rescan reads it back with !!.
     */
    private var deviceEntity: ABroadcastEntity? = null
    /**
     * Stays null until a connection succeeds; every later query or write runs through this
     * instance.
     */
    internal var magicPairManager: MPDataManager? = null
    /**
     * Read on every access of iMagicPairConnect, so changing it switches which connector the later
     * calls reach.
     */
    var magicPairConnectType: MagicPairTransmissionMode = MagicPairTransmissionMode.BLE

    /** 根据magicPairConnectType选择连接方式 */
    private val iMagicPairConnect: IMagicPairConnect<MPDataManager>
        get() = when (magicPairConnectType) {
            // Only WIFI uses the mDNS connector; every other mode falls back to BLE.
            MagicPairTransmissionMode.WIFI -> mpConnectMdns
            else -> mpConnectBle
        }

    /**
     * 连接和鉴权
     */
    private fun connectAndAuthentication(
        entity: ABroadcastEntity,
        did: String?,
        success: () -> Unit,
        fail: (code: Int, msg: String?) -> Unit
    ) {
        // On a successful connection the manager is configured, stored and then authenticated; a
        // connection failure goes straight to fail without authentication.
        iMagicPairConnect.apply {
            connectDevice(
                entity,
                {
                    // Fragment repetition is enabled only when the entity reports
                    // supportFetchDidByCloud().
                    it.supportsFragmentRepeat = entity.supportFetchDidByCloud()
                    magicPairManager = it
                    // The qualified receiver calls the view model's own deviceAuthentication, not
                    // a member in the connector's scope.
                    this@DeviceMagicPairViewModel.deviceAuthentication(entity, did, success, fail)
                },
                fail
            )
        }
    }

    /**
     * 连接和鉴权
     */
    fun connectAndAuthentication(
        deviceEntity: ABroadcastEntity, did: String?
    ): Single<ApiResponseWithJava<String>> {
        // The entity and transport are stored before connecting, so the iMagicPairConnect getter
        // returns the connector that matches this entity.
        this@DeviceMagicPairViewModel.deviceEntity = deviceEntity
        magicPairConnectType = if (deviceEntity is MagicPairMDNSBroadcastEntity) {
            MagicPairTransmissionMode.WIFI
        } else {
            MagicPairTransmissionMode.BLE
        }

        // Both outcomes go through onSuccess, so a failure comes out as an apiError response
        // rather than an Rx error; on success, data holds the did read after authentication.
        return Single.create<ApiResponseWithJava<String>> {
            this@DeviceMagicPairViewModel.connectAndAuthentication(
                deviceEntity,
                did,
                success = { it.onSuccess(ApiResponseWithJava.success("", "", getDeviceId())) },
                fail = { code, msg -> it.onSuccess(ApiResponseWithJava.apiError(code, msg, null)) }
            )
        }
    }

    /** 检查连接设备 */
    private fun checkTunnelState(did: String, success: () -> Unit, fail: (code: Int, msg: String?) -> Unit) {
        // Has three outcomes: the transport is not enabled, so permissions are requested; it is
        // not connected, so the device is rescanned and reauthenticated; or it is already
        // connected, so success fires at once.
        iMagicPairConnect.run {
            if (!isEnabled()) {
                // After the permissions are granted the whole check runs again. If they are
                // refused, or if there is no current activity, neither callback is called.
                when (this) {
                    is MagicPairConnectBLE -> {
                        // 申请权限后重新检查
                        AppManager.getInstance().currentActivity?.let {
                            // BLE needs both the location group and the Bluetooth group.
                            val permission = (PermissionUtils.PERMISSIONS_GPS_GROUP + PermissionUtils.PERMISSIONS_BLE_GROUP)
                            requestPermission(it, permission, onGranted = { _ ->
                                checkTunnelState(did, success, fail)
                            })
                        }
                    }

                    else -> {
                        // 申请权限后重新检查
                        AppManager.getInstance().currentActivity?.let {
                            // Wi-Fi asks for the location group plus this literal permission
                            // string.
                            val permission =
                                (PermissionUtils.PERMISSIONS_GPS_GROUP + "android.permission.WIFI_SERVICE")
                            requestPermission(it, permission, onGranted = { _ ->
                                checkTunnelState(did, success, fail)
                            })
                        }
                    }
                }
            } else if (!isConnected()) {
                //未连接
                AppManager.getInstance().currentActivity?.let { context ->
                    val loadingDialog = LoadingDialog(context)
                    // The dialog stays up during the scan that follows, which only accepts
                    // entities matching did. Every result, success or failure, dismisses it.
                    // Authentication then runs with a null did, because manager.did has already
                    // been set.
                    loadingDialog.apply {
                        showLoading(context.getString(R.string.common_bluetooth_connect_loading))
                        setCanceledOnTouchOutside(false)
                        show()
                        setOnCancelListener {
                            Logs.d("canceled -- 用户取消弹窗，停止扫描或者断开连接")
                            // this@run is the connector, so cancelling the dialog stops its scan
                            // and drops any partial connection.
                            this@run.stopScanner()
                            this@run.disconnected()
                        }
                    }
                    //连接设备
                    scanAndConnectDevice(filterBlock = { entity ->
                        //按设备id过滤
                        entity.filterDeviceId(did)
                    }, success = { entity ->
                        deviceEntity = entity
                    }, result = { manager ->
                        magicPairManager = manager
                        manager.did = did
                        deviceAuthentication(deviceEntity!!, null, success = {
                            loadingDialog.dismiss()
                            success.invoke()
                        }, fail = { code, msg ->
                            loadingDialog.dismiss()
                            fail.invoke(code, msg)
                        })
                    }, fail = { code, msg ->
                        loadingDialog.dismiss()
                        fail.invoke(code, msg)
                    }
                    )
                }
            } else {
                // An existing connection is reused without authenticating again.
                success.invoke()
            }
        }
    }

    /** 鉴权 */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun deviceAuthentication(
        deviceUIEntity: ABroadcastEntity,
        did: String?,
        success: () -> Unit,
        fail: (code: Int, msg: String?) -> Unit
    ) {
        // The first argument is true only for an entity that is not yet paired. When no manager is
        // stored, the call is skipped and neither callback fires.
        magicPairManager?.authentication(!deviceUIEntity.isPaired(), did, success, fail)
    }

    /**
     * 设备身份鉴别
     * @param accessDeviceEntity 设备
     * @param success 成功回调
     * @param fail 失败回调
     */
    fun deviceIdentify(accessDeviceEntity: AccessDeviceEntity, success: () -> Unit, fail: (code: Int) -> Unit) {
        // 根据协议类型封装信息
        val broadcastEntity = accessDeviceEntity.getMpBroadcastEntity() ?: return
        // Returns early, with no callback, when the entity cannot be turned into a broadcast
        // entity. Otherwise it connects, sends DEVICE_IDENTIFY with an empty payload and always
        // disconnects afterwards.
        fun identify(iConnect: IMagicPairConnect<MPDataManager>) {
            iConnect.connectDevice(mpBroadcastEntity = broadcastEntity,
                //连接成功
                success = {
                    it.apply {
                        // Any emitted value counts as success, and any error reports -1.
                        // AutoDispose ends the subscription when the view model is disposed.
                        writeByRx(BleCommand.DEVICE_IDENTIFY.bytes, byteArrayOf())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { iConnect.disconnected() }
                            .`as`(AutoDispose.autoDisposable(this@DeviceMagicPairViewModel))
                            .subscribe({
                                success()
                            }, {
                                fail(-1)
                                it.printStackTrace()
                            })
                    }
                }, fail = { code, msg -> fail(code) })
        }

        // Fresh connectors are built here, so identification changes neither magicPairConnectType
        // nor the stored manager.
        when (broadcastEntity) {
            is MagicPairMDNSBroadcastEntity -> {
                identify(MagicPairConnectMNDS(melnovikUDPManager))
            }

            else -> {
                identify(MagicPairConnectBLE(melnovikBLEManager))
            }
        }
    }

    /**
     * Acts on the connector for the current magicPairConnectType and also resets the fail screen's
     * retry counter.
     */
    fun disconnectDevice() {
        iMagicPairConnect.apply {
            stopScanner()
            disconnected()
        }
        AccessMPFailFragment.retryCount = 0
    }

    fun getDeviceEntity() = deviceEntity

    fun getMagicPairManager() = magicPairManager

    /**
     * Yields an empty string when there is no manager or it has no did.
     */
    fun getDeviceId() = magicPairManager?.did?.orEmpty().orEmpty()

    /**
     * Both checks follow magicPairConnectType, so they reflect the last transport chosen.
     */
    fun isConnected() = iMagicPairConnect.isConnected()

    fun isEnable() = iMagicPairConnect.isEnabled()

    /** 确认设备真伪 */
    fun queryVerifyDeviceAuthenticity(
        value: Int,
        params: Any,
        did: String = getDeviceId(),
    ): Single<ApiResponseWithJava<CborDataFormat.CmdParams>> {
        // Writes a single CmdParams trait whose params are sent as params.toString(). firstOrError
        // takes the first response that passes writeWithResponse's filter, and fails if the stream
        // ends with none.
        return writeWithResponse(
            mutableListOf(
                TraitEntity(
                    "1.171.35002",
                    CborDataFormat.CmdParams(value, params.toString())
                )
            ),
            did
        ).firstOrError().map {
            // The status is copied in every case, but data is filled only when the response
            // succeeded.
            val result = ApiResponseWithJava.copyStatus<CborDataFormat.CmdParams?>(it)
            if (it.isSuccess) {
                result.data = try {
                    // The answer is read from the response trait "1.171.35003". A value that is
                    // already CmdParams is used as it is, and any other non-null value is
                    // converted through JSON. A conversion error leaves data null but keeps the
                    // success status.
                    when (val data = it.data?.find { it.path == "1.171.35003" }?.value) {
                        is CborDataFormat.CmdParams -> {
                            data
                        }

                        else -> {
                            if (data == null)
                                null
                            else
                                data.toJson().toBean(CborDataFormat.CmdParams::class.java)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            result
        }
    }

    /** 查询并等待响应 */
    fun queryWithResponse(
        traits: List<TraitEntity>,
        did: String = getDeviceId(),
        timeout: Int = 5,
    ): Flowable<ApiResponseWithJava<List<TraitEntity>>> {
        // Emits one item that describes the tunnel state; a failure becomes a NETWORK_ERROR
        // response instead of an Rx error. It subscribes on the main thread because the check may
        // show permission prompts and a dialog.
        return Flowable.create<ApiResponseWithJava<List<TraitEntity>>>({
            checkTunnelState(did, success = {
                it.onNext(ApiResponseWithJava.success("", "", null))
            }, fail = { code, msg ->
                it.onNext(ApiResponseWithJava(ApiResponseWithJava.Status.NETWORK_ERROR, code, msg, "", null))
            })
        }, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread()).flatMap {
            // Only a successful tunnel check hands the traits to the manager with the given
            // timeout; an error item passes through unchanged.
            return@flatMap if (!it.isError) {
                magicPairManager?.queryWithResponse(traits, did, timeout)
            } else
                Flowable.just(it)
        }
    }

    /** 写入并等待响应 */
    fun writeWithResponse(
        traits: List<TraitEntity>,
        did: String = getDeviceId()
    ): Flowable<ApiResponseWithJava<List<TraitEntity>>> {
        // Uses a 3-second timeout. Error items are kept, as are non-empty responses that echo none
        // of the written paths. For example, after writing "1.171.35002", a response holding
        // "1.171.35003" passes and one holding "1.171.35002" is dropped.
        return queryWithResponse(traits, did, 3).filter {
            it.isError || (it.data.isNotEmpty() && it.data
                ?.firstOrNull {
                    traits.any { trait ->
                        it.path == trait.path
                    }
                } == null)
        }
    }

    /** 写入无响应 */
    fun writeWithoutResponse(
        traits: List<TraitEntity>,
        did: String = getDeviceId(),
    ): Flowable<ApiResponseWithJava<List<TraitEntity>>> {
        // Identical to queryWithResponse with a 3-second timeout; responses are not filtered.
        return queryWithResponse(traits, did, 3)
    }

    /**
     * Disconnecting here also resets AccessMPFailFragment.retryCount when the view model is
     * cleared.
     */
    override fun onCleared() {
        disconnectDevice()
        super.onCleared()
    }
}
