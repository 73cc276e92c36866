package com.drabevan.module.camera.addevent.bean

/** Whether a colour is already used by a connected event of the camera. */
enum class ColorState(val state: Int) {
    UN_SELECT(0),
    SELECT(1)
}
