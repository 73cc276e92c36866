package com.drabevan.module.web

/**
 * The user and home values that UrlParamBuilder appends to a web page's URL; null leaves a value
 * out (or takes the builder's default).
 */
interface UrlParamProvider {
    val userId: String?
    val token: String?
    val language: String?
    val countryCode: String?
    val area: String?
    val supportDeviceArea: String?
    val version: String?
    val temperatureUnit: Int?
    val pressureUnit: String?
    val phoneMode: Int?
    val positionId: String?
    val positionName: String?
    val permission: Int?
    val timeZone: String?
}
