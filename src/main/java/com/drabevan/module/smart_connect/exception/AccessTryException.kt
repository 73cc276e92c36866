package com.drabevan.module.smart_connect.exception

/**
 * 配网未完成，需要重试
 */
class AccessTryException(val errorCode: Int = 10010) : Exception("device access timeout")
