package com.drabevan.camera.config

/**
 * Region settings shared across the camera pages: the static-resource prefix of the current
 * country, set when the country changes. Empty until a country is set.
 */
object CameraCrossConfig {

    var currentCountryPrefix: String = ""
}
