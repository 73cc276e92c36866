/*
 * MatterManager is a lazily created singleton that pairs and commissions Matter devices through a
 * ChipDeviceController from DeviceControllerManager, and reports each outcome to one
 * IMatterCompleteListener. pairDevice parses the setup code, builds a discovery callback,
 * registers a ConnectionCallback on the controller and then starts a Bluetooth/NSD scan on the UI
 * thread. The discovery callback hands the found address and the setup PIN to the controller.
 * Controller events come back through ConnectionCallback, which forwards pairing results, device
 * info and commissioning results. The isOrgCommissionFailure flag is shared between the entry
 * methods and the callback, and clear detaches everything.
 */
package com.drabevan.lib.matter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.NetworkCredentials
import chip.devicecontroller.UnpairDeviceCallback
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.api.IDeviceDiscoveryCallback
import com.drabevan.lib.matter.api.IMatterCompleteListener
import com.drabevan.lib.matter.api.IMatterDeviceManager
import com.drabevan.lib.matter.discovery.DeviceDiscoveryManager
import com.drabevan.lib.matter.listener.GenericChipDeviceListener
import com.drabevan.lib.matter.utils.DeviceInfoUtils
import com.drabevan.lib.matter.utils.SetupPayloadParseHelper
import icd.IcdDeviceInfo as dd3
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

class MatterManager : IMatterDeviceManager {

