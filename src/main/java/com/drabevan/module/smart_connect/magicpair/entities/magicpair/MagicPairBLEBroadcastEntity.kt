/*
 * Decodes a BLE advertisement's manufacturer-specific payload into an immutable broadcast record
 * by cutting fixed-width fields out of one bit string, with the first bit being the top bit of the
 * first byte. parseData(ScanResult) fetches the payload stored under manufacturer id 2855 and
 * hands it to parseData(ByteArray), then attaches the scan result to whatever comes back. The byte
 * parser returns richer entities the more bits it has, stopping at 73, 89, 99 and 128 bits, and
 * returns null if the payload is shorter than 73 bits or any step throws. Entities compare by the
 * RSSI of their attached scan result.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.bluetooth.le.ScanResult
import android.os.Parcelable

import androidx.annotation.Keep

import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.data.ProtocolConversionMethod
import com.drabevan.module.smart_connect.data.ProtocolEnum
import com.drabevan.module.smart_connect.data.SecurityAuthentication
import com.drabevan.module.smart_connect.utils.BaseUtil

import kotlinx.android.parcel.Parcelize

/**
 * CoD, Reserve, TLVSupport, Tag and mMultiProtocolEntity live only here, while the other decoded
 * fields are also passed up to ABroadcastEntity. bleScanResult is a var so that it can be set
 * after parsing.
 */
