/*
 * Runs one NSD discovery at a time through a lazily built singleton. A new start first stops the
 * current listener. Each service found is resolved, and the callback receives either the resolved
 * info or null, once per service. Stopping is asynchronous: stopDiscovery parks its callback in
 * stopCallback, and the listener's stopped or stop-failed callback passes the result to it through
 * finishStop. Each method that touches the shared fields locks the instance.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.drabevan.module.smart_connect.utils.SmartConnectLog

/**
 * mDNS（NSD）服务发现，同一时间只有一个发现在进行。
 * Each service found is resolved before it is handed to the callback; a failed resolve hands over
 * null.
 */
class MdnsUtil private constructor() {

    private var nsdManager: NsdManager? = null
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var stopCallback: ((Boolean) -> Unit)? = null

    /**
     * 开始发现 serviceType 的服务；正在进行的发现会先停止
     */
    @Synchronized
    fun startNsdDiscovery(context: Context, serviceType: String, callback: (NsdServiceInfo?) -> Unit) {
        // The application context is used, so no activity is held.
        val manager = context.applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager
        // The old listener is stopped through the manager it was registered with. Any exception is
        // swallowed, so the new discovery still starts.
        discoveryListener?.let { old ->
            runCatching { nsdManager?.stopServiceDiscovery(old) }
        }
        nsdManager = manager
        val listener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String) {
                SmartConnectLog.logInfoTag(TAG, "discovery started: $regType")
            }

            override fun onServiceFound(service: NsdServiceInfo) {
                // Each service found gets its own resolve, so the callback can run many times in
                // one discovery.
                manager.resolveService(service, object : NsdManager.ResolveListener {
                    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                        SmartConnectLog.logErrorTag(TAG, "resolve failed: ${serviceInfo.serviceName} $errorCode")
                        // A failed resolve still calls back, with null, so callers must skip null
                        // entries.
                        callback(null)
                    }

                    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                        callback(serviceInfo)
                    }
                })
            }

            override fun onServiceLost(service: NsdServiceInfo) {
            }

            override fun onDiscoveryStopped(regType: String) {
                // This also fires for a listener replaced by a new start, which delivers any
                // pending stop result as true.
                finishStop(true)
            }

            override fun onStartDiscoveryFailed(regType: String, errorCode: Int) {
                SmartConnectLog.logErrorTag(TAG, "start discovery failed: $regType $errorCode")
                // The field is cleared only if it still holds this listener, so a failed old start
                // cannot erase a newer one.
                clearListener(this)
            }

            override fun onStopDiscoveryFailed(regType: String, errorCode: Int) {
                SmartConnectLog.logErrorTag(TAG, "stop discovery failed: $regType $errorCode")
                finishStop(false)
            }
        }
        discoveryListener = listener
        manager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener)
    }

    /**
     * 停止发现，结果交给 callback；没有进行中的发现时直接为 true
     */
    @Synchronized
    fun stopDiscovery(callback: ((Boolean) -> Unit)? = null) {
        val listener = discoveryListener
        val manager = nsdManager
        if (listener == null || manager == null) {
            callback?.invoke(true)
            return
        }
        // A second stop before the first finishes replaces the pending callback.
        stopCallback = callback
        // The field is cleared before stopping, so a later start does not stop this listener a
        // second time.
        discoveryListener = null
        // If stopping throws, the result is false at once. Otherwise it arrives through
        // onDiscoveryStopped or onStopDiscoveryFailed.
        runCatching { manager.stopServiceDiscovery(listener) }.onFailure {
            finishStop(false)
        }
    }

    @Synchronized
    private fun finishStop(result: Boolean) {
        // The callback is taken and cleared first, so each stop result is delivered once. It runs
        // while the instance lock is held.
        val callback = stopCallback
        stopCallback = null
        callback?.invoke(result)
    }

    @Synchronized
    private fun clearListener(listener: NsdManager.DiscoveryListener) {
        if (discoveryListener === listener) {
            discoveryListener = null
        }
    }

    companion object {
        private const val TAG = "MdnsUtil"
        /**
         * Built on the first getInstance call; Kotlin's lazy is synchronized by default.
         */
        private val sInstance by lazy { MdnsUtil() }

        @JvmStatic
        fun getInstance(): MdnsUtil = sInstance
    }
}
