package com.drabevan.module.camera.addevent.bean

/** Whether a connected event is on (records) or off. */
enum class LinkState(val state: Int) {
    UNLINKED(0),
    LINKED(1)
}
