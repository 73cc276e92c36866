/*
 * Records one device's ringtone transfer status. sendState tracks transfer progress and dataState
 * marks whether the entry is still valid. Both checks require dataState 0, so a deleted entry
 * never counts as successful or handled.
 */
package com.evririo.melnovik.device.devicepage.customring.bean

import androidx.annotation.Keep

/**
 * isSuccess accepts only sendState 2, while isDeal also accepts 3. For example, sendState 3 with
 * dataState 0 counts as handled but not successful, and sendState 2 with dataState 1 is neither.
 */
@Keep
data class RingtoneDeviceInfo(var did: String,
                              var deviceName: String,
                              var state: Int,
                              var isChecked: Boolean,
                              var sendState: Int,//0是正在传送第一步，1是接收状态，2是导入，3是导入失败
                              var dataState: Int,//0是有效，1是删除
                              var failMsg: String,
                              var model: String = "",
                              var iconUrl: String,
                              var positionName: String,
                              var positionId: String) {
    /**
     * 成功的可以发送数据的状态0有效1删除
     *
     */
    fun isSuccess(): Boolean = sendState == 2 && dataState == 0

    /**
     * 已处理（已导入或导入失败）
     */
    fun isDeal(): Boolean = (sendState == 2 || sendState == 3) && dataState == 0

}
