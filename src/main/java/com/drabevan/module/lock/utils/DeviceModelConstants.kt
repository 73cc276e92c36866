/*
 * Matches a device model exactly against the DQ1 lock model constant.
 */
package com.drabevan.module.lock.utils

import com.drabevan.module.camera.model.repository.CameraModels

object DeviceModelConstants {

    fun isDQ1(model: String?): Boolean = CameraModels.DQ1_LOCK_MODEL == model
}
