/*
 * Drives Matter pairing and commissioning through MatterManager.INSTANCE as a singleton and relays
 * its events to a single IMelnovikMatterCompleteListener. At construction it registers a listener
 * on MatterManager that forwards each event. That listener also adds onCommissioningStatusUpdate
 * calls with fixed status values: 1 on pairing complete, 3 when built-in attestation starts, 4
 * after verification, and 5 on completion or error. The pairDevice overloads store the application
 * context and home id, initialise the device controller, then ask MatterManager to pair. The
 * node-id overload also sends status 0 first, and commissionDevice sends status 2. Attestation
 * data received during commissioning is kept so reVerifyAttestationInfo can verify again, and
 * clear drops it along with the controller state.
 */
package com.drabevan.module.matter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.NetworkCredentials
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.MatterManager
import com.drabevan.lib.matter.api.IMatterCompleteListener
import com.drabevan.lib.matter.entity.MatterInitEntity
import com.drabevan.module.matter.api.IMelnovikMatterCompleteListener
import com.drabevan.module.matter.api.IMelnovikMatterDeviceManager
import com.drabevan.module.matter.api.IDeviceAttestationInfoVerifyListener
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.helper.DeviceAttestationVerifyHelper
import com.drabevan.module.matter.helper.DeviceControllerInitHelper
import com.drabevan.module.matter.request.bean.NodeIdEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import io.reactivex.disposables.Disposable
import commissioning.AttestationInfo as a

class MelnovikMatterManager private constructor() : IMelnovikMatterDeviceManager {
    /**
     * Set through setMatterCompleteListener; while it is null every forwarded event is dropped.
     */
    internal var iMatterCompleteListener: IMelnovikMatterCompleteListener? = null
    private val repository: MatterRepository by lazy { MatterRepository() }
    /**
     * Application context saved by pairDevice; after verification, commissioning only continues
     * when this is non-null.
     */
    internal var context: Context? = null
    private val TAG = "MelnovikMatterManager"
    /**
     * Holds the attestation data and device id from the latest onDeviceAttestation so
     * reVerifyAttestationInfo can reuse them; clear resets both fields.
     */
    private var attestationInfo: a? = null
    private var devicePtr: Long = 0L

    /**
     * Node id sent in status and error callbacks; replaced by the generated id or by the one
     * passed to pairDevice.
     */
    internal var nodeId: Long = 8

    private var homeId: String? = null

