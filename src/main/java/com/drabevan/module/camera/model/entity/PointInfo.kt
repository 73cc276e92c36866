package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

/** One point of a running cruise: the PTZ coordinates and how long (t, seconds) it stays there. */
@Keep
class PointInfo {
    var t: Int = 0
    var x: Float = 0f
    var y: Float = 0f
}
