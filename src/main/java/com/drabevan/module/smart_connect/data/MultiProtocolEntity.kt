/*
 * Parcelable record of a device's supported and current protocols, version, flags, switching
 * method, security mode and raw payload, with helpers that read bit positions from a byte.
 */
package com.drabevan.module.smart_connect.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 多协议设备的协议信息
 */
@Keep
@Parcelize
class MultiProtocolEntity(
    val supportProtocol: List<ProtocolEnum>,
    val currentProtocol: ProtocolEnum,
    val version: Int,
    val flags: Int,
    val securityAuthentication: SecurityAuthentication,
    val conversionMethod: ProtocolConversionMethod,
    val payload: ByteArray
) : Parcelable {

    /**
     * getFirstOneBit gives 0 both for a byte whose bit 0 is set and for a zero byte. For example,
     * 0b1 and 0b0 both give 0.
     */
    companion object {
        /**
         * 值为 1 的位的序号，第 0 位为最低位；例如 0b101 得 [0, 2]
         */
        fun getOneBits(byte: Byte): List<Int> = (0 until 8).filter { (byte.toInt() shr it) and 1 == 1 }

        /**
         * 最低的值为 1 的位的序号，没有时为 0
         */
        fun getFirstOneBit(byte: Byte): Int = getOneBits(byte).firstOrNull() ?: 0
    }
}
