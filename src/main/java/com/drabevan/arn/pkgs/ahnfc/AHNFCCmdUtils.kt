/*
 * Builds the raw byte commands for NTAG21x tags and reads their responses. Every builder ends in
 * buildCommand, which lays out the opcode, an optional page address and optional data in that
 * order. Two parsers each check one response byte: one gives the tag type from the CC page, the
 * other gives the password state.
 */
package com.drabevan.arn.pkgs.ahnfc

object AHNFCCmdUtils {
    private const val CMD_READ: Byte = 0x30
    private const val CMD_AUTH: Byte = 0x1B
    private const val CMD_GET_VERSION: Byte = 0x60.toByte()
    private const val CMD_WRITE: Byte = 0xA2.toByte()

    private const val PAGE_ADDR_CC: Byte = 0x03

    const val VALUE_NFC_PWD_STATE_NOT_PWD = 0
    const val VALUE_NFC_PWD_STATE_HAS_PWD = 1

    // -------- 构建命令方法 --------
    // 基础命令构建
    private fun buildCommand(cmdCode: Byte, pageAddr: Byte? = null, data: ByteArray? = null): ByteArray {
        // For example, buildWriteCommand(0x05, [1,2,3,4]) gives A2 05 01 02 03 04, six bytes in
        // all; with no page or data, only the opcode remains.
        val list = mutableListOf(cmdCode)
        pageAddr?.let { list.add(it) }
        data?.let { list.addAll(it.toList()) }
        return list.toByteArray()
    }

    // 构建向标签写数据的命令
    fun buildWriteCommand(pageAddr: Byte, data: ByteArray): ByteArray {
        return buildCommand(CMD_WRITE, pageAddr, data)
    }

    // 构建读取标签CC区数据的命令
    fun buildReadCCCommand(): ByteArray {
        return buildReadCommand(PAGE_ADDR_CC)
    }

    // 构建读取标签数据的命令
    fun buildReadCommand(pageAddr: Byte): ByteArray {
        return buildCommand(CMD_READ, pageAddr)
    }

    // 构建读取标签密码状态的命令
    fun buildReadAuthStateCommand(pageAddr: Byte): ByteArray {
        return buildReadCommand(pageAddr)
    }

    // 构建向标签写NDEF数据的命令（要将标签TLV编码后再写入累加）
    fun buildTlvCommandForNdefData(ndefData: ByteArray?): ByteArray {
        if (ndefData == null || ndefData.isEmpty()) {
            return byteArrayOf(0x03, 0x00, 0xfe.toByte())
        } else {
            // The length goes in one byte via toByte(), keeping only the low eight bits of the
            // size, so 5 data bytes give 03 05, the data, then FE, eight bytes in all.
            return byteArrayOf(0x03, ndefData.size.toByte(), *ndefData, 0xfe.toByte())
        }
    }

    // 构建验证密码的命令
    fun buildAuthCommand(password: ByteArray): ByteArray {
        return buildCommand(CMD_AUTH, null, password)
    }

    // 开启NFC密码保护-写标签key区AUTH1数据的命令
    // data2: True -> 0x00, false -> 0xFF
    fun buildWriteEnablePwdCommand(pageAddr: Byte, data2Open: Boolean): ByteArray {
        val data2 = if (data2Open) {
            0x00.toByte()
        } else {
            0xFF.toByte()
        }
        val data = byteArrayOf(0x04, 0x00, 0x00, data2)
        return buildWriteCommand(pageAddr, data)
    }

    // 开启NFC密码保护-写标签key区密码数据的命令
    fun buildWritePwdCommand(pageAddr: Byte, password: ByteArray): ByteArray {
        return buildWriteCommand(pageAddr, password)
    }

    // 取消NFC密码保护-写标签key区AUTH1数据的命令
    fun buildWriteEmptyPwdCommand(pageAddr: Byte): ByteArray {
        val data = byteArrayOf(0, 0, 0, 0)
        return buildWriteCommand(pageAddr, data)
    }

    // 从NFC标签返回的CC值识别 -> 标签类型，根据NFC标签规定，NTAG21x标签的第3个字节有特殊含义
    fun getNfcTagTypeByResponse(ccAddrResponse: ByteArray): AHNFCNtag {
        return try {
            // Byte index 2 is masked to 0..255 before matching, and a response shorter than three
            // bytes throws, is caught and yields UNKNOWN.
            when (ccAddrResponse[2].toInt() and 0xFF) {
                0x12 -> AHNFCNtag.NTAG213
                0x3E -> AHNFCNtag.NTAG215
                0x6D -> AHNFCNtag.NTAG216
                else -> AHNFCNtag.UNKNOWN
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AHNFCNtag.UNKNOWN
        }
    }

    // 从NFC标签返回的Auth1值识别 -> 密码状态
    fun getNfcPwdStateByResponse(pwdAddrResponse: ByteArray): Int {
        // Only 0xFF at byte index 3 means no password and any other value counts as protected;
        // with no catch here, a response under four bytes throws to the caller.
        return if (pwdAddrResponse[3] == 0xff.toByte()) {
            VALUE_NFC_PWD_STATE_NOT_PWD
        } else {
            VALUE_NFC_PWD_STATE_HAS_PWD
        }
    }
}
