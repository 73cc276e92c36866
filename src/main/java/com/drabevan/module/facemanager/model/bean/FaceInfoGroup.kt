package com.drabevan.module.facemanager.model.bean

/**
 * 同名的一组人脸（相册里的一格）
 */
data class FaceInfoGroup(
    val faceInfoList: MutableList<FaceInfo> = mutableListOf()
)
