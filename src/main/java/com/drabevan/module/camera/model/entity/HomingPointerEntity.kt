package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

/**
 * The PTZ homing point the camera holds under "PTZ_home_point": mode 0 the default point, mode 1 a
 * custom point at (x, y); 999 marks a coordinate not yet set. Compared by value, so an edit shows
 * against the copy read from the camera.
 */
@Keep
data class HomingPointerEntity(
    var mode: Int = 0,
    var x: Int = 999,
    var y: Int = 999
)
