package com.drabevan.module.camera.addevent.bean

/**
 * One option row of the face (car, radar range) list page: the option's name and whether a
 * connected event of the camera already uses it (such a row is greyed and only tells so).
 */
data class FaceEventBean(
    val detail: EventDetailItemBean,
    val leftMainInfo: String = detail.name,
    val isSelected: Boolean = false
)
