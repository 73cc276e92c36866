/*
 * Turns an mDNS service discovery result into a parcelable MagicPair broadcast record. parseData
 * requires an "mp" TXT entry and splits it on colons. It reads each position as a hex number into
 * the fields inherited from ABroadcastEntity. The host, port, service name and the "id" and "md"
 * records are kept alongside.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.net.nsd.NsdServiceInfo
import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.model.wifi.getTxtRecords
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so an empty instance can be built. RotatingIDFlag defaults to true,
 * but parseData always sets it from the record.
 */
@Keep
@Parcelize
data class MagicPairMDNSBroadcastEntity(
    val ipAddress: String = "",
    val port: Int = 0,
    val name: String = "",
    val txtRecord: MutableMap<String, String> = mutableMapOf(),
    val did: String = "",
    val model: String = "",
    override val VendorId: Int = 0,
    override val ProductId: Int = 0,
    override val Discriminator: Int = 0,
    override val PasswordRequired: Int = 0,
    override val IsCommissioned: Int = 0,
    override val RotatingIDFlag: Boolean = true,
    override val DeviceMatching: Int = 0,
    override val TransmissionProtocol: Int = 0,
    override val Version: Int = 0
) : ABroadcastEntity(
    Discriminator = Discriminator,
    VendorId = VendorId,
    ProductId = ProductId,
    PasswordRequired = PasswordRequired,
    IsCommissioned = IsCommissioned,
    RotatingIDFlag = RotatingIDFlag,
    DeviceMatching = DeviceMatching,
    TransmissionProtocol = TransmissionProtocol,
    Version = Version
), Parcelable {

    /**
     * Joins host and port with a colon, so a default instance gives ":0".
     */
    val address: String
        get() = "$ipAddress:$port"

    companion object {

        fun parseData(info: NsdServiceInfo): MagicPairMDNSBroadcastEntity? {
            // A service without an "mp" TXT key is not treated as MagicPair, and null is returned.
            if (!info.getTxtRecords().containsKey("mp")) return null

            // A missing host gives an empty address string instead of null.
            val ip = info.host?.hostAddress.orEmpty()
            val port = info.port
            val name = info.serviceName
            val records = info.getTxtRecords()
            val did = records["id"].orEmpty()
            val model = records["md"].orEmpty()
            // "mp" holds colon-separated hex fields; an all-zero record is ignored
            val mp = records["mp"].orEmpty()
            val mpList = mp.split(":")
            // The loop only checks whether some field differs from the exact string "0". At the
            // first such field it parses every position and returns, so later iterations never
            // run. A field such as "00" counts as non-zero.
            mpList.forEach {
                if (it != "0") {
                    // Missing or non-hex positions become 0. For example, "130D:1:F00" gives
                    // VendorId 4877, ProductId 1 and Discriminator 3840, with 0 for positions 3 to
                    // 8.
                    val discriminator = mpList.getOrNull(2)?.toIntOrNull(16) ?: 0
                    val vendorId = mpList.getOrNull(0)?.toIntOrNull(16) ?: 0
                    val productId = mpList.getOrNull(1)?.toIntOrNull(16) ?: 0
                    val passwordRequired = mpList.getOrNull(3)?.toIntOrNull(16) ?: 0
                    val isCommissioned = mpList.getOrNull(4)?.toIntOrNull(16) ?: 0
                    // True only when position 5 parses to exactly 1; a missing or any other value
                    // gives false.
                    val rotatingIDFlag = mpList.getOrNull(5)?.toIntOrNull(16) == 1
                    val deviceMatching = mpList.getOrNull(6)?.toIntOrNull(16) ?: 0
                    val transmissionProtocol = mpList.getOrNull(7)?.toIntOrNull(16) ?: 0
                    val version = mpList.getOrNull(8)?.toIntOrNull(16) ?: 0
                    return MagicPairMDNSBroadcastEntity(
                        ipAddress = ip,
                        port = port,
                        name = name!!,
                        txtRecord = records.toMutableMap(),
                        did = did,
                        model = model,
                        Discriminator = discriminator,
                        VendorId = vendorId,
                        ProductId = productId,
                        PasswordRequired = passwordRequired,
                        IsCommissioned = isCommissioned,
                        RotatingIDFlag = rotatingIDFlag,
                        DeviceMatching = deviceMatching,
                        TransmissionProtocol = transmissionProtocol,
                        Version = version
                    )
                }
            }
            // Reached only when every colon-separated field is exactly "0".
            return null
        }
    }

}
