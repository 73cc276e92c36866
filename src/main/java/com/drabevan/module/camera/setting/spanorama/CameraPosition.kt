package com.drabevan.module.camera.setting.spanorama

/** A PTZ position as the camera's `ptz_position` attr takes it: the pan (x) and tilt (y) steps. */
data class CameraPosition(val x: Int, val y: Int)
