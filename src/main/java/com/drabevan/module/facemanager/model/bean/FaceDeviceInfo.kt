package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep

/**
 * 支持人脸识别的设备；state 1 为在线。isChecked、isSuccess 与 failMsg 为页面上的选中态与最近一次操作的结果
 */
@Keep
data class FaceDeviceInfo(
    var did: String = "",
    var deviceName: String = "",
    var model: String = "",
    var positionName: String = "",
    var iconUrl: String = "",
    var state: Int = 0,
    var isChecked: Boolean = false,
    var isSuccess: Boolean = false,
    var failMsg: String = ""
)
