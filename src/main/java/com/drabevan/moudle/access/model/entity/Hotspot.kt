/*
 * Holds optional network name and passphrase strings, both defaulting to null.
 */
package com.drabevan.moudle.access.model.entity

data class Hotspot(
    val ssid: String? = null,
    val passphrase: String? = null
)