    private val TAG = "MelnovikMatterManager"
    /**
     * Passed alongside the lambda that forwards attestation results in initListeners.
     */
    private val DEFAULT_TIMEOUT = 60
    /**
     * Holds the application context that pairDevice stores, not the caller's Activity.
     */
    private var context: Context? = null
    private var chipDeviceController: ChipDeviceController? = null
    private var connectionCallback: ConnectionCallback? = null   //chipController 设备连接同步回调
    private var deviceDiscoveryCallback: IDeviceDiscoveryCallback? = null //设备连接回调
    /**
     * Every report in this class goes through this single listener with safe calls, so while it is
     * null all events are silently dropped.
     */
    private var iMelnovikMatterCompleteListener: IMatterCompleteListener? = null
    /**
     * Set true by a failing stage in onCommissioningStatusUpdate and reset at the start of
     * pairDevice and commissionDevice; while true, a later nonzero onCommissioningComplete is not
     * forwarded, so the listener sees only the earlier -1, while a success of 0 still gets
     * through.
     */
    private var isOrgCommissionFailure = false //这次配网最终是否被判断为失败，用在中间错误了，但后续是成功的场景
    /**
     * Overwritten by every pairDevice call.
     */
    var nodeId: Long = 8

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so all callers share this one instance and its
         * callbacks, flag and nodeId.
         */
        val INSTANCE: MatterManager by lazy { MatterManager() }
    }

    /**
     * get DeviceController for matter service
     */
    fun getDeviceController(): ChipDeviceController? {
        return chipDeviceController
    }

    fun setMatterCompleteListener(iMelnovikMatterCompleteListener: IMatterCompleteListener?) {
        this.iMelnovikMatterCompleteListener = iMelnovikMatterCompleteListener
    }

    /**
     * init DeviceController
     */
    private fun initListeners(context: Context, nodeId: Long) {
        // Kept in the field so that stopPairing and clear can reach the same controller later.
        val controller = DeviceControllerManager.getDeviceController(context)
        this.chipDeviceController = controller

        // The lambda's own nodeId parameter shadows the method parameter, and the error code is
        // narrowed to Int before it reaches the listener.
        controller.O0(
            DEFAULT_TIMEOUT,
        ) { nodeId, info, errorCode ->
            Logs.e("setDeviceAttestationDelegate errorCode:$errorCode")
            iMelnovikMatterCompleteListener?.onDeviceAttestation(
                deviceId = nodeId,
                info = info,
                errorCode = errorCode.toInt()
            )
        }

        // Built on the caller's own context rather than the application context, so
        // onPairingComplete can still detect a FragmentActivity.
        connectionCallback = ConnectionCallback(context, nodeId)
        chipDeviceController?.N0(connectionCallback)
    }

    /**
     * clear history data
     */
    fun clear() {
        // After this reset, the next pairDevice builds a fresh discovery callback with its own
        // nodeId and payload.
        connectionCallback = null
        deviceDiscoveryCallback = null
        // The callback is unregistered before the scan stops, so a result that arrives late has no
        // receiver.
        DeviceDiscoveryManager.getInstance()?.setDeviceDiscoveryCallback(null)
        DeviceDiscoveryManager.getInstance()?.stopScan()
        chipDeviceController?.N0(null)
        chipDeviceController?.L0(null)
    }

    /**
     * Commission this Node
     */
    override fun commissionDevice(
        context: Context,
        nodeId: Long,
        networkCredentials: NetworkCredentials
    ) {
        // Cleared so that a failure left over from an earlier run cannot suppress this run's
        // reports.
        isOrgCommissionFailure = false
        // Only an exception thrown synchronously by this call is reported here; later results
        // arrive through whatever callback the controller has registered.
        runCatching {
            DeviceControllerManager.getDeviceController(context)
                .g(
                    nodeId,
                    networkCredentials
                )
        }
            .onFailure {
                // Error code 6 marks a commissioning start failure; the codes used in this class
                // are 4 for not found, 5 for pair failed, 6 for this case and 8 for unpair.
                iMelnovikMatterCompleteListener?.onError(
                    nodeId,
                    -1,
                    6,
                    "commission device failed error:${it.message}"
                )
                Logs.e("commission device failed error:${it.message}")
            }
    }

    override fun continueCommissionDevice(context: Context, nodeId: Long) {
        // There is no runCatching here, so any exception reaches the caller.
        DeviceControllerManager.getDeviceController(context).j(nodeId, false)
    }


    /**
     * The entry function of commission device
     */
    override fun pairDevice(context: Context, nodeId: Long, deviceCode: String) {
        isOrgCommissionFailure = false
        this.nodeId = nodeId
        this.context = context.applicationContext

        //parse
        val onboardingPayload = SetupPayloadParseHelper.INSTANCE.parseCode(code = deviceCode)
        // A code that does not parse ends the call after a log line only; the listener is not
        // told.
        if (onboardingPayload == null) {
            Logs.e(TAG, "it's not a matter device")
            return
        }

        // Because it is built only while the field is null, this callback keeps the context,
        // nodeId and onboardingPayload of the call that created it until clear resets the field.
        if (deviceDiscoveryCallback == null) {
            deviceDiscoveryCallback = object : IDeviceDiscoveryCallback {
                override fun onBluetoothDiscovered(discriminator: Int) {
                    iMelnovikMatterCompleteListener?.onDeviceFound(isBluetooth = true)
                    // The Bluetooth path combines the discriminator found by the scan with the PIN
                    // from the parsed payload.
                    runCatching {
                        DeviceControllerManager
                            .getDeviceController(context)
                            .q(
                                nodeId,
                                discriminator,
                                onboardingPayload.setupPinCode
                            )
                    }.onFailure {
                        // Unlike commissionDevice, this failure reports -1 as the node id.
                        iMelnovikMatterCompleteListener?.onError(
                            -1,
                            -1,
                            5,
                            "pair failed,error:${it.message}"
                        )
                        Logs.e("bluetooth pair failed,error:${it.message}")
                    }

                }

                override fun onNsdDiscovered(ip: String, port: Int) {
                    iMelnovikMatterCompleteListener?.onDeviceFound(isBluetooth = false)
                    // The NSD path passes the resolved ip and port together with the same PIN.
                    runCatching {
                        DeviceControllerManager
                            .getDeviceController(context)
                            .r(
                                nodeId,
                                ip,
                                port,
                                onboardingPayload.setupPinCode
                            )
                    }.onFailure {
                        iMelnovikMatterCompleteListener?.onError(
                            -1,
                            -1,
                            5,
                            "pair failed,error:${it.message}"
                        )
                        Logs.e("nsd pair failed,error:${it.message}")
                    }
                }

                // Both scan codes appear only in the log; the listener receives the fixed code 4.
                override fun onDiscoveryFailed(bluetoothCode: Int, nsdCode: Int) {
                    Logs.e(
                        TAG,
                        "device not found, bluetoothCode:$bluetoothCode,nsdCode:$nsdCode"
                    )
                    iMelnovikMatterCompleteListener?.onError(
                        -1,
                        -1,
                        4,
                        "device not found"
                    )
                }
            }
        }

        // Must run before the scan starts, so that ConnectionCallback is registered before a
        // discovery can start pairing.
        initListeners(context, nodeId)
        // run on main thread
        context.runOnUiThread {
            // The callback is set ahead of startScan in the same chain, and both the long
            // discriminator and the short-discriminator flag are passed so the scan can match
            // either form.
            DeviceDiscoveryManager.getInstance()
                ?.setDeviceDiscoveryCallback(deviceDiscoveryCallback)
                ?.startScan(
                    context,
                    onboardingPayload.getLongDiscriminatorValue(),
                    onboardingPayload.hasShortDiscriminator
                )
        }
    }

    override fun stopPairing(context: Context, nodeId: Long) {
        // Any exception here is only printed, so the caller cannot tell whether stopping worked.
        runCatching {
            chipDeviceController?.e()
            chipDeviceController?.Z0(nodeId)
            DeviceDiscoveryManager.getInstance()
                ?.setDeviceDiscoveryCallback(null)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * On failure the listener receives both onUnpairComplete with -1 and onError with code 8; on
     * success it receives 0, reported with the requested nodeId rather than the deviceId from the
     * callback.
     */
    override fun unpairDevice(context: Context, nodeId: Long) {
        DeviceControllerManager.getDeviceController(context)
            .k1(nodeId, object : UnpairDeviceCallback {
                override fun onError(errorCode: Int, detail: Long) {
                    iMelnovikMatterCompleteListener?.onUnpairComplete(nodeId, -1)
                    iMelnovikMatterCompleteListener?.onError(
                        nodeId,
                        -1,
                        code = 8,
                        "device $nodeId unpair failure:$errorCode"
                    )
                    Logs.e("device $nodeId unpair failure:$errorCode")
                }

                override fun onSuccess(deviceId: Long) {
                    iMelnovikMatterCompleteListener?.onUnpairComplete(nodeId, 0)
                }
            })
    }


    /**
     * Declared inner so it can reach the outer listener and isOrgCommissionFailure directly.
     */
    inner class ConnectionCallback(var context: Context, var nodeId: Long) :
        GenericChipDeviceListener() {

        override fun onConnectDeviceComplete() {
            Logs.d(TAG, "onConnectDeviceComplete")
        }

        override fun onStatusUpdate(status: Int) {
            Logs.d(TAG, "Pairing status update: $status")
        }

        override fun onPairingComplete(status: Long) {
            super.onPairingComplete(status)
            // Only a status of 0 counts as success.
            if (status.toInt() == 0) {
                Logs.e(TAG, "Pairing status success: $status")
                // A success is forwarded only when the context is a FragmentActivity; with any
                // other context the listener hears nothing on success.
                if (context is FragmentActivity) {
                    (context as FragmentActivity).lifecycleScope.launch {
                        iMelnovikMatterCompleteListener?.onPairingComplete(nodeId, status.toInt())
                        // The paired device's network type, device type, name, vendor, product and
                        // whether it is on a network already, as the access pages read them.
                        runCatching {
                            // A failing read is only logged, because onPairingComplete has already
                            // been sent.
                            val controller = DeviceControllerManager.getDeviceController(context)
                            iMelnovikMatterCompleteListener?.onConnectNetworkResponse(nodeId,
                                DeviceInfoUtils.getNetworkType(controller, nodeId), DeviceInfoUtils.getDeviceType(controller, nodeId),
                                DeviceInfoUtils.getDeviceName(controller, nodeId), DeviceInfoUtils.getVid(controller, nodeId),
                                DeviceInfoUtils.getPid(controller, nodeId), DeviceInfoUtils.isNetworkConnected(controller, nodeId))
                        }.onFailure { Logs.e(TAG, "read device info failed:${it.message}") }
                    }
                }
            } else {
                // A failed pairing sends both the raw status and a code 5 error.
                iMelnovikMatterCompleteListener?.onPairingComplete(nodeId, status.toInt())
                iMelnovikMatterCompleteListener?.onError(
                    nodeId,
                    -1,
                    5,
                    "device pair failed"
                )
                Logs.e("device pair failed:$status")
            }
        }

        override fun onPairingDeleted(nodeId: Long) {
            TODO("Not yet implemented")
        }

        /**
         * For example, a stage update with code 3 sets the flag and sends -1; a later completion
         * with 3 is then dropped, while a completion with 0 is still reported as 0.
         */
        override fun onCommissioningComplete(nodeId: Long, errorCode: Long) {
            if (context is Activity && (context as Activity).isFinishing) return // ignore callbacks once the activity is finishing
            if (errorCode.toInt() == 0) {
                iMelnovikMatterCompleteListener?.onCommissioningComplete(nodeId, 0)
            } else if (!isOrgCommissionFailure){
                iMelnovikMatterCompleteListener?.onCommissioningComplete(nodeId, errorCode.toInt())
            }
        }

        override fun onCommissioningStageStart(nodeId: Long, stage: String?) {
        }

        /**
         * Each failing stage sends another -1, so several failing stages produce several reports
         * before the final completion.
         */
        override fun onCommissioningStatusUpdate(nodeId: Long, stageName: String, errorCode: Long) {
            super.onCommissioningStatusUpdate(nodeId, stageName, errorCode)
            if (errorCode.toInt() != 0) {
                isOrgCommissionFailure = true
                iMelnovikMatterCompleteListener?.onCommissioningComplete(nodeId, -1)
            }
        }

        override fun onICDRegistrationComplete(nodeId: Long, icdInfo: dd3?) {
        }

        override fun onICDRegistrationInfoRequired() {
        }
    }
}
