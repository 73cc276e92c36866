package com.drabevan.module.smart_connect.exception

/**
 * 设备扫描失败
 */
class DeviceScanException(val errorCode: Int, val errorMessage: String?) : Exception(errorMessage)
