package com.drabevan.module.smart_connect.model.ble.join

/**
 * 蓝牙接入指令（两字节 cmd）
 * The device firmware's code table is not in this tree; the codes are numbered here in the order
 * of the handshake (GET_DEVICE_ID, REGISTER_REQ, SYNC_ECC_KEY, REG_VERIFY_REQ, REGISTER_RESULT,
 * START_LOGIN, VERIFY_LOGIN), followed by the data channels and device commands.
 */
enum class BleCommand(val bytes: ByteArray) {
    GET_DEVICE_ID(byteArrayOf(0x00, 0x01)),
    REGISTER_REQ(byteArrayOf(0x00, 0x02)),
    SYNC_ECC_KEY(byteArrayOf(0x00, 0x03)),
    REG_VERIFY_REQ(byteArrayOf(0x00, 0x04)),
    REGISTER_RESULT(byteArrayOf(0x00, 0x05)),
    START_LOGIN(byteArrayOf(0x00, 0x06)),
    VERIFY_LOGIN(byteArrayOf(0x00, 0x07)),
    GET_SUBDEVICE_INFO(byteArrayOf(0x00, 0x08)),
    DATA_CHANNEL(byteArrayOf(0x00, 0x10)),
    DATA_CHANNEL_JSON(byteArrayOf(0x00, 0x11)),
    DATA_CHANNEL_CBOR(byteArrayOf(0x00, 0x12)),
    DEVICE_IDENTIFY(byteArrayOf(0x00, 0x20)),
    DELETE_DEV(byteArrayOf(0x00, 0x21)),
    RE_SEND(byteArrayOf(0x00, 0xFF.toByte()));

    companion object {
        /**
         * cmd 对应的指令，未知指令返回 null
         */
        fun getCommand(cmd: ByteArray?): BleCommand? = values().firstOrNull { it.bytes.contentEquals(cmd) }
    }
}
