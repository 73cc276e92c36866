/*
 * Parses a raw BLE advertisement payload into fields. The constructor needs at least 13 bytes to
 * fill in the model ID, the manufacturer ID and the two frame-control bytes, and then decodes
 * those bytes into the shared frameControl object. A shorter payload keeps the defaults: empty
 * strings, an empty array and an unset frameControl. The MAC address is not stored; it is read on
 * demand from bytes 13 to 18.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.utils.BitUtils
import org.bouncycastle.util.encoders.Hex

class LumiFrameData {

    val bytes: ByteArray

    var frameId = 0
        private set

    var lumiManufactureID: String = ""

    var frameControls = byteArrayOf()

    val frameControl = FrameControls()

    var modelId = ""

    constructor(bytes: ByteArray) {
        this.bytes = bytes
        if (bytes.size >= 13) {
            // Bytes 9 to 12 are reversed before hex encoding, so 6E 0E 00 00 becomes "00000e6e".
            modelId = Hex.toHexString(bytes.copyOfRange(9, 13).reversedArray())
            lumiManufactureID = Hex.toHexString(bytes.copyOfRange(5, 7))
            // The range 7..8 is inclusive, so the slice holds two bytes, and reversing it puts
            // byte 8 first.
            frameControls = bytes.sliceArray(7..8)
            frameControls.reverse()
            // This must run after modelId is set, because the bit layout depends on it.
            getFrameControlData()
        }
    }

    private fun getFrameControlData(): FrameControls {
        val frameControl = frameControl
        val frameControls = this.frameControls
        if (frameControls.size != 2) return frameControl
        val binaryString = BitUtils.bytesToBinaryString(frameControls)!!
        frameControl.bleVersion = binaryString.substring(0, 4)
        frameControl.frameType = binaryString.substring(4, 6)
        // For these three model IDs the register and bind flags sit at other bit positions, so
        // needRegister and identify both read bit 10.
        if (arrayOf("00011EC6", "00000E6E", "00010E57").contains(modelId.uppercase())) {
            frameControl.needRegister = binaryString.substring(10, 11) == "1"
            frameControl.deviceBind = binaryString.substring(6, 7) == "1"
        } else {
            frameControl.needRegister = binaryString.substring(6, 7) == "0"
            frameControl.deviceBind = binaryString.substring(13, 14) == "1"
        }
        frameControl.frameEncrypted = binaryString.substring(7, 8) == "1"
        frameControl.hasMacAddress = binaryString.substring(8, 9) == "1"
        frameControl.requireConnect = binaryString.substring(9, 10) == "1"
        frameControl.identify = binaryString.substring(10, 11) == "1"
        // The two bit characters are parsed as a decimal number, so "11" gives 11, not 3.
        frameControl.priority = binaryString.substring(11, 13).toInt()

        return frameControl
    }

    companion object {
        fun getMacByScanResult(bytes: ByteArray): String {
            // A payload needs at least 19 bytes; the reversed bytes 13 to 18 are joined as
            // lowercase hex pairs, for example "aa:bb:cc:dd:ee:ff".
            if (bytes.isEmpty() || bytes.size < 19) return ""
            return bytes.copyOfRange(13, 19).reversedArray().map { Hex.toHexString(byteArrayOf(it)) }.joinToString(":")
        }
    }

    fun getBleMacAddr(): String {
        return getMacByScanResult(bytes)
    }

    fun isLumiDevice(): Boolean {
        return lumiManufactureID.equals("4c4d", true)
    }

    override fun toString(): String {
        return "LumiFrameData(bytes=${bytes.contentToString()}, frameId=$frameId, lumiManufactureID='$lumiManufactureID', frameControls=${frameControls.contentToString()}, modelId='$modelId')"
    }
}
