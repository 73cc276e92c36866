package com.drabevan.module.smart_connect.utils

/**
 * 大端字节转 int
 */
fun ByteArray.bytesToInt(): Int = BleByteUtils.bytesToInt(this)
