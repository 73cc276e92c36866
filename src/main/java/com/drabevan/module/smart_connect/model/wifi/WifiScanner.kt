/*
 * Finds devices on the local network in three ways, mDNS service discovery, a multicast query
 * relayed through the gateway, and Wi-Fi access point scans, each returned as an RxJava Flowable.
 * Every mDNS variant builds on findDeviceByMDns3, which turns MdnsUtil's discovery callback into a
 * stream and stops discovery when that stream ends. The list variants cut this stream into timed
 * passes, restart it after a short pause, and buffer the results per time window. stopScan stops
 * the shared MdnsUtil discovery directly, outside any stream.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.smart_connect.exception.DeviceScanException
import com.drabevan.module.smart_connect.icallback.CallBack
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.utils.SmartConnectLog
import com.drabevan.module.smart_connect.utils.WifiUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import schedulers.IoScheduler
import java.util.concurrent.TimeUnit

class WifiScanner constructor(val context: Context) {
    /**
     * Created on first use from the application context, so it does not keep a reference to the
     * caller's context.
     */
    val mWifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * 通过mdns进行局域网扫描，返回的是List<NsdServiceInfo>
     */
    fun findDeviceByMDns2(timeout: Long = 2000): Flowable<List<NsdServiceInfo>> {
        // Each pass ends after timeout ms, which stops discovery through doFinally; repeatWhen
        // subscribes again 100 ms later and starts a new discovery. buffer runs on its own clock,
        // so with the default 2000 ms a window can span the end of one pass and the start of the
        // next.
        return findDeviceByMDns3()
            .take(timeout, TimeUnit.MILLISECONDS)
            .repeatWhen {
                it.delay(100, TimeUnit.MILLISECONDS)
            }
            .buffer(timeout, TimeUnit.MILLISECONDS)
    }

    /**
     * 通过mdns进行局域网扫描，返回的是单个NsdServiceInfo
     */
    fun findDeviceByMDns3(serviceType: String = "_melnovik._tcp."): Flowable<NsdServiceInfo> {
        // The emitter never completes or errors, so the stream ends only by a downstream take,
        // timeout or dispose. With DROP, services found while downstream cannot keep up are lost.
        return Flowable.create({ n: FlowableEmitter<NsdServiceInfo> ->
            MdnsUtil.getInstance().startNsdDiscovery(context, serviceType) { serviceInfo ->
                serviceInfo?.let {
                    // Null service infos from the callback are skipped.
                    n.onNext(it)
                }
            }
        }, BackpressureStrategy.DROP)
            .subscribeOn(IoScheduler.discoveryScheduler()).observeOn(IoScheduler.discoveryScheduler())
            .doFinally {
                // stopDiscovery is posted to the work scheduler instead of running on the thread
                // that ends the stream.
                IoScheduler.workScheduler().scheduleDirect {
                    MdnsUtil.getInstance()
                        .stopDiscovery()
                }
            }
    }

    /**
     * 通过mdns进行局域网扫描，返回的是List<LANDeviceEntity>，会过滤偶现发现的不符合条件的设备
     */
    fun findDeviceByMDns(timeout: Long = 2000, serviceType: String = "_melnovik._tcp."): Flowable<List<LANDeviceEntity>> {
        // The subscribeOn nearer the source, inside findDeviceByMDns3, decides where discovery
        // starts, so this one has little effect there.
        return findDeviceByMDns3(serviceType).subscribeOn(AppSchedulers.mdnsScheduler())
            .filter { serviceInfo ->
                serviceInfo != null && serviceInfo.host != null
            }
            .map { serviceInfo ->
                serviceInfo.nsdToLanDevice().apply {
                    // TXT record values are decoded as UTF-8 and merged into extendAttr.
                    serviceInfo.attributes.forEach {
                        extendAttr.put(it.key, String(it.value))
                    }
                }
            }
            .take(timeout, TimeUnit.MILLISECONDS)
            .repeatWhen {
                it.delay(100, TimeUnit.MILLISECONDS)
            }
            .buffer(timeout, TimeUnit.MILLISECONDS)
    }

    /**
     * 用mdns进行局域网扫描，返回的是单个LANDeviceEntity，超时未收到则报错
     */
    fun findDeviceByMDnsByTime(timeout: Long = 2000, serviceType: String = "_melnovik._tcp."): Flowable<LANDeviceEntity> {
        // Unlike findDeviceByMDns, results without a host are not filtered out. If no service
        // arrives within timeout ms of the previous one, or of subscribing, the stream fails with
        // a TimeoutException, and doFinally then stops discovery.
        return findDeviceByMDns3(serviceType).subscribeOn(AppSchedulers.mdnsScheduler())
            .map { serviceInfo ->
                serviceInfo.nsdToLanDeviceByTime().apply {
                    serviceInfo.attributes.forEach {
                        extendAttr.put(it.key, String(it.value))
                    }
                }
            }
            .timeout(timeout, TimeUnit.MILLISECONDS)
    }

    /**
     * 通过组播进行局域网扫描，返回的是List<LANDeviceEntity>
     * 在IoScheduler.workScheduler()上订阅
     */
    fun findDeviceByMulticast(
        timeout: Long = 2000, currentIpAddress: String = WifiUtil.getDhcpGatewayAddress(mWifiManager) + ":10008",
        multicastIpAddress: String = "230.0.0.1:10008"
    ): Flowable<List<LANDeviceEntity>> {
        // Each subscription sends one multicast request. repeat subscribes again only after
        // onComplete, so an onFail error ends the whole stream.
        return Flowable.create<String>({
            FastLinkHelper.sendMsg2GatewayByMulticast(currentIpAddress, multicastIpAddress, timeout, object : CallBack {
                override fun onSuccess(log: String?) {
                    // A null reply is treated as an empty JSON array, which gives an empty device
                    // list.
                    it.onNext(log ?: "[]")
                    it.onComplete()
                }

                override fun onFail(errorCode: Long, msg: String?) {
                    it.onError(
                        DeviceScanException(
                            errorCode.toInt(),
                            msg
                        )
                    )
                }
            })
        }, BackpressureStrategy.BUFFER)
            .map { multicastResultsToDevices(it) }
            .repeat(Int.MAX_VALUE.toLong())
            .subscribeOn(IoScheduler.workScheduler())
    }

    /**
     * 用wifi扫描设备,2秒扫描一次，返回的是List<ScanResult>
     */
    fun findDeviceByWifi(timeout: Long = 2000): Flowable<List<ScanResult>> {
        // Emits at once and then every timeout ms. Each tick asks for a new scan, while flatMap
        // reads whatever results are cached at that moment.
        return Flowable.interval(0, timeout, TimeUnit.MILLISECONDS)
            .doOnNext {
                if (mWifiManager.isWifiEnabled) {
                    SmartConnectLog.logInfo("startScan:${mWifiManager.startScan()}")
                }
            }
            .flatMap {
                // Emits at most one list and never completes. When Wi-Fi is off it emits nothing
                // for that tick.
                Flowable.create({
                    if (mWifiManager.isWifiEnabled) {
                        val scanList = mWifiManager.scanResults
                        // 去重
                        val set = HashSet<String>()
                        val distinctList = mutableListOf<ScanResult>()
                        // Keeps the first result for each SSID, so several access points with one
                        // name give one entry. All hidden or empty SSIDs also become a single
                        // entry.
                        scanList.forEach { scanResult ->
                            if (set.add(scanResult.SSID)) {
                                distinctList.add(scanResult)
                            }
                        }
                        it.onNext(distinctList.toMutableList())
                    }
                }, BackpressureStrategy.BUFFER)
            }
    }

    /**
     * 获取一个匹配魔术匹配服务名的设备对象
     */
    fun findMagicPairDeviceByMDNS(): Flowable<MagicPairMDNSBroadcastEntity> {
        return findDeviceByMDns3()
            .flatMap { nsdInfo ->
                val res = MagicPairMDNSBroadcastEntity.parseData(nsdInfo)
                if (res == null) {
                    Flowable.empty<MagicPairMDNSBroadcastEntity>()
                } else {
                    Flowable.just(res)
                }
            }
    }

    /**
     * 组播回复（JSON 数组）转为设备列表；每条回复的 address 为发送方的 ip:port
     */
    private fun multicastResultsToDevices(results: String): List<LANDeviceEntity> =
        JSON.parseArray(results, LANDeviceEntity::class.java).onEach { device ->
            device.address?.let {
                // For "host:10008" this sets ipAddress to host and ipPort to 10008. If there is no
                // colon, substringAfter returns the whole string, which usually does not parse as
                // a number, so the port becomes 0.
                device.ipAddress = it.substringBefore(":")
                device.ipPort = it.substringAfter(":").toIntOrNull() ?: 0
            }
        }

    /**
     * Runs on the caller's thread. It does not dispose any running stream.
     */
    fun stopScan() {
        MdnsUtil.getInstance()
            .stopDiscovery()
    }
}
