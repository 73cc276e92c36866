/*
 * Holds process-wide HTTP and user settings that anyone can change; every value is an empty string
 * until something assigns it.
 */
package com.drabevan.melnovik.assistant.base

object HttpConfig {

    var baseUrl =""



    var appid = ""

    var appKey = ""

    var userId = ""

    var userToken = ""

    var area = ""

    var supportDeviceArea = ""

    var lang = ""

    var countryCode = ""

}
