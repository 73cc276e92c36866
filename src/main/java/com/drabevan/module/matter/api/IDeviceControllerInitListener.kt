/*
 * Callback for the device controller's initialization result; message is optional.
 */
package com.drabevan.module.matter.api

/**
 * 设备控制器初始化结果：code 0 成功，1 失败。
 */
interface IDeviceControllerInitListener {
    fun initComplete(code: Int, message: String? = null)
}
