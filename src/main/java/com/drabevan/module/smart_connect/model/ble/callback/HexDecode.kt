/*
 * Decodes hex text to bytes with Bouncy Castle, both as an extension and as a function callable
 * from Java.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import org.bouncycastle.util.encoders.Hex

/**
 * 十六进制字符串转字节，例如 "FFFF" 得 FF FF
 */
fun String.decodeStr(): ByteArray = Hex.decode(this)

@JvmName("decodeHexStr")
fun decodeStr(hex: String): ByteArray = hex.decodeStr()
