/*
 * Head rows come from the primary constructor, whose four strings stay empty until set. Device
 * rows come from the secondary constructor, which fixes viewType to TYPE_CONTENT and copies the
 * device's name, position, model and id.
 */
package com.drabevan.module.facemanager.model.bean

/**
 * 支持人脸识别的设备列表的一行：位置标题（TYPE_HEAD）或设备（TYPE_CONTENT）；viewShapeType 为设备卡片中的位置
 */
class DeviceSupportListBean(val viewType: Int, val viewShapeType: Int) {
    var positionName: String = ""
    var deviceName: String = ""
    var model: String = ""
    var did: String = ""

    constructor(device: FaceDeviceInfo, viewShapeType: Int) : this(TYPE_CONTENT, viewShapeType) {
        positionName = device.positionName
        deviceName = device.deviceName
        model = device.model
        did = device.did
    }

    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_CONTENT = 1
        const val TYPE_VIEW_DEFAULT = 0
        const val TYPE_VIEW_TOP = 1
        const val TYPE_VIEW_MIDDLE = 2
        const val TYPE_VIEW_BOTTOM = 3
    }
}
