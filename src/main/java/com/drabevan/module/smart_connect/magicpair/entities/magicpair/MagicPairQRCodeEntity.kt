/*
 * Decodes a pairing QR code string into a parcelable record. parseData takes the part after "MP_",
 * turns it into a 144-bit binary string and slices fixed bit ranges into numbers and a hex device
 * ID; malformed input yields null instead of an exception.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.utils.BaseUtil
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class MagicPairQRCodeEntity(
    val Version: Int = 0,
    val VendorId: Int = 0,
    val ProductId: Int = 0,
    val CommissioningFlow: Int = 0,
    val DiscoveryMethod: Int = 0,
    val Discriminator: Int = 0,
    val Passcode: Int = 0,
    val PasscodeRequired: Int = 0,
    val DeviceID: String = "",
    val Padding: Int = 0,
) : Parcelable {

    companion object {
        /**
         * 是否只由 0 和 1 组成
         */
        private fun isBitString(text: String): Boolean = text.all { it == '0' || it == '1' }

        fun parseData(codeData: String): MagicPairQRCodeEntity? {
            return try {
                val segments = codeData.split("MP_")
                // Exactly one "MP_" must occur and any text before it is ignored, so "xMP_abc"
                // passes while "abc" returns null.
                if (segments.size != 2) return null
                // The payload after "MP_" is base 36; it is decoded into a 144-bit string of fixed-width fields.
                val binaryString = BaseUtil.convertBase(segments[1], 36, 2)
                if (binaryString.length != 144 ||
                    !isBitString(
                        binaryString
                    )
                ) return null
                // Field widths 3+16+16+2+8+12+17+2+64+4 add up to 144, so the ranges are
                // contiguous; passcode's 17 bits cap it at 131071.
                val version = binaryString.substring(0, 3).toInt(2)
                val vendorId = binaryString.substring(3, 19).toInt(2)
                val productId = binaryString.substring(19, 35).toInt(2)
                val customFlow = binaryString.substring(35, 37).toInt(2)
                val discoveryMethod = binaryString.substring(37, 45).toInt(2)
                val discriminator = binaryString.substring(45, 57).toInt(2)
                val passcode = binaryString.substring(57, 74).toInt(2)
                val passcodeRequired = binaryString.substring(74, 76).toInt(2)
                // toString(16) drops leading zeros, so 255 becomes "ff"; a 64-bit value with its
                // top bit set exceeds Long, throws, and ends in null.
                val deviceIdHex =
                    binaryString.substring(76, 140).toLong(2).toString(16)
                val padding = binaryString.substring(140, 144).toInt(2)
                MagicPairQRCodeEntity(
                    version,
                    vendorId,
                    productId,
                    customFlow,
                    discoveryMethod,
                    discriminator,
                    passcode,
                    passcodeRequired,
                    deviceIdHex,
                    padding
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    }
}
