/*
 * Turns an 8-digit pairing code into a version-0 entity holding a discriminator and a passcode,
 * after checking digits and a Verhoeff checksum. Any failure returns null.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.utils.VerhoeffChecksum
import com.drabevan.module.smart_connect.utils.BaseUtil
import kotlinx.android.parcel.Parcelize

/**
 * 码信息参数
 * Version：版本号
 * Discriminator：设备discriminator编码
 * Passcode：设备passcode
 */
@Keep
@Parcelize
data class MagicPairCodePairingEntity(
    val Version: Int = 0,
    val Discriminator: Int = 0,
    val Passcode: Int = 0
) : Parcelable {

    companion object {
        /**
         * 解析8位数字配对码[codeData]，得到discriminator和passcode；格式或校验不符时返回null
         */
        fun parseData(codeData: String): MagicPairCodePairingEntity? {
            try {
                if (codeData.length == 8) {
                    for (i in codeData.indices) {
                        if (!codeData[i].isDigit()) {
                            return null
                        }
                    }
                    // The checksum covers all eight digits. Index 7 feeds no field and is read
                    // only here.
                    if (!verhoeffCheckDigit.isValid(codeData)) {
                        return null
                    }
                    // Example: for digits "1", "32768", "3", disc is (1 shl 2) + (32768 shr 14) =
                    // 4 + 2 = 6.
                    val disc =
                            ((codeData.substring(0, 1).toInt() shl 2) + (codeData.substring(1, 6)
                                    .toInt() shr 14)).toInt()
                    // Same example: (32768 and 0x3FFF) + (3 shl 14) = 0 + 49152, so the passcode
                    // is 49152.
                    val passcode = (codeData.substring(1, 6).toInt() and 0x3FFF) + (codeData.substring(6, 7).toInt() shl 14)
                    return MagicPairCodePairingEntity(0, disc, passcode)
                }
                return null
            } catch (e: Exception) {
                // Parse failures are only printed and do not propagate.
                e.printStackTrace()
                return null

            }
        }

        /**
         * 将十进制字符串转为二进制，并去掉前4位
         */
        private fun getByteLast4Bit(s: String): String {
            // A result shorter than four characters makes substring throw.
            return BaseUtil.convertBase(s, 10, 2).substring(4)
        }

        /**
         * Built on the first call that reaches the checksum, then reused.
         */
        private val verhoeffCheckDigit by lazy {
            VerhoeffChecksum()
        }
    }
}
