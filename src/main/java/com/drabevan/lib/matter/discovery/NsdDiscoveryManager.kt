/*
 * Searches the local network for REG_TYPE services through MdnsUtil and forwards the first whose
 * TXT records match the requested device to an INsdDiscoveryCallback. startScan first stops any
 * earlier discovery. Only when that stop reports true does it stream each found NsdServiceInfo
 * through an RxJava Flowable on io threads, where the CM and D records are checked. A match calls
 * scanResult and then stopScan, which disposes the result and timer subscriptions and stops
 * MdnsUtil discovery.
 */
package com.drabevan.lib.matter.discovery

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.lib.matter.api.IDiscoveryManager
import com.drabevan.lib.matter.api.INsdDiscoveryCallback
import com.drabevan.module.smart_connect.model.wifi.MdnsUtil
import com.drabevan.module.smart_connect.model.wifi.getTxtRecords
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class NsdDiscoveryManager private constructor() : IDiscoveryManager {

    // The type for the service we are searching for.
    private val REG_TYPE = "_matterc._udp."

    // This is the name of the domain to search for
    private var DOMAIN = "local."

    private val REG_TYPE_SEPARATOR = Pattern.quote(".")

    /**
     * Result stream subscription; disposed by stopScan, after a match, and by the lifecycle
     * observer.
     */
    internal var disposable: Disposable? = null

    internal var timeoutDisposable: Disposable? = null

    internal var iNsdDiscoveryCallback: INsdDiscoveryCallback? = null

    private val TAG = "NsdDiscoveryManager"

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NsdDiscoveryManager? = null

        /**
         * Returns an instance of [NsdDiscoveryManager]
         */
        fun getInstance(): NsdDiscoveryManager? {
            if (instance == null) {
                synchronized(BluetoothManager::class) {
                    if (instance == null) {
                        instance = NsdDiscoveryManager()
                    }
                }
            }
            return instance
        }
    }

    override fun startScan(context: Context, deviceId: Int , match : Boolean) {

        // Only a ComponentActivity context gets lifecycle handling; for other contexts the stream
        // runs until a match or stopScan.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(CommonLifecycleEventObserver())
        }

        Log.d(TAG, "--------nsd startScan---------")

        // A new discovery starts only if MdnsUtil.stopDiscovery calls back with true, while
        // timeout() below is armed regardless.
        stopScan {
            it.let {
                if (it) {
                    // BUFFER keeps every service found while the subscriber is busy, and null
                    // infos from MdnsUtil are dropped.
                    disposable = Flowable.create<NsdServiceInfo>({ emitter ->
                        MdnsUtil.getInstance().startNsdDiscovery(
                            context, REG_TYPE
                        ) { info ->
                            info?.let { nsd ->
                                emitter.onNext(nsd)
                            }
                        }
                    }, BackpressureStrategy.BUFFER) .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe({ info ->

                            //                    "D" 标识设备号,标识是统一编码的前4位
                            val sn = "${getTxtRecords(info)["D"]}"

                            // Trimmed, so " 0" also counts as "0" and that service is skipped.
                            val cm = "${getTxtRecords(info)["CM"]}".trim()

                            Log.i(
                                TAG,
                                "${info.serviceName}  cm:${cm}  wifi pairing prepare service:" + "${sn} " + "device:$deviceId " + "address" + info.host.hostAddress
                            )

                            if (cm != "0") {

                                // With match set, only the high four bits are compared: deviceId
                                // 2560 and D 2575 both give "1010" and match. Without it, D must
                                // equal the decimal text of deviceId.
                                if ((match && getFourHighBitOfString(deviceId.toString()) == getFourHighBitOfString(
                                        sn
                                    ))||!match && sn == deviceId.toString()
                                ) {

                                    Log.e(TAG, "use wifi to connect device")

                                    iNsdDiscoveryCallback?.scanResult(info.serviceName,info.host.hostAddress,info.port)

                                    stopScan()
                                }

                            }

                            Log.i(TAG, "${info.serviceName} " + "wifi pairing prepare service exit")
                        }, {
                            it.printStackTrace()
                        })
                }
            }
        }

        timeout()
    }

    override fun stopScan(callback: ((result: Boolean) -> Unit)?) {

        disposable?.dispose()

        timeoutDisposable?.dispose()

        disposable = null
        timeoutDisposable = null

        Observable.create<Any> {

            MdnsUtil.getInstance().stopDiscovery(callback)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private val SCAN_TIMEOUT = 60L

    private fun timeout() {

        // Kept in timeoutDisposable so stopScan, including the one after a match, cancels the
        // timer before it fires.
        val observable = Observable.timer(SCAN_TIMEOUT, TimeUnit.SECONDS)

        timeoutDisposable = observable.subscribe {

            // The observer below is only created when the timer fires; it is never subscribed.
            object : Observer<Long> {

                override fun onSubscribe(subscribedDisposable: Disposable) {
                }

                override fun onNext(aLong: Long) {

                }

                override fun onComplete() {

                    iNsdDiscoveryCallback?.scanFailed(5)

                    disposable?.dispose()
                    timeoutDisposable?.dispose()
                }

                override fun onError(e: Throwable) {

                    disposable?.dispose()
                    timeoutDisposable?.dispose()
                }
            }
        }
    }

    /**
     * Parses str as a decimal int, writes it in binary padded to 12 digits and keeps the first
     * four: "5" gives 000000000101, so "0000". Null, empty or non-numeric input gives null. Values
     * above 4095 have more than 12 digits, so their own first four are returned.
     */
    fun getFourHighBitOfString(str: String?): String? {

        var str2: String? = null

        str?.let {

            if (str.isNotEmpty()) {
                try {
                    str2 = str.toInt().toString(2).padStart(12, '0').take(4)
                } catch (e: Exception) {

                }
            }
        }

        return str2
    }

    fun setNsdDiscoveryCallback(callback: INsdDiscoveryCallback?) {

        iNsdDiscoveryCallback = callback
    }

    inner class CommonLifecycleEventObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // These three events end result delivery; other events are only logged.
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                    disposable?.dispose()
                    Log.d(TAG, "取消扫描->$event")
                }

                else -> Log.d(TAG, "lifecycle->$event")
            }
        }
    }

}
