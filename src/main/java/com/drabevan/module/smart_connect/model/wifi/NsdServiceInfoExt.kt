package com.drabevan.module.smart_connect.model.wifi

import android.net.nsd.NsdServiceInfo
import com.drabevan.lumidevsdk.bean.LANDeviceEntity

/**
 * mDNS 的 TXT 记录，值按 UTF-8 转为字符串，无值的键为空字符串
 */
fun NsdServiceInfo.getTxtRecords(): Map<String, String> =
    attributes.mapValues { (_, value) -> value?.toString(Charsets.UTF_8).orEmpty() }

@JvmName("txtRecordsOf")
fun getTxtRecords(info: NsdServiceInfo): Map<String, String> = info.getTxtRecords()

/**
 * 已解析的 mDNS 服务转为局域网设备：型号取 TXT 的 md，did 取 id，地址为 host:port
 */
fun NsdServiceInfo.nsdToLanDevice(): LANDeviceEntity {
    val records = getTxtRecords()
    return LANDeviceEntity().apply {
        model = records["md"]
        address = "${host?.hostAddress}:$port"
        name = serviceName
        did = records["id"] ?: ""
        ipAddress = host?.hostAddress
        ipPort = port
        registered = if (records["pv"] != "true") "yes" else "no"
    }
}

/**
 * Same conversion as [nsdToLanDevice]; the by-time scan does not drop services without a resolved
 * host first, so such a device has a null ipAddress.
 */
fun NsdServiceInfo.nsdToLanDeviceByTime(): LANDeviceEntity = nsdToLanDevice()
