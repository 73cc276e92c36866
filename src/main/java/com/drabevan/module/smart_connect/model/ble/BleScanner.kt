/*
 * Wraps Android BLE scanning in RxJava Flowables. Subscribing to findDeviceByBle stores the
 * emitter in a shared field, registers a Bluetooth state receiver and starts a low-latency scan
 * whose callback pushes each ScanResult to that emitter. Ending the stream runs doFinally, which
 * posts a scan stop one second later and unregisters the receiver; a new subscription inside that
 * second cancels the pending stop. The receiver restarts scanning when Bluetooth turns back on and
 * fails the stream when it turns off, and a scanner registration failure is retried after three
 * seconds. The other find methods filter or map the same raw stream into buffered lists,
 * unregistered Lumi devices, or MagicPair and Matter broadcast entities.
 */
package com.drabevan.module.smart_connect.model.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.utils.isAtLeastS
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.exception.DeviceScanException
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.join.BluetoothState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData

import schedulers.IoScheduler

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

import java.util.concurrent.TimeUnit

class BleScanner(val context: Context) {

    /**
     * Set only from the receiver's onReceive, which runs on the main thread, as assigning value
     * requires.
     */
    val bluetoothState: MutableLiveData<BluetoothState> by lazy {
        MutableLiveData<BluetoothState>()
    }

    /**
     * Each new subscription overwrites this, so results, errors and completion reach only the
     * latest subscriber; it is cleared once the delayed stop completes.
     */
    private var bleDeviceEmitter: FlowableEmitter<ScanResult>? = null
    /**
     * Becomes true only when the callback delivers results, not when startScan is called; it is
     * reset on scan failure or after the stop runs on the IO scheduler.
     */
    var isScanning: Boolean = false

