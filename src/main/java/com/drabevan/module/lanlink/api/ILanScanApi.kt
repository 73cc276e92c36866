package com.drabevan.module.lanlink.api

import com.drabevan.lumidevsdk.bean.LANDeviceEntity

/**
 * Scans the local network (mDNS) for hubs that can be controlled over the LAN.
 */
interface ILanScanApi {

    fun isScanStarted(): Boolean

    /**
     * Reports each hub found to [block] until [timeout] seconds pass; errors (the timeout too) go
     * to [fail].
     */
    fun startScan(timeout: Long, block: (LANDeviceEntity) -> Unit, fail: (errCode: Int?, msg: String?) -> Unit)

    fun stopScan()
}
