/*
 * Finds a BLE peripheral whose advertised service data matches a discriminator, connects GATT to
 * it and hands GATT events to a platform callback object, retrying the connection after status
 * 133. startScan checks permissions and launches bleScan on the activity's lifecycleScope. bleScan
 * runs getBluetoothDevice, which scans with a service-data filter until a match or a timeout, and
 * then runs connect. connect suspends until three steps finish in order: the connection, service
 * discovery and the MTU request. The singleton keeps mutable state shared across these steps: the
 * current device, the GATT handle, connectionId, a weak context and the retry counters read by the
 * GATT callback and performRetry.
 */
package com.drabevan.lib.matter.discovery

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.api.IBluetoothScanCallback
import com.drabevan.lib.matter.api.IDiscoveryManager
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils

import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

import support.Constants2

 /**
  * The constructor is private, so the only instance comes from getInstance and every caller shares
  * the scan, GATT and retry state held below.
  */
 class BluetoothManager private constructor(): IDiscoveryManager, Constants2 {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BluetoothManager? = null
        private const val TAG = "BluetoothManager"
        /**
         * The service UUID whose advertised service data the scan filter compares against
         * getServiceData under getServiceDataMask.
         */
        private const val CHIP_UUID = "0000FFF6-0000-1000-8000-00805F9B34FB"
        fun getInstance(): BluetoothManager? {
            if (instance == null) {
                synchronized(BluetoothManager::class) {
                    if (instance == null) {
                        instance = BluetoothManager()
                    }
                }
            }
            return instance
        }
    }
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private var scanner: BluetoothLeScanner? = null
    /**
     * Scan timeout in milliseconds for getBluetoothDevice: when no matching advertisement arrives,
     * the scan ends and yields null after 50 s.
     */
    private var TIME_OUT: Long = 50000
    // GATT instance (managed internally by BluetoothManager)
    private var bleGatt: BluetoothGatt? = null
    // Connection ID management
    private var connectionId: Int = 0
    /**
     * The last device found by the scan; performRetry reconnects to whatever this holds when it
     * runs.
     */
    private var device: BluetoothDevice? = null
    private var iBluetoothScanCallback: IBluetoothScanCallback? = null
    private var innerScanCallback: ScanCallback? = null
    /**
     * Held weakly so the singleton does not keep an activity alive. stopScan sets it to null,
     * after which scan results, retries and bleScan's connect step are all skipped.
     */
    private var context: WeakReference<Context>? = null
    private val bleRunnable = Runnable {
        performRetry()
    }
    // Retry mechanism properties
    private var retryCount = 0
    /**
     * The upper bound on retryCount checked by shouldRetry; setRetryConfiguration can replace it.
     */
    private var MAX_RETRY_COUNT = 5
    private var retryDelays = longArrayOf(500, 1000, 2000, 3000, 5000) // Backoff: 500ms, 1s, 2s, 3s, 5s
    private var handler: Handler? = null
    private var retryRunnable: Runnable? = null
    private var lastRetryTime = 0L
    /**
     * Set when a retry is scheduled and cleared only on a successful connection or in
     * resetRetryState; shouldRetry refuses to schedule while it is true.
     */
    private var isRetrying = false
    private var consecutiveFailures = 0
    /**
     * The GATT status value that onConnectionStateChange treats as a retryable connection failure.
     */
    private var ERROR_BLUETOOTH=133

    /**
     * Runs on Dispatchers.IO. It scans for the device and reports it through bleScanResult, then
     * suspends in connect until the MTU step finishes, and only then reports connectionId through
     * bleConnected. If no device is found within TIME_OUT, or the context is gone, no further
     * callback is made.
     */
    @SuppressLint("MissingPermission")
    private suspend fun bleScan(discriminator: Int, isShort: Boolean) {
        withContext(Dispatchers.IO) {
            device = getBluetoothDevice(discriminator, isShort)
            device?.let { dvc ->
                iBluetoothScanCallback?.bleScanResult(dvc)
                context?.get()?.let { ctx ->
                    connect(ctx, dvc)
                    // connectionId is read after connect resumes, so it holds the value assigned
                    // right after connectGatt in connect, unless a close callback has zeroed it in
                    // between.
                    val sessionId = connectionId
                    iBluetoothScanCallback?.bleConnected(sessionId)
                }
            }
        }
    }

    /**
     * Builds a fresh GATT callback for each connect call. It captures the continuation, so that
     * connect stays suspended until the MTU step resumes it.
     */
    private fun getBluetoothGattCallback(
        context: Context,
        continuation: CancellableContinuation<BluetoothGatt?>
    ): BluetoothGattCallback {
        return object : BluetoothGattCallback() {
            /**
             * GATT events are logged and then forwarded to this object; onServicesDiscovered and
             * onMtuChanged forward only when the state matches.
             */
            private val wrappedCallback =
                DeviceControllerManager.getAndroidChipPlatform(context).a().b()
            /**
             * Step states 1 to 3: INIT until connected, DISCOVER_SERVICE once discoverServices is
             * called, and REQUEST_MTU once requestMtu is called. Later callbacks check the state,
             * so events arriving out of order are ignored.
             */
            private val STATE_INIT = 1
            private val STATE_DISCOVER_SERVICE = STATE_INIT + 1
            private val STATE_REQUEST_MTU = STATE_DISCOVER_SERVICE + 1
            private var mState: Int = STATE_INIT
            private val coroutineContinuation = continuation

            @SuppressLint("MissingPermission")
            override fun onConnectionStateChange(
                gatt: BluetoothGatt?,
                status: Int,
                newState: Int
            ) {
                super.onConnectionStateChange(gatt, status, newState)
                // The handling runs only when BLUETOOTH_CONNECT is granted. If it is denied, the
                // event is only logged and neither a retry nor service discovery starts.
                requestPermission(
                    context,
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                    onGranted = {
                        Logs.i(
                            TAG,
                            "${gatt?.device?.name}.onConnectionStateChange status = $status, newState=$newState"
                        )
                        wrappedCallback.onConnectionStateChange(gatt, status, newState)
                        
                        // Handle error 133 with retry mechanism
                        when {
                            // Checked first, so a 133 status is handled as a failure even when
                            // newState reports connected. The failed GATT is disconnected and
                            // closed here, and a new connect is posted after a backoff delay.
                            status == ERROR_BLUETOOTH -> {
                                Logs.e(TAG, "Bluetooth connection failed with error 133, attempt $retryCount/$MAX_RETRY_COUNT")
                                
                                // Track consecutive failures
                                consecutiveFailures++
                                
                                DeviceControllerManager.getAndroidChipPlatform(context).a().n(connectionId)
                                
                                // Always properly disconnect and close the failed GATT connection
                                gatt?.disconnect()
                                gatt?.close()
                                
                                // Only record retry state if conditions are met
                                if (shouldRetry()) {
                                    // retryCount is incremented before getRetryDelay is called, so
                                    // with the default table the first retry waits retryDelays[0]
                                    // = 500 ms and the second waits 1000 ms.
                                    retryCount++
                                    isRetrying = true
                                    lastRetryTime = System.currentTimeMillis()
                                    
                                    // Create handler if not already created
                                    if (handler == null) {
                                        // A main-looper handler, so the delayed runnable runs on
                                        // the main thread whichever thread delivers this callback.
                                        handler = Handler(Looper.getMainLooper())
                                    }
                                    
                                    // Schedule retry with increasing backoff
                                    val retryDelay = getRetryDelay()
                                    Logs.i(TAG, "Scheduling retry $retryCount in ${retryDelay}ms")
                                    
                                    retryRunnable = Runnable {
                                        performRetry()
                                    }
                                    
                                    retryRunnable?.let { handler?.postDelayed(it, retryDelay) }
                                } else {
                                    Logs.e(TAG, "Max retry attempts reached or retry conditions not met. Connection failed.")
                                    // Reports code 3 to the listener when no retry is scheduled.
                                    iBluetoothScanCallback?.bleFailed(3)
                                }
                            }
                            // Status 0 means success. The retry flags and the pending runnable are
                            // cleared, but retryCount itself is kept, and the state sequence moves
                            // to service discovery.
                            newState == BluetoothProfile.STATE_CONNECTED && status == 0 -> {
                                Logs.i("$TAG|onConnectionStateChange", "Connection successful! Discovering Services...")
                                // Reset retry state on successful connection
                                isRetrying = false
                                consecutiveFailures = 0
                                retryRunnable?.let { handler?.removeCallbacks(it) }
                                retryRunnable = null
                                handler = null
                                mState = STATE_DISCOVER_SERVICE
                                gatt?.discoverServices()
                            }
                        }
                    },
                    onDenied = {
                        Logs.i(TAG, "onConnectionStateChange! No bluetooth permission")
                    }
                )
            }

            @SuppressLint("MissingPermission")
            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic
            ) {
                Logs.d(
                    TAG,
                    "${gatt.device.name}.onCharacteristicChanged: ${characteristic.uuid} characteristic.writeType:${characteristic.writeType}"
                )
                wrappedCallback.onCharacteristicChanged(gatt, characteristic)
            }

            @SuppressLint("MissingPermission")
            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                Logs.d(
                    TAG,
                    "${gatt.device.name}.onCharacteristicRead: ${characteristic.uuid} -> $status characteristic.writeType:${characteristic.writeType}"
                )
                wrappedCallback.onCharacteristicRead(gatt, characteristic, status)
            }

            @SuppressLint("MissingPermission")
            override fun onCharacteristicWrite(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int
            ) {
                Logs.d(
                    TAG,
                    "${gatt.device.name}.onCharacteristicWrite: ${characteristic.uuid} -> $status characteristic.writeType:${characteristic.writeType}"
                )
                wrappedCallback.onCharacteristicWrite(gatt, characteristic, status)
            }

            @SuppressLint("MissingPermission")
            override fun onDescriptorRead(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
            ) {
                Logs.d(
                    TAG,
                    "${gatt.device.name}.onDescriptorRead: ${descriptor.uuid} -> $status characteristic.writeType:${descriptor.characteristic.writeType}"
                )
                wrappedCallback.onDescriptorRead(gatt, descriptor, status)
            }

            @SuppressLint("MissingPermission")
            override fun onDescriptorWrite(
                gatt: BluetoothGatt,
                descriptor: BluetoothGattDescriptor,
                status: Int
            ) {
                Logs.d(
                    TAG,
                    "${gatt.device.name}.onDescriptorWrite: ${descriptor.uuid} -> $status characteristic.writeType:${descriptor.characteristic.writeType}"
                )
                wrappedCallback.onDescriptorWrite(gatt, descriptor, status)
            }

            @SuppressLint("MissingPermission")
            override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
                Logs.d(TAG, "${gatt?.device?.name}.onMtuChanged: connecting to CHIP device")
                super.onMtuChanged(gatt, mtu, status)

                // MTU events are ignored unless service discovery has already moved the state to
                // REQUEST_MTU, so only the request sent from onServicesDiscovered can complete
                // connect.
                if (mState != STATE_REQUEST_MTU) {
                    Logs.d(TAG, "Invalid state : $mState")
                    return
                }
                wrappedCallback.onMtuChanged(gatt, mtu, status)
                // The isActive check avoids resuming a continuation that was cancelled or already
                // resumed, since resuming twice throws.
                if (coroutineContinuation.isActive) {
                    coroutineContinuation.resume(gatt)
                }
            }

            @SuppressLint("MissingPermission")
            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
                Logs.d(TAG, "${gatt.device.name}.onReadRemoteRssi: $rssi -> $status")
                wrappedCallback.onReadRemoteRssi(gatt, rssi, status)
            }

            @SuppressLint("MissingPermission")
            override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
                Logs.d(TAG, "${gatt.device.name}.onReliableWriteCompleted: $status")
                wrappedCallback.onReliableWriteCompleted(gatt, status)
            }

            @SuppressLint("MissingPermission")
            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                // requestMtu(247) is the last step, and its answer arrives in onMtuChanged, which
                // resumes connect. The request is sent whatever value status has, as long as the
                // state is DISCOVER_SERVICE.
                requestPermission(
                    context,
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                    onGranted = {
                        Logs.d(TAG, "${gatt?.device?.name}.onServicesDiscovered status = $status")

                        if (mState != STATE_DISCOVER_SERVICE) {
                            Logs.d(TAG, "Invalid state : $mState")
                            return@requestPermission
                        }

                        wrappedCallback.onServicesDiscovered(gatt, status)
                        Logs.i(TAG, "Services Discovered")
                        mState = STATE_REQUEST_MTU
                        gatt?.requestMtu(247)
                    },
                    onDenied = {
                        Logs.i(TAG, "onServicesDiscovered! No bluetooth permission")
                    }
                )
            }
        }
    }

    /**
     * Suspends until onMtuChanged resumes it with the GATT handle, which is the only place the
     * continuation is resumed. connectGatt with autoConnect false makes a direct attempt; its
     * handle is stored in bleGatt and passed to k, whose result becomes connectionId. Cancelling
     * the caller runs releaseGatt.
     */
    @SuppressLint("MissingPermission")
     suspend fun connect(context: Context, device: BluetoothDevice): BluetoothGatt? {
        return suspendCancellableCoroutine { continuation ->
            val callback = getBluetoothGattCallback(context,continuation)
            requestPermission(
                context,
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                onGranted = {
                    Logs.i(TAG, "Connecting")
                    bleGatt = device.connectGatt(context, false, callback)
                     connectionId =
                        DeviceControllerManager.getAndroidChipPlatform(context).a()
                            .k(bleGatt)
                    DeviceControllerManager.getAndroidChipPlatform(context).a().d(this)
                    continuation.invokeOnCancellation { releaseGatt() }
                },
                onDenied = {
                    iBluetoothScanCallback?.bleFailed(4)
                    Logs.i(TAG, "Disconnecting! No bluetooth permission")
                }
            )
        }

    }

     /**
      * A value of 0 means no connection is tracked: startScan, releaseGatt and both close
      * callbacks set it to 0.
      */
     fun getConnectionId(): Int {
        return connectionId
    }

    /**
     * Clears only connectionId and leaves bleGatt set, whereas onNotifyChipConnectionClosed also
     * closes the handle.
     */
    override fun onCloseBleComplete(code: Int) {
        connectionId = 0
        Logs.d(TAG, "onCloseBleComplete")
    }

    @SuppressLint("MissingPermission")
    override fun onNotifyChipConnectionClosed(code: Int) {
        // Closes the handle without calling disconnect and keeps the bleGatt reference.
        bleGatt?.close()
        connectionId = 0
        Logs.d(TAG, "onNotifyChipConnectionClosed")
    }

    @SuppressLint("MissingPermission")
    fun releaseGatt() {
        // runCatching swallows any exception from disconnect or close. If one is thrown, the
        // assignments after it are skipped, and bleGatt and connectionId keep their values.
        runCatching {
            bleGatt?.disconnect()
            bleGatt?.close()
            connectionId = 0
            bleGatt = null
        }
    }

    override fun setBluetoothScanCallback(iBluetoothScanCallback: IBluetoothScanCallback?) {
        this.iBluetoothScanCallback = iBluetoothScanCallback
    }
    
    /**
     * maxRetries replaces MAX_RETRY_COUNT, and the default delay table stays when customDelays is
     * null. Retries beyond the table length reuse its last entry, and getRetryDelay always reads
     * at least index 0, so a supplied array needs one element or more.
     */
    fun setRetryConfiguration(maxRetries: Int, customDelays: LongArray? = null) {
        MAX_RETRY_COUNT = maxRetries
        if (customDelays != null) {
            retryDelays = customDelays
        }
    }

    /**
     * Keeps the low 12 bits and writes them little-endian after a leading zero byte. Example:
     * 0x1234 becomes 0x234, giving bytes [0x00, 0x34, 0x02]; toByte keeps only the low 8 bits of
     * each value.
     */
    private fun getServiceData(discriminator: Int): ByteArray {
        val discriminatorBits = discriminator and 0xfff
        val bytes = intArrayOf(
            0,
            discriminatorBits,
            discriminatorBits shr 8
        ).map { it.toByte() }.toByteArray()
        return bytes
    }

    /**
     * Per-byte mask for the filter. With isShort true it is [0xFF, 0x00, 0xFF], so the low 8
     * discriminator bits are ignored and only bits 8 to 11 must match. With isShort false all
     * three bytes must match.
     */
    private fun getServiceDataMask(isShort: Boolean): ByteArray {
        val bytes = byteArrayOf(
            -1,
            when (isShort) {
                true -> 0
                false -> -1
            },
            -1
        )
        return bytes
    }

     /**
      * Returns the first device whose advertisement passes the service-data filter, or null when
      * there is no scanner or nothing matches within TIME_OUT. The callbackFlow turns the scan
      * callback into a single value taken by first().
      */
     suspend fun getBluetoothDevice(discriminator: Int, isShort: Boolean): BluetoothDevice? {
        // enable() only starts turning the adapter on, so the scanner read next can still be null
        // and end this call with null.
        if (!bluetoothAdapter.isEnabled) bluetoothAdapter.enable()
        val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
        return if (bluetoothLeScanner == null) {
            Logs.e(TAG, "No bluetooth scanner found")
            null
        } else withTimeoutOrNull(TIME_OUT) {
            callbackFlow {
                scanner = bluetoothLeScanner
                val scanFilter: ScanFilter = ScanFilter.Builder()
                    .setServiceData(ParcelUuid.fromString(CHIP_UUID), getServiceData(discriminator), getServiceDataMask(isShort)).build()

                // With permission granted, a matching result records the device, sends it and
                // closes the channel, which ends the flow. A later result finds the channel
                // closed, and its send does not deliver anything.
                innerScanCallback = object : ScanCallback() {
                    override fun onScanResult(callbackType: Int, result: ScanResult?) {
                        super.onScanResult(callbackType, result)

                        if (result != null && result.device != null) {
                            Logs.d(TAG, "device found!")
                            context?.get()?.let { cntxt ->
                                requestPermission(
                                    cntxt,
                                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                                    onGranted = {
                                        device = result.device
                                        trySendBlocking(result.device!!)
                                        close()
                                    },
                                    onDenied = {
                                        iBluetoothScanCallback?.bleFailed(4)
                                        Logs.i(
                                            TAG,
                                            "onScanResult! No bluetooth permission"
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
                // Scanning starts only with fine-location permission. When it is denied,
                // bleFailed(4) is sent, but the flow stays open until the TIME_OUT wait ends with
                // null.
                context?.get()?.let { cntxt ->
                    requestPermission(
                        cntxt,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        onGranted = {
                            scanner?.startScan(
                                listOf(scanFilter),
                                ScanSettings.Builder().build(),
                                innerScanCallback!!
                            )
                        },
                        onDenied = {
                            iBluetoothScanCallback?.bleFailed(4)
                            Logs.i(TAG, "onScanResult! No bluetooth permission")
                        }
                    )
                }
                // Runs when the channel closes or when collection is cancelled by first() or by
                // the timeout, so the scan is stopped on each of these exits.
                awaitClose {
                    innerScanCallback?.let { scanner?.stopScan(it) }
                }
            }.first()
        }
    }

    // Retry mechanism helper methods
    private fun resetRetryState() {
        // Returns all retry bookkeeping to its start and cancels any pending delayed retry.
        // Setting lastRetryTime to 0 makes the next interval check in shouldRetry pass.
        retryCount = 0
        isRetrying = false
        consecutiveFailures = 0
        lastRetryTime = 0L
        retryRunnable?.let { handler?.removeCallbacks(it) }
        retryRunnable = null
        handler = null
    }
    
    /**
     * All three conditions must hold: retryCount below MAX_RETRY_COUNT, no retry already
     * scheduled, and at least the current backoff elapsed since lastRetryTime. Example with the
     * defaults: retryCount 2 requires a gap of retryDelays[1] = 1000 ms.
     */
    private fun shouldRetry(): Boolean {
        val timeSinceLastRetry = System.currentTimeMillis() - lastRetryTime
        // Use the backoff delay as minimum interval
        return retryCount < MAX_RETRY_COUNT && !isRetrying && timeSinceLastRetry >= getRetryDelay()
    }
    
    private fun getRetryDelay(): Long {
        // Examples: retryCount 0 or 1 gives index 0 (500 ms), 3 gives index 2 (2000 ms), and 9 is
        // capped at index 4 (5000 ms).
        val index = minOf(retryCount - 1, retryDelays.size - 1).coerceAtLeast(0)
        return retryDelays[index]
    }
    
    @SuppressLint("MissingPermission")
    private fun performRetry() {
        val ctx = context?.get() ?: run {
            Logs.w(TAG, "Context is null, cannot perform retry")
            return
        }
        // The reconnect is launched only when the context is a FragmentActivity; for any other
        // context nothing happens. connect builds a new GATT callback, so the state sequence
        // starts again from STATE_INIT.
        val currentRetryCount = retryCount
        val currentDevice = device
        Logs.i(TAG, "Performing retry attempt $currentRetryCount for device: ${currentDevice?.name}")

        // Start retry connection in coroutine scope
        (ctx as? FragmentActivity)?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) {
                // Reads the device field again rather than currentDevice, so if a new scan
                // replaced the device before this runs, the new one is connected.
                device?.let { connect(ctx, it) }
            }
        }
    }

    /**
     * Stores the context weakly, clears the retry state, and passes the old connectionId to c0,
     * ignoring any exception. It then requires location permission and then the BLE permission
     * group before launching bleScan, and each denial reports bleFailed(4). A context that is not
     * a FragmentActivity throws IllegalArgumentException from inside the permission callback.
     */
    @SuppressLint("MissingPermission")
    override fun startScan(context: Context, discriminator: Int, isShort: Boolean) {
        this.context = WeakReference(context)
        
        // Reset retry state for new scan operation
        resetRetryState()
        runCatching {
            DeviceControllerManager.getDeviceController(context).c0(connectionId)
        }
        connectionId = 0
        
        context.requestLocationPermission(
            onGranted = {
                requestPermission(
                    context,
                    PermissionUtils.PERMISSIONS_BLE_GROUP,
                    onGranted = {
                        if (bleGatt != null) {
                            // Any earlier GATT is disconnected and its reference dropped before
                            // the new scan; it is not closed here.
                            bleGatt?.disconnect()
                            bleGatt = null
                        }
                        (context as? FragmentActivity)?.lifecycleScope?.launch {
                            bleScan(discriminator, isShort)
                        } ?: throw IllegalArgumentException(" must pass FragmentActivity as context")
                    },
                    onDenied = {
                        iBluetoothScanCallback?.bleFailed(4)
                    }
                )
            },
            onDenied = {
                iBluetoothScanCallback?.bleFailed(4)
            }
        )
    }

    /**
     * Stops the scan started by getBluetoothDevice, if any, and clears the context. A pending
     * getBluetoothDevice then receives no more results and returns null once TIME_OUT passes.
     */
    @SuppressLint("MissingPermission")
    override fun stopScan(function: ((Boolean) -> Unit)?) {
        innerScanCallback?.let {
            scanner?.stopScan(it)
        }
        context = null
    }
}
