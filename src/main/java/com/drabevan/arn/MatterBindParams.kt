/*
 * Immutable data carrier for Matter binding inputs; the flags default to false and the fabric
 * count to zero.
 */
package com.drabevan.arn

data class MatterBindParams(
    val did: String?,
    val setupPayload: String?,
    val model: String?,
    val direct: Boolean = false,
    val commissioner: Boolean = false,
    val fabricCount: Int = 0
)
