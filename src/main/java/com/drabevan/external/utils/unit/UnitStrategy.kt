package com.drabevan.external.utils.unit

/**
 * The user's unit choices that [FunctionUnit.init] takes: Celsius or Fahrenheit for temperature, ppb
 * for TVOC, kPa for air pressure.
 */
interface UnitStrategy {

    fun isCelsius(): Boolean

    fun isPpb(): Boolean

    fun iskPa(): Boolean
}
