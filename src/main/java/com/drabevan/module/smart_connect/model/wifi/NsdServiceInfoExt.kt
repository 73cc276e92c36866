package com.drabevan.module.smart_connect.model.wifi

import android.net.nsd.NsdServiceInfo

/**
 * mDNS 的 TXT 记录，值按 UTF-8 转为字符串，无值的键为空字符串
 */
fun NsdServiceInfo.getTxtRecords(): Map<String, String> =
    attributes.mapValues { (_, value) -> value?.toString(Charsets.UTF_8).orEmpty() }

@JvmName("txtRecordsOf")
fun getTxtRecords(info: NsdServiceInfo): Map<String, String> = info.getTxtRecords()
