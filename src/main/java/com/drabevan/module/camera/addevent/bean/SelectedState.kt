package com.drabevan.module.camera.addevent.bean

/** Whether the camera already has a connected event for an event (such an event is only shown). */
enum class SelectedState(val state: Int) {
    UN_SELECT(0),
    SELECT(1)
}
