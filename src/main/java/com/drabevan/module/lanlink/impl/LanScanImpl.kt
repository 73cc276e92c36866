/*
 * Scans the local network over mDNS for one service type and reports each matching device to the
 * caller's block as a LANDeviceEntity. startScan builds one Rx subscription from WifiScanner and
 * keeps it in scanByMdns. A later startScan or stopScan disposes that subscription, so each
 * instance has at most one scan running.
 */
package com.drabevan.module.lanlink.impl

import schedulers.AppSchedulers
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.lanlink.api.ILanScanApi
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.model.wifi.getTxtRecords
import com.drabevan.module.smart_connect.utils.BitUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LanScanImpl : ILanScanApi {
    private var scanByMdns: Disposable? = null
    private val LAN_SERVICE_TYPE = "_melnovik-setup._tcp."

    private val mWifiScanner: WifiScanner by lazy {
        WifiScanner(app)
    }

    override fun isScanStarted(): Boolean {
        return scanByMdns?.isDisposed ?: false
    }

    override fun startScan(
        timeout: Long,
        block: (LANDeviceEntity) -> Unit,
        fail: (errCode: Int?, msg: String?) -> Unit
    ) {
        // The previous subscription is disposed before it is replaced, so an earlier scan cannot
        // keep delivering to old callbacks.
        if (scanByMdns != null) {
            scanByMdns?.dispose()
        }

        scanByMdns = mWifiScanner.findDeviceByMDns3(LAN_SERVICE_TYPE)
            .timeout(timeout, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.scheduler())
            .subscribe({ serviceInfo ->
                val records = serviceInfo.getTxtRecords()
                val categoryId = records["ac"]
                val registered = records["pv"] == "true"
                val categoryFlag = records["ca"] ?: "0"
                val did = records["id"] ?: ""
                // "ca" must parse as a byte; a non-numeric or out-of-range value throws here,
                // RxJava passes the throwable to the error lambda, and the scan ends.
                val fallback = BitUtils.isBitSet(categoryFlag.toByte(), 5)
                // A service is reported only when "pv" is "true", "ac" is "2" and bit 5 of the
                // "ca" byte is set; any other service is skipped without a callback.
                if (registered && categoryId != null && categoryId == "2" && fallback) {
                    val lanDeviceEntity = LANDeviceEntity().apply {
                        model = records["md"]
                        address = "${serviceInfo.host?.hostAddress}:${serviceInfo.port}"
                        name = serviceInfo.serviceName
                        this.did = did
                        ipAddress = serviceInfo.host?.hostAddress
                        ipPort = serviceInfo.port
                        this.registered = if (records["pv"] != "true") "yes" else "no"
                    }
                    block(lanDeviceEntity)
                }

            }, {
                // The error code is always 0; only the throwable's message varies, for example on
                // a timeout.
                fail(0, it.message)
                it.printStackTrace()
            })
    }

    override fun stopScan() {
        scanByMdns?.dispose()
    }
}
