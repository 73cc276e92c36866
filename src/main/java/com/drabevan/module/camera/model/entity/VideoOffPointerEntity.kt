package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

/**
 * The position the camera turns to when it sleeps, held under "PTZ_hibernate_point": mode 0 the
 * switch off, mode 1 on with a point at (x, y); 999 marks a coordinate not yet set. Compared by value, so an edit shows against
 * the copy read from the camera.
 */
@Keep
data class VideoOffPointerEntity(
    var mode: Int = 0,
    var x: Int = 999,
    var y: Int = 999
)
