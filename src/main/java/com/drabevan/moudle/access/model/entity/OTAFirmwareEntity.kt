/*
 * Carries one firmware update description as read-only fields, with no logic.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

/**
 * Stops code shrinking from stripping or renaming the class or its fields.
 */
@Keep
data class OTAFirmwareEntity(
    val downloadUrl: String,
    val fileSize: String,
    val firmwareCRC32: String,
    val firmwareMD5: String,
    val firmwareVersion: String,
    val intVersion: Any,
    val isNecessary: Int,
    val part: String,
    val releaseDate: String,
    val state: Int,
    val updateLog: String,
    val upgradeTakesTime: Int,
    val isForce: Boolean
)
