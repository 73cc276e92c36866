package com.drabevan.external.utils.location

/**
 * A position fix as the location strategies hand it on: coordinates and the address found there.
 */
class Location(
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val addressName: String = ""
)
