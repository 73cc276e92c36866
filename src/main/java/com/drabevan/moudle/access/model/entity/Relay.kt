/*
 * Holds four optional relay values, each defaulting to null when omitted.
 */
package com.drabevan.moudle.access.model.entity

data class Relay(
    val did: String? = null, val key: String? = null, val port: Int? = null, val aport: Int? = null
)
