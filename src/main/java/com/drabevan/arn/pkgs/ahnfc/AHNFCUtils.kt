/*
 * Converts tag bytes to and from plain text, hex and Base64, and turns a Tag's tech class names
 * into short labels. A null or empty input gives an empty result in every method rather than an
 * error.
 */
package com.drabevan.arn.pkgs.ahnfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.util.Base64

object AHNFCUtils {
    fun bytesToString(bytes: ByteArray?): String {
        return if (bytes == null || bytes.isEmpty()) {
            ""
        } else {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            String(bytes)
        }
    }

    fun bytesToHexString(bytes: ByteArray?): String {
        // Each byte becomes two uppercase hex digits joined by commas, with negative bytes read as
        // unsigned, so [0x0A, -1] gives "0A,FF".
        return bytes?.joinToString(",") { "%02X".format(it) } ?: ""
    }

    fun bytesToBase64(bytes: ByteArray?): String {
        return if (bytes == null || bytes.isEmpty()) {
            ""
        } else {
            // NO_WRAP keeps the output on one line with no trailing newline.
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }

    fun base64ToBytes(base64String: String?): ByteArray {
        return if (base64String.isNullOrBlank()) {
            byteArrayOf()
        } else {
            Base64.decode(base64String, Base64.NO_WRAP)
        }
    }

    /**
     * getNfcTechListByTag
     *
     * @param tag tag
     * @return tag support type list
     */
    fun getNfcTechListByTag(tag: Tag?): Array<String> {
        // Output order follows tag.techList, and any class outside the eight listed, such as
        // NdefFormatable, becomes "Unknown Tech Type".
        return tag?.techList
            ?.map {
                when {
                    it == NfcA::class.java.name -> "NfcA"
                    it == NfcB::class.java.name -> "NfcB"
                    it == NfcF::class.java.name -> "NfcF"
                    it == NfcV::class.java.name -> "NfcV"
                    it == Ndef::class.java.name -> "Ndef"
                    it == IsoDep::class.java.name -> "IsoDep"
                    it == MifareClassic::class.java.name -> "MifareClassic"
                    it == MifareUltralight::class.java.name -> "MifareUltralight"
                    else -> "Unknown Tech Type"
                }
            }?.toTypedArray()
            ?: arrayOf()
    }
}
