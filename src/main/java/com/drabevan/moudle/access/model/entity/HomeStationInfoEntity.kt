/*
 * Holds an optional hotspot, relay and integer type, all defaulting to null.
 */
package com.drabevan.moudle.access.model.entity

data class HomeStationInfoEntity(
    val hotspot: Hotspot? = null,
    val relay: Relay? = null,
    val type: Int? = null,
)