    init {
        // Registered once, when the singleton is created; each callback reads
        // iMatterCompleteListener at call time, so a listener set later still receives events.
        MatterManager.INSTANCE.setMatterCompleteListener(object : IMatterCompleteListener {
            override fun onCommissioningComplete(
                nodeId: Long,
                code: Int,
            ) {
                // Completion is also reported as status 5, with device id -1 and the result code.
                iMatterCompleteListener?.onCommissioningComplete(nodeId, code)
                iMatterCompleteListener?.onCommissioningStatusUpdate(
                    nodeId,
                    -1,
                    5,
                    code,
                )
            }

            override fun onCommissioningStatusUpdate(
                nodeId: Long,
                deviceId: Long,
                status: Int,
                code: Int,
            ) {
                iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, deviceId, status)
            }

            override fun onConnectNetworkResponse(
                errorCode: Long,
                deviceId: Long,
                networkId: Long,
                errorString: String?,
                status: Int,
                code: Int,
                success: Boolean,
            ) {
                iMatterCompleteListener?.onConnectNetworkResponse(
                    errorCode,
                    deviceId,
                    networkId,
                    errorString,
                    status,
                    code,
                    success,
                )
            }

            override fun onDeviceAttestation(nodeId: Long, info: a, certificate: Int) {
                // 记录数据
                attestationInfo = info
                // The callback's nodeId is kept as devicePtr, apart from the manager's own nodeId
                // used in the status calls below.
                devicePtr = nodeId
                // Built-in verification runs unless a listener exists and returns true from
                // useCustomDeviceAttestation, so with no listener verification still runs.
                if (iMatterCompleteListener?.useCustomDeviceAttestation() != true) {
                    // 如果不用回调，则直接处理
                    iMatterCompleteListener?.onCommissioningStatusUpdate(
                        this@MelnovikMatterManager.nodeId,
                        nodeId,
                        3,
                    )
                    // 验证归属凭证DAC
                    DeviceAttestationVerifyHelper.INSTANCE.verifyAttestationInfo(
                        nodeId,
                        info,
                        object : IDeviceAttestationInfoVerifyListener {
                            override fun onDeviceAttestationVerified(
                                countDownErrorCode: Long,
                                process: Int,
                                error: String?,
                            ) {
                                // Passes on process 0, or on any process when the listener asks to
                                // ignore attestation; commissioning then continues and status 4
                                // carries 0. Otherwise onError fires and status 4 carries the
                                // process value, e.g. process 3 with ignore false reports 3.
                                val verifyProcess = if (process == 0 || iMatterCompleteListener?.ignoreDeviceAttestation() == true) {
                                    context?.let { MatterManager.INSTANCE.continueCommissionDevice(it, countDownErrorCode) }
                                    0
                                } else {
                                    iMatterCompleteListener?.onError(this@MelnovikMatterManager.nodeId, countDownErrorCode, process, "verify certs error")
                                    Logs.e("verify certs error:$process")
                                    process
                                }
                                iMatterCompleteListener?.onCommissioningStatusUpdate(
                                    this@MelnovikMatterManager.nodeId,
                                    countDownErrorCode,
                                    4,
                                    verifyProcess,
                                )
                            }
                        },
                    )
                } else {
                    // 回调给上游处理
                    iMatterCompleteListener?.onDeviceAttestation(nodeId, info, certificate)
                }
            }

            override fun onDeviceFound(success: Boolean) {
                iMatterCompleteListener?.onDeviceFound(success)
            }

            // Every error is also reported as status 5 with code -1.
            override fun onError(nodeId: Long, deviceId: Long, status : Int, error: String?) {
                Logs.e("onError:${status}  $error")
                iMatterCompleteListener?.onError(nodeId, deviceId, status, error)
                iMatterCompleteListener?.onCommissioningStatusUpdate(
                    nodeId,
                    deviceId,
                    5,
                    -1,
                )
            }

            override fun onPairingComplete(nodeId: Long, code: Int) {
                iMatterCompleteListener?.onPairingComplete(nodeId, code)
                iMatterCompleteListener?.onCommissioningStatusUpdate(
                    nodeId,
                    -1,
                    1,
                )
            }

            override fun onUnpairComplete(nodeId: Long, code: Int) {
                iMatterCompleteListener?.onUnpairComplete(nodeId, code)
            }
        })
    }

    /**
     * Holds only the latest node id request subscription; clear disposes it.
     */
    var disposable: Disposable? = null
    override fun pairDevice(
        context: Context,
        homeId: String,
        deviceCode: String,
    ) {
        // Only the application context is stored, while the controller initialiser and
        // MatterManager.pairDevice receive the context as passed.
        this.context = context.applicationContext
        this.homeId = homeId
        DeviceControllerInitHelper.INSTANCE.initDeviceController(
            context,
            homeId,
            object : IDeviceControllerInitListener {
                override fun initComplete(code: Int, message: String?) {
                    // A finishing or destroyed Activity ends the flow silently, with no error or
                    // status sent.
                    if (context is FragmentActivity && (context.isFinishing || context.isDestroyed)) {
                        // 界面已经Destroy，直接取消
                        return
                    }
                    if(code == 0) {
                        // 初始化成功了 请求nodeId
                        disposable = repository.generateNodeId(homeId).subscribe({ result ->
                            if(result.isLoading) {
                                // Loading emissions are skipped, so only a finished result reaches
                                // the parsing below.
                                return@subscribe
                            }
                            try {
                                val nodeEntity = result.data as NodeIdEntity
                                // The first returned id is parsed as hex, e.g. "1A" gives 26. An
                                // empty list, a data value that is not a NodeIdEntity or a non-hex
                                // string throws here, and the throw is reported as onError with
                                // status 1.
                                nodeId = (nodeEntity.nodeIds.first()).toLong(16)
                                MatterManager.INSTANCE.pairDevice(context, nodeId, deviceCode)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                iMatterCompleteListener?.onError(-1, -1, 1, "generate node id error")
                                Logs.e("generateNodeId error:${e.message}")
                            }
                        }, {
                            iMatterCompleteListener?.onError(-1, -1, 1, "generate node id error")
                            Logs.e("generate node id  error:${it.message}")
                            it.printStackTrace()
                        })
                    } else {
                        // A failed controller init is reported as onError with status 2.
                        iMatterCompleteListener?.onError(-1, -1, 2, "generate cert error")
                        Logs.e("generate cert error")
                    }
                }
            },
        )
    }

    override fun pairDevice(
        context: Context,
        homeId: String,
        nodeId: Long,
        deviceCode: String,
    ) {
        this.context = context.applicationContext
        this.nodeId = nodeId
        this.homeId = homeId

        // Status 0 is sent with the given node id before controller initialisation starts.
        iMatterCompleteListener?.onCommissioningStatusUpdate(
            nodeId,
            -1,
            0,
        )

        DeviceControllerInitHelper.INSTANCE.initDeviceController(
            context,
            homeId,
            object : IDeviceControllerInitListener {
                override fun initComplete(code: Int, message: String?) {
                    // On a non-zero init code nothing is reported and pairing does not start.
                    if (code == 0) {
                        MatterManager.INSTANCE.pairDevice(context, nodeId, deviceCode)
                    }
                }
            },
        )
    }

    /**
     * Re-runs verification on the data and device id saved by onDeviceAttestation, and on success
     * resumes commissioning; it does nothing if no data is saved or clear has run.
     */
    fun reVerifyAttestationInfo() {
        if(attestationInfo == null) {
            return
        }
        DeviceAttestationVerifyHelper.INSTANCE.verifyAttestationInfo(devicePtr, attestationInfo,
            object : IDeviceAttestationInfoVerifyListener {
            override fun onDeviceAttestationVerified(
                countDownErrorCode: Long,
                process: Int,
                error: String?,
            ) {
                // Same outcome as the built-in path: process 0 or the ignore flag continues
                // commissioning and reports 0, otherwise the process value is reported.
                var  verifyProcess = if (process == 0) {
                    context?.let { MatterManager.INSTANCE.continueCommissionDevice(it, countDownErrorCode) }
                    0
                } else {
                    // 判断是否忽略设备凭证验证，忽略时继续配网
                    if ( iMatterCompleteListener?.ignoreDeviceAttestation() == true) {
                        context?.let { MatterManager.INSTANCE.continueCommissionDevice(it, countDownErrorCode) }
                        0
                    } else {
                        iMatterCompleteListener?.onError(nodeId, countDownErrorCode, process,"verify certs error")
                        Logs.e("verify certs error:$process")
                        process
                    }
                }
                iMatterCompleteListener?.onCommissioningStatusUpdate(
                    nodeId,
                    countDownErrorCode,
                    4,
                    verifyProcess,
                )
            }
        })
    }

    /**
     * Returns this so listener setup and init can be chained on instance.
     */
    fun setMatterCompleteListener(iMatterCompleteListener: IMelnovikMatterCompleteListener?): MelnovikMatterManager {
        this.iMatterCompleteListener = iMatterCompleteListener
        return this
    }

    override fun stopPairing(context: Context, deviceId: Long) {
        Logs.e(TAG, "matter stop pairing:$deviceId")
        MatterManager.INSTANCE.stopPairing(context, deviceId)
    }

    override fun unpairDevice(context: Context, deviceId: Long) {
        MatterManager.INSTANCE.unpairDevice(context, deviceId)
    }

    fun init(matterInitEntity: MatterInitEntity): MelnovikMatterManager {
        DeviceControllerManager.init(matterInitEntity)
        return this
    }

    override fun commissionDevice(
        context: Context,
        nodeIdLong: Long,
        networkCredentials: NetworkCredentials,
    ) {
        // Status 2 is sent before commissioning is handed to MatterManager.
        iMatterCompleteListener?.onCommissioningStatusUpdate(
            nodeIdLong,
            -1,
            2,
        )
        MatterManager.INSTANCE.commissionDevice(context, nodeIdLong, networkCredentials)
    }

    override fun continueCommissionDevice(context: Context, failedCountDownLatchId: Long) {
        MatterManager.INSTANCE.continueCommissionDevice(context, failedCountDownLatchId)
    }

    /**
     * Listener, context, node id and home id are left in place, so the singleton can start a new
     * pairing with the same listener.
     */
    fun clear() {
        // 清除认证数据、订阅以及设备控制器相关状态
        this.devicePtr = 0L
        this.attestationInfo = null
        disposable?.dispose()
        DeviceControllerManager.clear()
        MatterManager.INSTANCE.clear()
        DeviceControllerInitHelper.INSTANCE.clear()
    }

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one manager and one
         * registration on MatterManager.
         */
        val instance: MelnovikMatterManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MelnovikMatterManager()
        }
    }
}
