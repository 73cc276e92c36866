/*
 * An event holding a single action string, which is also what equality compares.
 */
package com.evririo.melnovik.device.event

data class SpotLightEvent(val action: String)
