package com.drabevan.module.camera.setting.spanorama

/**
 * A `ptz_position` report of the camera while it turns for a panorama: where it stands, the name
 * of the stop reached ("0" to "7", then "end") and whether the stop was reached ("1").
 */
data class PresetPosition(var x: Int, var y: Int, var name: String) {
    var result: String = ""
}
