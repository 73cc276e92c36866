/*
 * Request body listing car renames, one entry per device and car.
 */
package com.drabevan.module.camera.melnovik.album.entity

import androidx.annotation.Keep

/**
 * 修改车辆名称：每一项为哪台设备上的哪辆车改成什么名字
 */
@Keep
data class UpdateCarNameRequestBody(
    var updateNameList: MutableList<UpdateName> = mutableListOf()
) {
    /**
     * Every parameter has a default, so it can also be built without arguments.
     */
    @Keep
    data class UpdateName(
        var carName: String = "",
        var carId: Long = 0,
        var did: String = ""
    )
}
