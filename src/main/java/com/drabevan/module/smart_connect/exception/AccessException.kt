package com.drabevan.module.smart_connect.exception

/**
 * 配网失败
 */
class AccessException(val errorCode: Int, val errorMessage: String) : Exception(errorMessage)
