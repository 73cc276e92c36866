package com.drabevan.module.smart_connect.exception

/**
 * 配网未完成，需要重试。
 * Without a code it carries 10010, the access-timeout code AccessProgressFragment reports for
 * Wi-Fi devices.
 */
class AccessTryException(val errorCode: Int = 10010) : Exception("device access timeout")
