package com.drabevan.lib.matter.entity

/**
 * 初始化设备控制器所需的家庭证书：根证书、中间证书及其私钥（PEM）、fabric id 与 IPK（十六进制）。
 */
data class MatterInitEntity(
    val rootCa: String?,
    val icaCa: String?,
    val icaPrivate: String?,
    val fabricId: Long?,
    val ipk: String?
)
