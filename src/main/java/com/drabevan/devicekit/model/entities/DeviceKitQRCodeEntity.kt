/*
 * Parses a scanned payload into a kit record. The text after PK_ is read as a base-36 number, and
 * its 104-bit binary form is sliced into fixed-width fields. Any text after _MP_ is kept as
 * magicPairPayload. Any parse failure returns null.
 */
package com.drabevan.devicekit.model.entities

import androidx.annotation.Keep
import java.math.BigInteger

@Keep
data class DeviceKitQRCodeEntity(
    val Version: Int,
    val VendorID: Int,
    val ProductID: Int,
    val KitUniqueID: String,
    val Padding: Int,

    val magicPairPayload: String = ""
) {
    companion object {
        fun parseData(payloadData: String): DeviceKitQRCodeEntity? {
            try {

                var magicPair = ""
                var qrStr = ""

                payloadData.split("PK_").let {
                    // The payload must contain exactly one PK_. If it is missing or appears more
                    // than once, the result is null.
                    if (it.size != 2) return@parseData null
                    qrStr = it[1]
                }

                //检查是否有magic pair数据
                if (qrStr.contains("_MP_")) {
                    qrStr.split("_MP_").let {
                        if (it.size == 2) {
                            magicPair = "MP_" + it[1]
                            qrStr = it[0]
                        } else {
                            magicPair = ""
                            qrStr = ""
                        }
                    }
                }

                var binaryPkPayload = BigInteger(qrStr, 36).toString(2)
                // Restores the leading zeros that toString(2) drops. For example, a value of 5
                // gives "101", which is padded to 104 characters before bits 0–102 are sliced.
                binaryPkPayload = binaryPkPayload.padStart(104, '0')

                val Version = Integer.parseInt(binaryPkPayload.substring(0, 3), 2)
                val VendorID = Integer.parseInt(binaryPkPayload.substring(3, 19), 2)
                val ProductID = Integer.parseInt(binaryPkPayload.substring(19, 35), 2)
                // Takes the 64-bit field as hex, which has no leading zeros.
                val KitUniqueID = BigInteger(binaryPkPayload.substring(35, 99), 2).toString(16)
                val Padding = Integer.parseInt(binaryPkPayload.substring(99, 103), 2)

                return DeviceKitQRCodeEntity(Version, VendorID, ProductID, KitUniqueID, Padding, magicPair)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

    }
}