    /**
     * Main-looper handler, so the delayed stop and the retry runnables run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var bleReceiver: BluetoothReceiver? = null

    inner class BluetoothReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra counts as STATE_OFF; transitional states are ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                        BluetoothAdapter.STATE_ON -> {
                            bluetoothState.value = BluetoothState.ON
                            // Scanning resumes only while a subscriber is attached, so turning
                            // Bluetooth back on mid-scan continues results on the same stream.
                            if (bleDeviceEmitter != null) {
                                startScan()
                            }
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            bluetoothState.value = BluetoothState.OFF
                            bleDeviceEmitter?.tryOnError(DeviceScanException(-1, "bluetooth is disable"))
                        }
                        else -> {

                        }
                    }

                }
                else -> {

                }
            }
        }
    }


    fun findDeviceByBle(duration: Long): Flowable<List<ScanResult>> {
        // With duration 2000 the subscriber gets one list every two seconds, possibly empty, and
        // possibly holding the same device several times, since every advertisement is reported.
        return findDeviceByBle().buffer(duration, TimeUnit.MILLISECONDS)
    }

    fun findDeviceByBle(): Flowable<ScanResult> {
        // DROP discards scan results that arrive while downstream has no outstanding request.
        return Flowable.create<ScanResult>(
            { emitter ->
                bleDeviceEmitter = emitter

                // Without an adapter the stream fails with code 10006 and no receiver is
                // registered.
                if (bluetoothAdapter == null) {
                    emitter.tryOnError(
                        DeviceScanException(
                            10006,
                            " unSupport bluetooth "
                        )
                    )
                } else {
                    registerReceiver()
                    startScan()
                }

            }, BackpressureStrategy.DROP
        )
            .doFinally {
                // The real stop happens a second later, but the receiver is removed at once, so
                // state changes in that second are not seen.
                stopScan()
                unregisterReceiver()
            }
    }

    private fun registerReceiver() {
        bleReceiver = BluetoothReceiver()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From API 33 the flag can be passed; NOT_EXPORTED still receives this system broadcast.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.applicationContext.registerReceiver(
                bleReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.applicationContext.registerReceiver(bleReceiver, filter)
        }
    }

    private fun unregisterReceiver() {
        // doFinally also runs after the no-adapter error, when nothing was registered; the
        // IllegalArgumentException from unregistering then is swallowed.
        try {
            context.applicationContext.unregisterReceiver(bleReceiver)
            bleReceiver = null
        } catch (e: Exception) {

        }
    }

    fun findDeviceByBleModelIds(modelIds: List<String>? = null): Flowable<ScanResult> {
        return findDeviceByBle().filter {
            // Results without raw scan record bytes are dropped.
            val bytes = it.scanRecord?.bytes ?: return@filter false
            val lumiFrameData = LumiFrameData(bytes)
            if (!lumiFrameData.isLumiDevice()) {
                return@filter false
            }
            val frameControl = lumiFrameData.frameControl
            var filterModelId: String? = null
            // Model IDs match by case-insensitive substring: with ["sensor"], a modelId of
            // "lumi.SENSOR_ht" passes; return@forEach only moves to the next ID, so any match sets
            // filterModelId.
            if (!modelIds.isNullOrEmpty()) {
                modelIds.forEach { modelId ->
                    if (lumiFrameData.modelId.contains(modelId,true)) {
                        filterModelId = modelId
                        return@forEach
                    }
                }
                // A device passes only if its frame control says it needs registering and is not
                // yet bound.
                filterModelId != null && frameControl.getNeedRegister() && !frameControl.getDeviceBind()
            } else {
                // With null or empty modelIds, every Lumi device that needs registration and is
                // unbound passes.
                frameControl.getNeedRegister() && !frameControl.getDeviceBind()
            }
        }
    }

    fun findDevicesByBLE(): Flowable<ABroadcastEntity> {
        return findDeviceByBle().flatMap {
            // MagicPair parsing is tried first; a result that yields a MagicPair entity is never
            // checked for Matter, and one that yields neither emits nothing.
            val mpBroadcastResult = getMPBroadcastResult(it)
            if (mpBroadcastResult != null) {
                return@flatMap Flowable.just(mpBroadcastResult)
            }
            val matterBroadcastResult = getMatterBroadcastResult(it)
            if (matterBroadcastResult != null) {
                return@flatMap Flowable.just(matterBroadcastResult)
            }
            return@flatMap Flowable.empty()
        }
    }

    @SuppressLint("MissingPermission")
    fun findMagicPairDeviceByBLE(): Flowable<MagicPairBLEBroadcastEntity> {
        return findDeviceByBle().flatMap {
            val mpBroadcastResult = getMPBroadcastResult(it)
            if (mpBroadcastResult != null) {
                return@flatMap Flowable.just(mpBroadcastResult)
            }
            return@flatMap Flowable.empty()
        }
    }

    fun findMatterDeviceByBLE(): Flowable<MatterBLEBroadcastEntity> {
        return findDeviceByBle().flatMap {
            val matterBroadcastResult = getMatterBroadcastResult(it)
            if (matterBroadcastResult != null) {
                return@flatMap Flowable.just(matterBroadcastResult)
            }
            return@flatMap Flowable.empty()
        }
    }

    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        // Null on hardware without Bluetooth, which findDeviceByBle turns into error 10006.
        BluetoothAdapter.getDefaultAdapter()
    }

    fun isBleEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled ?: false
    }

    private val mScanCallback = object : ScanCallback() {
        // Batches only arrive with a nonzero report delay; startScan uses 0, and batched results
        // are only flagged, not forwarded.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            isScanning = true
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Logs.d(3, "扫描失败：$errorCode")
            isScanning = false
            // The earlier pending retry is removed first, so at most one is queued; it calls
            // startScan after 3 s if the subscriber is still active. Other codes fail the stream
            // with the platform error code.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                handler.removeCallbacks(reStartScanRunnable)
                handler.postDelayed(reStartScanRunnable, 3000)
            } else {
                bleDeviceEmitter?.tryOnError(BleOptionException(errorCode, "ble scan fail"))
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result != null) {
                isScanning = true
                // Results go to whichever emitter is current, including one installed by a later
                // subscription.
                bleDeviceEmitter?.onNext(result)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startScan() {
        // This cancels a stop posted within the last second; with the isScanning check, a quick
        // resubscribe keeps the running scan and only swaps the emitter.
        handler.removeCallbacks(delayStopScanRunnable)
        if (isScanning) {
            return
        }
        if (isBleEnabled()) {
            // The BLUETOOTH_SCAN check is enforced only when isAtLeastS() is true.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED && isAtLeastS()
            ) {
                bleDeviceEmitter?.tryOnError(
                    BleOptionException(
                        10001,
                        "Bluetooth permission ${Manifest.permission.BLUETOOTH_SCAN} is not Grant"
                    )
                )
                return
            }
            // No filters plus ALL_MATCHES report every advertisement seen; LOW_LATENCY scans
            // continuously and report delay 0 delivers each result immediately.
            val scanSettings = ScanSettings.Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .setReportDelay(0)
                .build()
            // The scanner is started on the IO scheduler, so startScan returns before scanning
            // begins.
            IoScheduler.scheduler().scheduleDirect {
                Logs.d(3, "开始扫描")
                bluetoothAdapter?.bluetoothLeScanner?.startScan(
                    null,
                    scanSettings,
                    mScanCallback
                )
            }
        } else {
            bleDeviceEmitter?.tryOnError(BleOptionException(10001, "Bluetooth is not enabled"))
        }
    }

    fun stopScan() {
        Logs.d(3, "准备停止扫描")
        // Called at t=0, the scan stops at about 1000 ms unless startScan runs first; a direct
        // call also completes the current subscriber then.
        handler.postDelayed(delayStopScanRunnable, 1000)
    }

    private val delayStopScanRunnable = Runnable {
        internalStopScan()
    }

    private fun internalStopScan() {
        // If Bluetooth is off when the delayed stop runs, the subscriber gets an error instead of
        // completion and the emitter is kept.
        if (isBleEnabled()) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED && isAtLeastS()
            ) {
                bleDeviceEmitter?.tryOnError(
                    BleOptionException(
                        10001,
                        "Bluetooth permission ${Manifest.permission.BLUETOOTH_SCAN} is not Grant"
                    )
                )
                return
            }
            // isScanning is cleared on the IO thread after stopping, so it may still read true
            // just after this method returns.
            IoScheduler.scheduler().scheduleDirect {
                Logs.d(3, "停止扫描")
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(mScanCallback)
                isScanning = false
            }
            // Completion is sent before the scheduled stop has necessarily run.
            bleDeviceEmitter?.onComplete()
            bleDeviceEmitter = null
        } else {
            bleDeviceEmitter?.tryOnError(BleOptionException(10001, "Bluetooth is not enabled"))
        }
    }

    private val reStartScanRunnable = Runnable {
        // Retries only if a subscriber exists and has not cancelled.
        if (bleDeviceEmitter != null && !bleDeviceEmitter!!.isCancelled) {
            startScan()
        }
    }
}
