/*
 * Turns numeric error codes from the device or the BLE layer into readable text or into other
 * codes. parseError looks up localized resource strings through the global app context for codes 1
 * to 14 and returns fixed Chinese text for the other known codes. Any code it does not know yields
 * a generic message that includes the number. parseError2 maps a small set of codes onto a second
 * numbering.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.multilan.R

object StateData {

    /**
     * 设备配网错误码解析
     */
    fun parseError(errorCode: Int): String {
        return when (errorCode) {
            0 -> "成功"
            // This needs the application context to be ready when it is called, because it reads
            // string resources.
            1 -> app.getString(R.string.doorlock_general_error)
            2 -> app.getString(R.string.doorlock_ble_crc_check_fail)
            3 -> app.getString(R.string.doorlock_flash_crc_check_fail)
            4 -> app.getString(R.string.doorlock_data_length_incorrect)
            5 -> app.getString(R.string.doorlock_no_update_allow_by_low_battery)
            6 -> app.getString(R.string.doorlock_data_decryption_fail)
            7 -> app.getString(R.string.doorlock_random_rumber_timedout)
            8 -> app.getString(R.string.doorlock_random_rumber_not_match)
            9 -> app.getString(R.string.doorlock_ota_firmware_length_error)
            10 -> app.getString(R.string.doorlock_device_already_registered)
            11 -> app.getString(R.string.doorlock_not_supported_required_feat)
            12 -> app.getString(R.string.doorlock_certificate_verification_failed)
            13 -> app.getString(R.string.doorlock_registration_verification_failed)
            14 -> app.getString(R.string.doorlock_login_verification_failed)
            // The codes from here on return hard-coded text, not localized resources, so the
            // message stays the same in every locale.
            15 -> "要求通讯加密"
            16 -> "OTA碎片包序号错误"
            17 -> "OTA命令不支持"
            18 -> "OTA命令不匹配"
            19 -> "OTA参数错误"
            20 -> "OTA断点序号错误"
            21 -> "OTA碎片序号需要跳转"
            22 -> "OTA正忙"
            23 -> "指定切换的协议不支持"
            24 -> "OTA碎片序号错误"
            25 -> "未指定协议类型"
            32 -> "设备未烧录配置文件"
            33 -> "非期望指令"
            34 -> "数据处理出错"
            10007 -> "断开连接"
            -1 -> "设备断开连接"
            -2 -> "设备不支持"
            -3 -> "无效属性"
            -4 -> "请求失败"
            -5 -> "发送数据超时"
            -6 -> "验证失败"
            -100 -> "蓝牙未开启"
            // The gap between 25 and 32, and the values 26 to 31, fall through to the unknown-code
            // message.
            10014 -> "发送超时"
            else -> "未知蓝牙操作异常：($errorCode)"
        }
    }

    /**
     * Only the codes 0 to 3 are mapped, for example 2 gives 6 and 3 gives 19; any other input,
     * such as 4, returns -1.
     */
    fun parseError2(errorCode: Int): Int {
        return when (errorCode) {
            0 -> 0
            1 -> 4
            2 -> 6
            3 -> 19
            else -> -1
        }
    }


}
