/*
 * Immutable sensor position holding an integer id, a state string and double x, y values.
 */
package com.evririo.melnovik.device.repository.entity

import androidx.annotation.Keep

@Keep
data class SignSensorLocationEntityItem(
  val id : Int,
  val state : String,
  val x : Double,
  val y : Double
)