@Keep
@Parcelize
data class MagicPairBLEBroadcastEntity(
    val CoD: Int = 0,
    override val Discriminator: Int = 0,
    override val VendorId: Int = 0,
    override val ProductId: Int = 0,
    override val PasswordRequired: Int = 0,
    override val IsCommissioned: Int = 0,
    override val RotatingIDFlag: Boolean = false,
    override val DeviceMatching: Int = 0,
    override val Version: Int = 0,
    override val TransmissionProtocol: Int = 0,
    val Reserve: Int = 0,
    val TLVSupport: Boolean = false,
    val Tag: Int = 0,
    val mMultiProtocolEntity: MultiProtocolEntity? = null,
    override var bleScanResult: ScanResult? = null
) : ABroadcastEntity(
    Discriminator = Discriminator,
    VendorId = VendorId,
    ProductId = ProductId,
    PasswordRequired = PasswordRequired,
    IsCommissioned = IsCommissioned,
    RotatingIDFlag = RotatingIDFlag,
    TransmissionProtocol = TransmissionProtocol,
    Version = Version
), Comparable<MagicPairBLEBroadcastEntity>, Parcelable, IBLEResult
{
    // Exposes the multi-protocol data through IBLEResult; it is null unless the payload was at
    // least 128 bits long.
    override val multiProtocolResult: MultiProtocolEntity?
        get() = mMultiProtocolEntity

    companion object {
        private const val BLE_MANUFACTURE_ID = 2855

        fun parseData(scanResult: ScanResult): MagicPairBLEBroadcastEntity? {
            // Yields null when the record is missing or has no data under this id; an empty array
            // is rejected as well.
            val data = scanResult.scanRecord?.getManufacturerSpecificData(BLE_MANUFACTURE_ID)
            if (data == null || data.isEmpty()) {
                return null
            }
            // The scan result is attached only when parsing succeeds; otherwise null passes
            // straight through.
            return parseData(data)?.also { it.bleScanResult = scanResult }
        }

        fun parseData(data: ByteArray): MagicPairBLEBroadcastEntity? {
            try {
                val hexString = BaseUtil.bytesToHex(data)
                // Padding to the full byte width restores any leading zero bits, so bit offsets
                // line up with byte positions; for example, 10 bytes always give 80 characters.
                val binaryString =
                    BaseUtil.convertBase(hexString, 16, 2).padStart(data.size * 8, '0')
                // 73 bits is 24+12+16+16+2+2+1, so a 10-byte payload (80 bits) passes and a 9-byte
                // one (72 bits) is rejected.
                if (binaryString.length < 73) {
                    return null
                }
                // 24bit | 12bit | 16bit | 16bit | 2bit | 2bit | 1bit
                val CoD = binaryString.substring(0, 0 + 24).toIntOrNull(2) ?: 0
                val Discriminator = binaryString.substring(24, 24 + 12).toIntOrNull(2) ?: 0
                val VendorId = binaryString.substring(36, 36 + 16).toIntOrNull(2) ?: 0
                val ProductId = binaryString.substring(52, 52 + 16).toIntOrNull(2) ?: 0
                val PasswordRequired = binaryString.substring(68, 68 + 2).toIntOrNull(2) ?: 0
                val IsCommissioned = binaryString.substring(70, 70 + 2).toIntOrNull(2) ?: 0
                val RotatingIDFlag = binaryString.substring(72, 72 + 1) == "1"

                // 10- and 11-byte payloads (80 or 88 bits) stop here, and all later fields keep
                // their defaults.
                if (binaryString.length < 89) {
                    return MagicPairBLEBroadcastEntity(
                        CoD,
                        Discriminator,
                        VendorId,
                        ProductId,
                        PasswordRequired,
                        IsCommissioned,
                        RotatingIDFlag
                    )
                }
                // 16bit | 2bit | 8bit | 4bit
                val DeviceMatching = binaryString.substring(73, 73 + 16).toIntOrNull(2) ?: 0
                // TransmissionProtocol is read from bits 89..90, but Version at 91..98 is not yet
                // read, so it has to be passed by name below.
                val TransmissionProtocol = binaryString.substring(89, 89 + 2).toIntOrNull(2) ?: 0
                if (binaryString.length < 99) {
                    // A 12-byte payload (96 bits) returns here with Version still 0.
                    return MagicPairBLEBroadcastEntity(CoD,
                        Discriminator,
                        VendorId,
                        ProductId,
                        PasswordRequired,
                        IsCommissioned,
                        RotatingIDFlag,
                        DeviceMatching,
                        TransmissionProtocol = TransmissionProtocol
                    )
                }
                val Version = binaryString.substring(91, 91 + 8).toIntOrNull(2) ?: 0
                val Reserve = binaryString.substring(99, 99 + 4).toIntOrNull(2) ?: 0
                // Payloads of 13 to 15 bytes return here. The positional arguments rely on the
                // constructor order DeviceMatching, Version, TransmissionProtocol, Reserve.
                if (binaryString.length < 128) {
                    return MagicPairBLEBroadcastEntity(CoD,
                        Discriminator,
                        VendorId,
                        ProductId,
                        PasswordRequired,
                        IsCommissioned,
                        RotatingIDFlag,
                        DeviceMatching,
                        Version,
                        TransmissionProtocol,
                        Reserve
                    )
                }
                // A single bit, so the result is 0 or 1, and 1 means true.
                val TLVSupport = binaryString.substring(103, 103 + 1).toIntOrNull(2)?.let {
                    it == 1
                } ?: false
                val Tag = binaryString.substring(104, 104 + 8).toIntOrNull(2) ?: 0

                // multiProtocol
                val ProtocolList = binaryString.substring(112, 112 + 8).toIntOrNull(2) ?: 0
                val PreferredProtocol = binaryString.substring(120, 120 + 8).toIntOrNull(2) ?: 0
                // 提取1的位置
                val ProtocolByteArray = MultiProtocolEntity.getOneBits(ProtocolList.toByte())
                // The ProtocolList byte is split into indices, and each index picks an entry of
                // ProtocolEnum by ordinal. An index past the end of the enum throws, which the
                // catch below turns into a null result.
                val ProtocolList1 =
                    ProtocolByteArray.map { ProtocolEnum.values()[it] }
                // toByte keeps the low 8 bits; for example, 200 becomes -56 with the same bit
                // pattern.
                val PreferredProtocolByte = MultiProtocolEntity.getFirstOneBit(PreferredProtocol.toByte())
                val PreferredProtocol1 = ProtocolEnum.values()[PreferredProtocolByte]
                // Only the protocol list and the preferred protocol come from the payload; every
                // other argument is fixed here.
                val mMultiProtocolEntity = MultiProtocolEntity(
                    ProtocolList1,
                    PreferredProtocol1,
                    0,
                    0,
                    SecurityAuthentication.MELNOVIK_BLE,
                    ProtocolConversionMethod.OTA,
                    ByteArray(0)
                )
                // Reached with 16 or more bytes; any bits from 128 onward are ignored.
                return MagicPairBLEBroadcastEntity(
                    CoD,
                    Discriminator,
                    VendorId,
                    ProductId,
                    PasswordRequired,
                    IsCommissioned,
                    RotatingIDFlag,
                    DeviceMatching,
                    Version,
                    TransmissionProtocol,
                    Reserve,
                    TLVSupport,
                    Tag,
                    mMultiProtocolEntity,
                )
            } catch (e: Exception) {
                // Any parsing failure is logged and then falls through to return null.
                e.printStackTrace()
            }
            return null
        }
    }

    override fun compareTo(other: MagicPairBLEBroadcastEntity): Int {
        // With RSSI -60 here and -80 in the other entity, the result is 1, so an ascending sort
        // puts the weaker signal first. If the other entity has no scan result, its RSSI counts as
        // 0. If this entity has none, the result is 0.
        return this.bleScanResult?.let { it.rssi.compareTo(other.bleScanResult?.rssi ?: 0) } ?: 0
    }
}
