package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep

/**
 * 一张人脸已下发到的设备
 */
@Keep
data class FaceRelationDevice(
    var faceId: Long = 0,
    var deviceFaceInfos: List<FaceDeviceInfo> = mutableListOf()
)
