/*
 * Builds a Matter device entity from one BLE scan result by reading its 0xFFF6 service data; scans
 * that do not match give null.
 */
package com.drabevan.module.smart_connect.matter

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.IBLEResult
import kotlinx.android.parcel.Parcelize

/**
 * Matter 设备的蓝牙广播（service data 0xFFF6）：
 * opcode(1) | discriminator 12bit + version 4bit (2, little-endian) | vendorId(2) | productId(2) | flags(1)
 */
@Keep
@Parcelize
data class MatterBLEBroadcastEntity(
    override val Discriminator: Int = 0,
    override val VendorId: Int = 0,
    override val ProductId: Int = 0,
    override val Version: Int = 0,
    val AdditionalDataFlag: Boolean = false,
    override var bleScanResult: ScanResult? = null
) : ABroadcastEntity(
    Discriminator = Discriminator,
    VendorId = VendorId,
    ProductId = ProductId,
    Version = Version
), Parcelable, IBLEResult {

    companion object {
        val MATTER_SERVICE_UUID: ParcelUuid = ParcelUuid.fromString("0000FFF6-0000-1000-8000-00805F9B34FB")

        fun parseData(scanResult: ScanResult): MatterBLEBroadcastEntity? {
            // Null when the scan record is missing or has no data for this service.
            val data = scanResult.scanRecord?.getServiceData(MATTER_SERVICE_UUID)
            // Only the commissionable opcode 0x00 is a device waiting to be paired.
            if (data == null || data.size < 7 || data[0] != 0.toByte()) {
                // Data shorter than seven bytes cannot hold the fields read below, so it is
                // rejected before any indexing.
                return null
            }
            // Bytes 1 and 2 form a little-endian 16-bit value. For example, 0x34 0x1F gives
            // 0x1F34, which is discriminator 0xF34 (3892) and version 1.
            val discriminatorAndVersion = (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8)
            // Masking each byte with 0xFF prevents sign extension, so vendor bytes 0xF1 0xFF give
            // 0xFFF1 rather than a negative number. The additional-data flag is bit 0 of byte 7
            // and is false when the data ends at byte 6.
            return MatterBLEBroadcastEntity(
                discriminatorAndVersion and 0x0FFF,
                (data[3].toInt() and 0xFF) or ((data[4].toInt() and 0xFF) shl 8),
                (data[5].toInt() and 0xFF) or ((data[6].toInt() and 0xFF) shl 8),
                discriminatorAndVersion shr 12,
                data.size > 7 && (data[7].toInt() and 0x01) == 1,
                scanResult
            )
        }
    }
}
