package com.drabevan.module.smart_connect.utils

/**
 * Wi-Fi 连接工具，即 WifiUtil
 */
typealias ModelMatcher = WifiUtil
